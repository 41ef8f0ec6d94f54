/*
 * Autocomplete tag that prepares the template model for a dictionary-backed input with separate
 * text and value elements. Before the merge it loads the filtered option list from DictionaryTag
 * and converts optionValue through DictionarySingleValueTag. When a value is present it also looks
 * up that one option, so the template can show the current selection's text.
 */
package com.dalvelia.platform.dictionary.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.dictionary.context.DictionaryContext;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.platform.dictionary.spi.DictionaryService;

import java.util.List;

public class DictionaryAutocompleteTag extends DictionarySingleValueTag {

	private static final long serialVersionUID = 8744120831942561622L;

	@Parameter(desc = "存放text的表单组件id和name属性")
	private String textEl;

	@Parameter(desc = "存放value的表单组件id和name属性")
	private String valueEl;

	@Parameter(desc = "选择事件")
	private String onSelect;

	@Parameter(desc = "是否必填")
	private Boolean required = true;
	
	public int doAfterMergeTemplate() {
		return 0;
	}

	public void doBeforeMergeTemplate(ScopesHashModel model) {
		DictionaryService service = DictionaryContext.getInstance().getDictionaryService();
		List<DictionaryOption> optionList = this.getOptionList();
		
		Integer value = this.getValue();		
		DictionaryOption valueOption = null;
		// With no optionValue, or an empty-string one, valueOption stays null and null goes into
		// the model, so the template must handle the unselected state.
		if(value != null){
			valueOption = service.getOption(this.getTableCode(), this.getFieldCode(), value);
		}
		
		// The raw filter values go to the template alongside the list that has already been
		// filtered.
		model.put("filterValues", this.getFilterValueList());		
		model.put("id", getId());
		model.put("valueOption", valueOption);
		model.put("optionList", optionList);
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

	public String getOnSelect() {
		return onSelect;
	}

	public void setOnSelect(String onSelect) {
		this.onSelect = onSelect;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}
}
