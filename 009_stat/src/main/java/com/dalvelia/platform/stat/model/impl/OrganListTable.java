/*
 * Bean for one row of the organ list statistics table, holding an organ name and three level label
 * strings with no counts. The accessors only store and return values, and every field starts null,
 * so a template that reads an unset label gets null.
 */
package com.dalvelia.platform.stat.model.impl;

/**
 * 机构列表统计表
 * 
 */
public class OrganListTable {
	/**
	 * 机构单位名称
	 */
	private String organName;
	/**
	 * 密级级别
	 */
	private String secrecyLevel1;
	/**
	 * 密级级别
	 */
	private String secrecyLevel2;
	/**
	 * 密级级别
	 */
	private String secrecyLevel3;
	public String getOrganName() {
		return organName;
	}
	public void setOrganName(String organName) {
		this.organName = organName;
	}
	/**
	 * The three labels are independent strings, and none is checked against another.
	 */
	public String getSecrecyLevel1() {
		return secrecyLevel1;
	}
	public void setSecrecyLevel1(String secrecyLevel1) {
		this.secrecyLevel1 = secrecyLevel1;
	}
	public String getSecrecyLevel2() {
		return secrecyLevel2;
	}
	public void setSecrecyLevel2(String secrecyLevel2) {
		this.secrecyLevel2 = secrecyLevel2;
	}
	public String getSecrecyLevel3() {
		return secrecyLevel3;
	}
	public void setSecrecyLevel3(String secrecyLevel3) {
		this.secrecyLevel3 = secrecyLevel3;
	}
	
	
	
}
