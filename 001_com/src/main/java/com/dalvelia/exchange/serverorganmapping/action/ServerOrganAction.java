/*
 * Action whose select handler does nothing except return the outcome name "success".
 */
package com.dalvelia.exchange.serverorganmapping.action;

import com.dalvelia.platform.base.action.PlatformAction;

public class ServerOrganAction extends PlatformAction{

	private static final long serialVersionUID = 2088340271340489099L;

	public String select(){
		return "success";
	}
}
