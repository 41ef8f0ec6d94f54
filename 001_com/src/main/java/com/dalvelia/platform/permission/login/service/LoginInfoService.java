/*
 * Declares the login-record operations on top of the generic service: fetch by string id, save a
 * new record, merge an existing one, and build a query.
 */
package com.dalvelia.platform.permission.login.service;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.permission.login.domain.LoginInfo;
import com.dalvelia.platform.permission.login.query.LoginInfoQuery;

import java.io.Serializable;

public interface LoginInfoService extends GenericService<LoginInfo, Serializable> {

	LoginInfo get(String id);

	/**
	 * 保存
	 * 
	 * @param obj
	 */
	void save(LoginInfo obj);

	void merge(LoginInfo obj);

	LoginInfoQuery createQuery();
}
