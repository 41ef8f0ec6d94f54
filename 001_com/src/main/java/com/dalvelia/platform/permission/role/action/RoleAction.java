/*
 * Serves the role management screens: listing, creating, editing and batch-deleting roles,
 * granting resources to a role, assigning users to roles, sharing roles with other organs and
 * assigning roles by user type. Request values are bound into the fields (role, organ and the id
 * lists) through the setters before a handler runs. Each handler then calls RoleService or
 * DomainService. It either puts data into the request and returns "success", or sets result data
 * and returns "json". When no organ id is submitted, most handlers fall back to the current user's
 * organ, and that organ decides which roles count as owned and which as shared in.
 */
package com.dalvelia.platform.permission.role.action;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.domain.service.DomainService;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.role.service.RoleService;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.standard.exception.StandardAppException;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleAction extends PlatformAction {
	private static final long serialVersionUID = -2025225969544129566L;
	/**
	 * Set through setRoleService; every handler except add and userAssign calls it.
	 */
	private RoleService roleService; // 角色Service
	private DomainService domainService;
	private Role role; // 角色
	private Organ organ; // 组织机构
	/**
	 * The id lists stay null until bound; roleAssigning and shareing turn a null list into an
	 * empty one.
	 */
	private List<String> domainIds;
	private List<String> userIds;
	private List<String> roleIds;
	private List<String> organIds;

	
	/**
	 * 角色管理
	 */
	
	/**
	 * 角色列表
	 * 
	 * @return
	 */
	public String list() {
		// Paging and sorting settings are read from the request under this list id.
		PageSortModel model=new PageSortModel(getRequest(),getListId());
		if(role==null) role=new Role();
		// A missing organ or blank organ id falls back to the current user's organ, and the search
		// role is always scoped to that organ.
		if(organ==null||LangUtils.isEmpty(organ.getId())) {
			organ=getCurrentUser().getOrgan();
		}
		role.setOrgan(organ);
		putToRequest("list", roleService.findList(model, role));
		return "success";
	}

	/**
	 * 添加角色
	 * 
	 * @return
	 */
	public String add() {
		return "success";
	}

	/**
	 * 添加角色提交
	 * 
	 * @return
	 */
	public String adding() {
		// A blank id is replaced with null before save.
		if(LangUtils.isEmpty(role.getRoleId())){
			role.setRoleId(null);
		}
		// A role submitted without an organ is owned by the current user's organ.
		if(role.getOrgan()==null || LangUtils.isEmpty(role.getOrgan().getId())){
			role.setOrgan(this.getCurrentUser().getOrgan());
		}
		roleService.save(role);
		this.addActionMessage("新增角色成功！");
		return "success";
	}

	/**
	 * 编辑角色
	 * 
	 * @return
	 */
	public String edit() {
		role = roleService.get(id);
		return "success";
	}

	/**
	 * 更新角色
	 * 
	 * @return
	 */
	public String editing() {
		String nameCn = role.getRoleChineseName();
		String nameEn = role.getRoleEnglishName();
		// Only four fields are copied onto the stored role, so the organ and any other persisted
		// fields are kept as they are.
		Role old = roleService.get(role.getRoleId());
		old.setAutoAssign(role.getAutoAssign());
		old.setDescription(role.getDescription());
		old.setRoleChineseName(nameCn);
		old.setRoleEnglishName(nameEn);
		roleService.update(old);
		this.addActionMessage("更新角色成功！");
		return "success";
	}

	/**
	 * 批量删除角色
	 * 
	 * @return
	 */
	public String deleteing() {
		try {
			// Deletion is all or nothing: if any selected role belongs to an organ other than the
			// current one, nothing is deleted and one message is added per such role. For example,
			// with ids [a, b] where only b is owned elsewhere, the result is one message for b and
			// no deletion.
			if(organ==null||LangUtils.isEmpty(organ.getId())) {
				organ=getCurrentUser().getOrgan();
			}
			List<String> msgs = new ArrayList<String>();
			for (String roleId : ids) {
				// This local variable hides the role field; any exception thrown in the loop or
				// the delete becomes an action message.
				Role role = roleService.get(roleId);
				if (!role.getOrgan().getId().equals(organ.getId())) {
					msgs.add("角色【" + role.getRoleChineseName() + "】是共享角色，不可删除");
				}
			}
			if (msgs.isEmpty()) {
				roleService.deleteBatchIdList(ids);
				addActionMessage("删除角色成功！");
			} else {
				for (String msg : msgs) {
					this.addActionMessage(msg);
				}
			}
		} catch (Exception e) {
			addActionMessage(e.getMessage());
		}
		return SUCCESS;
	}

	public String domainTree(){
		// Tree data for the role given by id is returned as JSON.
		setResultData(domainService.getSelectedMifTreeDataByRole("1", id));
		return "json";
	}
	/**
	 * 资源授权
	 * 
	 * @return
	 */
	public String auth() {
		role = roleService.get(id);
		putToRequest("name", role.getRoleChineseName());
		return "success";
	}
	
	/**
	 * 资源授权提交
	 * 
	 * @return
	 */
	public String authing() {
		Map<String,Object> result = new HashMap<String,Object>();
		try{
			// A failure is logged and reported as success=false instead of being thrown to the
			// caller.
			roleService.updateRoleDomains(id,domainIds);
			result.put("success", true);
			result.put("message", "授权成功");
		}catch(Exception e){
			result.put("success", false);
			result.put("message", "授权失败!");
			LogUtils.error(e, this.log);
		}
		this.setResultData(result);
		return "json";
	}

	/**
	 * 用户分配角色
	 * 
	 * @return
	 */
	public String roleAssign() {
		List<Role> list=new ArrayList<Role>();
		for(String roleId:ids) {
			Role r=roleService.get(roleId);
			list.add(r);
		}
		if(organ==null||LangUtils.isEmpty(organ.getId())) {
			organ=getCurrentUser().getOrgan();
		}
		// Users are loaded, scoped to the organ, only when exactly one role was selected; with
		// several roles no users list is put.
		if (list.size() == 1)
			putToRequest("users", roleService.getUsers(list.get(0), organ));
		// The type "organ" sent to the view selects the organ-scoped branch of roleAssigning.
		putToRequest("type", "organ");
		putToRequest("roles", list);
		return "success";
	}

	/**
	 * 账号授权角色
	 */
	public String roleAssignAdmin() {
		List<Role> list=new ArrayList<Role>();
		for(String roleId:ids) {
			Role r=roleService.get(roleId);
			list.add(r);
		}
		if(list.size()==1)
			putToRequest("users", list.get(0).getUsers());
		putToRequest("roles", list);
		return "success";
	}

	/**
	 * 保存用户角色分配
	 * 
	 * @return
	 */
	public String roleAssigning() {
		List<Role> roles =new ArrayList<Role>();
		List<User> users=new ArrayList<User>();
		// Roles and users are passed to the service as stubs that carry only their ids.
		if(roleIds!=null){
			for(String roleId:roleIds){
				Role r=new Role();
				r.setRoleId(roleId);
				roles.add(r);
			}
		}

		if(userIds!=null){
			for(String userId:userIds){
				User u=new User();
				u.setUserId(userId);
				users.add(u);
			}
		}
		Map<String,String> result=new HashMap<String, String>();
		try{
			// An absent type means a global assignment and "organ" means an assignment scoped to
			// the organ; any other value throws, which is caught and reported as a failed save.
			String type = getRequest().getParameter("type");
			if(type==null){
				roleService.updateAssignUserToRole(users,roles);
			} else if("organ".equals(type)){
				if(organ==null||LangUtils.isEmpty(organ.getId())) {
					organ=getCurrentUser().getOrgan();
				}
				roleService.updateAssignUserToRole(users,roles,organ);
			}else{
				throw new StandardAppException("不知道的类型 ："+type);
			}
			result.put("success", "true");
			result.put("message", "保存成功");
		}catch(Exception e){
			result.put("success", "false");
			result.put("message", "保存失败 -> "+e.getMessage());
			LogUtils.error(e, this.log);
		}
		this.setResultData(result);
		return "json";
	}

	
	/**
	 * 角色共享
	 */
	
	/**
	 * 共享
	 */
	public String share(){
		if(organ==null||LangUtils.isEmpty(organ.getId())) {
			organ=getCurrentUser().getOrgan();
		}
		List<Role> list=new ArrayList<Role>();
		for(String roleId:ids) {
			Role r=roleService.get(roleId);
			// Only roles owned by the current organ are kept, so roles shared in from another
			// organ are dropped from the form without a message.
			if(r.getOrgan().getId().equals(organ.getId()))
				list.add(r);
		}
		if(list.size()==1)
			putToRequest("organs", list.get(0).getOrgans());
		putToRequest("roles", list);
		return "success";
	}
	/**
	 * 保存共享
	 * 
	 * @return
	 */
	public String shareing() {
		List<Role> roles =new ArrayList<Role>();
		List<Organ> organs=new ArrayList<Organ>();
		if(roleIds!=null){
			for(String roleId:roleIds){
				Role r=new Role();
				r.setRoleId(roleId);
				roles.add(r);
			}
		}
		if(organIds!=null){
			for(String organId:organIds){
				Organ o=new Organ(organId);
				organs.add(o);
			}
		}
		// The flag is true only when a role was bound and its autoAssign equals 1; a null role or
		// a null autoAssign gives false.
		boolean iaa=false;
		if(this.role!=null && this.role.getAutoAssign()!=null && this.role.getAutoAssign()==1){
			iaa=true;
		}
		
		Map<String,String> result=new HashMap<String, String>();
		try{
			roleService.updateAssignOrganToRole(organs,roles,iaa);
			result.put("success", "true");
			result.put("message", "保存成功");
		}catch(Exception e){
			result.put("success", "false");
			result.put("message", "保存失败 -> "+e.getMessage());
			LogUtils.error(e, this.log);
		}
		this.setResultData(result);
		return "json";
	}

	
	/**
	 * 用户类型授权
	 */
	
	/**
	 * 用户类型授权
	 */
	public String userAssign(){
		return "success";
	}
	
	/**
	 * 用户类型授权提交
	 */
	public String userAssigning(){
		// The id and the selected roleIds go to the service, and roleAuthFlag tells the view that
		// the save finished.
		roleService.updateUserRole(id,roleIds);
		this.putToRequest("roleAuthFlag", "succ");
		return "success";
	}
	
	
	/**
	 * 角色公共代码
	 */
	
	/**
	 * 获取用户角色Ids
	 * 
	 * @return
	 */
	public List<String> getRoleIds() {
		return roleIds;
	}

	/**
	 * 设置用户角色Ids
	 * 
	 * @param roleIds
	 */
	public void setRoleIds(List<String> roleIds) {
		this.roleIds = roleIds;
	}

	/**
	 * 获取用户Ids
	 * 
	 * @return
	 */
	public List<String> getUserIds() {
		return userIds;
	}

	/**
	 * 设置用户Ids
	 * 
	 * @param userIds
	 */
	public void setUserIds(List<String> userIds) {
		this.userIds = userIds;
	}

	/**
	 * 获取资源Ids
	 * 
	 * @return
	 */
	public List<String> getDomainIds() {
		return domainIds;
	}

	/**
	 * 设置资源Ids
	 * 
	 * @param domainIds
	 */
	public void setDomainIds(List<String> domainIds) {
		this.domainIds = domainIds;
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

	/**
	 * 设置资源Service
	 * 
	 * @param domainService
	 */
	public void setDomainService(DomainService domainService) {
		this.domainService = domainService;
	}
	
	/**
	 * @return the organIds
	 */
	public List<String> getOrganIds() {
		return organIds;
	}
	/**
	 * @param organIds the organIds to set
	 */
	public void setOrganIds(List<String> organIds) {
		this.organIds = organIds;
	}
	/**
	 * @return the organ
	 */
	public Organ getOrgan() {
		return organ;
	}
	/**
	 * The organ is bound from the request; when it is absent or has a blank id, the handlers
	 * replace it with the current user's organ.
	 */
	public void setOrgan(Organ organ) {
		this.organ = organ;
	}
}
