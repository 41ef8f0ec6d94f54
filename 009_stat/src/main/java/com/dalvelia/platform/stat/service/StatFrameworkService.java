/*
 * Statistics query contract built on GenericBasicService with Object entities and String ids. One
 * query takes a District and returns StatFrameworkDistrictDto rows. The other takes a District, an
 * Organ and a districtFond string, and returns StatFrameworkOrganDto rows.
 */
package com.dalvelia.platform.stat.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.stat.dto.StatFrameworkDistrictDto;
import com.dalvelia.platform.stat.dto.StatFrameworkOrganDto;

import java.util.List;

public interface StatFrameworkService  extends GenericBasicService<Object, String>{
	//查询非自身全宗
	public List<StatFrameworkDistrictDto> queryDistrictInfo(District districtModel);
	
	
	/**
	 * 根据全宗Id，分组查询机构Id及机构名称
	 * 
	 * @param organModel
	 */
	public List<StatFrameworkOrganDto> queryOrganName(District districtModel, Organ organModel,String districtFond);
}
