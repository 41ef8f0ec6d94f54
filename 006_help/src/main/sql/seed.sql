-- 006 帮助：菜单组“帮助”（帮助信息），授予角色'1'
INSERT INTO SYS_DOMAIN (DOMAIN_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, PARENT_ID) VALUES
	('i8-6', '帮助', 0, 1, 60, '1'),
	('i8-7', '帮助信息', 0, 1, 1, 'i8-6');
INSERT INTO SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) VALUES ('i8-7', 1, '/platform/help/help_list.action', 'i8-7');
INSERT INTO SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) VALUES ('i8-6', '1'), ('i8-7', '1');
