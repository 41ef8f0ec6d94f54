/*
 * Manages how roles are linked to users, domains and organs, in two ways. One way loads entities
 * by id, edits both sides of the user–role sets in memory, and saves them through the ORM. The
 * other writes rows straight into the SYS_USER_ROLE and SYS_ORGAN_ROLE tables through JDBC: it
 * deletes every row for one key, then inserts one row per pair. Most collection overloads return
 * on a null collection and otherwise call their single-item overload once per element. The private
 * helpers reload entities by id so that only stored instances get linked. userService and
 * userSearchService are injected through setters and must be set before the methods that use them
 * are called.
 */
package com.dalvelia.platform.permission.role.service;

import com.dalvelia.common.db.builder.ConditionBuildUtils;
import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.persistece.jdbc.JdbcPersistence;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.role.query.RoleHqlQuery;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserSearchService;
import com.dalvelia.platform.permission.user.service.UserService;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Role service built on the generic template keyed by String ids, so get(id) returns a Role and
 * get(id, User.class) loads another entity type through the same persistence.
 */
public class RoleServiceImpl extends GenericServiceTemplate<Role, String> implements RoleService {

	/**
	 * Saves a user after its role set has been replaced in updateUserRole and updateAssignUser.
	 */
	private UserService userService;

	/**
	 * Gives the user ids of an organ when organ-to-role assignment also links that organ's users.
	 */
	private UserSearchService userSearchService;

	/**
	 * Clears the loaded role's own domain set in place and refills it with domains loaded by id,
	 * so the collection instance held by the role is kept; an empty list leaves the role with no
	 * domains.
	 */
	public void updateRoleDomains(String roleId, List<String> domainIds) {
		Role role = get(roleId);
		Set<Domain> oldChild = role.getDomains();
		oldChild.clear();
		for (String domainId : domainIds) {
			Domain domain = getPersistProxy().getOrmPersistence().get(domainId, Domain.class);
			oldChild.add(domain);
		}
		update(role);

	}

	/**
	 * A null roleIds list gives an empty set from getRoleSets, so the user ends up with no roles.
	 */
	public void updateUserRole(String userId, List<String> roleIds) {
		User user = get(userId, User.class);
		user.getRoles().clear();
		user.setRoles(getRoleSets(roleIds));
		userService.saveOrUpdate(user);

	}

	/**
	 * Both sides of the link are rebuilt. First the role is taken out of every current user's role
	 * set, then the user set is swapped, then the role is added to each new user. The first loop
	 * must run before the clear, because afterwards the old users can no longer be reached from
	 * the role.
	 */
	public void updateRoleUser(String roleId, List<String> userIds) {
		Role role = get(roleId);
		Set<User> users = getUserSets(userIds);
		for (User user : role.getUsers()) {
			user.getRoles().remove(role);
		}
		role.getUsers().clear();
		role.setUsers(users);
		for (User user : users) {
			user.getRoles().add(role);
		}
		saveOrUpdate(role);
	}

	public void updateAssignRoleToUser(Collection<Role> roles, Collection<User> users) {
		if (users == null)
			return;
		for (User user : users) {
			updateAssignRoleToUser(roles, user);
		}
	}

	/**
	 * Works on SYS_USER_ROLE directly. It deletes all rows for the user id, then inserts one
	 * (role_id, user_id) row per role. Example: user u1 holds r1 and r2 and is given [r3], so only
	 * the row (r3, u1) remains. roles is iterated without a null check.
	 */
	public void updateAssignRoleToUser(Collection<Role> roles, User user) {
		AssertStandardApp.isNotEmpty(user, "user不能为空");
		AssertStandardApp.isNotEmpty(user.getUserId(), "user.id不能为空");
		String tableName = "SYS_USER_ROLE";
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("user_id", user.getUserId());
		getPersistProxy().getJdbcPersistence().delete(tableName, values);
		for (Role role : roles) {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("role_id", role.getRoleId());
			data.put("user_id", user.getUserId());
			getPersistProxy().getJdbcPersistence().insert(tableName, data);
		}
	}

