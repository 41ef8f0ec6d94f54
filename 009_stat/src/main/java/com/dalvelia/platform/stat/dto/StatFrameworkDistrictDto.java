/*
 * A plain bean for one district in the statistics pages: code, name, map and hotspot position,
 * filled by the stat actions and read by StatTest through `getDistrictCode`.
 */
package com.dalvelia.platform.stat.dto;

/**
 * 统计框架中的行政区划信息
 */
public class StatFrameworkDistrictDto {
	/**
	 * The code that the tests match against SYS_DISTRICT codes, such as "i9t-d1" or "100000".
	 */
	private String districtCode;
	private String districtName;
	/** 区划地图 */
	private String districtMap;
	/** 地图上的热点位置 */
	private String activatePoint;

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getDistrictMap() {
		return districtMap;
	}

	public void setDistrictMap(String districtMap) {
		this.districtMap = districtMap;
	}

	public String getActivatePoint() {
		return activatePoint;
	}

	public void setActivatePoint(String activatePoint) {
		this.activatePoint = activatePoint;
	}
}
