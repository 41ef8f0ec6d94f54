/*
 * Writes the current action's result data as the JSON response body with Jackson; subclasses
 * change what is written by overriding getData, and null output becomes an empty object.
 */
package com.dalvelia.web.mvc.struts2.result;

import com.dalvelia.web.mvc.struts2.action.ResultDataSupport;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.Result;

import java.util.Collections;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 以JSON输出Action的结果数据（ResultDataSupport.getResultData()），无数据时输出{}
 */
public class JsonResult implements Result {

	private static final long serialVersionUID = -2877406468164455826L;

	/**
	 * One mapper is shared by every instance and request.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public void execute(ActionInvocation invocation) throws Exception {
		// The cast requires the action to implement ResultDataSupport; any other action ends the
		// result with a ClassCastException.
		Object data = getData(((ResultDataSupport) invocation.getAction()).getResultData());
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("application/json;charset=UTF-8");
		MAPPER.writeValue(response.getWriter(), data == null ? Collections.emptyMap() : data);
	}

	/** 输出的数据 */
	protected Object getData(Object resultData) {
		return resultData;
	}
}
