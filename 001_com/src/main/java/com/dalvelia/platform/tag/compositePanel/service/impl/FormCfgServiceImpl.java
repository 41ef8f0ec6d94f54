/*
 * Queries FormCfg records in three ways. The first is a filtered, sorted list. The second is the
 * single active record for a class path. The third is a native SQL lookup of menu names by action
 * URL. The two HQL queries are built by appending clauses and binding named parameters, and both
 * run through the inherited findList. The menu-name SQL is held in a property that must be set
 * through its setter before getMenuNameByFormActionURL runs, and it must take exactly one
 * positional parameter.
 */
package com.dalvelia.platform.tag.compositePanel.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.tag.compositePanel.domain.FormCfg;
import com.dalvelia.platform.tag.compositePanel.service.FormCfgModuleService;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormCfgServiceImpl extends GenericServiceTemplate<FormCfg, String>
		implements FormCfgModuleService {

	FormCfgServiceImpl() {
	}

	@Override
	public List<FormCfg> findFormCfgList(
			PageSortModel<FormCfg> loadModel,
			FormCfg formCfg) {
		// The constant "1=1" lets every optional filter below start with " and", whichever filters
		// end up applied.
		StringBuilder hql = new StringBuilder("FROM FormCfg f where 1=1 ");
		Map<String, Object> params = new HashMap<String, Object>();
		// 设置查询条件
		if (formCfg != null) {
			// A null or empty menu name adds no filter. Otherwise the value is wrapped in % for a
			// substring match, so "Doc" matches "PfDoc list".
			if (formCfg.getMenuName() != null
					&& !"".equals(formCfg.getMenuName())) {
				hql.append(" and f.menuName LIKE :menuName");
				params.put("menuName", "%" + formCfg.getMenuName() + "%");
			}
			if (formCfg.getState() != null) {
				hql.append(" and f.state = :state");
				params.put("state", formCfg.getState());
			}
		}
		// Rows are grouped by class path, and within each class path the most recently modified
		// come first.
		hql.append(" order by f.classPath,f.modifyTime desc");
		List<FormCfg> formCfgList = this.findList(hql.toString(), params, loadModel);
		return formCfgList;
	}
	
	@Override
	public FormCfg getFormConfigureInfoByClassPath(String classPath) {
		// Only records whose state is '1' count here. No order is given, so if several match,
		// which one is first depends on the database.
		StringBuilder hql = new StringBuilder("FROM FormCfg f where f.state = '1' ");
		// 设置classPath查询条件
		hql.append("AND f.classPath = :classPath");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("classPath", classPath);
		List<FormCfg> list = this.findList(hql.toString(), params, null);
		// Returns null when no active record exists; SearchPanel relies on that to create one.
		if(list!=null && list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}
	
	@Override
	public List<Object> getMenuNameByFormActionURL(String formActionURL){
		Object[] params = null;
		List<Object> paramList = new ArrayList<Object>();
		// The URL is wrapped in % so the native query can match any menu whose URL contains it.
		paramList.add("%"+formActionURL+"%");
		params = paramList.toArray();
		return getPersistProxy().getOrmPersistence().findByNativeQuery(getMenuNameSql, params);
	}
	
	/**查询菜单名称的SQL*/
	private String getMenuNameSql;

	public String getGetMenuNameSql() {
		return getMenuNameSql;
	}

	public void setGetMenuNameSql(String getMenuNameSql) {
		this.getMenuNameSql = getMenuNameSql;
	}
}
