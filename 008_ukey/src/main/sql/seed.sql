-- 008 UKey: the switch row (on: the login checks the UKey by UKeyConfiguration.validatePolicy), and its menus (role '1')
INSERT INTO sys_config_ukey (config_id, config_status) VALUES ('4028814738327dd70138328445190002', 1);
INSERT INTO SYS_DOMAIN (DOMAIN_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, PARENT_ID) VALUES
	('i9-1', 'UKey', 0, 1, 80, '1'),
	('i9-2', 'UKey开关', 0, 1, 1, 'i9-1'),
	('i9-3', 'UKey绑定', 0, 1, 2, 'i9-1');
INSERT INTO SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) VALUES
	('i9-2', 1, '/platform/permission/ukey/configUkey_config.action', 'i9-2'),
	('i9-3', 1, '/platform/permission/ukey/ukeyInfo_organList.action', 'i9-3');
INSERT INTO SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) VALUES ('i9-1', '1'), ('i9-2', '1'), ('i9-3', '1');
