/*
 * Renders a breadcrumb navigation bar for the current page as a JSP tag. doStartTag strips the
 * context path from the request attribute holding the action URI, then searches the logged-in
 * user's domain tree for a node whose resource URL equals that path. appendOutStep walks from that
 * node up to the root and writes each step root-first, with links for ancestors and plain text for
 * the current step, then optionally the evaluated last expression. If no node matches, an error
 * bar naming the path is written instead; both bars end with an exit button calling doBack().
 */
package com.dalvelia.platform.permission.domain.tag;

import com.dalvelia.common.structure.tree.Matcher;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.component.mc.MessageCode;
import com.dalvelia.permission.factory.ApplicationLoginManagerFactory;
import com.dalvelia.permission.login.ApplicationLoginManager;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.domain.domain.Resource;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.standard.exception.StandardSysException;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.views.jsp.TagUtils;

public class StepTag extends TagSupport {

	private static final long serialVersionUID = 8515864980570539128L;

	private String last;// 当前工作模块名称
	private ApplicationLoginManager<Object, LoginInfo> applicationLoginManager;

	public String getLast() {
		return last;
	}

	public void setLast(String last) {
		this.last = last;
	}

	private void init() {
		applicationLoginManager = ApplicationLoginManagerFactory.getLoginManager();
	}

