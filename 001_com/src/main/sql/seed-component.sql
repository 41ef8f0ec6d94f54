-- Web组件（每个内置组件视图一个，COMPONENT_VIEW为视图类名）、各标签所用*.component地址的实例（配置为JSON：选择页面在页签中打开已有的选择列表），
-- 以及行政区划、Web组件、可配置文本、表单配置的菜单（授予角色'1'）
INSERT INTO SYS_WEB_COMPONENT (COMPONENT_ID, NAME, COMPONENT_VIEW) VALUES
	('i5-panel', '面板', 'com.dalvelia.platform.web.component.impl.view.PanelView'),
	('i5-tab-panel', '页签面板', 'com.dalvelia.platform.web.component.impl.view.TabPanelView'),
	('i5-double-tab-panel', '二级页签面板', 'com.dalvelia.platform.web.component.impl.view.DoubleTabPanelView'),
	('i5-panel-list', '面板列表', 'com.dalvelia.platform.web.component.impl.view.PanelListView'),
	('i5-columns-layout', '分栏布局', 'com.dalvelia.platform.web.component.layout.column.view.ColumnsLayoutView'),
	('i5-tree-navigation', '树导航两栏', 'com.dalvelia.platform.web.component.navigation.view.TreeNavigationTowColumnView'),
	('i5-multy-select', '多选', 'com.dalvelia.platform.web.component.selector.view.MultySelectView'),
	('i5-select', '单选', 'com.dalvelia.platform.web.component.selector.view.SelectView'),
	('i5-tree-single-select', '树单选', 'com.dalvelia.platform.web.component.selector.view.TreeSingleSelectView'),
	('i5-tree-multy-select', '树多选', 'com.dalvelia.platform.web.component.selector.view.TreeMultySelectView'),
	('i5-tree-navigation-select', '树导航选择', 'com.dalvelia.platform.web.component.selector.view.TreeNavigationTowColumnSelectView');

-- 用户（001 UserSearchAction.multySelectList*）
INSERT INTO SYS_WEB_INSTANCE (INSTANCE_ID, URL, COMPONENT_ID, IS_SYSTEM, CONFIG) VALUES
	('i5-user-multy-select', '/platform/permission/user/multy_select.component', 'i5-multy-select', 1,
		'{"title": "选择用户", "tabPanel": {"panels": [{"title": "全部用户", "content": "iframe:/platform/permission/user/multy_select_list.action"}]}}'),
	('i5-user-multy-select-by-district', '/platform/permission/user/multy_select_by_district.component', 'i5-multy-select', 1,
		'{"title": "选择用户", "tabPanel": {"panels": [{"title": "本行政区划", "content": "iframe:/platform/permission/user/multy_select_list_by_district.action"},
			{"title": "下级行政区划", "content": "iframe:/platform/permission/user/multy_select_list_sub_district.action"}]}}'),
	('i5-user-multy-select-by-organ', '/platform/permission/user/multy_select_by_organ.component', 'i5-multy-select', 1,
		'{"title": "选择用户", "tabPanel": {"panels": [{"title": "本单位", "content": "iframe:/platform/permission/user/multy_select_list_by_organ.action"},
			{"title": "本部门", "content": "iframe:/platform/permission/user/multy_select_list_by_department.action"}]}}');