	/**
	 * Reloads the user by id so that its organ comes from storage, then replaces its SYS_USER_ROLE
	 * rows with the auto-assign roles of that organ.
	 */
	public void updateAutoAssignToUser(User user) {
		AssertStandardApp.isNotEmpty(user, "user不能为空");
		AssertStandardApp.isNotEmpty(user.getUserId(), "user.id不能为空");
		User _user = get(user.getUserId(), User.class);
		List<Role> roles = getAutoAssignRole(_user.getOrgan());
		updateAssignRoleToUser(roles, _user);
	}

	public void updateAutoAssignToUser(Collection<User> users) {
		if (users == null)
			return;
		for (User user : users) {
			updateAutoAssignToUser(user);
		}
	}

	public void updateAssignUserToRole(Collection<User> users, Collection<Role> roles) {
		if (roles == null)
			return;
		for (Role role : roles) {
			updateAssignUserToRole(users, role);
		}
	}

	/**
	 * Replaces all users of the stored role with the users reloaded by id; a null users collection
	 * leaves the role with no users, since getUsers returns an empty set.
	 */
	public void updateAssignUserToRole(Collection<User> users, Role role) {
		AssertStandardApp.isNotEmpty(role, "role不能为空");
		AssertStandardApp.isNotEmpty(role.getRoleId(), "role.id不能为空");
		Role old = get(role.getRoleId());
		for (User user : old.getUsers()) {
			user.getRoles().remove(old);
		}
		old.getUsers().clear();
		old.getUsers().addAll(getUsers(users));
		for (User user : old.getUsers()) {
			user.getRoles().add(old);
		}
		saveOrUpdate(old);
	}

	public void updateAssignUserToRole(Collection<User> users, Collection<Role> roles, Organ organ) {
		if (roles == null)
			return;
		for (Role role : roles) {
			updateAssignUserToRole(users, role, organ);
		}
	}

	/**
	 * Organ-scoped variant: only users of the role who belong to the given organ are removed, so
	 * members from other organs keep the role. Example: a role with users a (organ O1) and b
	 * (organ O2), called with O1 and [c], ends with b and c.
	 */
	public void updateAssignUserToRole(Collection<User> users, Role role, Organ organ) {
		AssertStandardApp.isNotEmpty(role, "role不能为空");
		AssertStandardApp.isNotEmpty(role.getRoleId(), "role.id不能为空");
		AssertStandardApp.isNotEmpty(organ, "organ不能为空");
		AssertStandardApp.isNotEmpty(organ.getId(), "organ.id不能为空");
		Role old = get(role.getRoleId());
		// 先移除旧的
		for (User user : getUsers(old, organ)) {
			old.getUsers().remove(user);
			user.getRoles().remove(old);
		}
		// 添加新的
		old.getUsers().addAll(getUsers(users));
		// Walks the whole user set, including members that were kept, so every user in it holds
		// the role on its own side before saving.
		for (User user : old.getUsers()) {
			user.getRoles().add(old);
		}
		saveOrUpdate(old);
	}

	public void updateAssignUser(Collection<User> users, Collection<Role> roles) {
		if (users == null && roles == null) {
			log.debug("users和roles都为null，返回");
			return;
		}
		if (users == null) {
			for (Role role : roles) {
				if(role == null){
					continue;
				}
				AssertStandardApp.isNotEmpty(role.getRoleId(), "roles集合成员的roleId不能为空");
				Role _role = get(role.getRoleId());
				AssertStandardApp.isNotEmpty(_role, "roles集合成员roleId[" + role.getRoleId() + "]的role不存在");
				_role.getUsers().clear();
				_role.setUsers(null);
				saveOrUpdate(_role);
			}
		} else {
			for (User user : users) {
				if(user == null){ 
					continue;
				}
				AssertStandardApp.isNotEmpty(user.getUserId(), "users集合成员的userId不能为空");
				User _user = get(user.getUserId(), User.class);
				AssertStandardApp.isNotEmpty(_user, "users集合成员userId[" + user.getUserId() + "]的user不存在");
				_user.getRoles().clear();
				_user.setRoles(roles == null ? null : getRoles(roles));
				userService.saveOrUpdate(_user);
			}
		}
		//TODO 根据role过滤重复的
		//TODO  回滚 ?移除未在roles?
		throw new RuntimeException("有问题，未实现");
	}

