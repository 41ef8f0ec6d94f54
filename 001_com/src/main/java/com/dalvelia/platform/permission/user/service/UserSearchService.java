package com.dalvelia.platform.permission.user.service;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.query.UserQuery;

import java.util.List;

public interface UserSearchService extends GenericService<User, String>{

	/**
	 * 通过用户名用户密码获取用户对象
	 * @param userName
	 * @param password
	 * @return
	 */
	public User findByUserNamePassword(String userName, String password);
	
	/**
	 * 通过用户名获取用户对象
	 * @param userName
	 * @return
	 */
	public User findByUserName(String userName);
	
	/**
	 * 判断用户名是否存在
	 * @param userName
	 * @return
	 */
	public boolean existUser(String userName);
	
	
	/**
	 * 判断用户名是否重复
	 * @param userName
	 * @return
	 */
	public boolean duplicateUser(String userId,String userName);
	
	/**
	 * 判断本地是否用户名是否存在
	 * @param userName
	 * @return
	 */
	public boolean existUserLocal(String userName);
	
	/**
	 * 判断本地用户名是否重复
	 * @param userName
	 * @return
	 */
	public boolean duplicateUserLocal(String userId,String userName);
	
	/**
	 * 根据查询条件查询
	 * 
	 * @param user
	 * @return
	 */
	public List<User> findList(User user);

	/**
	 * 根据机构获取用户列表
	 * 
	 * @param organ
	 * @return
	 */
	public List<User> getList(Organ organ);
	
	/**
	 * 根据机构获取用户ID列表
	 * 
	 * @param organ
	 * @return
	 */
	public List<String> getIdList(Organ organ);

	public UserQuery createQuery();
}
