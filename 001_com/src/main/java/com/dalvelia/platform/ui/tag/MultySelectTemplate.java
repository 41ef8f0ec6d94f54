/*
 * Multi-select tags supply a title, a select URI, an autocomplete URI and a query name. These are
 * written into the scope together with the extra request parameters, after the parent has built
 * any preselected results.
 */
package com.dalvelia.platform.ui.tag;

import com.dalvelia.component.easytag.core.ScopesHashModel;

public abstract class  MultySelectTemplate extends MultySelectionTagSupport {
	private static final long serialVersionUID = -8642992980643834708L;
	
	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}

	/**
	 * This runs as the last step of the parent's doBeforeMergeTemplate, so "results" and
	 * "textInput" are already in the scope.
	 */
	@Override
	protected void onDoBeforeMergeTemplate(ScopesHashModel scope) {
		scope.put("selectUri", getSelectUri());
		scope.put("autocompleteUri", getAutocompleteUri());
		scope.put("title", getTitle());
		scope.put("autocompleteQueryName", getAutocompleteQueryName());
		scope.put("requestParams", getRequestParams());
	}
	
	protected abstract String getTitle();
	
	protected abstract String getSelectUri();
	
	protected abstract String getAutocompleteUri();
	
	protected abstract String getAutocompleteQueryName();
}
