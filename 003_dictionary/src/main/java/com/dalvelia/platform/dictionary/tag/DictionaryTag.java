/*
 * Shared base for the dictionary form tags, holding the table code, field code and filter values.
 * getOptionList fetches the options for the table and field from the service in DictionaryContext,
 * then drops every option whose value is among the filter values. Subclasses call it while
 * building their template models. A blank table code falls back to "global".
 */
package com.dalvelia.platform.dictionary.tag;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.platform.dictionary.context.DictionaryContext;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.platform.dictionary.spi.DictionaryService;
import com.dalvelia.platform.ui.tag.UIThemeSkinTagSupport;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DictionaryTag extends UIThemeSkinTagSupport {

	private static final long serialVersionUID = 4140976503198417721L;

	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Parameter(desc = "tableCode")
	private String tableCode;

	@Parameter(desc = "fieldCode")
	private String fieldCode;

	@Parameter(desc = "filterValues")
	private Object filterValues;

	@Parameter(desc = "onlySelectLeaf")
	private boolean onlySelectLeaf = true;

	protected List<Integer> getFilterValueList() {
		return DictionaryValueUtils.getIntegerValues(filterValues);
	}

	protected List<DictionaryOption> getOptionList() {
		DictionaryService dictionaryService = DictionaryContext.getInstance().getDictionaryService();
		// The three-argument overload is called with a null parent value.
		List<DictionaryOption> optionList = dictionaryService.getOptionList(this.getTableCode(), this.getFieldCode(), null);
		List<Integer> filters = this.getFilterValueList();
		// With no filters the service's list is returned unchanged; otherwise a new list is built
		// and the service's list is left untouched.
		if (LangUtils.isNotEmpty(filters)) {
			List<DictionaryOption> result = new ArrayList<DictionaryOption>();
			for (DictionaryOption op : optionList) {
				// Filtering excludes matches. With options 1, 2 and 3 and filterValues "2", the
				// result holds 1 and 3. contains relies on Integer.equals, so values compare by
				// number.
				if (!filters.contains(op.getOptionValue())) {
					logger.debug("从TableCode[{}],FieldCode[{}]获取的列表过滤值[{}]", new Object[] { this.getTableCode(), this.getFieldCode(),
							op.getOptionValue() });
					result.add(op);
				}
			}
			optionList = result;
		}
		return optionList;
	}

	public String getTableCode() {
		// The default is written back to the field, so every later call also returns "global".
		if (StringUtils.isBlank(tableCode)) {
			tableCode = "global";
		}
		return tableCode;
	}

	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

	public Object getFilterValues() {
		return filterValues;
	}

	public void setFilterValues(Object filterValues) {
		this.filterValues = filterValues;
	}

	public boolean getOnlySelectLeaf() {
		return onlySelectLeaf;
	}

	public void setOnlySelectLeaf(boolean onlySelectLeaf) {
		this.onlySelectLeaf = onlySelectLeaf;
	}


}
