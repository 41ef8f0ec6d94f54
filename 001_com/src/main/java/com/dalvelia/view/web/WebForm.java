/*
 * Contract for a form that takes submitted request parameters through a single submit call.
 */
package com.dalvelia.view.web;

/**
 * Web表单：提交请求参数，校验不通过时抛出StandardAppException
 */
public interface WebForm {

	void submit(WebParameter params);
}
