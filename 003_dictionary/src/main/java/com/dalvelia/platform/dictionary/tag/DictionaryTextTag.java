/*
 * Plain JSP tag that writes the display text of one or more dictionary values to the page output,
 * joined by commas. It gets the service from DictionaryContext, converts optionValue with
 * DictionaryValueUtils and fetches all matching options in one call.
 */
package com.dalvelia.platform.dictionary.tag;

import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.platform.dictionary.context.DictionaryContext;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.platform.dictionary.spi.DictionaryService;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class DictionaryTextTag extends TagSupport {

	private static final long serialVersionUID = -29896082137025057L;

	private String tableCode;

	private String fieldCode;

	private Object optionValue;

	@Override
	public int doStartTag() throws JspException {

		DictionaryService dictionaryService = DictionaryContext.getInstance().getDictionaryService();

		// Setting the default overwrites the field, so the value stays set for any later use of
		// this tag instance.
		if (StringUtils.isBlank(tableCode)) {
			tableCode = "global";
		}

		String resultString = "";

		// A null optionValue prints an empty string; output is not skipped.
		if (optionValue != null) {
			List<DictionaryOption> optionList = dictionaryService.getOption(tableCode, fieldCode, this._getValues().toArray(new Integer[0]));
			StringBuilder text = new StringBuilder();
			// Texts appear in the order of the returned list. For options with texts A and B the
			// loop builds "A,B," and the trailing comma is removed afterwards, giving "A,B".
			for (DictionaryOption option : optionList) {
				text.append(option.getOptionText()).append(",");
			}
			// The length check stops deleteCharAt from failing when no option matched.
			if (text.length() > 0) {
				text.deleteCharAt(text.length() - 1);
			}
			resultString = text.toString();
		}

		try {
			pageContext.getOut().print(resultString);
		} catch (IOException e) {
			// The IOException is wrapped so that it propagates as the JspException that doStartTag
			// declares.
			throw new JspException(e);
		}

		// TagSupport.doStartTag returns SKIP_BODY, so any tag body is ignored.
		return super.doStartTag();
	}

	public String getTableCode() {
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

	public Object getOptionValue() {
		return optionValue;
	}

	public void setOptionValue(Object optionValue) {
		this.optionValue = optionValue;
	}

	private List<Integer> _getValues() {
		return DictionaryValueUtils.getIntegerValues(optionValue);
	}
}
