package com.dalvelia.platform.permission.ukey.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.ukey.domain.UKeyInfo;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;

public interface UKeyInfoService extends GenericBasicService<UKeyInfo,String> {

	/**
	 * 获取所有的Organ信息
	 * 
	 * @param pageSortModel
	 * @param district
	 * @param organa
	 */
	List<Organ> getAllOrganList(PageSortModel<Organ> pageSortModel,
			District district, Organ organa);

	/**
	 * 获取所有的USER信息
	 * 
	 * @param pageSortModel
	 * @param userName
	 * @param userState
	 * @param organ
	 * @return List<User>
	 */
	List<User> getAllUserList(PageSortModel<User> pageSortModel, String userName,
			Integer userState, Organ organ);

	/**
	 * 返回user信息
	 * 
	 * @param userId
	 * @return UserInfo
	 */
	UserInfo getUserInfoByUserKeyId(String userId);
	
	/**
	 * 通过user的ID，返回UKEY信息
	 * 
	 * @param userId
	 * @return UKeyInfo
	 */
	 UKeyInfo getUKeyInfoByUserId(String userId);
	/**
	 * 用户自查找
	 * @param adminName
	 */
	User getUserByAdminName(final String adminName) ;
}
