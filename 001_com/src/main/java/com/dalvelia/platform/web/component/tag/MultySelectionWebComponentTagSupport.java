/*
 * Adds a selectComponentURI tag attribute to the multiple-selection tag base.
 * onDoBeforeMergeTemplate stays abstract, so concrete tags must contribute their own model
 * entries.
 */
package com.dalvelia.platform.web.component.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.ui.tag.MultySelectionTagSupport;

/**
 * MultySelectionWebComponentTagSupport
 */
public abstract class MultySelectionWebComponentTagSupport extends MultySelectionTagSupport {
	private static final long serialVersionUID = -8642992980643834708L;
	/**
	 * Declared as a tag parameter, so the page author can set it. Subclasses use it to override
	 * their default select URI.
	 */
	@Parameter(desc="选择页面组件URI")
	private String selectComponentURI;
	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}
	@Override
	public void doBeforeMergeTemplate(ScopesHashModel scopesHashModel) {
		// This runs the parent's doBeforeMergeTemplate. The single-selection counterpart does not;
		// it calls onDoBeforeMergeTemplate directly.
		super.doBeforeMergeTemplate(scopesHashModel);
	}
	@Override
	protected abstract void onDoBeforeMergeTemplate(ScopesHashModel scopesHashModel);
	/**
	 * @return the selectComponentURI
	 */
	public String getSelectComponentURI() {
		return selectComponentURI;
	}
	/**
	 * @param selectComponentURI the selectComponentURI to set
	 */
	public void setSelectComponentURI(String selectComponentURI) {
		this.selectComponentURI = selectComponentURI;
	}

}