	@Override
	public int doStartTag() throws JspException {
		init();

		final HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();// 当前request
		final String contextPath = request.getContextPath();

		StringBuilder sb = new StringBuilder();

		// Example: with context path /app and attribute /app/user/list.action, actionPath becomes
		// /user/list.action; a leading double slash left after trimming is cut to one.
		String strActionRequestURI = (String) request.getAttribute("actionEnv.actionRequestURI");

		if (strActionRequestURI.startsWith(contextPath)) {
			strActionRequestURI = strActionRequestURI.substring(contextPath.length());
		}
		if (strActionRequestURI.startsWith("//")) {
			strActionRequestURI = strActionRequestURI.substring(1);
		}

		final String actionPath = strActionRequestURI;

		final SysUser user = (SysUser) applicationLoginManager.getLoginInfo(request).getActor();// 当前登录用户
		// Nodes whose domain has no resource never match; otherwise the test is an exact,
		// case-sensitive comparison with the resource URL.
		TreeNode<Domain> node = user.getDomainTree().find(new Matcher<Domain>() {
			@Override
			public boolean match(TreeNode<Domain> node) {
				if (node.getNodeObject().getResource() != null) {
					return actionPath.equals(node.getNodeObject().getResource().getUrl());
				}
				return false;
			}
		});
		if (node == null) {// 找不到当前访问路径
			sb.append("<div id=\"" + id + " \" class=\"navigate_bar\">");
			sb.append("不能根据[" + actionPath + "]找到菜单信息，请往tapsys_resource填写正确的信息（温馨提示：注意主次资源的区别）");
			sb.append("<span style=\"text-align: right;\" class=\"button_bar\"><span class=\"pop_button_bar\"><a href=\"###\" onclick=\"doBack();this.blur();\" class=\"pop_button\"><span>"
					+ MessageCode.getMessage("Message_EXIT") + "</span></a></span></span>");
			sb.append("</div>");
			sb.append("不能找到[" + actionPath + "]对应的权限菜单！");
		} else {
			sb.append("<div id=\"" + id + " \" class=\"navigate_bar\">");
			appendOutStep(node, sb, 0);
			// Every step ends with a >> separator, so deleting from the last >> to the end drops
			// the trailing arrow and the spaces after it, leaving the two non-breaking spaces
			// before it.
			sb.delete(sb.lastIndexOf(">>"), sb.length());
			sb.append("<span style=\"position: absolute;right: 5px;top:0;line-height:24px;\" class=\"button_bar\"><span class=\"pop_button_bar\"><a href=\"#\" onclick=\"doBack();this.blur();\" class=\"pop_button\"><span>"
					+ MessageCode.getMessage("Message_EXIT") + "</span></a></span></span>");
			sb.append("</div>");
		}
		try {
			pageContext.getOut().write(sb.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
		// TagSupport's default returns SKIP_BODY, so any tag body is not evaluated.
		return super.doStartTag();
	}

	/**
	 * Recurses to the root before appending, so output runs root-first; level counts steps up from
	 * the matched node, which has level 0.
	 */
	private void appendOutStep(TreeNode<Domain> node, StringBuilder sb, int level) {
		if (node.getParentNode() != null) {
			appendOutStep(node.getParentNode(), sb, level + 1);
		}
		appendOutStep(node.getNodeObject(), sb, level);
	}

	/**
	 * The last resource the iterator yields is the step's link target, and a domain without
	 * resources raises StandardSysException. Level 0, an empty URL or a null URL give plain text;
	 * otherwise the name becomes a link whose onclick opens the URL as a tab through tp.add in the
	 * main frame.
	 */
	private void appendOutStep(Domain domain, StringBuilder sb, int level) {

		Iterator<Resource> it = domain.getResources().iterator();
		Resource main = null;
		while (it.hasNext()) {
			main = it.next();
		}
		String stepUrl = "";
		if (main == null) {
			throw new StandardSysException(String.format("domain[%s, %s]的resource为空，请指定", domain.getDomainName(), domain.getDomainId()));
		}
		String strHtml;
		if (main.getUrl() != null) {
			if (main.getUrl().equals("") || level == 0) {
				strHtml = domain.getDomainName();
			} else {
				String pre = "";
				if (main.getUrl().startsWith("/")) {
					pre = main.getUrl();
				} else {
					pre = "/" + main.getUrl();
				}
				// Example: context /app, resource URL user/list.action and owning domain id 5 give
				// '/app/user/list.action?domain.domainId=5'; the id comes from the resource's
				// domain, not from the step's domain.
				String url = "'" + getContextPath() + pre + "?domain.domainId=" + main.getDomain().getDomainId() + "'";
				String strCall = "javascript:window.top.window.document.getElementById('main').contentWindow.tp.add({title:'" + domain.getDomainName()
						+ "', url:" + url + "})";
				stepUrl = "<a href=\"#\" " + " onclick=\"" + strCall + "\">";
				strHtml = stepUrl + domain.getDomainName() + "</a>";
			}
		} else {
			strHtml = domain.getDomainName();
		}
		sb.append(strHtml).append("&nbsp;&nbsp;>>&nbsp;&nbsp;");
		// Appended only after the matched step, so the evaluated last label shows as the final
		// breadcrumb.
		if (level == 0 && !this.isBlank(last)) {
			sb.append(getOgnlvlaue(last)).append("&nbsp;&nbsp;>>&nbsp;&nbsp;");
		}
	}

	/**
	 * 得到ognl表达式的值
	 */
	private String getOgnlvlaue(String ognlStr) {
		String value = "";
		// A whole %{expr} is evaluated on the value stack and cast to String; a string holding %{
		// and } has its first such part replaced, e.g. Edit %{name} with name Tom gives Edit Tom;
		// anything else is evaluated as a plain expression. A null or empty result falls back to
		// the raw input.
		if (ognlStr.startsWith("%{") && ognlStr.endsWith("}")) {
			String expression = ognlStr.substring(2, ognlStr.length() - 1);
			value = (String) TagUtils.getStack(pageContext).findValue(expression);
		} else if ((ognlStr.indexOf("%{") > -1) && (ognlStr.indexOf("}") > -1)) {
			value = ognlStr.substring(0, ognlStr.indexOf("%{"))
					+ TagUtils.getStack(pageContext).findValue(ognlStr.substring(ognlStr.indexOf("%{") + 2, ognlStr.indexOf("}")))
					+ ognlStr.substring(ognlStr.indexOf("}") + 1);
		} else {
			Object obj = TagUtils.getStack(pageContext).findValue(ognlStr);
			value = obj == null ? null : obj.toString();
		}
		if (value == null || value.equals("")) {
			value = ognlStr;
		}
		return value;
	}

	public String getSimpleRequestURI() {
		String path = ((HttpServletRequest) this.pageContext.getRequest()).getRequestURI();
		// Removes as many leading characters as the context path has, then reduces a leading
		// double slash to one.
		path = path.substring(this.getContextPath().length());
		if (path.startsWith("//")) {
			path = path.substring(1);
		}
		return path;
	}

	public String getContextPath() {
		// Reads the request through Struts' ServletActionContext rather than pageContext; with no
		// request bound there the context path is an empty string.
		HttpServletRequest request = ServletActionContext.getRequest();
		return request == null ? "" : request.getContextPath();
	}

	// 判断str是否为空，空返回true,非空返回false
	public boolean isBlank(String s) {
		return s == null || "".equals(s.trim());
	}

}
