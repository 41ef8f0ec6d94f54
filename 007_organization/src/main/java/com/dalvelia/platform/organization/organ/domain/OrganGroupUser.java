/*
 * Plain bean linking one UserInfo to one OrganGroup under a string id. It has no annotations or
 * behaviour beyond getters and setters.
 */
package com.dalvelia.platform.organization.organ.domain;

import com.dalvelia.platform.organization.userinfo.domain.UserInfo;

public class OrganGroupUser {
	private String id;
	private OrganGroup organGroup;
	private UserInfo userInfo;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public OrganGroup getOrganGroup() {
		return organGroup;
	}
	public void setOrganGroup(OrganGroup organGroup) {
		this.organGroup = organGroup;
	}
	public UserInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	
}
