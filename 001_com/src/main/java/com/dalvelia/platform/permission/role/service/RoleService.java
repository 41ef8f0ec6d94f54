package com.dalvelia.platform.permission.role.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.role.query.RoleHqlQuery;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface RoleService extends GenericBasicService<Role, String> {

	/**
	 * 变更角色和域
	 * 
	 * @param roleId
	 * @param domainIds
	 */
	public void updateRoleDomains(String roleId, List<String> domainIds);

	/**
	 * 变更角色和用户
	 * 
	 * @param userId
	 * @param roleIds
	 */
	public void updateUserRole(String userId, List<String> roleIds);

	/**
	 * 变更角色和用户
	 * 
	 * @param roleId
	 * @param userIds
	 */
	public void updateRoleUser(String roleId, List<String> userIds);

	/**
	 * 变更用户和角色
	 * 
	 * @param users
	 * @param roles
	 */
	public void updateAssignUser(Collection<User> users, Collection<Role> roles);

	/**
	 * 授予用户角色
	 * 
	 * @param roles
	 * @param users
	 */
	public void updateAssignRoleToUser(Collection<Role> roles, Collection<User> users);

	/**
	 * 授予用户角色
	 * 
	 * @param roles
	 * @param user
	 */
	public void updateAssignRoleToUser(Collection<Role> roles, User user);

	/**
	 * 授予角色用户
	 * 
	 * @param users
	 * @param roles
	 */
	public void updateAssignUserToRole(Collection<User> users, Collection<Role> roles);

	/**
	 * 授予角色用户
	 * 
	 * @param users
	 * @param role
	 */
	public void updateAssignUserToRole(Collection<User> users, Role role);

	/**
	 * 授予角色用户
	 * 
	 * @param users
	 * @param roles
	 * @param organ
	 */
	public void updateAssignUserToRole(Collection<User> users, Collection<Role> roles, Organ organ);

	/**
	 * 授予角色用户
	 * 
	 * @param users
	 * @param role
	 * @param organ
	 */
	public void updateAssignUserToRole(Collection<User> users, Role role, Organ organ);

	/**
	 * 自动关联
	 * 
	 * @param user
	 */
	public void updateAutoAssignToUser(User user);

	/**
	 * 自动关联
	 * 
	 * @param users
	 */
	public void updateAutoAssignToUser(Collection<User> users);

	/**
	 * 获取自动关联的角色
	 * 
	 * @param organ
	 */
	public List<Role> getAutoAssignRole(Organ organ);

	/**
	 * 授予组织角色
	 * 
	 * @param organs
	 * @param roles
	 * @param realOwner
	 */
	public void updateAssignOrgan(List<Organ> organs, List<Role> roles, User realOwner);

	/**
	 * 授予角色组织
	 * 
	 * @param roles
	 * @param organs
	 */
	public void updateAssignRoleToOrgan(List<Role> roles, List<Organ> organs);

	/**
	 * 授予角色组织
	 * 
	 * @param roles
	 * @param organ
	 */
	public void updateAssignRoleToOrgan(List<Role> roles, Organ organ);

	/**
	 * 授予角色组织
	 * 
	 * @param organs
	 * @param roles
	 * @param relationUser
	 */
	public void updateAssignOrganToRole(Collection<Organ> organs, Collection<Role> roles, boolean relationUser);

	/**
	 * 授予角色组织
	 * 
	 * @param organs
	 * @param role
	 * @param relationUser
	 */
	public void updateAssignOrganToRole(Collection<Organ> organs, Role role, boolean relationUser);

	public RoleHqlQuery createQuery();

	public List<Role> findList(PageSortModel<Role> model, Role conditionEntity);

	public List<Role> getRolesByOrgan(Organ organ);

	public List<User> getUsers(Role role, Organ organ);

	public void addRole(Role role);

	public void createOrganDefaultRole(Organ organ, Set<Domain> domains, Set<User> users);

	public void updateOrganDefaultRole(Role role, Organ organ, Set<Domain> domains, Set<User> users);

}
