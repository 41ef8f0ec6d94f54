/*
 * Industry service whose one added operation loads all Industry entities through the ORM
 * persistence of the generic service template.
 */
package com.dalvelia.platform.industry.service;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.industry.domain.Industry;

import java.util.List;

public class IndusryServiceImp extends GenericServiceTemplate<Industry, String> implements IndustryService {

	@Override
	public List<Industry> getIndustryList() {
		return getPersistProxy().getOrmPersistence().findAll(type);
	}



}
