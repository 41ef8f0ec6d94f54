/*
 * Writes the opening markup of a composite panel: the panel stylesheet and script under the
 * request context path, a button bar built from the tag body, and the start of a two-column table
 * with an icon cell and an open content cell. The button bar is the body as written unless the
 * request carries cpPanelShow. In that case getBodyStr rebuilds it from the "msg" and "search"
 * chunks and, for either of those two values, moves the cpBtn_ov highlight class onto the
 * requested panel's chunk.
 */
package com.dalvelia.platform.tag.compositePanel.tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

@SuppressWarnings("serial")
public class StartPanel extends BodyTagSupport {

	private static final long serialVersionUID = 5271507232357410790L;

	//默认面板标题
	private String defaultTitle;
	
	/**
	 * Like defaultTitle, this is held only for its accessors; rendering uses the request's context
	 * path instead.
	 */
	private String ctx;
	
	//图标路径
	private String icoPath;
	
	private String n1="\r\n";
  	
  	private String t3 = "\t\t\t";
  	
  	private String t4 = "\t\t\t\t";
  	
  	private String t5 = "\t\t\t\t\t";
  	
  	private String t6 = "\t\t\t\t\t\t";
  	
  	private String t7 = "\t\t\t\t\t\t\t";
  	
  	private String t8 = "\t\t\t\t\t\t\t\t";
  	
  	private String t9 = "\t\t\t\t\t\t\t\t\t";
	
	@Override
    public int doAfterBody(){
    	StringBuffer sb=new StringBuffer();
    	HttpServletRequest request=(HttpServletRequest)this.pageContext.getRequest();
    	// Resource URLs and the icon src are prefixed with the context path, so icoPath must start
    	// with a slash relative to the application root.
    	String rootPath = request.getContextPath();
    	sb.append("<link href=\""+rootPath+"/platform/tag/compositePanel/cp.css\" type=\"text/css\" rel=\"stylesheet\" />").append(n1);
    	sb.append(t3+"<script src=\""+rootPath+"/platform/tag/compositePanel/cp.js\" type=\"text/javascript\"></script>").append(n1);
    	sb.append(t3+"<div class=\"panel\">").append(n1);
    	sb.append(t4+"<div id=\"cpPanel\" style=\"width:100%;\">").append(n1);
    	sb.append(t5+"<!-- 切换按钮 -->").append(n1);
    	sb.append(t5+"<div class=\"cpBtnBar\">").append(n1);
    	sb.append(t6+getBodyStr(this.getBodyContent().getString().trim())).append(n1);
    	sb.append(t5+"</div>").append(n1);
    	sb.append(t5+"<!-- 切换面板 -->").append(n1);
    	sb.append(t5+"<div id=\"cpMainDiv\" class=\"cpMainDiv\">").append(n1);
    	sb.append(t6+"<table align=\"center\" class=\"panel_content_formTable\" style=\"width:100%;\">").append(n1);
    	sb.append(t7+"<tr>").append(n1);
    	sb.append(t8+"<td width=\"100\" valign=\"top\">").append(n1);
    	sb.append(t9+"<img src=\""+rootPath+this.icoPath+"\"/>").append(n1);
    	sb.append(t8+"</td>").append(n1);
    	sb.append(t8+"<td width=\"1\" style=\"background-color: #ddd;\"></td>").append(n1);
    	sb.append(t8+"<td width=\"15\"></td>").append(n1);
    	// The output ends inside this open content cell, and the divs, table and row opened above
    	// are left unclosed in this tag's output.
    	sb.append(t8+"<td width=\"*\" valign=\"top\">").append(n1);
    	JspWriter out=this.getBodyContent().getEnclosingWriter();
    	try {
			out.print(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return SKIP_BODY;
    }
    
    /**
     * <b>描述 </b>为切换按钮添加HightLight标签并显示对应面板<br>
     * @param body
     * @return String
     */
    private String getBodyStr(String body){
    	List<String> panelList=new ArrayList<String>();
    	// Splitting on the closing tag and re-appending it cuts the body into chunks that each end
    	// in </div>; for example, "<div>A</div><div>B</div>" gives two chunks. A chunk counts as a
    	// message or search chunk if its text contains "msg" or "search", and the last match of
    	// each kind wins.
    	String[] parentDivName=body.split("</div>");
    	for(String tmp:parentDivName){
    		tmp=tmp+"</div>";
    		panelList.add(tmp);
    	}
    	String msgPanel="";
    	String searchPanel="";
    	for(String panel:panelList){
    		if(panel.contains("msg")){
    			msgPanel=panel;
    		}
    		if(panel.contains("search")){
    			searchPanel=panel;
    		}
    	}
      	String cpPanelShow=this.pageContext.getRequest().getParameter("cpPanelShow");
      	if(cpPanelShow!=null){
      		if(cpPanelShow.equals("msg")){
      			if(msgPanel!=null && !msgPanel.equals("")){
      				// Turning cpBtn_ov back into cpBtn first, then every cpBtn into cpBtn_ov,
      				// highlights this chunk without turning an existing cpBtn_ov into cpBtn_ov_ov.
      				// The other chunk is reset to plain cpBtn.
      				msgPanel=msgPanel.replace("cpBtn_ov", "cpBtn").replace("cpBtn", "cpBtn_ov");
      				searchPanel=searchPanel.replace("cpBtn_ov", "cpBtn");
      			}
      		}
      		if(cpPanelShow.equals("search")){
      			if(searchPanel!=null && !searchPanel.equals("")){
      				searchPanel=searchPanel.replace("cpBtn_ov", "cpBtn").replace("cpBtn", "cpBtn_ov");
      				msgPanel=msgPanel.replace("cpBtn_ov", "cpBtn");
      			}
      		}
      		// With the parameter present, the result is only the msg and search chunks in that
      		// order and any other chunks are dropped. An unrecognised value returns those two
      		// chunks unchanged.
      		return msgPanel+searchPanel;
      	}
    	return body;
    }
    
    @Override
    public int doStartTag(){
        return EVAL_BODY_BUFFERED;
    }

    @Override
    public int doEndTag()throws JspException{
        return super.doEndTag();
    }

	public String getDefaultTitle() {
		return defaultTitle;
	}

	public void setDefaultTitle(String defaultTitle) {
		this.defaultTitle = defaultTitle;
	}

	public String getCtx() {
		return ctx;
	}

	public void setCtx(String ctx) {
		this.ctx = ctx;
	}

	public String getIcoPath() {
		return icoPath;
	}

	public void setIcoPath(String icoPath) {
		this.icoPath = icoPath;
	}
	
}
