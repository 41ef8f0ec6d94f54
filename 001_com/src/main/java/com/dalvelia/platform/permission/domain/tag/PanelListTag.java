/*
 * Writes a row of HTML buttons for the children of one entry in the current user's domain tree.
 * That entry is chosen by the parentid attribute, or else by comparing the request's action path
 * with each node's resource URL. Children of domain type 1 turn into plain links or JavaScript
 * calls. An optional back button follows them when returnUrl and buttonName are both set.
 * doStartTag calls init first, every time, to fetch its collaborators.
 */
package com.dalvelia.platform.permission.domain.tag;

import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.common.structure.tree.Matcher;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.permission.factory.ApplicationLoginManagerFactory;
import com.dalvelia.permission.login.ApplicationLoginManager;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.permission.web.login.WebLoginInfo;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.domain.domain.Resource;
import com.dalvelia.platform.permission.domain.service.DomainService;
import com.dalvelia.platform.permission.model.SysUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.util.HtmlUtils;
import org.springframework.web.util.JavaScriptUtils;

/**
 * <p>
 * 显示所有操作按钮
 * 
 */
public class PanelListTag extends TagSupport {

	private static final long serialVersionUID = 8137440975135801711L;
	private static final Logger LOGGER = LoggerFactory.getLogger(PanelListTag.class);
	/**
	 * Tag attribute; a non-empty value picks the parent node by id and bypasses path matching.
	 */
	private String parentid;
	private String buttonName;
	private String returnUrl;
	private DomainService domainService;
	private ApplicationLoginManager<Object, LoginInfo> applicationLoginManager;

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	/**
	 * Looks up "platform.domainService" in the root Spring web context kept in the servlet context
	 * and gets the login manager from its factory, before doStartTag uses them.
	 */
	private void init() {
		WebApplicationContext context = (WebApplicationContext) (pageContext
				.getServletContext()
				.getAttribute(
						WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE));
		domainService = (DomainService) context.getBean("platform.domainService");
		applicationLoginManager = ApplicationLoginManagerFactory.getLoginManager();
	}
	
	public int doStartTag() throws JspException {
		try{
			this.init();
			HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
			String contextPath = request.getContextPath();
			// An empty set by default, so an unmatched path produces a bar with no buttons.
			Collection<Domain> domains = new HashSet<Domain>();
			StringBuilder sb = new StringBuilder();
			// Turns the action URI into a path relative to the application. For example, with
			// contextPath "/shop", "/shop//cart/view" becomes "//cart/view" and then "/cart/view".
			String path = (String) request.getAttribute("actionEnv.actionRequestURI");
			if(path.startsWith(contextPath)){
				path = path.substring(contextPath.length());
			}
			if(path.startsWith("//")){
				path = path.substring(1);
			}
			final String actionPath = path;
			// The actor of the web login info is taken as a SysUser; its domain tree is the node
			// source.
			WebLoginInfo webloginInfo = (WebLoginInfo)this.applicationLoginManager.getLoginInfo(request);
			SysUser user = (SysUser)webloginInfo.getActor();
			if(this.parentid!=null&&!this.parentid.equals("")){
				TreeNode<Domain> node = user.getDomainTree().find(this.parentid);
				if(node!=null){
					List<TreeNode<Domain>> childs = node.getChildNodes();
					domains = new ArrayList<Domain>(childs.size());
					for(TreeNode<Domain> child:childs){
						domains.add(child.getNodeObject());
					}
				}else{
					// When the id is absent from the user's tree, the domain comes from the
					// service and its own children are listed.
					Domain parent=domainService.get(this.parentid);
					domains = parent.getChildren();
				}
			}else{
				
				// Matches a node whose resource URL equals the normalized path exactly; a node
				// with no resource is never chosen.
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
					// The notice naming the unmatched path, HTML-escaped, is written ahead of the
					// bar.
					sb.append("不能找到["+ HtmlUtils.htmlEscape(actionPath) +"]对应的权限菜单！");
				}else{
					List<TreeNode<Domain>> childs = node.getChildNodes();
					domains = new ArrayList<Domain>(childs.size());
					for(TreeNode<Domain> child:childs){
						domains.add(child.getNodeObject());
					}
				}
			}
			sb.append("<div class=\"pop_button_bar\">");
			for(Domain child:domains){
				// Children of any other domain type produce no button.
				if(child.getDomainType()==1){
					Resource res = child.getMainResource();
					// A missing main resource still yields a button, pointing at the context path
					// plus "/notfoud-main-resource".
					if(res==null){
						sb.append("<a href=\"")
						  .append(contextPath + "/notfoud-main-resource")
						  .append("\" onclick=\"this.blur()\" class=\"pop_button\" >")
						  .append("<span>")
						  .append(child.getDomainName())
						  .append("</span></a>");
						continue;
					}
					// With a function name set, the click calls that function with the
					// context-joined resource URL as its single argument.
					if(res.getJsFuction()!=null&&!res.getJsFuction().equals("")){
						sb.append("<a href=\"###\" ")
						.append(" onclick=\"")
						.append(res.getJsFuction())
						.append("('").append(UriUtils.linkUri(contextPath, res.getUrl()))
					.append("');this.blur();\" class=\"pop_button\">")
					  .append("<span>")
					  .append(child.getDomainName())
					  .append("</span></a>");
					}else{
						sb.append("<a href=\"")
						.append(UriUtils.linkUri(contextPath, res.getUrl()))
					.append("\" onclick=\"this.blur()\" class=\"pop_button\" >")
					.append("<span>")
					  .append(child.getDomainName())
					  .append("</span></a>");
					}
				}
			}
			// Both values must be non-null and non-empty; goback then navigates to the
			// JavaScript-escaped joined return URL.
			if(returnUrl!=null&&buttonName!=null&&!returnUrl.equals("")&&!buttonName.equals("")){
				sb.append("<a href=\"JavaScript:goback();\" class=\"pop_button\">")
					.append("<span>").append(this.buttonName).append("</span></a>");
				sb.append("<script language=\"JavaScript\">function goback(){window.location='"
						+JavaScriptUtils.javaScriptEscape(UriUtils.linkUri(contextPath, returnUrl)) +"';}</script>");
			}
			sb.append("</div>");
		this.pageContext.getOut().write(sb.toString());
		}catch(IOException e){
			// Only IOException from writing is handled: logged, then wrapped in JspException.
			LogUtils.info(e, LOGGER);
			throw new JspException(e);
		}
		// Returns TagSupport's default, so no body is evaluated.
		return super.doStartTag();
	}

	/**
	 * @return the url
	 */
	public String getReturnUrl() {
		return returnUrl;
	}

	/**
	 * @param url the url to set
	 */
	public void setReturnUrl(String url) {
		this.returnUrl = url;
	}

	/**
	 * @return the buttonName
	 */
	public String getButtonName() {
		return buttonName;
	}

	/**
	 * @param buttonName the buttonName to set
	 */
	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

}
