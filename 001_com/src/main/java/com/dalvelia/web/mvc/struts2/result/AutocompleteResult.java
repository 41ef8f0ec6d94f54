/*
 * JSON result that unwraps a Results object to its results list; any other data, null included,
 * goes to JsonResult unchanged.
 */
package com.dalvelia.web.mvc.struts2.result;

import com.dalvelia.model.structure.autocomplete.Results;

/**
 * 自动完成结果：Results输出为数组[{"text":..,"value":..,"data":{..}}]
 */
public class AutocompleteResult extends JsonResult {

	private static final long serialVersionUID = 8260191536305466043L;

	@Override
	protected Object getData(Object resultData) {
		return resultData instanceof Results ? ((Results) resultData).getResults() : resultData;
	}
}
