-- The init wizard (issue 6): guide 'i6-init' and its steps, each step's STEP_VIEW a class name (ClassParser) or the
-- Spring bean name of a step view that needs injection (IocParser); the last step leads to the guide's URL
-- (InitParamsAction.inited). The menu group 初始化与交换 with the wizard and the dispose centre's list, granted to role '1'.
INSERT INTO G_GUIDE (GUIDE_ID, name, descp, ORDER_NO, state, type, url, IS_COMPLETE) VALUES
	('i6-init', '系统初始化向导', '新安装的系统登录前的设置', 0, 1, 0, '../init/inited.action', 0);
INSERT INTO G_GUIDE_STEP (GUIDE_STEP_ID, name, STEP_VIEW, ORDER_NO, state, IS_COMPLETE, PREVIOUS_STEP_ID, GUIDE_ID) VALUES
	('i6-s1', '开始', 'com.dalvelia.platform.init.view.StartInitStepView', 1, 1, 0, NULL, 'i6-init'),
	('i6-s2', '路由服务器', 'routeServerInitStepView', 2, 1, 0, 'i6-s1', 'i6-init'),
	('i6-s3', '注册本服务器单位', 'organInServerInitStepView', 3, 1, 0, 'i6-s2', 'i6-init'),
	('i6-s4', '上报单位', 'serverReportMappingInitStepView', 4, 1, 0, 'i6-s3', 'i6-init'),
	('i6-s5', '附件存储服务器', 'attachmentStoreServerInitStepView', 5, 1, 0, 'i6-s4', 'i6-init'),
	('i6-s6', '数据中心', 'dataServerInitStepView', 6, 1, 0, 'i6-s5', 'i6-init'),
	('i6-s7', '同步基础数据', 'syncDataServerInitStepView', 7, 1, 0, 'i6-s6', 'i6-init'),
	('i6-s8', '网点信息', 'disposeNodeInitStepView', 8, 1, 0, 'i6-s7', 'i6-init'),
	('i6-s9', '完成', 'com.dalvelia.platform.init.view.CompleteInitStepView', 9, 1, 0, 'i6-s8', 'i6-init');

INSERT INTO SYS_DOMAIN (DOMAIN_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, PARENT_ID) VALUES
	('i6-1', '初始化与交换', 0, 1, 50, '1'),
	('i6-2', '初始化向导', 0, 1, 1, 'i6-1'),
	('i6-3', '处置中心网点', 0, 1, 2, 'i6-1');
INSERT INTO SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) VALUES
	('i6-2', 1, '/platform/guide/guide_guide.action?guide.guideId=i6-init', 'i6-2'),
	('i6-3', 1, '/platform/dispose/disposeCenter_list.action', 'i6-3');
INSERT INTO SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) VALUES ('i6-1', '1'), ('i6-2', '1'), ('i6-3', '1');
