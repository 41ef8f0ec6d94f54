/*
 * Configures the shared selection tag for districts: before the template merges, it puts the
 * dialog width, the single-select and autocomplete action paths, the dialog title and the
 * autocomplete query name district.districtName into the template scope.
 */
package com.dalvelia.platform.district.tag;

import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.ui.tag.SelectionTagSupport;

public class DistrictSelectTag extends SelectionTagSupport {

	private static final long serialVersionUID = 6087594016700513531L;

	@Override
	/**
	 * 子类初始化方式自定义
	 */
	public void doBeforeMergeTemplate(ScopesHashModel scopeModel) {
		scopeModel.put("dialogWidth", 230);
		scopeModel.put("selectUri", "/platform/district/district_singleSelect.action");
		scopeModel.put("autocompleteUri", "/platform/district/district_autocomplete.action");
		scopeModel.put("title", "选择行政区划");
		scopeModel.put("autocompleteQueryName", "district.districtName");
	}

	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}

}