	/**
	 * Returns the roles flagged as auto-assign that match the organ through the query's organ
	 * condition.
	 */
	public List<Role> getAutoAssignRole(Organ organ) {
		AssertStandardApp.isNotEmpty(organ, "organ不能为空");
		AssertStandardApp.isNotEmpty(organ.getId(), "organ.id不能为空");
		return createQuery().isAutoAssign(true).eqOrgan(organ, true).list();
	}

	public void updateAssignOrgan(List<Organ> organs, List<Role> roles, User realOwner) {
		if (organs == null && roles == null) {
			log.debug("organs和roles都为null，返回");
			return;
		}
		String tableName = "sys_organ_role";
		JdbcPersistence jdbcPersistence = getPersistProxy().getJdbcPersistence();
		List<Role> originalRoles = getRolesByOrgan(realOwner.getOrgan());
		List<Map<String, Object>> originalRolesRelation = new ArrayList<Map<String, Object>>();
		if (LangUtils.isNotEmpty(originalRoles)) {
			// Builds "sys_organ_role where role_id in ( ?, ?)" with one placeholder and one
			// parameter per role. deleteCharAt removes the trailing comma, and the same text is
			// then prefixed with select and then with delete, so both statements hit the same
			// rows.
			StringBuilder q = new StringBuilder(tableName);
			List<Object> params = new ArrayList<Object>();
			q.append(" where role_id in (");
			for (Role role : originalRoles) {
				q.append(" ?,");
				params.add(role.getRoleId());
			}
			q.deleteCharAt(q.length() - 1);//删除最后一个,号
			q.append(" )");
			//查询出原来的
			originalRolesRelation.addAll(jdbcPersistence.findList("select * from " + q.toString(), params));
			//先清除
			jdbcPersistence.execute("delete from " + q.toString(), params);
		}
		System.out.println(originalRolesRelation);
		List<Map<String, Object>> newRolesRelation = new ArrayList<Map<String, Object>>();
		for (Role role : roles == null ? new ArrayList<Role>() : roles) {
			for (Organ organ : organs == null ? new ArrayList<Organ>() : organs) {
				Map<String, Object> newOne = new HashMap<String, Object>();
				newOne.put("role_id", role.getRoleId());
				newOne.put("organ_id", organ.getId());
				getPersistProxy().getJdbcPersistence().insert(tableName, newOne);
				newRolesRelation.add(newOne);
			}
		}

		// 交集，并移除
		Iterator<Map<String, Object>> itr = originalRolesRelation.iterator();
		while (itr.hasNext()) {
			Map<String, Object> next = itr.next();
			if (newRolesRelation.contains(next)) {
				itr.remove();
			}
		}
		//组织角色
		Map<String, List<String>> mark = new HashMap<String, List<String>>();
		for (Map<String, Object> r : originalRolesRelation) {
			String roleUid = r.get("role_id").toString();
			List<String> tmp = mark.get(roleUid);
			if (tmp == null) {
				tmp = new ArrayList<String>();
				mark.put(roleUid, tmp);
			}
			tmp.add(r.get("organ_id").toString());
		}
		//TODO  对移除的 用户和组织角色关系
		
		
		//TODO 如果移除了绑定用户？？
		
	}

	public void updateAssignRoleToOrgan(List<Role> roles, List<Organ> organs) {
		if (organs == null)
			return;
		for (Organ organ : organs) {
			updateAssignRoleToOrgan(roles, organ);
		}
	}

	/**
	 * For a single organ, deletes every SYS_ORGAN_ROLE row of that organ, then inserts one
	 * (role_id, organ_id) row per role; roles is iterated without a null check.
	 */
	public void updateAssignRoleToOrgan(List<Role> roles, Organ organ) {
		AssertStandardApp.isNotEmpty(organ, "organ不能为空");
		AssertStandardApp.isNotEmpty(organ.getId(), "organ.id不能为空");
		String tableName = "SYS_ORGAN_ROLE";
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("organ_id", organ.getId());
		getPersistProxy().getJdbcPersistence().delete(tableName, values);
		for (Role role : roles) {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("role_id", role.getRoleId());
			data.put("organ_id", organ.getId());
			getPersistProxy().getJdbcPersistence().insert(tableName, data);
		}
	}

