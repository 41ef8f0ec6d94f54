-- 009 statistics: the configuration of the cross-business views (VIEW_ID = the view's bean id in platform-009.xml),
-- and the statistics menus (role '1')
INSERT INTO SYS_COMPLEX_STAT_CFG (VIEW_ID, TITLE, ENABLE, ORDER_NO) VALUES
	('stat.organTypeTable', '单位类型', 1, 1),
	('stat.personAccountTable', '人员账号', 1, 2),
	('stat.accountUkeyTable', 'UKey绑定', 1, 3);
-- the organ breakdown lists the organs that share a received key part with the user's organ (getOrganListSql):
-- the root organ '1' holds one, so its own row shows
INSERT INTO bm_key_part_receive (key_part_id, receive_organ_id) VALUES ('i9-kp-1', '1');
INSERT INTO SYS_DOMAIN (DOMAIN_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, PARENT_ID) VALUES
	('i9-10', '统计', 0, 1, 90, '1'),
	('i9-11', '行政区概况', 0, 1, 1, 'i9-10'),
	('i9-12', '业务交叉统计', 0, 1, 2, 'i9-10'),
	('i9-13', '行政区分解表', 0, 1, 3, 'i9-10'),
	('i9-14', '单位分解表', 0, 1, 4, 'i9-10'),
	('i9-15', '单位内部业务', 0, 1, 5, 'i9-10'),
	('i9-16', '统计视图配置', 0, 1, 6, 'i9-10');
INSERT INTO SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) VALUES
	('i9-11', 1, '/platform/stat/statFramework_districtView.action', 'i9-11'),
	('i9-12', 1, '/platform/stat/statFramework_districtStat.action', 'i9-12'),
	('i9-13', 1, '/platform/stat/statFramework_districtList.action', 'i9-13'),
	('i9-14', 1, '/platform/stat/statFramework_organList.action', 'i9-14'),
	('i9-15', 1, '/platform/stat/statFramework_organDetail.action', 'i9-15'),
	('i9-16', 1, '/platform/stat/statFramework_cfgList.action', 'i9-16');
INSERT INTO SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) VALUES
	('i9-10', '1'), ('i9-11', '1'), ('i9-12', '1'), ('i9-13', '1'), ('i9-14', '1'), ('i9-15', '1'), ('i9-16', '1');
