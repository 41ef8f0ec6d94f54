/*
 * Themed template tag, built on UIThemeSkinTagSupport, that takes a helpId attribute; its
 * before-merge hook does nothing and its after-merge hook returns 0.
 */
package com.dalvelia.platform.help.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.ui.tag.UIThemeSkinTagSupport;

/**
 * 帮助信息内嵌查看Tag<br>
 */
public class HelpInlineViewerTag extends UIThemeSkinTagSupport {

	private static final long serialVersionUID = 4597593831702589444L;

	/**
	 * Filled from the tag's helpId attribute through setHelpId.
	 */
	@Parameter(desc = "helpId")
	private String helpId;

	@Override
	public void doBeforeMergeTemplate(ScopesHashModel scope) {
	}

	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}

	public String getHelpId() {
		return helpId;
	}

	public void setHelpId(String helpId) {
		this.helpId = helpId;
	}

	
}
