/*
 * A plain bean with an organ's id and name for the statistics organ list; the test finds its organ
 * by `getOrganId`.
 */
package com.dalvelia.platform.stat.dto;

/**
 * 统计框架中的单位信息
 */
public class StatFrameworkOrganDto {
	private String organId;
	private String organName;

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public String getOrganName() {
		return organName;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}
}
