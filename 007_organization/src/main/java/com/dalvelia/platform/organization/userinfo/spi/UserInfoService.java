/*
 * Combines a generic service keyed by String ids with a member service over UserInfo and
 * UserInfoQuery into one user-info contract.
 */
package com.dalvelia.platform.organization.userinfo.spi;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.organization.spi.MemberService;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.query.UserInfoQuery;

public interface UserInfoService extends GenericService<UserInfo, String>, MemberService<UserInfo, UserInfoQuery> {

}
