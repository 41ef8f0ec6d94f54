/*
 * Plain bean holding one row of a county-level classification statistics table for template
 * rendering. A row has a first-column title, a district name, two header texts, three level labels
 * each paired with two counts, and a total label with two total counts. Every field is read and
 * written only through its getter and setter, with no logic in between. Each Integer count starts
 * at 0, so an unset count renders as zero rather than null.
 */
package com.dalvelia.platform.stat.model.impl;

public class ComplexTable {
	/**
	 * 首列
	 */
	private String title;
	/**
	 * 区县名称
	 */
	private String districtName;
	/**
	 * 文件总数 > text
	 */
	private String secrecyText;
	/**
	 * 册（盒／页） > text
	 */
	private String numberText;
	/**
	 * 密级级别
	 */
	private String secrecyLevel1;
	/**
	 * 保密
	 */
	private Integer secrecyNum1 = 0;
	/**
	 * 文件 num
	 */
	private Integer secrecyNum2 = 0;
	/**
	 * 密级级别
	 */
	private String secrecyLevel2;
	/**
	 * 机密 num
	 */
	private Integer secrecyNum3 = 0;
	/**
	 * 文件 num
	 */
	private Integer secrecyNum4 = 0;
	/**
	 * 密级级别
	 */
	private String secrecyLevel3;
	/**
	 * 绝密 num
	 */
	private Integer secrecyNum5 = 0;
	/**
	 * 文件 num
	 */
	private Integer secrecyNum6 = 0;
	/**
	 * 合计 > text
	 */
	private String totalText;
	/**
	 * 文件总数 num
	 */
	private Integer totalNum1 = 0;
	/**
	 * 巻（盒／页） num
	 */
	private Integer totalNum2 = 0;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public String getSecrecyText() {
		return secrecyText;
	}
	public void setSecrecyText(String secrecyText) {
		this.secrecyText = secrecyText;
	}
	public String getNumberText() {
		return numberText;
	}
	public void setNumberText(String numberText) {
		this.numberText = numberText;
	}
	/**
	 * Each level label, secrecyLevel1 to secrecyLevel3, is plain text, and nothing ties it to the
	 * counts stored after it.
	 */
	public String getSecrecyLevel1() {
		return secrecyLevel1;
	}
	public void setSecrecyLevel1(String secrecyLevel1) {
		this.secrecyLevel1 = secrecyLevel1;
	}
	/**
	 * A count getter returns null only if a caller has passed null to the matching setter, because
	 * each count is initialised to 0.
	 */
	public Integer getSecrecyNum1() {
		return secrecyNum1;
	}
	public void setSecrecyNum1(Integer secrecyNum1) {
		this.secrecyNum1 = secrecyNum1;
	}
	public Integer getSecrecyNum2() {
		return secrecyNum2;
	}
	public void setSecrecyNum2(Integer secrecyNum2) {
		this.secrecyNum2 = secrecyNum2;
	}
	public String getSecrecyLevel2() {
		return secrecyLevel2;
	}
	public void setSecrecyLevel2(String secrecyLevel2) {
		this.secrecyLevel2 = secrecyLevel2;
	}
	public Integer getSecrecyNum3() {
		return secrecyNum3;
	}
	public void setSecrecyNum3(Integer secrecyNum3) {
		this.secrecyNum3 = secrecyNum3;
	}
	public Integer getSecrecyNum4() {
		return secrecyNum4;
	}
	public void setSecrecyNum4(Integer secrecyNum4) {
		this.secrecyNum4 = secrecyNum4;
	}
	public String getSecrecyLevel3() {
		return secrecyLevel3;
	}
	public void setSecrecyLevel3(String secrecyLevel3) {
		this.secrecyLevel3 = secrecyLevel3;
	}
	public Integer getSecrecyNum5() {
		return secrecyNum5;
	}
	public void setSecrecyNum5(Integer secrecyNum5) {
		this.secrecyNum5 = secrecyNum5;
	}
	public Integer getSecrecyNum6() {
		return secrecyNum6;
	}
	public void setSecrecyNum6(Integer secrecyNum6) {
		this.secrecyNum6 = secrecyNum6;
	}
	public String getTotalText() {
		return totalText;
	}
	public void setTotalText(String totalText) {
		this.totalText = totalText;
	}
	/**
	 * The total counts are stored exactly as set, and nothing here sums secrecyNum1 to secrecyNum6
	 * into them, so any total shown is whatever the caller put here.
	 */
	public Integer getTotalNum1() {
		return totalNum1;
	}
	public void setTotalNum1(Integer totalNum1) {
		this.totalNum1 = totalNum1;
	}
	public Integer getTotalNum2() {
		return totalNum2;
	}
	public void setTotalNum2(Integer totalNum2) {
		this.totalNum2 = totalNum2;
	}
	
	
	
}
