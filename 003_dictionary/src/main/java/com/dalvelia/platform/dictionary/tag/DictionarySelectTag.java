/*
 * Drop-down select tag for one dictionary value. Before the merge it puts the filter values, the
 * id, the converted current value and the filtered option list into the template model. The name,
 * onchange and title attributes are exposed only through getters.
 */
package com.dalvelia.platform.dictionary.tag;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;

import java.util.List;

public class DictionarySelectTag extends DictionarySingleValueTag {

	private static final long serialVersionUID = 8744120831942561622L;

	@Parameter(desc = "html表单组件name属性")
	private String name;

	@Parameter(desc = "html表单组件id属性")
	private String id;

	@Parameter(desc = "html表单组件onchange属性")
	private String onchange;

	/**
	 * Off by default, because an unset boolean field is false.
	 */
	@Parameter(desc = "选择组件是否显示标题选项")
	private boolean title;
	
	@Parameter(desc = "选择组件标题选项显示的文本")
	private String titleText;
	
	@Parameter(desc = "选择组件标题选项显示的文本option值")
	private String titleTextValue;

	public int doAfterMergeTemplate() {
		return 0;
	}

	public void doBeforeMergeTemplate(ScopesHashModel model) {
		List<DictionaryOption> optionList = this.getOptionList();
		model.put("filterValues", this.getFilterValueList());		
		model.put("id", getId());
		// getValue yields an Integer, or null when optionValue is unset or an empty string, so the
		// template compares integers with the option values.
		model.put("value", getValue());
		model.put("optionList", optionList);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	/**
	 * Unlike the checkbox and textbox-list tags, this tag generates no id, so the id stays null
	 * unless it is set.
	 */
	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOnchange() {
		return onchange;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}


	public boolean isTitle() {
		return title;
	}


	public void setTitle(boolean title) {
		this.title = title;
	}


	/**
	 * An empty titleText is replaced by the default prompt text, and that text is stored back in
	 * the field.
	 */
	public String getTitleText() {
		if(LangUtils.isEmpty(titleText)){
			this.titleText = "请选择";
		}
		return titleText;
	}


	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}


	/**
	 * Returned as given, possibly null; no default applies.
	 */
	public String getTitleTextValue() {
		return titleTextValue;
	}


	public void setTitleTextValue(String titleTextValue) {
		this.titleTextValue = titleTextValue;
	}
	
	
}
