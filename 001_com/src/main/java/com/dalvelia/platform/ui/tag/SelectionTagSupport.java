/*
 * Abstract base for single-choice selector tags that adds two tag parameters, the selected value
 * and its display text, to what AbstractSelectionTagSupport provides.
 */
package com.dalvelia.platform.ui.tag;

import com.dalvelia.component.easytag.core.Parameter;

/**
 * 单选选择器标签的基类，子类在doBeforeMergeTemplate中提供选择页面等模板参数
 */
public abstract class SelectionTagSupport extends AbstractSelectionTagSupport {
	private static final long serialVersionUID = 2405853061592127438L;

	@Parameter(desc="已选的值")
	private String value;

	@Parameter(desc="已选值的显示文本")
	private String text;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
