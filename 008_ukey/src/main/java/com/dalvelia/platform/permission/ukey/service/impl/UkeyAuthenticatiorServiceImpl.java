/*
 * Answers two yes/no questions from the sys_ukey_user binding table using native SQL: whether a
 * given key is bound to a given user, and whether a user has any bound key.
 */
package com.dalvelia.platform.permission.ukey.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.ukey.domain.UKeyInfo;
import com.dalvelia.platform.permission.ukey.service.UkeyAuthenticatiorService;

import java.util.List;

public class UkeyAuthenticatiorServiceImpl extends GenericServiceTemplate<UKeyInfo, String> implements UkeyAuthenticatiorService {

	@Override
	public Boolean verifyUKeyId(String ukeyId, String userId) {
		// 校验UKey是否绑定到该用户
		List checkUkeyBind = super.getPersistProxy().getOrmPersistence()
				.findByNativeQuery("select t.* from sys_ukey_user t where t.ukey_id=? and t.user_id=?", new Object[]{ukeyId,userId});
		// Any matching row means the key is bound; a null or empty result gives false.
		if (checkUkeyBind != null && checkUkeyBind.size() > 0)
		{
			return true;
		}
		else
			return false;
	}

	@Override
	public Boolean isBinding(String userId) {
		// This is the same check keyed only on the user, so any key bound to them counts.
		List checkUkeyBind = super.getPersistProxy().getOrmPersistence()
				.findByNativeQuery("select t.* from sys_ukey_user t where t.user_id=?", new Object[]{userId});
		if (checkUkeyBind != null && checkUkeyBind.size() > 0)
		{
			return true;
		}
		else {
			return false;
		}
	}

}
