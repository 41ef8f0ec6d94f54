/*
 * Implements that read-side service on the generic template; each createQuery call builds a new
 * UserInfoQuery from the template's ORM persistence.
 */
package com.dalvelia.platform.organization.userinfo.service;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.query.UserInfoQuery;

public class UserInfoSearchServiceImpl extends GenericServiceTemplate<UserInfo, String> implements UserInfoSearchService {

	@Override
	public UserInfoQuery createQuery() {
		return new UserInfoQuery(getPersistProxy().getOrmPersistence());
	}
}
