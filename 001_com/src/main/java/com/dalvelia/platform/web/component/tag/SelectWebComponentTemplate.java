/*
 * Base for single-selection tags. It puts the select URI, autocomplete URI and query name, title
 * and request parameters into the template model. Subclasses provide the defaults through abstract
 * hooks.
 */
package com.dalvelia.platform.web.component.tag;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.component.easytag.core.ScopesHashModel;

/**
 * SelectWebComponentTemplate
 */
public abstract class SelectWebComponentTemplate extends SelectionWebComponentTagSupport {
	private static final long serialVersionUID = 5340740815122829052L;
	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}

	@Override
	protected void onDoBeforeMergeTemplate(ScopesHashModel scopesHashModel) {
		// The template reads these key names. Renaming a key means changing the template as well.
		scopesHashModel.put("selectUri", this.getSelectComponentURI());
		scopesHashModel.put("autocompleteUri", this.getAutocompleteUri());
		scopesHashModel.put("title", this.getTitle());
		scopesHashModel.put("autocompleteQueryName", this.getAutocompleteQueryName());
		scopesHashModel.put("requestParams", this.getRequestParams());
	}
	/* (non-Javadoc)
	 * @see com.dalvelia.platform.web.component.tag.SelectionWebComponentTagSupport#getSelectComponentURI()
	 */
	@Override
	public String getSelectComponentURI() {
		// A non-empty selectComponentURI attribute set on the tag takes priority. For example, if
		// no attribute is given, the result comes from getSelectUri().
		if(LangUtils.isNotEmpty(super.getSelectComponentURI())){
			return super.getSelectComponentURI();
		}
		return getSelectUri();
	}
	/**
	 * Each hook is called once per merge from onDoBeforeMergeTemplate.
	 */
	protected abstract String getTitle();
	protected abstract String getSelectUri();
	protected abstract String getAutocompleteUri();
	protected abstract String getAutocompleteQueryName();
}
