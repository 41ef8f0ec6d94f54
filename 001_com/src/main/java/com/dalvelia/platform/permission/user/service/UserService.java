package com.dalvelia.platform.permission.user.service;

import com.dalvelia.platform.base.service.GenericGetService;
import com.dalvelia.platform.permission.user.domain.User;

public interface UserService extends GenericGetService<User, String>{

	
	/**
	 * 启用或者停用
	 * @param userId
	 */
	public void updateAvail(String userId);
	
	
	/**
	 * 重置密码
	 * @param userId
	 */
	public void updateResetPassword(String userId);
	
	/**
	 * 修改密码
	 * @param userId
	 * @param password
	 */
	public void updatePassword(String userId,String password);
	
	/**
	 * 保存或者更新
	 * @param user	用户对象
	 */
	public User save(User user);
	public User saveLocal(User user);
	
	public User update(User user);
	public User updateLocal(User user);
	
	public User saveOrUpdate(User user);
	public User saveOrUpdateLocal(User user);
	
}
