/*
 * Answers role autocomplete requests by building a RoleHqlQuery that matches the Chinese and
 * English name fragments and an organ, capped at limit rows. Each matching role becomes a Result
 * labelled with its Chinese name and keyed by its id. The two entry points differ only in the
 * organ filter: autocompleteByOrgan uses the submitted organ or the current user's organ and
 * honours includeShare, while autocomplete always uses the current user's organ with shared roles
 * included.
 */
package com.dalvelia.platform.permission.role.action;

import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.model.structure.autocomplete.Result;
import com.dalvelia.model.structure.autocomplete.Results;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.role.query.RoleHqlQuery;
import com.dalvelia.platform.permission.role.service.RoleService;

import java.util.Collection;
import java.util.List;

public class RoleSearchAction extends PlatformAction {
	private static final long serialVersionUID = -2025225969544129566L;
	private RoleService roleService; // 角色Service
	private boolean includeShare;
	private Role role; // 角色

	/**
	 * 角色自动完成
	 * 
	 * @return
	 */
	public String autocompleteByOrgan() {
		RoleHqlQuery query=roleService.createQuery();
		if(role==null) {
			role=new Role();
		}
		// A role without an organ id is searched within the current user's organ.
		if (role.getOrgan()==null||LangUtils.isEmpty(role.getOrgan().getId())) {
			role.setOrgan(getCurrentUser().getOrgan());
		}
		List<Role> list=query.coNameCn(role.getRoleChineseName())
				.coNameEn(role.getRoleEnglishName())
				.eqOrgan(role.getOrgan(), this.includeShare).setMaxResult(limit).list();
		setResultData(createResults(list));
		return "autocomplete";
	}
	
	/**
	 * 角色自动完成
	 * 
	 * @return
	 */
	public String autocomplete() {
		RoleHqlQuery query=roleService.createQuery();
		if(role==null) {
			role=new Role();
		}
		List<Role> list=query.coNameCn(role.getRoleChineseName())
				.coNameEn(role.getRoleEnglishName())
				.eqOrgan(getCurrentUser().getOrgan(), true).setMaxResult(limit).list();
		setResultData(createResults(list));
		return "autocomplete";
	}

	private Results createResults(List<Role> list) {
		Results result=new Results();
		// The data-selector header names a bean in the default context that holds property paths;
		// each path's value on the role is attached to its result. Without the header, results
		// carry only the label and the id.
		String dataSelector=getHeader("data-selector"); 
		for(Role u:list) {
			Result r=new Result(u.getRoleChineseName(), u.getRoleId());
			if(LangUtils.isNotEmpty(dataSelector)) {
				Collection<String> paths=(Collection<String>) ContextUtils.getDefaultContext().getBean(dataSelector);
				for(String path:paths) {
					r.addData(path, BeanUtils.getProperty(u, path));
				}
			}
			result.addResult(r);
		}
		return result;
	}
	/**
	 * 获取角色
	 * 
	 * @return
	 */
	public Role getRole() {
		return role;
	}

	/**
	 * 设置角色
	 * 
	 * @param role
	 */
	public void setRole(Role role) {
		this.role = role;
	}

	/**
	 * 设置角色Service
	 * 
	 * @param roleService
	 */
	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}
	public boolean isIncludeShare() {
		return includeShare;
	}
	public void setIncludeShare(boolean includeShare) {
		this.includeShare = includeShare;
	}

}
