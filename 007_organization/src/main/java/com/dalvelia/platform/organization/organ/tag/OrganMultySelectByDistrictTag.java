/*
 * Configures a multi-select web component for choosing organs within an administrative district.
 * The inherited template uses the select page path and the sub-district autocomplete path returned
 * here. Setting the district both stores it and adds its code as a request parameter, so the
 * filter is only sent once the setter has run.
 */
package com.dalvelia.platform.organization.organ.tag;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.web.component.constant.WebComponentConstant;
import com.dalvelia.platform.web.component.tag.MultySelectWebComponentTemplate;
import com.dalvelia.standard.exception.StandardAppException;

public class OrganMultySelectByDistrictTag extends MultySelectWebComponentTemplate {
	private static final long serialVersionUID = 6087594016700513531L;

	/**
	 * The path suffix is the configured web component extension, read from the constant pool when
	 * the class loads.
	 */
	private static final String SELECT_URI = "/platform/organization/organ/multy_select_by_district."
			+ ConstantPool.getConstant(WebComponentConstant.class).getExtension();

	/**
	 * <br>行政区划
	 */
	@Parameter(desc = "行政区划，用于查询时指定")
	private Object district;

	@Override
	protected String getTitle() {
		return "";
	}

	@Override
	protected String getSelectUri() {
		return SELECT_URI;
	}

	/**
	 * Unlike the select path, the autocomplete path keeps a fixed ".action" suffix.
	 */
	@Override
	protected String getAutocompleteUri() {
		return "/platform/organization/organ/autocomplete_sub_district.action";
	}

	/**
	 * Names the field the autocomplete input queries: the organ name.
	 */
	@Override
	protected String getAutocompleteQueryName() {
		return "organ.organName";
	}

	public Object getDistrict() {
		return district;
	}

	/**
	 * Accepts a District or a district code String. A code such as "A01" becomes a new District
	 * holding only that code, which is then sent as organ.district.districtCode=A01.
	 */
	public void setDistrict(Object district) {
		if (district != null) {
			if (district instanceof District) {
				this.district = district;
			} else if (district instanceof String) {
				District newDistrict = new District();
				newDistrict.setDistrictCode((String) district);
				this.district = newDistrict;
			} else {
				// Any other type throws before a request parameter is added.
				throw new StandardAppException("district只能是String或Distrct类型");
			}
			// Both branches above leave a District in the field, so the cast holds.
			this.addRequestParam("organ.district.districtCode", ((District) this.district).getDistrictCode());
		} else {
			// Null only clears the field; no request parameter is added or removed here.
			this.district = null;
		}
	}

}
