/*
 * Generic Industry service with String ids, adding a call that lists every industry.
 */
package com.dalvelia.platform.industry.service;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.industry.domain.Industry;

import java.util.List;

public interface IndustryService extends GenericService<Industry, String> {

	public List<Industry> getIndustryList();

}
