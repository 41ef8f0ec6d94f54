/*
 * Action that only holds the UKey history service, injected through its setter; it declares no
 * request-handling methods.
 */
package com.dalvelia.platform.permission.ukey.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.ukey.service.UKeyHistoryService;

public class UKeyHistoryAction extends PlatformAction {

	private static final long serialVersionUID = 1L;

	private UKeyHistoryService ukeyHistoryService;

	public void setUkeyHistoryService(UKeyHistoryService ukeyHistoryService) {
		this.ukeyHistoryService = ukeyHistoryService;
	}
}
