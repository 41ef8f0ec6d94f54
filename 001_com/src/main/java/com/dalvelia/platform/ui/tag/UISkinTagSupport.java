/*
 * Adds a skin tag parameter, which defaults to "blue", on top of the UITagSupport options.
 */
package com.dalvelia.platform.ui.tag;

import com.dalvelia.component.easytag.core.Parameter;

public abstract class UISkinTagSupport extends UITagSupport {
	private static final long serialVersionUID = 1437041429151273149L;
	
	@Parameter(desc="皮肤")
	private String skin = "blue";

	public String getSkin() {
		return skin;
	}

	public void setSkin(String skin) {
		this.skin = skin;
	}

}
