/*
 * Looks up User records with hand-written HQL and named parameters through the ORM persistence
 * held by the injected PersistDAOProxy. Single lookups are limited to rows with dataState USE, and
 * list queries also require status ENABLE. The existence and duplicate checks first run the local
 * findByUserName lookup and call UserUtils only when nothing is found locally. createQuery hands
 * callers a UserQuery bound to the same persistence, so setPersistProxy must be called before any
 * method here.
 */
package com.dalvelia.platform.permission.user.service;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.algorithm.Base64;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.query.UserQuery;
import com.dalvelia.platform.permission.user.utils.UserUtils;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.raldaria.framework.persistent.proxy.PersistDAOProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSearchServiceImpl implements UserSearchService {
	
private PersistDAOProxy persistProxy;
	
	/**
	 * The password is Base64-encoded before the query so it is compared in the same encoded form
	 * in which UserServiceImpl stores it; userName, password and dataState must all match.
	 */
	public User findByUserNamePassword(String userName, String password) {
		StringBuilder sb = new StringBuilder();
		sb.append("FROM User ");
		sb.append("WHERE userName = :userName AND password = :password and dataState = :dataState ");
		
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			password = Base64.encode(password);
		} catch (Exception e) {
			// 编码失败时按原密码查询
		}
		map.put("password", password);
		map.put("userName", userName);
		map.put("dataState", DataStatus.USE);
		return (User) persistProxy.getOrmPersistence().find(sb.toString(), map);
	}
	
	public User findByUserName(String userName) {
		StringBuilder sb = new StringBuilder();
		sb.append("FROM User ");
		sb.append("WHERE userName = :username and dataState = :dataState");
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", userName);
		map.put("dataState", DataStatus.USE);
		return (User) persistProxy.getOrmPersistence().find(sb.toString(), map);
	}
	

	@Override
	public List<User> findList(User user) {
		StringBuilder sb = new StringBuilder();
		sb.append("from User u where status = :status and dataState = :dataState");
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("status", Useable.ENABLE);
		map.put("dataState", DataStatus.USE);
		
		//部门过滤
		if (user != null && user.getUserInfo() != null && user.getUserInfo().getDepartment() != null) {
			Department department = user.getUserInfo().getDepartment();
			if (LangUtils.isNotEmpty(department.getDepartmentId())) {
				sb.append(" and u.userInfo.department.departmentId = :departmentId");
				map.put("departmentId", department.getDepartmentId());
			}
		}
		
		return persistProxy.getOrmPersistence().findList(sb.toString(), map);
	}

	@Override
	public boolean existUser(String userName) {
		int count = 0;
		boolean bOr = findByUserName(userName) != null;
		if (!bOr) {
			bOr = UserUtils.existUser(userName);
		}
		return bOr;
	}
	
	@Override
	public boolean existUserLocal(String userName) {
		return findByUserName(userName) != null;
	}

	/**
	 * 用户修改 本地和全局判重
	 */
	@Override
	public boolean duplicateUser(String userId, String userName) {
		boolean bOr = false;
		User user = findByUserName(userName);
		if (user != null && (!user.getUserId().equals(userId))) {
			bOr = true;
		}
		
		if (!bOr) {
			bOr = UserUtils.hasUser(userId, userName);
		}
		
		return bOr;
	}
	
	/**
	 * 用户修改 本地判重
	 */
	@Override
	public boolean duplicateUserLocal(String userId, String userName) {
		boolean bOr = false;
		User user = findByUserName(userName);
		if (user != null && (!user.getUserId().equals(userId))) {
			bOr = true;
		}
		return bOr;
	}
	
	@Override
	public List<User> getList(Organ organ) {
		AssertStandardApp.isNotEmpty(organ, "organ不能为空");
		AssertStandardApp.isNotEmpty(organ.getId(), "organ.id不能为空");
		String hql = "from User u where u.organ.organId = :organId and u.status = :status and u.dataState = :dataState";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("status", Useable.ENABLE);
		map.put("dataState", DataStatus.USE);
		map.put("organId", organ.getId());
		return persistProxy.getOrmPersistence().findList(hql, map);
	}

	@Override
	public List<String> getIdList(Organ organ) {
		AssertStandardApp.isNotEmpty(organ, "organ不能为空");
		AssertStandardApp.isNotEmpty(organ.getId(), "organ.id不能为空");
		String hql = "select u.userId from User u where u.organ.organId = :organId and u.status = :status and u.dataState = :dataState";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("status", Useable.ENABLE);
		map.put("dataState", DataStatus.USE);
		map.put("organId", organ.getId());
		return persistProxy.getOrmPersistence().findList(hql, map);
	}


	@Override
	public UserQuery createQuery() {
		return new UserQuery(persistProxy.getOrmPersistence());
	}


	public void setPersistProxy(PersistDAOProxy persistProxy) {
		this.persistProxy = persistProxy;
	}
	
}
