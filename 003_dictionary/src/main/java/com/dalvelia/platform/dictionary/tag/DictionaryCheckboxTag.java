/*
 * Checkbox-group tag for a dictionary field that can hold several selected values. Before the
 * merge it puts the element id, the selected integers converted by DictionaryMultyValueTag and the
 * filtered option list from DictionaryTag into the template model.
 */
package com.dalvelia.platform.dictionary.tag;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;

public class DictionaryCheckboxTag extends DictionaryMultyValueTag {

	private static final long serialVersionUID = -4061396035716225062L;

	@Parameter(desc = "html表单组件name属性")
	private String name;

	@Parameter(desc = "html表单组件id属性")
	private String id;

	@Parameter(desc = "html表单组件onchange属性")
	private String onchange;

	@Parameter(desc = "是否显示全选框")
	private boolean checkAll;

	@Parameter(desc = "全选框对应的显示文本，默认：全选")
	private String checkAllText;
	
	public int doAfterMergeTemplate() {
		return 0;
	}

	public void doBeforeMergeTemplate(ScopesHashModel model) {
		model.put("id", getId());
		// getOptionValueList returns an empty list rather than null when optionValues is unset, so
		// the template can test membership directly.
		model.put("values", getOptionValueList());
		model.put("optionList", getOptionList());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	

	/**
	 * Generates and stores a UUID when no id was set, so every later call during the same render
	 * returns the same id.
	 */
	@Override
	public String getId() {
		if(LangUtils.isEmpty(id)){
			id = UUIDGenerator.generateUUID();
		}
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


	public boolean isCheckAll() {
		return checkAll;
	}


	public void setCheckAll(boolean checkAll) {
		this.checkAll = checkAll;
	}


	/**
	 * An empty label is replaced by the default select-all text, and that default is stored in the
	 * field.
	 */
	public String getCheckAllText() {
		if(LangUtils.isEmpty(checkAllText)){
			this.checkAllText = "全选";
		}
		return checkAllText;
	}


	public void setCheckAllText(String checkAllText) {
		this.checkAllText = checkAllText;
	}
	
}
