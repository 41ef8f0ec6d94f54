/*
 * A message tag that adds no values to the template scope. Both merge hooks do nothing beyond
 * returning 0, so its output comes entirely from the inherited theme/skin template handling.
 */
package com.dalvelia.platform.ui.message.tag;

import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.ui.tag.UIThemeSkinTagSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessagerTag extends UIThemeSkinTagSupport {
	private static final long serialVersionUID = -5944631932660821979L;
	private static final Logger LOGGER = LoggerFactory.getLogger(MessagerTag.class);
	
	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}
	
	@Override
	public void doBeforeMergeTemplate(ScopesHashModel scope) {
	}
}
