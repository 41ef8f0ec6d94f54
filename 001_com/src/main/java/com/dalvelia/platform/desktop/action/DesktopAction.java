/*
 * Struts2 action whose virtual and desktop entries only return the success result, so the mapped
 * views render.
 */
package com.dalvelia.platform.desktop.action;

import com.dalvelia.web.mvc.struts2.action.Action;

public class DesktopAction extends Action {

	private static final long serialVersionUID = 5228873950315453509L;

	public String virtual() {
		return "success";
	}

	public String desktop() {
		return "success";
	}

}
