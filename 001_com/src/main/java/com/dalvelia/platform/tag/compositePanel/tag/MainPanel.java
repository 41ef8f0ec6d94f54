/*
 * JSP simple tag whose doTag only defers to SimpleTagSupport, so it writes no markup of its own.
 */
package com.dalvelia.platform.tag.compositePanel.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

@SuppressWarnings("serial")
public class MainPanel extends SimpleTagSupport {

	@Override
	public void doTag() throws JspException, IOException {
		super.doTag();
	}
	
}
