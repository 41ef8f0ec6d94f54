/*
 * Template tag that exposes the last character of a district's name as the template variable text;
 * the district parameter may be a District, whose getName is used, or a plain string.
 */
package com.dalvelia.platform.district.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.component.easytag.support.TemplateTagSupport;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.standard.exception.StandardAppException;

public class DistrictLevelTextTag extends TemplateTagSupport {

	private static final long serialVersionUID = 6087594016700513531L;
	
	@Parameter(desc="行政区划")
	private Object district;

	@Override
	public void doBeforeMergeTemplate(ScopesHashModel scopeModel) {
		String name = getDistrictName(district);
		// Only the final character is kept, e.g. a five-character name yields just its fifth
		// character.
		scopeModel.put("text", name.substring(name.length()-1));
	}

	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}
	
	/**
	 * Returns null for null input and rejects any other type with StandardAppException.
	 */
	public String getDistrictName(Object districtObj){
		String name = null;
		if(districtObj != null){
			if(districtObj instanceof District){
				name = ((District)districtObj).getName();
			}else if(districtObj instanceof String){
				name = (String)districtObj;
			}else{
				throw new StandardAppException("传入对象必须是District对象或字符串");
			}
		}
		return name;
	}

	public Object getDistrict() {
		return district;
	}

	public void setDistrict(Object district) {
		this.district = district;
	}

}
