/*
 * JSP tag that writes operation links for the logged-in user's permission domains. doStartTag gets
 * the login manager through init and strips the context path from the request's action URI. If the
 * inherited id attribute is set, the single domain with that id in the user's tree is rendered.
 * Otherwise, every child of the node whose resource URL equals the action path is rendered.
 * createLink turns each resource of a LINK-type domain into an anchor showing either the domain
 * icon or linkName, and the links are written without any wrapping element.
 */
package com.dalvelia.platform.permission.domain.tag;

import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.common.structure.tree.Matcher;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.permission.factory.ApplicationLoginManagerFactory;
import com.dalvelia.permission.login.ApplicationLoginManager;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.domain.domain.Resource;
import com.dalvelia.platform.permission.model.SysUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts2.ServletActionContext;
import org.springframework.web.util.HtmlUtils;
import org.springframework.web.util.JavaScriptUtils;

/**
 * <p>
 * 显示操作链接
 * 
 */
public class OperationLinkTag extends TagSupport {

	private static final long serialVersionUID = 8137440975135801711L;
	private String value;
	private String linkName;
	private ApplicationLoginManager<Object, LoginInfo> applicationLoginManager;
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}
	
	public int doStartTag() throws JspException {
		
		this.init();
		StringBuilder sb = new StringBuilder();
		// The value attribute serves as the return URL, passed as the second argument to
		// JS-function links.
		String returnUrl = this.value;
		HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
		String contextPath = request.getContextPath();
		// Example: context "/app" and attribute "/app/order/view.do" give "/order/view.do". A
		// remaining leading "//" is reduced to "/".
		String path = (String) request.getAttribute("actionEnv.actionRequestURI");
		if(path.startsWith(contextPath)){
			path = path.substring(contextPath.length());
		}
		if(path.startsWith("//")){
			path = path.substring(1);
		}
		final String actionPath = path;
		LoginInfo loginInfo = this.applicationLoginManager.getLoginInfo(request);
		SysUser user = (SysUser) loginInfo.getActor();
		// this.id is TagSupport's id attribute. The found node itself is rendered, not its
		// children. If the node is absent, nothing is written and no message appears.
		if(this.id!=null&&!this.id.equals("")){
			TreeNode<Domain> node = user.getDomainTree().find(this.id);
			if(node!=null){
				this.createLink(sb, returnUrl, node.getNodeObject());
			}
		}else{
			// The match is an exact string comparison of the action path with a node's resource
			// URL. Nodes without a resource never match.
			TreeNode<Domain> node = user.getDomainTree().find(new Matcher<Domain>(){
				
				@Override
				public boolean match(TreeNode<Domain> node) {
					if(node.getNodeObject().getResource()!=null){
						return actionPath.equals(node.getNodeObject().getResource().getUrl());
					}
					return false;
				}
			});
			if(node==null){
				sb.append("不能找到["+ HtmlUtils.htmlEscape(actionPath) +"]对应的权限菜单！");
			}else{
				List<TreeNode<Domain>> childs = node.getChildNodes();
				Collection<Domain> domains = new ArrayList<Domain>(childs.size());
				for(TreeNode<Domain> child:childs){
					domains.add(child.getNodeObject());
				}
				for(Domain child:domains){
					this.createLink(sb, returnUrl, child);
				}
			}
		}
		try {
			this.pageContext.getOut().write(sb.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
		return super.doStartTag();
	}
	
	/**
	 * createLink takes its context path from Struts' ServletActionContext rather than the page
	 * request. Domains whose type is not LINK add nothing.
	 */
	private void createLink(StringBuilder sb,String returnUrl, Domain child){
		String contextPath = this.getContextPath();
		if(this.linkName == null || "".equals(this.linkName.trim())){
			
		}else{
			String linkName = this.linkName;
			if(linkName != null)
				this.linkName = linkName; 
		}
		if(child.getDomainType()==Domain.DOMAINTYPE.LINK.value()){
			for(Resource res:child.getResources()){
				// The onclick passes two arguments: the context-linked resource URL and returnUrl.
				// returnUrl is JavaScript-escaped for the single-quoted literal, then HTML-escaped
				// because it sits inside a double-quoted attribute.
				if(res.getJsFuction()!=null&&!res.getJsFuction().equals("")){
					sb.append("<A href='###'")
					  .append(" class=\"cpx12orange\" onclick=\"")
					  .append(res.getJsFuction())
					   .append("('").append(UriUtils.linkUri(contextPath, res.getUrl()))
					   .append("','"+HtmlUtils.htmlEscape(JavaScriptUtils.javaScriptEscape(returnUrl))+"');\"")
					  .append(" >");
				}else{
					sb.append("<A ").append("href=\"")
					   .append(UriUtils.linkUri(contextPath, res.getUrl()))
					   .append("\" class=\"cpx12lan1\"")
					   .append(" ")
					   .append("alt =\"").append(child.getDomainName()).append("\"")
					   .append(" >");
				}
				// A blank linkName makes the anchor show the domain icon, with src equal to the
				// context path joined to the icon path. Example: "/app" + "/images/edit.gif".
				// Otherwise every link shows the same linkName text.
				if(this.linkName==null||"".equals(this.linkName.trim())){
					sb.append("<img ")
					  .append("src=\"")
					   .append(contextPath)
					   .append(child.getIco())
					   .append("\" border=\"0\"").append(" ")
					   .append("alt =\"").append(child.getDomainName()).append("\"")
					   .append(" >");
				   
				}else{
					sb.append(this.linkName);
				}
				// Three non-breaking spaces separate consecutive links.
				sb.append("</A>&nbsp;&nbsp;&nbsp;");
			}
		}
	}
	
	public String getContextPath() {
		HttpServletRequest prequest = ServletActionContext.getRequest();
		// Returns "" when Struts supplies no request, so links and icon paths then carry no
		// context prefix.
		return prequest == null ? "" : prequest.getContextPath();
	}
	
	private void init() {
		// Only the login manager is needed; unlike the button tags, no DomainService is looked up.
		applicationLoginManager = ApplicationLoginManagerFactory.getLoginManager();
	}

}
