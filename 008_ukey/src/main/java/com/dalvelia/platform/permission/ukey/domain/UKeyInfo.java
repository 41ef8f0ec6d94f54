/*
 * Entity for one UKey: its id, a path identifier, the users linked to it, a set of related records
 * and a modification time. It also holds integer constants for configuration states 1 to 5.
 */
package com.dalvelia.platform.permission.ukey.domain;

import com.dalvelia.platform.permission.user.domain.User;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * UKE信息实体类 
 * @ClassName: UKeyInfo	
 */
public class UKeyInfo {
	
	private String ukeyId;        //ukeyId(主键)
	private String ukeyUrl;       //ukeyUrl(路径标示符)
	/**
	 * Both collections start empty, so their getters return a non-null set unless a setter was
	 * given null.
	 */
	private Set<User> ukeyUsers = new HashSet<User>(0);  //多对多关系
	private Set<UKeyInfo> UkeyHistories = new HashSet<UKeyInfo>(0);//一对多关系
	private Date modifyTime;

    // 状态1.（B：未配置;默认）  2.（G：已配置(单位) ）3.(J：已配置(角色)) 4.(C：已配置(用户)) 5.（S：已激活）
	
	public static final Integer USER_STATE_B = 1; //（ B：未配置;默认）
	/**
	 * States run from 1, unconfigured and the default, through 2, 3 and 4 for configured at unit,
	 * role and user level, to 5 for activated.
	 */
	public static final Integer USER_STATE_G = 2;//（已配置(单位) ）
	public static final Integer USER_STATE_J = 3;//（已配置(角色)）
	public static final Integer USER_STATE_C = 4;//（已配置(用户)）
	public static final Integer USER_STATE_S = 5;//（ S：已激活）

	//无参数构造
	public UKeyInfo(){
		
	}
	//有参数构造
	public UKeyInfo(String ukeyUrl){
		// ukeyId and modifyTime stay null with this constructor.
		this.ukeyUrl = ukeyUrl;
	}
	
	
	public String getUkeyId() {
		return ukeyId;
	}
	public void setUkeyId(String ukeyId) {
		this.ukeyId = ukeyId;
	}
	public String getUkeyUrl() {
		return ukeyUrl;
	}
	public void setUkeyUrl(String ukeyUrl) {
		this.ukeyUrl = ukeyUrl;
	}

	public Set<User> getUkeyUsers()
	{
		return ukeyUsers;
	}

	public Set<UKeyInfo> getUkeyHistories() {
		return UkeyHistories;
	}
	public void setUkeyHistories(Set<UKeyInfo> ukeyHistories) {
		UkeyHistories = ukeyHistories;
	}
	public void setUkeyUsers(Set<User> ukeyUsers) {
		this.ukeyUsers = ukeyUsers;
	}
	public Date getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
	
}
