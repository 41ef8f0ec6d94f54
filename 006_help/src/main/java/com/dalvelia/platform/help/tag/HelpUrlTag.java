/*
 * Template tag that takes a helpId attribute. Before its template is merged, it puts the current
 * time in milliseconds, as text, under _ts in the template scope, so each rendering gets a new
 * value. The after-merge hook returns 0.
 */
package com.dalvelia.platform.help.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.component.easytag.support.TemplateTagSupport;

/**
 * 帮助信息链接Tag<br>
 */
public class HelpUrlTag extends TemplateTagSupport {

	private static final long serialVersionUID = 4597593831702589444L;

	@Parameter(desc = "helpId")
	private String helpId;

	@Override
	public void doBeforeMergeTemplate(ScopesHashModel scope) {
		// Appending "" turns the long millisecond count into its decimal string form.
		scope.put("_ts", System.currentTimeMillis() + "");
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