	/**
	 * relationUser 是否关联组织成员
	 */
	public void updateAssignOrganToRole(Collection<Organ> organs, Collection<Role> roles, boolean relationUser) {
		if (roles == null)
			return;
		for (Role role : roles) {
			updateAssignOrganToRole(organs, role, relationUser);
		}
	}

	/**
	 * Replaces the organs of the role in SYS_ORGAN_ROLE. When relationUser is true, it also links
	 * each user id of each organ to the role in SYS_USER_ROLE. Deleting the pair before inserting
	 * it keeps one row per user–role pair, even when a user appears in two of the given organs.
	 * User rows of organs that are no longer linked are left in place.
	 */
	public void updateAssignOrganToRole(Collection<Organ> organs, Role role, boolean relationUser) {
		AssertStandardApp.isNotEmpty(role, "role不能为空");
		AssertStandardApp.isNotEmpty(role.getRoleId(), "role.id不能为空");
		String tableName = "SYS_ORGAN_ROLE";
		Map<String, Object> old = new HashMap<String, Object>();
		old.put("role_id", role.getRoleId());
		getPersistProxy().getJdbcPersistence().delete(tableName, old);
		for (Organ organ : organs) {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("role_id", role.getRoleId());
			data.put("organ_id", organ.getId());
			getPersistProxy().getJdbcPersistence().insert(tableName, data);
			if (relationUser) {
				List<String> userIds = userSearchService.getIdList(organ);
				for (String userId : userIds) {
					Map<String, Object> old2 = new HashMap<String, Object>();
					old2.put("user_id", userId);
					old2.put("role_id", role.getRoleId());
					getPersistProxy().getJdbcPersistence().delete("SYS_USER_ROLE", old2);
					getPersistProxy().getJdbcPersistence().insert("SYS_USER_ROLE", old2);
				}
			}
		}
	}

	/**
	 * A null condition entity or organ is replaced by an empty one, so that getOrgan().getId() can
	 * be read without a null check. The name conditions use co and are joined by and. The organ
	 * group matches roles whose own organ has the id or whose linked organs include it, and
	 * results are sorted ascending by sort.
	 */
	public List<Role> findList(PageSortModel<Role> model, Role conditionEntity) {
		if(conditionEntity == null){
			conditionEntity = new Role();
		}
		if(conditionEntity.getOrgan() == null){
			conditionEntity.setOrgan(new Organ());
		}
		ConditionBuilder conditionBuilder = new ConditionBuilder();
		conditionBuilder
		.co("r.roleChineseName", conditionEntity.getRoleChineseName()).and()
		.co("r.roleEnglishName", conditionEntity.getRoleEnglishName()).and()//根据自身所属机构生成条件
		.group().eq("r.organ.organId", conditionEntity.getOrgan().getId())
		.or().eq("os.organId", conditionEntity.getOrgan().getId());
		
		conditionBuilder.asc("sort");
		// The left join keeps roles that have no linked organs, and distinct collapses the
		// one-row-per-linked-organ output back to one row per role.
		StringBuilder sql = new StringBuilder("select distinct r FROM Role r left join r.organs os ");
		conditionBuilder.setBuildWithWhere(true);
		ConditionBuildUtils.appendCondition(sql, conditionBuilder.build());
		return findList(sql.toString(), conditionBuilder.getParams(),model);
	}

	/**
	 * Matches only the role's own organ field, not organs linked through the r.organs association.
	 */
	public List<Role> getRolesByOrgan(Organ organ) {
		return getPersistProxy().getOrmPersistence().findList("from Role r where r.organ = ?", new Object[] { organ });
	}

	/**
	 * Joins a role to its users and keeps only those whose organ id equals the given organ's id.
	 */
	public List<User> getUsers(Role role, Organ organ) {
		AssertStandardApp.isNotEmpty(role, "role不能为空");
		AssertStandardApp.isNotEmpty(role.getRoleId(), "role.id不能为空");
		AssertStandardApp.isNotEmpty(organ, "organ不能为空");
		AssertStandardApp.isNotEmpty(organ.getId(), "organ.id不能为空");
		//TODO 修正为sql
		return getPersistProxy().getOrmPersistence().findList("select u from Role r join r.users as u where r.roleId = ? and u.organ.organId = ?",
				new Object[]{ role.getRoleId(), organ.getId() });
	}

