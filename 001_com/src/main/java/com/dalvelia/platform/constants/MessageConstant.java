/*
 * Holds the user-facing success and failure messages for save, update, delete and generic actions.
 * Each is a Chinese text default marked with @Constant, grouped under one constant-class heading.
 * The class has no setters, so callers can only read these messages.
 */
package com.dalvelia.platform.constants;

import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;

/**
 * 消息提示内容常量
 * 
 * 
 */
@ConstantClass("消息提示内容常量")
public class MessageConstant {

	/**************************************** 保存 ********************************************/

	// 保存成功
	@Constant("保存成功消息内容")
	private String saveSuccess = "保存成功！";

	// 保存失败
	@Constant("保存失败消息内容")
	private String saveFailure = "保存失败！";

	/**************************************** 更新 ********************************************/

	// 更新成功
	@Constant("更新成功消息内容")
	private String updateSuccess = "更新成功！";

	// 更新失败
	@Constant("更新失败消息内容")
	private String updateFailure = "更新失败！";

	/**************************************** 删除 ********************************************/

	// 删除成功
	@Constant("删除成功消息内容")
	private String deleteSuccess = "删除成功！";

	// 删除失败
	@Constant("删除失败消息内容")
	private String deleteFailure = "删除失败！";

	/**************************************** 动作 ********************************************/

	// 操作成功
	@Constant("操作成功消息内容")
	private String success = "操作成功！";

	// 操作失败
	@Constant("操作失败消息内容")
	private String failure = "操作失败！";

	
	/**
	 * Each getter returns its own field unchanged. getSuccess and getFailure give the generic
	 * action messages, which are not tied to save, update or delete.
	 */
	public String getSaveSuccess() {
		return saveSuccess;
	}

	
	public String getSaveFailure() {
		return saveFailure;
	}

	
	public String getUpdateSuccess() {
		return updateSuccess;
	}

	
	public String getUpdateFailure() {
		return updateFailure;
	}

	
	public String getDeleteSuccess() {
		return deleteSuccess;
	}

	
	public String getDeleteFailure() {
		return deleteFailure;
	}

	
	public String getSuccess() {
		return success;
	}

	
	public String getFailure() {
		return failure;
	}

}
