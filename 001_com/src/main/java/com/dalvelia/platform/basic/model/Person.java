package com.dalvelia.platform.basic.model;

/**
 * 人的属性Model
 * 
 * 
 */
public interface Person {

	/**
	 * 获取主键
	 * 
	 * @return
	 */
	public String getId();

	/**
	 * 获取身份证号码
	 * 
	 * @return
	 */
	public String getIdentityCard();

	/**
	 * 获取姓名
	 * 
	 * @return
	 */
	public String getName();

}