	// 角色ID转角色
	private Set<Role> getRoleSets(Collection<String> roleIds) {
		// A null input gives an empty set rather than null, so callers can assign or iterate the
		// result directly; the helpers below follow the same rule.
		Set<Role> rs = new HashSet<Role>();
		if (roleIds == null)
			return rs;
		for (String id : roleIds) {
			rs.add(get(id));
		}
		return rs;
	}

	// 按角色ID重新加载角色
	private Set<Role> getRoles(Collection<Role> roles) {
		Set<Role> rs = new HashSet<Role>();
		if (roles == null)
			return rs;
		for (Role r : roles) {
			rs.add(get(r.getRoleId()));
		}
		return rs;
	}

	// 按用户ID重新加载用户
	private Set<User> getUsers(Collection<User> users) {
		Set<User> rs = new HashSet<User>();
		if (users == null)
			return rs;
		for (User u : users) {
			rs.add(get(u.getUserId(), User.class));
		}
		return rs;
	}

	// 用户ID转用户
	private Set<User> getUserSets(Collection<String> userIds) {
		Set<User> rs = new HashSet<User>();
		if (userIds == null)
			return rs;
		for (String id : userIds) {
			rs.add(get(id, User.class));
		}
		return rs;
	}

	/**
	 * Uses the organ id as the role id, so the default admin role of an organ can be found by that
	 * id. Each given user gets the role added on its own side before the save; users is iterated
	 * without a null check.
	 */
	public void createOrganDefaultRole(Organ organ, Set<Domain> domains, Set<User> users) {
		Role role = new Role();
		// 以机构ID作为默认管理角色的ID
		role.setRoleId(organ.getOrganId());
		role.setDescription(organ.getOrganName() + "系统管理员");
		role.setOrgan(organ);
		role.setRoleChineseName(organ.getOrganName() + "系统管理员");
		role.setRoleEnglishName("SYSTEM");
		role.setDomains(domains);
		role.setUsers(users);
		for (User user : users) {
			user.getRoles().add(role);
		}
		role.setSort(0);
		addRole(role);

	}

	public void addRole(Role role) {
		if(role.getOrgan() == null){
		}
		getPersistProxy().getOrmPersistence().save(role);
	}

	/**
	 * Renames the role from the organ, then detaches it from every old domain. The old set is
	 * emptied through the iterator, because removing from it directly while looping would throw
	 * ConcurrentModificationException. Users are only ever added here, and a null users set leaves
	 * the membership unchanged.
	 */
	public void updateOrganDefaultRole(Role role, Organ organ, Set<Domain> domains, Set<User> users) {
		role.setRoleChineseName(organ.getOrganName() + "系统管理员");
		role.setDescription(organ.getOrganName() + "系统管理员");
		role.setOrgan(organ);
		Set<Domain> oldDomains = role.getDomains();
		if (oldDomains != null) {
			Iterator<Domain> itr = oldDomains.iterator();
			while (itr.hasNext()) {
				Domain ds = itr.next();
				ds.getRoles().remove(role);
				itr.remove();
			}
		}
		role.setDomains(domains);
		if (users != null) {
			for (User user : users) {
				role.getUsers().add(user);
				user.getRoles().add(role);
			}
		}
		role.setSort(0);
		getPersistProxy().getOrmPersistence().update(role);
	}

	/**
	 * Refuses to delete a role that still has users and throws StandardAppException when
	 * getUserSize is above zero. A null role is returned as is, with nothing deleted.
	 */
	public Role delete(Role role) {
		if (role != null) {
			int userSize = role.getUserSize();
			if (userSize > 0) {
				throw new StandardAppException("该角色下有使用的用户，请先移除用户");
			}
			getPersistProxy().getOrmPersistence().delete(role);
		}
		return role;
	}

	/**
	 * Each call makes a fresh query bound to this service's entity type, so conditions from an
	 * earlier call don't carry over.
	 */
	public RoleHqlQuery createQuery() {
		return new RoleHqlQuery(type, getPersistProxy().getOrmPersistence());
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public void setUserSearchService(UserSearchService userSearchService) {
		this.userSearchService = userSearchService;
	}
}
