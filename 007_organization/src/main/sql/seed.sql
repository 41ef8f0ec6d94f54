-- 007 organization: the menu group 组织机构 (organs, organ groups, domain templets, departments, posts, people), granted to role '1';
-- the industries the organ import names (1, 2); the organ-list web component.

INSERT INTO SYS_INDUSTRY (INDUSTRY_CODE, INDUSTRY_NAME) VALUES ('1', '行政机关'), ('2', '企事业单位');

INSERT INTO SYS_DOMAIN (DOMAIN_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, PARENT_ID) VALUES
	('i7a-1', '组织机构', 0, 1, 20, '1'),
	('i7a-2', '单位管理', 0, 1, 1, 'i7a-1'),
	('i7a-3', '单位分组', 0, 1, 2, 'i7a-1'),
	('i7a-4', '单位权限模板', 0, 1, 3, 'i7a-1'),
	('i7a-5', '部门管理', 0, 1, 4, 'i7a-1'),
	('i7a-6', '岗位管理', 0, 1, 5, 'i7a-1'),
	('i7a-7', '人员管理', 0, 1, 6, 'i7a-1');
INSERT INTO SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) VALUES
	('i7a-2', 1, '/platform/organization/organ/organ_index.action', 'i7a-2'),
	('i7a-3', 1, '/platform/organization/organ/organGroup_list.action', 'i7a-3'),
	('i7a-4', 1, '/platform/organization/organ/organDomainTemplet_index.action', 'i7a-4'),
	('i7a-5', 1, '/platform/organization/department/department_index.action', 'i7a-5'),
	('i7a-6', 1, '/platform/organization/post/post_list.action', 'i7a-6'),
	('i7a-7', 1, '/platform/organization/userInfo/userInfo_list.action', 'i7a-7');
INSERT INTO SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) VALUES
	('i7a-1', '1'), ('i7a-2', '1'), ('i7a-3', '1'), ('i7a-4', '1'), ('i7a-5', '1'), ('i7a-6', '1'), ('i7a-7', '1');

-- the organs of the user's district, rows open the organ's detail (OrganListWebComonentView)
INSERT INTO SYS_WEB_COMPONENT (COMPONENT_ID, NAME, COMPONENT_VIEW) VALUES
	('i7a-organ-list', '单位列表', 'com.dalvelia.platform.organization.organ.component.view.OrganListWebComonentView');
INSERT INTO SYS_WEB_INSTANCE (INSTANCE_ID, URL, COMPONENT_ID, IS_SYSTEM, CONFIG) VALUES
	('i7a-organ-list', '/platform/organization/organ/organ_list.component', 'i7a-organ-list', 1,
		'{"title": "单位列表", "detailURI": "/platform/organization/organ/organ_detail.action", "parameterName": "organ.organId", "userDistrict": true, "newWindow": true}');
