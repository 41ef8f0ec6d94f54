/*
 * Base class for tags that accept several selected values. The raw optionValues attribute can be a
 * collection, a comma-separated string or a single value, and it is converted to integers each
 * time getOptionValueList is called.
 */
package com.dalvelia.platform.dictionary.tag;

import com.dalvelia.component.easytag.core.Parameter;

import java.util.List;

public abstract class DictionaryMultyValueTag extends DictionaryTag {

	private static final long serialVersionUID = -2432123271241073031L;

	@Parameter(desc = "optionValues")
	private Object optionValues;

	protected List<Integer> getOptionValueList() {
		return DictionaryValueUtils.getIntegerValues(optionValues);
	}
	
	public void setOptionValues(Object optionValues) {
		this.optionValues = optionValues;
	}

	public Object getOptionValues() {
		return optionValues;
	}
}
