/*
 * Builds native SQL by putting condition fragments into two injected query templates. It runs the
 * SQL through the inherited persistence proxy and maps each Object[] row to a district or organ
 * DTO by column position. Both templates must be set through the setters before either query
 * method is called.
 */
package com.dalvelia.platform.stat.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.stat.dto.StatFrameworkDistrictDto;
import com.dalvelia.platform.stat.dto.StatFrameworkOrganDto;
import com.dalvelia.platform.stat.service.StatFrameworkService;

import java.util.ArrayList;
import java.util.List;

public class StatFrameworkServiceImpl extends GenericServiceTemplate<Object,String> implements StatFrameworkService {

	private String getDistrictListSql;
	
	private String getOrganListSql;
	
	/**
	 * 查询行政区划信息
	 */
	@Override
	public List<StatFrameworkDistrictDto> queryDistrictInfo(District districtPrm) {
		String cond = "";
		StringBuilder buffer = new StringBuilder();
		buffer.append("where d.district_code = ? or d.pid = ?");
		cond = buffer.toString();
		// Both ? marks get the same district code, so the rows are that district itself plus the
		// rows whose pid equals that code.
		String sql = getDistrictListSql.replace("#COND#", cond);
		Object[] condParams = new Object[] { districtPrm.getDistrictCode(), districtPrm.getDistrictCode() };
		List<?> datalist = this.getPersistProxy().getOrmPersistence().findByNativeQuery(sql, condParams);
		List<StatFrameworkDistrictDto> result = new ArrayList<StatFrameworkDistrictDto>();
		for(Object obj : datalist) {
			Object[] rowArr = (Object[]) obj;
			StatFrameworkDistrictDto cfg = new StatFrameworkDistrictDto();
			cfg.setDistrictCode(rowArr[0].toString());
			cfg.setDistrictName(rowArr[1].toString());
			// Null values in columns 2 and 3 become empty strings, while columns 0 and 1 are
			// converted without a null check.
			cfg.setDistrictMap(rowArr[2] == null?"":rowArr[2].toString());
			cfg.setActivatePoint(rowArr[3] == null?"":rowArr[3].toString());
			result.add(cfg);
		}
		return result;
	}

	@Override
	public List<StatFrameworkOrganDto> queryOrganName(District districtPrm,
			Organ organPrm,String organName) {
		String cond1 = "";
		String cond2 = "";
		StringBuilder buffer = new StringBuilder();
		// Keeps rows whose part was received by the organ or that belong to the organ, so the
		// organ id is added twice, once for each ? in this fragment.
		buffer.append(" and (p.key_part_id in ( select kpr.key_part_id from bm_key_part_receive kpr where kpr.receive_organ_id = ?)")
			  .append(" or p.organ_id = ?")
			  .append(")");
		cond1 = buffer.toString();
		List<Object> cond1Params = new ArrayList<Object>();
		cond1Params.add(organPrm.getOrganId());
		cond1Params.add(organPrm.getOrganId());
		buffer = new StringBuilder();
		List<Object> cond2Params = new ArrayList<Object>();
		// With a null or empty name, cond2 stays empty and adds no parameters.
		if(organName != null && !"".equals(organName)) {
			buffer.append(" and o.organ_name like ?");
			cond2 = buffer.toString();
			cond2Params.add("%" + organName + "%");
		}
		
		// 按模板中占位符出现的顺序组装 SQL 及参数
		String template = getOrganListSql;
		StringBuilder sqlBuffer = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		int i = 0;
		// Walks the template one character at a time, so parameters are added in the same order as
		// their ? marks. For example, a template "code = ? #COND1# #COND2#" with name "x" gives
		// [districtCode, organId, organId, "%x%"].
		while(i < template.length()) {
			if(template.startsWith("#COND1#", i)) {
				sqlBuffer.append(cond1);
				params.addAll(cond1Params);
				i += "#COND1#".length();
			}else if(template.startsWith("#COND2#", i)) {
				sqlBuffer.append(cond2);
				params.addAll(cond2Params);
				i += "#COND2#".length();
			}else {
				char c = template.charAt(i);
				if(c == '?') {
					params.add(districtPrm.getDistrictCode());
				}
				sqlBuffer.append(c);
				i++;
			}
		}
		String sql = sqlBuffer.toString();
		List<?> datalist = this.getPersistProxy().getOrmPersistence().findByNativeQuery(sql, params.toArray());
		
		List<StatFrameworkOrganDto> result = new ArrayList<StatFrameworkOrganDto>();
		for(Object obj : datalist) {
			Object[] rowArr = (Object[])obj;
			StatFrameworkOrganDto cfg = new StatFrameworkOrganDto();
			// Column 0 is read as the organ id and column 1 as its name.
			cfg.setOrganId(rowArr[0].toString());
			cfg.setOrganName(rowArr[1].toString());
			result.add(cfg);
		}
		return result;
	}

	public String getGetDistrictListSql() {
		return getDistrictListSql;
	}

	public void setGetDistrictListSql(String getDistrictListSql) {
		this.getDistrictListSql = getDistrictListSql;
	}

	public String getGetOrganListSql() {
		return getOrganListSql;
	}

	/**
	 * A placeholder that appears twice in this template inserts its fragment and its parameters
	 * twice.
	 */
	public void setGetOrganListSql(String getOrganListSql) {
		this.getOrganListSql = getOrganListSql;
	}

}
