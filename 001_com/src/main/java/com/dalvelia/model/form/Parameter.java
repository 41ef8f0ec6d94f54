/*
 * Named variables attached to a form parameter, written and read by name.
 */
package com.dalvelia.model.form;

/**
 * 表单参数，可附加变量
 */
public interface Parameter {

	void addVariable(String name, Object value);

	Object getVariable(String name);
}
