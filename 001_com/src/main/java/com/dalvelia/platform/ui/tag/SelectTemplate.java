/*
 * The single-select counterpart of the multi-select template. It puts the subclass-supplied title,
 * URIs and query name into the scope, along with the extra request parameters collected by the
 * base class.
 */
package com.dalvelia.platform.ui.tag;

import com.dalvelia.component.easytag.core.ScopesHashModel;

public abstract class SelectTemplate extends SelectionTagSupport {
	private static final long serialVersionUID = 7299486782364245869L;

	@Override
	public void doBeforeMergeTemplate(ScopesHashModel scope) {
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
