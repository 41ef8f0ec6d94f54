/*
 * Bean for one row of the style survey table. A row has a style type, an organ id, a first-column
 * title, an image URL, a list action string, three level labels each with one count, and a total
 * label with one total count. The accessors only store and return values, and each Integer count
 * starts at 0.
 */
package com.dalvelia.platform.stat.model.impl;

/**
 * 风格调研表格
 * 
 */
public class FashionTable {
	/** 风格；类型名称 */
	private String styleType;
	/** 风格；机构ID */
	private String organId;
	/** 首列 */
	private String title;
	/** 图片 */
	private String imgUrl;
	/** 列表 */
	private String listAction;
	/** 密级级别 */
	private String secrecyLevel1;
	/** 保密 */
	private Integer secrecyNum1 = 0;
	/** 密级级别 */
	private String secrecyLevel2;
	/** 机密 */
	private Integer secrecyNum2 = 0;
	/** 密级级别 */
	private String secrecyLevel3;
	/** 绝密 */
	private Integer secrecyNum3 = 0;
	/** 合计 */
	private String totalText;
	/** 巻（盒／册） */
	private Integer totalNum = 0;

	public String getStyleType() {
		return styleType;
	}

	public void setStyleType(String styleType) {
		this.styleType = styleType;
	}

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * listAction and imgUrl are held as plain strings, and nothing here checks their format.
	 */
	public String getListAction() {
		return listAction;
	}

	public void setListAction(String listAction) {
		this.listAction = listAction;
	}

	public String getSecrecyLevel1() {
		return secrecyLevel1;
	}

	public void setSecrecyLevel1(String secrecyLevel1) {
		this.secrecyLevel1 = secrecyLevel1;
	}

	/**
	 * Unlike ComplexTable, each level here has a single count, so the counts are numbered 1 to 3
	 * rather than 1 to 6.
	 */
	public Integer getSecrecyNum1() {
		return secrecyNum1;
	}

	public void setSecrecyNum1(Integer secrecyNum1) {
		this.secrecyNum1 = secrecyNum1;
	}

	public String getSecrecyLevel2() {
		return secrecyLevel2;
	}

	public void setSecrecyLevel2(String secrecyLevel2) {
		this.secrecyLevel2 = secrecyLevel2;
	}

	public Integer getSecrecyNum2() {
		return secrecyNum2;
	}

	public void setSecrecyNum2(Integer secrecyNum2) {
		this.secrecyNum2 = secrecyNum2;
	}

	public String getSecrecyLevel3() {
		return secrecyLevel3;
	}

	public void setSecrecyLevel3(String secrecyLevel3) {
		this.secrecyLevel3 = secrecyLevel3;
	}

	public Integer getSecrecyNum3() {
		return secrecyNum3;
	}

	public void setSecrecyNum3(Integer secrecyNum3) {
		this.secrecyNum3 = secrecyNum3;
	}

	public String getTotalText() {
		return totalText;
	}

	public void setTotalText(String totalText) {
		this.totalText = totalText;
	}

	/**
	 * totalNum is stored as set and is not derived from secrecyNum1 to secrecyNum3 in this class.
	 */
	public Integer getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(Integer totalNum) {
		this.totalNum = totalNum;
	}

	
	
}
