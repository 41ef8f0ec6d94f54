/*
 * Holds only the label text of the total row for the district list table.
 */
package com.dalvelia.platform.stat.model.impl;

/**
 * 县级列表统计表
 * 
 */
public class DistrictListTable {
	/**
	 * 合计
	 */
	private String totalText;
	public String getTotalText() {
		return totalText;
	}
	public void setTotalText(String totalText) {
		this.totalText = totalText;
	}
	
}
