/*
 * Entity recording one UKey operation: which key it concerns, an integer operation code and when
 * it happened. The key link can be reached through two accessor pairs,
 * getSysUkeyInfo/setSysUkeyInfo and getUKeyInfo/setUKeyInfo, which both read and write the same
 * field.
 */
package com.dalvelia.platform.permission.ukey.domain;

import java.util.Date;

/**
 * UKE历史记录实体类 
 * @ClassName: UKeyHistory
 */
public class UKeyHistory	 {

	private String ukeyUseId;      //UKEY使用记录表id
	/**
	 * Use_update(用户信息更新),
	 *Unit_update(单位信息更新),Use_add(用户创建),
	 *Unit_init(单位初始化),
	 *Use_init(用户初始化), Use_edit(用户修改),
	 *Unit_add(单位创建),Unit_edit(单位修改),
	 *Compile_pwd(修改密码) 
     */
	private Integer operationName;  //操作名
	private Date    operationTime;  //操作时间
	private UKeyInfo uKeyInfo;	
	
	//无参数构造
	public UKeyHistory(){
		
	}
	//有参数构造
	public UKeyHistory(UKeyInfo uKeyInfo,Integer operationName,
			Date operationTime){
		// This constructor leaves ukeyUseId null.
		this.uKeyInfo = uKeyInfo;
		this.operationName = operationName;
		this.operationTime = operationTime;
	}

	
	
	public String getUkeyUseId() {
		return ukeyUseId;
	}

	public void setUkeyUseId(String ukeyUseId) {
		this.ukeyUseId = ukeyUseId;
	}

	public UKeyInfo getSysUkeyInfo() {
		return uKeyInfo;
	}

	public void setSysUkeyInfo(UKeyInfo uKeyInfo) {
		this.uKeyInfo = uKeyInfo;
	}

	public Integer getOperationName() {
		return operationName;
	}

	public void setOperationName(Integer operationName) {
		this.operationName = operationName;
	}

	public Date getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(Date operationTime) {
		this.operationTime = operationTime;
	}
	/**
	 * Same field as getSysUkeyInfo, so a change through either pair shows in both.
	 */
	public UKeyInfo getUKeyInfo() {
		return uKeyInfo;
	}
	public void setUKeyInfo(UKeyInfo uKeyInfo) {
		this.uKeyInfo = uKeyInfo;
	}

}
