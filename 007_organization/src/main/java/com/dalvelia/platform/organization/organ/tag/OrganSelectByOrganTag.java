/*
 * Configures a single-select web component for choosing one organ under a given parent organ,
 * using the by-organ autocomplete path. Setting the parent organ stores it and adds its id as a
 * request parameter, so the filter is only sent once the setter has run.
 */
package com.dalvelia.platform.organization.organ.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.web.component.tag.SelectWebComponentTemplate;
import com.dalvelia.standard.exception.StandardAppException;

public class OrganSelectByOrganTag extends SelectWebComponentTemplate {
	private static final long serialVersionUID = 6887285676742035037L;

	/**
	 * <br>上级单位
	 */
	@Parameter(desc = "上级单位，用于查询时指定")
	private Object organ;

	@Override
	protected String getTitle() {
		return "";
	}

	@Override
	protected String getSelectUri() {
		return "/not_implement";
	}

	@Override
	protected String getAutocompleteUri() {
		// The autocomplete endpoint that takes the parent organ filter.
		return "/platform/organization/organ/autocomplete_by_organ.action";
	}

	@Override
	protected String getAutocompleteQueryName() {
		return "organ.organName";
	}

	public Object getOrgan() {
		return organ;
	}

	/**
	 * Accepts an Organ or an organ id String. An id such as "X1" becomes a new Organ with only
	 * that id set, and its id is then sent as the organ.parentOrgan.organId parameter.
	 */
	public void setOrgan(Object organ) {
		if (organ != null) {
			if (organ instanceof Organ) {
				this.organ = organ;
			} else if (organ instanceof String) {
				Organ newOrgan = new Organ();
				newOrgan.setOrganId(organ.toString());
				this.organ = newOrgan;
			} else {
				// Any other type throws before a request parameter is added.
				throw new StandardAppException("organ只能是String或Organ类型");
			}
			this.addRequestParam("organ.parentOrgan.organId", ((Organ) this.organ).getId());

		} else {
			// Null only clears the field; no request parameter is added or removed here.
			this.organ = null;
		}
	}

}
