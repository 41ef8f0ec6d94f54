-- 002 附件：菜单组“附件管理”（我的附件、上传附件），授予角色'1'
INSERT INTO SYS_DOMAIN (DOMAIN_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, PARENT_ID) VALUES
	('i8-1', '附件管理', 0, 1, 20, '1'),
	('i8-2', '我的附件', 0, 1, 1, 'i8-1'),
	('i8-3', '上传附件', 0, 1, 2, 'i8-1');
INSERT INTO SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) VALUES
	('i8-2', 1, '/platform/attachment/attachment_index.action', 'i8-2'),
	('i8-3', 1, '/platform/attachment/attachment_upload.action', 'i8-3');
INSERT INTO SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) VALUES ('i8-1', '1'), ('i8-2', '1'), ('i8-3', '1');
