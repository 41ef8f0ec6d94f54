/*
 * Adapts a separately injected user-info service to the spi contract. get, save, update, delete
 * and createQuery pass straight through, while both name lookups build on createQuery.
 * setUserInfoService must be called before any method, because every method reaches the delegate.
 */
package com.dalvelia.platform.organization.userinfo.spi;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.platform.organization.model.Department;
import com.dalvelia.platform.organization.model.Organization;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.query.UserInfoQuery;
import com.dalvelia.standard.asserts.AssertStandardApp;

import java.util.Collection;

public class UserInfoServiceImpl implements UserInfoService {

	/**
	 * Set only through setUserInfoService and stays null until then.
	 */
	private com.dalvelia.platform.organization.userinfo.service.UserInfoService userInfoService;

	@Override
	public UserInfo get(String id) {
		return userInfoService.get(id);
	}

	@Override
	public Collection<UserInfo> getByName(String name) {
		AssertStandardApp.isNotEmpty(name, "name不能为空");
		// Only records with USE status match, and the name is trimmed first, so " Ann " is looked
		// up as "Ann".
		return createQuery().eqStatus(DataStatus.USE).eqName(name.trim()).list();
	}

	@Override
	public Collection<UserInfo> getByName(String name, Organization<?, ?> organization) {
		AssertStandardApp.isNotEmpty(name, "name不能为空");
		// A Department is filtered by department id. Any other organization falls through to the
		// organ id filter below.
		if (organization instanceof Department) {
			return createQuery().eqStatus(DataStatus.USE).eqName(name.trim()).eqDepartment(organization.getId()).list();
		}
		return createQuery().eqStatus(DataStatus.USE).eqName(name.trim()).eqOrgan(organization.getId()).list();
	}

	@Override
	public UserInfoQuery createQuery() {
		return userInfoService.createQuery();
	}

	@Override
	public UserInfo save(UserInfo obj) {
		return userInfoService.save(obj);
	}

	@Override
	public UserInfo update(UserInfo obj) {
		return userInfoService.update(obj);
	}

	@Override
	public UserInfo delete(UserInfo obj) {
		return userInfoService.delete(obj);
	}

	@Override
	public UserInfo delete(String id) {
		return userInfoService.delete(id);
	}

	/**
	 * @param userInfoService the userInfoService to set
	 */
	public void setUserInfoService(com.dalvelia.platform.organization.userinfo.service.UserInfoService userInfoService) {
		this.userInfoService = userInfoService;
	}
}
