-- Seed data: the root district, industry '0', organ '1' with its department '1',
-- the admin account (admin / admin; the password is stored Base64-encoded, as UserServiceImpl does)
-- with the role '1' that holds every menu, and the menu tree.
INSERT INTO SYS_INDUSTRY (INDUSTRY_CODE, INDUSTRY_NAME) VALUES ('0', '未分类');
INSERT INTO SYS_DISTRICT (district_code, district_name, layer, sort, data_state, pid) VALUES ('100000', '全国', '1', 0, 1, NULL);
INSERT INTO SYS_ORGANIZATION (ORGAN_ID, ORGAN_NAME, ORGAN_SHORT_NAME, layer, ORGAN_TYPE, logout_status, data_state, order_no, district_code, industry_code, parent_organ)
	VALUES ('1', '根单位', '根单位', '0001', 0, 1, 1, 0, '100000', '0', NULL);
INSERT INTO SYS_DEPARTMENT (DEPARTMENT_ID, DEPARTMENT_NAME, LAYER, ORDER_NO, DATA_STATE, ORGAN_ID, PID) VALUES ('1', '根单位', '0001', 0, 1, '1', NULL);
INSERT INTO SYS_USER (USER_ID, USER_NAME, PASSWORD, STATUS, DATA_STATE, ORGAN_ID) VALUES ('1', 'admin', 'YWRtaW4=', 1, 1, '1');
INSERT INTO SYS_USER_INFO (USER_INFO_ID, NAME, PINYIN, DATA_STATE, ORDER_NO, USER_ID, ORGAN_ID, DEPARTMENT_ID) VALUES ('1', '系统管理员', 'xtgly', 1, 0, '1', '1', '1');
INSERT INTO SYS_ROLE (ROLE_ID, ROLE_CHINESE_NAME, ROLE_ENGLISH_NAME, AUTO_ASSIGN, SORT, ORGAN_ID) VALUES ('1', '系统管理员', 'admin', 0, 0, '1');
INSERT INTO SYS_USER_ROLE (USER_ID, ROLE_ID) VALUES ('1', '1');
-- the menu tree: root '1' (DomainServiceImpl.getRoot)
INSERT INTO SYS_DOMAIN (DOMAIN_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, PARENT_ID) VALUES ('1', '系统菜单', 0, 1, 0, NULL);
