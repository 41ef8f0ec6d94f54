/*
 * Wraps the tag's buffered body in a div with the given id, hidden with display: none unless the
 * panel is to be shown. doStartTag asks for the body to be buffered, then doAfterBody decides
 * visibility, lets the cpPanelShow request parameter override the show attribute, and writes the
 * wrapped body to the enclosing writer.
 */
package com.dalvelia.platform.tag.compositePanel.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 描述 自定义标签类<br>
 * 说明 面板中显示消息面板<br>
 * 使用 
<pre>
&lt;t:msgPanel show="true" divid="msg"&gt;	&lt;%--显示消息面板--&gt;
	&lt;t:msgPanel show="false" divid="msg"&gt;		&lt;%--不显示消息面板--&gt;
		消息面板内容
	&lt;/t:msgPanel&gt;
</pre>
 */
@SuppressWarnings("serial")
public class MsgPanel extends BodyTagSupport {
	
	private static final long serialVersionUID = 5271507232357410790L;
	
	//是否显示面板
	private Boolean show;
	
	//面板div的ID
	private String divId;
	
	@Override
    public int doAfterBody(){
    	StringBuffer sb=new StringBuffer();
    	// When cpPanelShow is present it replaces the show attribute: exactly "msg" shows this
    	// panel, and any other value, such as "search", hides it.
    	String cpPanelShow=this.pageContext.getRequest().getParameter("cpPanelShow");
    	if(cpPanelShow!=null){
    		if(cpPanelShow.equals("msg")){
    			this.show=true;
    		}else{
    			this.show=false;
    		}
    	}
    	if(this.show){
    		sb.append("<div id=\""+this.divId+"\" style=\"width: 100%;padding-bottom: 1px;padding-left: 1px;padding-right: 1px;\">");
    	}else{
    		sb.append("<div id=\""+this.divId+"\" style=\"display: none; width: 100%;padding-bottom: 1px;padding-left: 1px;padding-right: 1px;\">");
    	}
    	sb.append(getBodyContent().getString());
    	sb.append("</div>");
    	// Printing to the enclosing writer puts the markup on the page, and returning SKIP_BODY
    	// stops a second pass over the body.
    	JspWriter out=this.getBodyContent().getEnclosingWriter();
    	try {
			out.print(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return SKIP_BODY;
    }
    
    @Override
    public int doStartTag(){
        // Buffering makes the body available through getBodyContent in doAfterBody.
        return EVAL_BODY_BUFFERED;
    }

    @Override
    public int doEndTag()throws JspException{
        return super.doEndTag();
    }

	public Boolean getShow() {
		return show;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}

	public String getDivId() {
		return divId;
	}

	public void setDivId(String divId) {
		this.divId = divId;
	}
	
}
