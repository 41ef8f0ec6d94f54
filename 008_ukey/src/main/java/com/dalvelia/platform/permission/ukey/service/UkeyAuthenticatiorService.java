/*
 * Key checks used at login: verifyUKeyId tells whether a key id matches a user, and isBinding
 * whether the user has a key bound.
 */
package com.dalvelia.platform.permission.ukey.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.ukey.domain.UKeyInfo;

public interface UkeyAuthenticatiorService  extends GenericBasicService<UKeyInfo,String> {

	Boolean verifyUKeyId(final String ukeyId, final String userId);
	
	
	/**
	 * 是否绑定U-key
	 * @param userId 用户id
	 * @return true:绑定。false:没有绑定
	 */
	public Boolean isBinding(final String userId);
}
