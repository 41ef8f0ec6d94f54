/*
 * Carries the settings of an organ list component as a plain bean implementing ButtonBarView: a
 * detail link and its query parameter name, the dialog size, window and button bar flags, and a
 * title. Of these, OrganListWebComonentView reads only userDistrict when it builds its model.
 */
package com.dalvelia.platform.organization.organ.component.model;

import com.dalvelia.platform.web.component.impl.model.ButtonBarView;

public class OrganList implements ButtonBarView{

	/***
	 * 单位查看连接
	 */
	private String detailURI;
	/**
	 * 是否用指定的区域入口	
	 */
	private boolean userDistrict;
	/**
	 * 查看窗口宽度
	 */
	private double dialogWidth = 0.9;
	/**
	 * 查看窗口高度
	 */
	private double dialogHeight = 0.9;
	/***
	 * 参数名称
	 */
	private String parameterName = "id";
	/**
	 * 是否打开新窗口
	 */
	private boolean newWindow;
	/**
	 * 是否显示工具栏
	 */
	private boolean showButtonBar;
	
	/**
	 * OrganListWebComonentView does not read this field. When userDistrict is true, it puts its
	 * own title into the model, taken from the user's district name.
	 */
	private String title;
	
	public String getDetailURI() {
		return detailURI;
	}
	public void setDetailURI(String detailURI) {
		this.detailURI = detailURI;
	}
	public boolean isUserDistrict() {
		return userDistrict;
	}
	public void setUserDistrict(boolean userDistrict) {
		this.userDistrict = userDistrict;
	}
	public double getDialogWidth() {
		return dialogWidth;
	}
	public void setDialogWidth(double dialogWidth) {
		this.dialogWidth = dialogWidth;
	}
	public double getDialogHeight() {
		return dialogHeight;
	}
	public void setDialogHeight(double dialogHeight) {
		this.dialogHeight = dialogHeight;
	}
	public String getParameterName() {
		return parameterName;
	}
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}
	public boolean isNewWindow() {
		return newWindow;
	}
	public void setNewWindow(boolean newWindow) {
		this.newWindow = newWindow;
	}
	public boolean isShowButtonBar() {
		return showButtonBar;
	}
	public void setShowButtonBar(boolean showButtonBar) {
		this.showButtonBar = showButtonBar;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
