/*
 * Manages the fields of a dictionary table. It offers a paged search, built as a query string with
 * named parameters, and save and update that refuse a fieldCode already used by another field of
 * the same table. Save and update both run the private lookup by fieldCode and tableId before
 * handing off to the generic template. Update then loads the stored field and copies the submitted
 * values onto it, so the loaded instance is the one written.
 */
package com.dalvelia.platform.dictionary.service;

import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.bean.rule.CopyRuleEnum;
import com.dalvelia.common.db.builder.ConditionBuildUtils;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.dictionary.domain.DictionaryField;
import com.dalvelia.standard.exception.StandardAppException;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DictionaryFieldServiceImpl extends
		GenericServiceTemplate<DictionaryField, String> implements
		DictionaryFieldService {

	/**
	 * 分页多条件查询
	 * 
	 * @param field
	 * @param psm
	 */
	@Override
	public List<DictionaryField> findList(DictionaryField field,
			PageSortModel<DictionaryField> psm) {
		StringBuilder sql = new StringBuilder();
		// The always-true WHERE 1 = 1 lets each optional filter be appended as an "and ..." clause
		// whichever filters apply; a null or empty probe leaves the query with no filters.
		sql.append("FROM ").append(type.getName()).append(" WHERE 1 = 1");
		Map<String, Object> queryParams = new HashMap<String, Object>();

		if (field != null) {

			if (StringUtils.isNotBlank(field.getFieldName())) {
				ConditionBuildUtils.appendCondition(sql,
						"and fieldName like :fieldName");
				// Wraps the name in % wildcards for a substring match, e.g. "ame" becomes "%ame%".
				queryParams.put("fieldName", '%' + field.getFieldName() + '%');
			}
			if (field.getDictionaryTable() != null
					&& StringUtils.isNotBlank(field.getDictionaryTable()
							.getTableId())) {
				ConditionBuildUtils.appendCondition(sql,
						"and dictionaryTable.tableId = :tableId");
				queryParams.put("tableId", field.getDictionaryTable()
						.getTableId());
			}
		}

		sql.append(" order by orderNo asc");
		return findList(sql.toString(), queryParams, psm);
	}

	/**
	 * 1.不能重复同一个表内代码值（fieldCode），分别是新增和修改
	 * 
	 * @param field
	 */
	@Override
	public DictionaryField update(DictionaryField field) {
		// A field found with the same code in the same table is allowed only when it is this very
		// field (same fieldId); the input must carry its table and tableId.
		DictionaryField fd = getByTableIdAndFieldCode(field.getFieldCode(),
				field.getDictionaryTable().getTableId());
		if (null != fd && !fd.getFieldId().equals(field.getFieldId())) {
			throw new StandardAppException("代码已经存在 -> " + field.getFieldCode());
		}
		// Loads the stored field and overlays the submitted values with the ignoreCaseEmpty rule,
		// so the loaded instance is what gets updated.
		fd = get(field.getFieldId(), DictionaryField.class);
		BeanUtils.copyProperties(fd, field, CopyRuleEnum.ignoreCaseEmpty);
		return super.update(fd);
	}

	/**
	 * 1.不能重复同一个表内代码值（fieldCode）
	 * 
	 * @param field
	 */
	@Override
	public DictionaryField save(DictionaryField field) {
		// Defaults isExtra to 0 when it is not supplied.
		if (field.getIsExtra() == null) {
			field.setIsExtra(0);
		}
		// Any existing field with this code in the same table blocks the insert, since a new field
		// has no id to match against.
		if (null != getByTableIdAndFieldCode(field.getFieldCode(), field
				.getDictionaryTable().getTableId())) {
			throw new StandardAppException("代码已经存在 -> " + field.getFieldCode());
		}
		return super.save(field);
	}

	/**
	 * 查询相同表中的相同代码
	 * 
	 * @param fieldCode
	 * @param tableId
	 * @return
	 */
	private DictionaryField getByTableIdAndFieldCode(String fieldCode,
			String tableId) {
		// Positional parameters are bound in order: fieldCode first, then tableId.
		DictionaryField o = (DictionaryField) getPersistProxy()
				.getOrmPersistence().find(
						"from DictionaryField d where d.fieldCode = ? and d.dictionaryTable.tableId = ?",
						new Object[] { fieldCode, tableId });
		return o;
	}

}
