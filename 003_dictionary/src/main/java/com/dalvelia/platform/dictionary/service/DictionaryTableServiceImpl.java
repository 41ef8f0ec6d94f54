/*
 * Stores dictionary tables and answers option lookups addressed by table code and field code. Each
 * lookup builds an HQL query with named parameters and runs it directly on the ORM persistence
 * layer. The overloads without a table code use the table code "global", and the enum overloads
 * use the constant's ordinal as the option value. The list lookups return only ENABLE options,
 * while the single-option lookups ignore status.
 */
package com.dalvelia.platform.dictionary.service;

import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.db.builder.ConditionBuildUtils;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.platform.dictionary.domain.DictionaryTable;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.asserts.AssertStandardSys;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DictionaryTableServiceImpl extends
		GenericServiceTemplate<DictionaryTable, String> implements
		DictionaryTableService {

	@Override
	public DictionaryTable save(DictionaryTable dictionaryTable) {
		// A new table with no allowExtra gets 0, and one with no tableCategory gets 1.
		if (dictionaryTable.getAllowExtra() == null) {
			dictionaryTable.setAllowExtra(0);
		}

		if (dictionaryTable.getTableCategory() == null) {
			dictionaryTable.setTableCategory(1);
		}

		return super.save(dictionaryTable);
	}

	@Override
	public List<DictionaryOption> getOptionList(String fieldCode) {
		// Shorthand for the table code "global".
		return this.getOptionList("global", fieldCode);
	}

	@Override
	public List<DictionaryOption> getOptionList(String tableCode,
			String fieldCode) {
		AssertStandardSys.isNotEmpty(tableCode, "tableCode不能为空");
		AssertStandardSys.isNotEmpty(fieldCode, "fieldCode不能为空");
		// Returns every enabled option of the field across all levels, parents and children alike,
		// ordered by orderNo.
		String sql = "FROM DictionaryOption o "
				+ "WHERE dictionaryField.fieldCode = :fieldCode "
				+ "AND dictionaryField.dictionaryTable.tableCode = :tableCode "
				+ "AND o.status = :status ORDER BY orderNo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tableCode", tableCode);
		params.put("fieldCode", fieldCode);
		params.put("status", Useable.ENABLE);
		return this.getPersistProxy().getOrmPersistence().findList(sql, params);
	}

	@Override
	public List<DictionaryOption> getOptionList(String tableCode,
			String fieldCode, String parentOptionId) {
		AssertStandardSys.isNotEmpty(tableCode, "tableCode不能为空");
		AssertStandardSys.isNotEmpty(fieldCode, "fieldCode不能为空");
		Map<String, Object> params = new HashMap<String, Object>();
		// 未传入parentOptionId时只查询顶级选项
		StringBuilder sql = new StringBuilder();
		sql.append("FROM DictionaryOption o WHERE dictionaryField.fieldCode = :fieldCode");
		sql.append(" AND dictionaryField.dictionaryTable.tableCode = :tableCode");
		sql.append(" AND o.status = :status");
		// When LangUtils.isEmpty holds for parentOptionId, only top-level options are returned;
		// otherwise only the direct children of that option are returned.
		if (LangUtils.isEmpty(parentOptionId)) {
			sql.append(" AND o.parentOption.optionId is null");
		} else {
			sql.append(" AND o.parentOption.optionId = :parentOptionId");
			params.put("parentOptionId", parentOptionId);
		}
		sql.append(" ORDER BY orderNo");
		params.put("tableCode", tableCode);
		params.put("fieldCode", fieldCode);
		params.put("status", Useable.ENABLE);
		return this.getPersistProxy().getOrmPersistence()
				.findList(sql.toString(), params);
	}

	@Override
	public DictionaryOption getOption(String fieldCode, Integer optionValue) {
		return this.getOption("global", fieldCode, optionValue);
	}

	@Override
	public DictionaryOption getOption(String tableCode, String fieldCode,
			Integer optionValue) {
		AssertStandardSys.isNotEmpty(tableCode, "tableCode不能为空");
		AssertStandardSys.isNotEmpty(fieldCode, "fieldCode不能为空");
		AssertStandardSys.isNotEmpty(optionValue, "optionValue不能为空");
		// There is no status filter, so a disabled option is still found by its value.
		String sql = "FROM DictionaryOption WHERE dictionaryField.fieldCode = :fieldCode "
				+ "AND dictionaryField.dictionaryTable.tableCode = :tableCode "
				+ "AND optionValue = :optionValue ORDER BY orderNo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tableCode", tableCode);
		params.put("fieldCode", fieldCode);
		params.put("optionValue", optionValue);
		DictionaryOption option = (DictionaryOption) this.getPersistProxy()
				.getOrmPersistence().find(sql, params);
		// A missing option is rejected through AssertStandardApp.isNotNull, with a message naming
		// the table code, field code and value.
		AssertStandardApp.isNotNull(option,
				String.format("tableCode[%s],filedCode[%s],optionValue[%s]不存在",
						tableCode, fieldCode, optionValue));
		return option;
	}

	@Override
	public List<DictionaryOption> getOption(String tableCode, String fieldCode,
			Integer... optionValues) {
		AssertStandardSys.isNotEmpty(optionValues, "optionValues不能为空");
		List<DictionaryOption> options = new ArrayList<DictionaryOption>();
		// Each value goes through the single-value lookup in turn, so results keep the argument
		// order and the same existence check applies to each value.
		for (Integer optionValue : optionValues) {
			options.add(this.getOption(tableCode, fieldCode, optionValue));
		}
		return options;
	}

	@Override
	public DictionaryOption getOption(String fieldCode, Enum<?> optionValue) {
		AssertStandardSys.isNotEmpty(optionValue, "optionValue不能为空");
		// The enum constant's position is used as the option value. A constant declared third
		// (ordinal 2) looks up optionValue 2, so reordering the enum changes which option is
		// found.
		return this.getOption(fieldCode, optionValue.ordinal());
	}

	@Override
	public DictionaryOption getOption(String tableCode, String fieldCode,
			Enum<?> optionValue) {
		AssertStandardSys.isNotEmpty(optionValue, "optionValue不能为空");
		return this.getOption(tableCode, fieldCode, optionValue.ordinal());
	}

	@Override
	public DictionaryOption getOption(String tableCode, String fieldCode,
			String optionText) {
		AssertStandardSys.isNotEmpty(tableCode, "tableCode不能为空");
		AssertStandardSys.isNotEmpty(fieldCode, "fieldCode不能为空");
		String sql = "FROM DictionaryOption WHERE dictionaryField.fieldCode = :fieldCode "
				+ "AND dictionaryField.dictionaryTable.tableCode = :tableCode "
				+ "AND optionText = :optionText ORDER BY orderNo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tableCode", tableCode);
		params.put("fieldCode", fieldCode);
		params.put("optionText", optionText);
		// Matches the exact optionText. Unlike the value lookup, there is no existence check, so
		// the caller gets whatever find returns when no option matches.
		return (DictionaryOption) this.getPersistProxy().getOrmPersistence()
				.find(sql, params);
	}

	/**
	 * 分页多条件查询
	 * 
	 * @param dictionaryTable
	 * @param psm
	 */
	@Override
	public List<DictionaryTable> findList(DictionaryTable dictionaryTable,
			PageSortModel<DictionaryTable> psm) {
		StringBuilder sql = new StringBuilder();
		// WHERE 1=1 lets the optional name filter be appended as an 'and' clause.
		sql.append("FROM ").append(type.getName()).append(" where 1=1");
		Map<String, Object> queryParams = new HashMap<String, Object>();

		// With a null criteria object or a blank tableName, every table is returned; a name of
		// "user" is bound as "%user%".
		if (dictionaryTable != null
				&& StringUtils.isNotBlank(dictionaryTable.getTableName())) {
			ConditionBuildUtils.appendCondition(sql,
					"and tableName like :tableName");
			queryParams.put("tableName", '%' + dictionaryTable.getTableName()
					+ '%');
		}

		sql.append(" order by orderNo asc");
		return findList(sql.toString(), queryParams, psm);
	}
}
