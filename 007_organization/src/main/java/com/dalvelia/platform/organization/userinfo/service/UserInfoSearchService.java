/*
 * Declares the read-side service for person records, which adds to the generic String-keyed
 * UserInfo service a single factory for UserInfoQuery objects.
 */
package com.dalvelia.platform.organization.userinfo.service;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.query.UserInfoQuery;

public interface UserInfoSearchService extends GenericService<UserInfo, String> {
	/**
	 * 创建查询
	 */
	public UserInfoQuery createQuery();
}