-- 人员（007 UserInfoSearchAction：/platform/organization/userInfo/userInfoSearch_<方法>.action）
INSERT INTO SYS_WEB_INSTANCE (INSTANCE_ID, URL, COMPONENT_ID, IS_SYSTEM, CONFIG) VALUES
	('i5-userinfo-select', '/platform/organization/userInfo/select.component', 'i5-select', 1,
		'{"title": "选择人员", "tabPanel": {"panels": [{"title": "人员", "content": "iframe:/platform/organization/userInfo/userInfoSearch_select.action"}]}}'),
	('i5-userinfo-select-by-organ', '/platform/organization/userInfo/select_by_organ.component', 'i5-select', 1,
		'{"title": "选择人员", "tabPanel": {"panels": [{"title": "本单位人员", "content": "iframe:/platform/organization/userInfo/userInfoSearch_selectByOrgan.action"}]}}'),
	('i5-userinfo-select-by-department', '/platform/organization/userInfo/select_by_department.component', 'i5-select', 1,
		'{"title": "选择人员", "tabPanel": {"panels": [{"title": "本部门人员", "content": "iframe:/platform/organization/userInfo/userInfoSearch_selectByDepartment.action"}]}}'),
	('i5-userinfo-select-by-district', '/platform/organization/userInfo/select_by_district.component', 'i5-select', 1,
		'{"title": "选择人员", "tabPanel": {"panels": [{"title": "本行政区划人员", "content": "iframe:/platform/organization/userInfo/userInfoSearch_selectByDistrict.action"}]}}'),
	('i5-userinfo-multy-select', '/platform/organization/userInfo/multy_select.component', 'i5-multy-select', 1,
		'{"title": "选择人员", "tabPanel": {"panels": [{"title": "人员", "content": "iframe:/platform/organization/userInfo/userInfoSearch_multySelectList.action"}]}}'),
	('i5-userinfo-multy-select-by-organ', '/platform/organization/userInfo/multy_select_by_organ.component', 'i5-multy-select', 1,
		'{"title": "选择人员", "tabPanel": {"panels": [{"title": "本单位人员", "content": "iframe:/platform/organization/userInfo/userInfoSearch_multySelectListByOrgan.action"}]}}'),
	('i5-userinfo-multy-select-by-department', '/platform/organization/userInfo/multy_select_by_department.component', 'i5-multy-select', 1,
		'{"title": "选择人员", "tabPanel": {"panels": [{"title": "人员", "content": "iframe:/platform/organization/userInfo/userInfoSearch_multySelectList.action"}]}}'),
	('i5-userinfo-multy-select-by-district', '/platform/organization/userInfo/multy_select_by_district.component', 'i5-multy-select', 1,
		'{"title": "选择人员", "tabPanel": {"panels": [{"title": "按行政区划", "content": "iframe:/platform/organization/userInfo/userInfoSearch_multySelectListAllDistrict.action"}]}}');

-- 单位（007 OrganSearchAction：/platform/organization/organ/organSearch_<方法>.action）、部门（007 DepartmentSearchAction：/platform/department/department_<方法>.action）
INSERT INTO SYS_WEB_INSTANCE (INSTANCE_ID, URL, COMPONENT_ID, IS_SYSTEM, CONFIG) VALUES
	('i5-organ-select', '/platform/organization/organ/select.component', 'i5-select', 1,
		'{"title": "选择单位", "tabPanel": {"panels": [{"title": "单位", "content": "iframe:/platform/organization/organ/organSearch_select.action"}]}}'),
	('i5-organ-select-by-district', '/platform/organization/organ/select_by_district.component', 'i5-select', 1,
		'{"title": "选择单位", "tabPanel": {"panels": [{"title": "本行政区划单位", "content": "iframe:/platform/organization/organ/organSearch_selectByDistrict.action"}]}}'),
	('i5-organ-multy-select', '/platform/organization/organ/multy_select.component', 'i5-multy-select', 1,
		'{"title": "选择单位", "tabPanel": {"panels": [{"title": "单位", "content": "iframe:/platform/organization/organ/organSearch_multySelectList.action"}]}}'),
	('i5-organ-multy-select-by-district', '/platform/organization/organ/multy_select_by_district.component', 'i5-multy-select', 1,
		'{"title": "选择单位", "tabPanel": {"panels": [{"title": "按行政区划", "content": "iframe:/platform/organization/organ/organSearch_multySelectListByDistrict.action"}]}}'),
	('i5-department-multy-select-all-district', '/platform/organization/department/multy_select_all_district.component', 'i5-multy-select', 1,
		'{"title": "选择部门", "tabPanel": {"panels": [{"title": "部门", "content": "iframe:/platform/department/department_selectByOrgan.action"}]}}');

-- 菜单
INSERT INTO SYS_DOMAIN (DOMAIN_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, PARENT_ID) VALUES
	('i5-1', '区划与页面组件', 0, 1, 50, '1'),
	('i5-2', '行政区划', 0, 1, 1, 'i5-1'),
	('i5-3', 'Web组件', 0, 1, 2, 'i5-1'),
	('i5-4', '可配置文本', 0, 1, 3, 'i5-1'),
	('i5-5', '表单配置', 0, 1, 4, 'i5-1');
INSERT INTO SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) VALUES
	('i5-r2', 1, '/platform/district/district_index.action', 'i5-2'),
	('i5-r3', 1, '/platform/web/component/console/list.action', 'i5-3'),
	('i5-r4', 1, '/platform/tag/configTextInfo/list.action', 'i5-4'),
	('i5-r5', 1, '/platform/tag/formCfg/list.action', 'i5-5');
INSERT INTO SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) VALUES ('i5-1', '1'), ('i5-2', '1'), ('i5-3', '1'), ('i5-4', '1'), ('i5-5', '1');
