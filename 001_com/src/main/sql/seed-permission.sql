-- Users, roles and menus (001 permission): the menu group 权限管理 with its pages and the icons of its menus
-- (the breadcrumb StepTag adds ?domain.domainId= to the group's address), granted to role '1'; the button and link of the role list (OperationButtonTag, OperationLinkTag); a resource
-- without address for the root '1' (the breadcrumb StepTag needs one on every menu of its path);
-- two more users of organ '1' (password 123) and a second organ to share roles with.
INSERT INTO SYS_DOMAIN (DOMAIN_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, PARENT_ID) VALUES
	('i4-1', '权限管理', 0, 1, 10, '1'),
	('i4-2', '修改密码', 0, 1, 1, 'i4-1'),
	('i4-3', '角色管理', 0, 1, 2, 'i4-1'),
	('i4-4', '菜单管理', 0, 1, 3, 'i4-1'),
	('i4-5', '登录日志', 0, 1, 4, 'i4-1'),
	('i4-6', '在线用户', 0, 1, 5, 'i4-1'),
	('i4-7', '权限管理图标', 0, 1, 6, 'i4-1'),
	('i4-8', '新增角色', 1, 1, 1, 'i4-3'),
	('i4-9', '菜单管理', 2, 1, 2, 'i4-3');
INSERT INTO SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) VALUES
	('i4-0', 1, '', '1'),
	('i4-1', 1, '/platform/permission/domain/showIcoList.action', 'i4-1'),
	('i4-2', 1, '/platform/permission/user/password_change.action', 'i4-2'),
	('i4-3', 1, '/platform/permission/role/list.action', 'i4-3'),
	('i4-4', 1, '/platform/permission/domain/list.action', 'i4-4'),
	('i4-5', 1, '/platform/login/info/list.action', 'i4-5'),
	('i4-6', 1, '/platform/login/online/list.action', 'i4-6'),
	('i4-7', 1, '/platform/permission/domain/showIcoList.action?domain.domainId=i4-1', 'i4-7'),
	('i4-8', 1, '/platform/permission/role/add.action', 'i4-8'),
	('i4-9', 1, '/platform/permission/domain/list.action', 'i4-9');
INSERT INTO SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) VALUES
	('i4-1', '1'), ('i4-2', '1'), ('i4-3', '1'), ('i4-4', '1'), ('i4-5', '1'), ('i4-6', '1'), ('i4-7', '1'), ('i4-8', '1'), ('i4-9', '1');

INSERT INTO SYS_USER (USER_ID, USER_NAME, PASSWORD, STATUS, DATA_STATE, ORGAN_ID) VALUES
	('i4-u1', 'zhangsan', 'MTIz', 1, 1, '1'),
	('i4-u2', 'lisi', 'MTIz', 1, 1, '1');
INSERT INTO SYS_USER_INFO (USER_INFO_ID, NAME, PINYIN, DATA_STATE, ORDER_NO, USER_ID, ORGAN_ID, DEPARTMENT_ID) VALUES
	('i4-u1', '张三', 'zs', 1, 1, 'i4-u1', '1', '1'),
	('i4-u2', '李四', 'ls', 1, 2, 'i4-u2', '1', '1');

INSERT INTO SYS_ORGANIZATION (ORGAN_ID, ORGAN_NAME, ORGAN_SHORT_NAME, layer, ORGAN_TYPE, logout_status, data_state, order_no, district_code, industry_code, parent_organ)
	VALUES ('i4-o1', '第二单位', '第二单位', '00010001', 0, 1, 1, 1, '100000', '0', '1');
