/*
 * Looks up the ConfigUkey record through the generic service template, using an HQL query that has
 * no filter conditions.
 */
package com.dalvelia.platform.permission.ukey.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.ukey.domain.ConfigUkey;
import com.dalvelia.platform.permission.ukey.service.ConfigUkeyService;

public class ConfigUkeyServiceImpl extends GenericServiceTemplate<ConfigUkey,String> implements ConfigUkeyService{

	ConfigUkeyServiceImpl() {
	}
	
	@Override
	public ConfigUkey getConfigUkey(String orgId) {
		
		String hql2="from ConfigUkey configUkey where 1=1";
	
		// The query has no placeholders, so no parameters are passed.
		ConfigUkey ck = unique(hql2,null);
		return ck;
	}
}
