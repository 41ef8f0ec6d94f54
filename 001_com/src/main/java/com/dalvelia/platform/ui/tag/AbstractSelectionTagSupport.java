/*
 * Base for selection tags. It holds element ids, dialog size, selection flags and selectors as tag
 * parameters. It also keeps a multi-valued map of extra request parameters, stored as a tag
 * attribute under REQUEST_PARAMS_KEY. Subclasses fill the map through addRequestParam, and the
 * template sees it through getRequestParams.
 */
package com.dalvelia.platform.ui.tag;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.component.easytag.core.Parameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSelectionTagSupport extends UIThemeSkinTagSupport {
	private static final long serialVersionUID = -8642992980643834708L;
	/**
	 * This is the attribute key under which the shared parameter map is stored, so every call to
	 * getRequestParams on the same tag sees the same map.
	 */
	private static final String REQUEST_PARAMS_KEY = "__request_params__";
	
	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}

	/**
	 * Appends the value under the key and creates the list on first use. Duplicate values are kept
	 * in insertion order, so adding "a" twice yields ["a", "a"].
	 */
	protected void addRequestParam(String key ,String value){
		Map<String,List<String>> map = getRequestParams();
		List<String> list = map.get(key);
		if (list==null){
			list = new ArrayList<String>();
			map.put(key, list);
		}
		list.add(value);
	}

	/**
	 * With a single string argument Java picks the non-varargs overload, so this form is reached
	 * only for arrays or for zero or several values. Empty input adds nothing.
	 */
	protected void addRequestParam(String key ,String... values){
		if(LangUtils.isNotEmpty(values)){
			for(String v : values){
				addRequestParam(key,v);
			}
		}
	}
	
	@Parameter(desc="附加点击事件的元素ID")
	private String buttonEl;
	
	@Parameter(desc="显示文本的元素ID")
	private String textEl;
	
	@Parameter(desc="存储值的元素ID")
	private String valueEl;

	@Parameter(desc="对话框高度")
	private Float dialogHeight;
	
	@Parameter(desc="对话框宽度")
	private Float dialogWidth;

	@SuppressWarnings("unchecked")
	public Map<String,List<String>> getRequestParams() {
		// The map is created on first access and stored back, so values added before the template
		// merge stay visible to it.
		Map<String,List<String>> map = (Map<String,List<String>>)getAttribute(REQUEST_PARAMS_KEY);
		if (map==null){
			map = new HashMap<String,List<String>>();
			setAttribute(REQUEST_PARAMS_KEY, map);
		}
		return map;
	}
	
	public Float getDialogHeight() {
		return dialogHeight;
	}

	public void setDialogHeight(Float dialogHeight) {
		this.dialogHeight = dialogHeight;
	}

	public Float getDialogWidth() {
		return dialogWidth;
	}

	public void setDialogWidth(Float dialogWidth) {
		this.dialogWidth = dialogWidth;
	}

	/**
	 * Selection is required unless the tag says otherwise.
	 */
	@Parameter(desc="是否必选")
	private Boolean required = true;
	
	/**
	 * This also defaults to true.
	 */
	@Parameter(desc="是否必须选择")
	private Boolean onlyFromValue = true;
	
	@Parameter(desc="选择时的事件")
	private String onSelect;
	
	@Parameter(desc="数据选择器")
	private String dataSelector;
	
	@Parameter(desc="名称选择器")
	private String nameSelector;

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean getOnlyFromValue() {
		return onlyFromValue;
	}

	public void setOnlyFromValue(Boolean onlyFromValue) {
		this.onlyFromValue = onlyFromValue;
	}

	public String getOnSelect() {
		return onSelect;
	}

	public void setOnSelect(String onSelect) {
		this.onSelect = onSelect;
	}

	public String getDataSelector() {
		return dataSelector;
	}

	public void setDataSelector(String dataSelector) {
		this.dataSelector = dataSelector;
	}

	public String getNameSelector() {
		return nameSelector;
	}

	public void setNameSelector(String nameSelector) {
		this.nameSelector = nameSelector;
	}

	public String getButtonEl() {
		return buttonEl;
	}

	public void setButtonEl(String buttonEl) {
		this.buttonEl = buttonEl;
	}

	public String getTextEl() {
		return textEl;
	}

	public void setTextEl(String textEl) {
		this.textEl = textEl;
	}

	public String getValueEl() {
		return valueEl;
	}

	public void setValueEl(String valueEl) {
		this.valueEl = valueEl;
	}
	
}
