/*
 * Prepares the template model for a dictionary multi-select text-box tag. Before the template
 * merges, it adds the full option list, the filter values, an element id, a text-input name built
 * from textEl, and the currently selected options. Each selected option is looked up through the
 * dictionary service, using the option values and the table and field codes that the parent tag
 * supplies.
 */
package com.dalvelia.platform.dictionary.tag;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.dictionary.context.DictionaryContext;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.platform.dictionary.spi.DictionaryService;
import com.dalvelia.standard.exception.StandardAppException;

import java.util.ArrayList;
import java.util.List;

public class DictionaryTextboxListTag extends DictionaryMultyValueTag {

	private static final long serialVersionUID = -4061396035716225062L;

	@Parameter(desc = "html表单组件name属性")
	private String name;

	@Parameter(desc = "html表单组件id属性")
	private String id;

	@Parameter(desc = "附加点击事件的元素ID")
	private String buttonEl;

	@Parameter(desc = "显示文本的元素ID")
	private String textEl;

	@Parameter(desc = "存储值的元素ID")
	private String valueEl;

	@Parameter(desc = "是否必选")
	private Boolean required = true;

	@Parameter(desc = "选择时的事件")
	private String onSelect;

	@Parameter(desc = "选择内容的高度")
	private Double selectContentHeight = 100d;

	/**
	 * Does no work after the merge and always returns 0.
	 */
	public int doAfterMergeTemplate() {
		return 0;
	}

	public void doBeforeMergeTemplate(ScopesHashModel model) {
		List<Integer> values = this.getOptionValueList();
		List<DictionaryOption> optionList = this.getOptionList();

		model.put("filterValues", getFilterValueList());
		// With textEl "city", this puts "city_input".
		model.put("textInput", textEl + "_input");
		// getId is used here rather than the field, so an id is generated when the page gave none.
		model.put("id", getId());
		model.put("optionList", optionList);

		List<DictionaryOption> selectOptionList = new ArrayList<DictionaryOption>();
		// When no values are set, the service is not fetched and an empty list is still put, never
		// null.
		if (!values.isEmpty()) {
			DictionaryService service = DictionaryContext.getInstance().getDictionaryService();
			for (Integer value : values) {
				// Makes one lookup per value, in the order of the value list, so a duplicate value
				// adds the same option twice.
				DictionaryOption option = service.getOption(this.getTableCode(), this.getFieldCode(), value);
				selectOptionList.add(option);
			}
		}

		model.put("selectOptionList", selectOptionList);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getId() {
		// Stores the generated UUID, so later calls and the model see the same id.
		if (LangUtils.isEmpty(id)) {
			id = UUIDGenerator.generateUUID();
		}
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public String getOnSelect() {
		return onSelect;
	}

	public void setOnSelect(String onSelect) {
		this.onSelect = onSelect;
	}

	public Double getSelectContentHeight() {
		return selectContentHeight;
	}

	public void setSelectContentHeight(Double selectContentHeight) {
		// Zero is accepted and only negative heights are rejected.
		if (selectContentHeight < 0) {
			throw new StandardAppException("selectContentHeight必须大于等于0");
		}
		this.selectContentHeight = selectContentHeight;
	}
}
