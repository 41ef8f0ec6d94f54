/*
 * Declares the online-user operations: fetch by id, record a login, remove an entry, and build a
 * query over online records.
 */
package com.dalvelia.platform.permission.login.service;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.permission.login.domain.OnlineInfo;
import com.dalvelia.platform.permission.login.query.OnlineInfoQuery;

import java.io.Serializable;

public interface OnlineInfoService extends GenericService<OnlineInfo, Serializable> {

	OnlineInfo get(String id);

	/**
	 * 登陆时保存用户在线信息
	 * 
	 * @param obj
	 */
	void saveLogin(OnlineInfo obj);

	void delete(OnlineInfo obj);

	OnlineInfoQuery createQuery();
}
