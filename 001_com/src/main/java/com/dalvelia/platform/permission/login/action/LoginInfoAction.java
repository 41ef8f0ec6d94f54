/*
 * Serves a paged list of login records filtered by the fields of the search object info and by
 * onlineTime. list builds a query from the injected LoginInfoService, applies a PageSortModel read
 * from the request for this list id, and puts the results in the request under list before
 * returning success.
 */
package com.dalvelia.platform.permission.login.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.login.domain.LoginInfo;
import com.dalvelia.platform.permission.login.query.LoginInfoQuery;
import com.dalvelia.platform.permission.login.service.LoginInfoService;

import ec.common.PageSortModel;

import java.util.Date;

/**
 * 在线用户action
 */
public class LoginInfoAction extends PlatformAction {

	private static final long serialVersionUID = -596066753725108745L;

	private Date onlineTime;// 查询在该时间点在线的用户
	private LoginInfoService loginInfoService;
	private LoginInfo info; // 查询用到，保留搜索框中的值。

	// 获取在线的用户列表
	public String list() {
		// Without submitted search fields an empty LoginInfo is used, so the getter calls below do
		// not fail on null and the form keeps its values on redisplay.
		if (info == null) {
			info = new LoginInfo();
		}
		PageSortModel page = new PageSortModel(getRequest(), this.getListId());
		putToRequest("list", loginInfoService.createQuery().setPagination(page).coPersonName(info.getPersonName()).coOrganName(info.getOrganName())
				.coDepartmentName(info.getDepartmentName()).coServerIp(info.getServerIp()).coClientIp(info.getClientIp())
				.coProjectName(info.getProjectName()).isOnLineAtTime(onlineTime).list());
		return "success";
	}

	public void setLoginInfoService(LoginInfoService loginInfoService) {
		this.loginInfoService = loginInfoService;
	}

	public Date getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(Date onlineTime) {
		this.onlineTime = onlineTime;
	}

	public LoginInfo getInfo() {
		return info;
	}

	public void setInfo(LoginInfo info) {
		this.info = info;
	}

}
