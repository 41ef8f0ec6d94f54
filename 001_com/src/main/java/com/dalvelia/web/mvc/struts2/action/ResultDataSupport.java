/*
 * Contract for actions that expose result data, implemented by Action through getResultData.
 */
package com.dalvelia.web.mvc.struts2.action;

/**
 * 提供结果数据的Action（由json等结果输出）
 */
public interface ResultDataSupport {

	Object getResultData();
}
