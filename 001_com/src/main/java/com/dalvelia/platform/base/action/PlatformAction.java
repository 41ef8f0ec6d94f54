/*
 * Base Struts2 action for platform pages. It holds the common request values (a single id, a list
 * of ids for batch operations, and a page limit) and the web login info. It also gives subclasses
 * helpers to build redirect result names, read the current user and fetch the message constants.
 * The string constants give subclasses shared operation names.
 */
package com.dalvelia.platform.base.action;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.permission.web.login.WebLoginInfo;
import com.dalvelia.permission.web.login.action.WebLoginInfoSupport;
import com.dalvelia.platform.constants.MessageConstant;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.web.mvc.struts2.action.Action;

import java.util.List;

/**
 * 系统Action基类 <br> 
 * 提供一些操作URL方法的支持
 *
 */
public class PlatformAction extends Action implements WebLoginInfoSupport {
	/**
	 * 列表前缀
	 */
	protected static final String	LIST_CONTENT	= "list_content";
	/**
	 * Operation names shared by subclasses next to LIST_CONTENT.
	 */
	protected static final String	ADD				= "add";
	protected static final String	SAVE			= "save";
	protected static final String	EDIT			= "edit";
	protected static final String	UPDATE			= "update";
	protected static final String	DELETE			= "delete";
	protected static final String	INFO			= "info";
	protected static final String	SELECT			= "select";

	/**
	 * 序列化标识
	 */
	private static final long		serialVersionUID	= 8468372126327939104L;

	/**
	 * 登录用户信息
	 */
	private WebLoginInfo			loginInfo;

	/**
	 * A single record id used by edit, info and delete style operations.
	 */
	protected String				id;
	/**
	 * easyUI 列表分页适用
	 */
	protected Integer				limit				= -1;
	/**
	 * 批量操作的id列表
	 */
	protected List<String>			ids;

	/**
	 * 通用List返回定向
	 * 
	 * @param actionName 
	 * @return <p>示例：actionName + "_action"</p>
	 */
	protected String redirectActionResult(String actionName) {
		// For example, "user" gives "user_action".
		final String actionResult=actionName + "_"+ "action" ;
		log.debug( actionResult );
		return actionResult;
	}

	/**
	 * 获取当前登录用户
	 * 
	 * @return
	 */
	public User getCurrentUser() {
		// This only works once loginInfo is set and its actor is a SysUser. Otherwise the call
		// fails with a NullPointerException or ClassCastException.
		return ((SysUser) loginInfo.getActor()).getUser();
	}

	public WebLoginInfo getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(WebLoginInfo loginInfo) {
		this.loginInfo = loginInfo;
	}

	public MessageConstant getMessageConstant() {
		// The constant is looked up from ConstantPool on every call; the action keeps no copy of
		// it.
		return ConstantPool.getConstant(MessageConstant.class);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<String> getIds() {
		return ids;
	}

	public void setIds(List<String> ids) {
		this.ids = ids;
	}

	/**
	 * 返回列表容器的id
	 */
	public String getListId() {
		// Every action returns the same fixed container id, whatever its state.
		return "listId";
	}

	/**
	 * Stays at -1 until a value is set.
	 */
	public Integer getLimit() {
		return limit;
	}

	public void setLimit( Integer limit ) {
		this.limit = limit;
	}

}
