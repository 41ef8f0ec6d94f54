/*
 * Base class for tags that hold one selected value. The raw optionValue is kept as given and
 * converted to an Integer on each getValue call, which yields null when the value is unset.
 */
package com.dalvelia.platform.dictionary.tag;

import com.dalvelia.component.easytag.core.Parameter;

public abstract class DictionarySingleValueTag extends DictionaryTag {

	private static final long serialVersionUID = 4140976503198417721L;

	@Parameter(desc = "optionValue")
	private Object optionValue;

	protected Integer getValue() {
		return DictionaryValueUtils.getIntegerValue(optionValue);
	}

	public void setOptionValue(Object optionValue) {
		this.optionValue = optionValue;
	}

	public Object getOptionValue() {
		return optionValue;
	}
}
