/*
 * Lists and counts online-user records through the injected OnlineInfoService. list pages the
 * records filtered by the search object info and puts them in the request under list, with an
 * onlineList flag set to true; total counts records and returns the number under total as JSON
 * result data. Both pass a cutoff of one day ago to geLoginTime.
 */
package com.dalvelia.platform.permission.login.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.login.domain.OnlineInfo;
import com.dalvelia.platform.permission.login.query.OnlineInfoQuery;
import com.dalvelia.platform.permission.login.service.OnlineInfoService;

import ec.common.PageSortModel;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 在线用户action
 */
public class OnlineInfoAction extends PlatformAction {

	private static final long serialVersionUID = 1112547871995118259L;

	private OnlineInfoService onlineInfoService;
	private OnlineInfo info; // 查询用到，保留搜索框中的值。

	// 获取在线的用户列表
	public String list() {
		if (info == null) {
			info = new OnlineInfo();
		}
		// The cutoff is now minus one calendar day; a request at 10:00 uses 10:00 on the previous
		// day.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		Date date = calendar.getTime();
		PageSortModel page = new PageSortModel(getRequest(), this.getListId());
		putToRequest("list", onlineInfoService.createQuery().setPagination(page).coPersonName(info.getPersonName()).coOrganName(info.getOrganName())
				.coDepartmentName(info.getDepartmentName()).coServerIp(info.getServerIp()).coClientIp(info.getClientIp()).geLoginTime(date).list());
		putToRequest("onlineList", true);
		return "success";
	}

	public String total() {

		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		Date date = calendar.getTime();
		Map<String, Object> model = new HashMap<String, Object>();
		// Applies only the login-time cutoff, none of info's search fields or paging, so it need
		// not match what list shows.
		model.put("total", onlineInfoService.createQuery().geLoginTime(date).count());
		setResultData(model);
		return "json";
	}

	public void setOnlineInfoService(OnlineInfoService onlineInfoService) {
		this.onlineInfoService = onlineInfoService;
	}

	public OnlineInfo getInfo() {
		return info;
	}

	public void setInfo(OnlineInfo info) {
		this.info = info;
	}

}
