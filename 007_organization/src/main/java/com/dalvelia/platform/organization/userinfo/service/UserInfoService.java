package com.dalvelia.platform.organization.userinfo.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.query.UserInfoQuery;
import com.dalvelia.platform.permission.domain.domain.Domain;

import ec.common.PageSortModel;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * 人员基本信息服务类接口
 */
public interface UserInfoService extends GenericBasicService<UserInfo, String> {
	/**
	 * 创建查询
	 */
	public UserInfoQuery createQuery();

	/**
	 * 保存 人员基本信息对象及新增对应人员用户信息表
	 *
	 * @param entity
	 *            人员基本信息对象
	 */
	public UserInfo saveUserInfoAndUser(UserInfo entity);

	/**
	 * 修改 人员基本信息对象及对应人员用户信息表记录
	 *
	 * @param entity
	 *            人员基本信息对象
	 * @return 返回修改成功的人员基本信息对象
	 */
	public UserInfo updateUserInfoAndUser(UserInfo entity);

	/**
	 * 给指定的机构自动创建默认登录用户信息
	 *
	 * @param organ
	 *            机构对象
	 * @param departments
	 *            机构下部门集合
	 * @param domains
	 *            机构子系统集合
	 */
	public void createOrganDefaultUser(Organ organ, Collection<Department> departments, Set<Domain> domains);

	/**
	 * 根据人员中对象属性查询人员基本信息列表数据
	 *
	 * @param userInfo
	 *            人员信息对象
	 * @return 返回的人员信息列表
	 */
	public List<UserInfo> findList(PageSortModel<UserInfo> model, UserInfo userInfo);
}
