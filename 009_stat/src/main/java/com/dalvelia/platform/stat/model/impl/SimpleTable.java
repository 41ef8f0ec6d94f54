/*
 * Bean for one row of the short table, holding a title, an Integer count stored in totalText, and
 * an action URL string.
 */
package com.dalvelia.platform.stat.model.impl;

/**
 * 简表
 * 
 */
public class SimpleTable {
	/**
	 * 资源类
	 */
	private String title;
	/**
	 * 页数
	 */
	private Integer totalText = 0;
	/**
	 * 查看
	 */
	private String actionURL;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Despite its name, totalText is an Integer, and it starts at 0.
	 */
	public Integer getTotalText() {
		return totalText;
	}
	public void setTotalText(Integer totalText) {
		this.totalText = totalText;
	}
	public String getActionURL() {
		return actionURL;
	}
	public void setActionURL(String actionURL) {
		this.actionURL = actionURL;
	}
	
	
}
