/*
 * Serializable contract for records tracked through reporting: a report time, an incept time and
 * an Integer report state whose values are given by the three constants below (1, 2, 3).
 */
package com.dalvelia.exchange.vo;

import java.io.Serializable;
import java.util.Date;

public interface Reportable extends Serializable {
	
	/**
	 * 未上报
	 */
	public static final int REPORT_YET = 1;
	/**
	 * 已上报
	 */
	public static final int REPORT_ALREADY = 2;
	/**
	 * 已被修改
	 */
	public static final int REPORT_MODIFYED=3;
	
	public Date getReportTime();

	public void setReportTime(Date reportTime);

	public Date getInceptTime();

	public void setInceptTime(Date inceptTime);

	public Integer getReportState() ;

	public void setReportState(Integer reportState);

	
}
