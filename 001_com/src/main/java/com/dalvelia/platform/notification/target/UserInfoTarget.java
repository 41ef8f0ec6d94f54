/*
 * Targets a user by id; the prefix stays empty, so the address equals the id.
 */
package com.dalvelia.platform.notification.target;

import com.dalvelia.platform.organization.userinfo.domain.UserInfo;

public class UserInfoTarget extends AbstractPrefixTarget<UserInfo>
{
	@Override
	protected void setTarget(UserInfo targetObject) {
		this.setTarget(targetObject.getId());
	}
}
