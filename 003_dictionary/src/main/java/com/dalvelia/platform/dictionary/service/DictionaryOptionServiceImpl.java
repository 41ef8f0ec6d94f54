/*
 * Manages the options of a dictionary field, which can form a tree through parentOption. findList
 * filters by text, field and parent, and when no parent id is given it returns only top-level
 * options. Save and update both pass through assertPersit, which requires a value, a text and a
 * field and then loads the stored field. They next reject an optionValue that another option of
 * that field already holds, and resolve the parent through setParent. Update copies the checked
 * input onto the loaded option, while enable, disable and toggleStatus set the status on the
 * loaded option.
 */
package com.dalvelia.platform.dictionary.service;

import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.bean.rule.CopyRuleEnum;
import com.dalvelia.common.db.builder.ConditionBuildUtils;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.dictionary.context.DictionaryContext;
import com.dalvelia.platform.dictionary.domain.DictionaryField;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictionaryOptionServiceImpl extends
		GenericServiceTemplate<DictionaryOption, String> implements
		DictionaryOptionService {

	/**
	 * 查询字段对应的字典值
	 * 
	 * @param dictionaryOption
	 * @param psm
	 * @return
	 */
	@Override
	public List<DictionaryOption> findList(DictionaryOption dictionaryOption,
			PageSortModel<DictionaryOption> psm) {

		StringBuilder sbd = new StringBuilder();
		Map<String, Object> queryParams = new HashMap<String, Object>();

		// WHERE 1=1 lets each filter start with "and"; a null probe is replaced by an empty one so
		// the parent filter below still applies.
		sbd.append("FROM ").append(type.getName()).append(" where 1=1");
		if (dictionaryOption == null) {
			dictionaryOption = new DictionaryOption();
		}

		if (dictionaryOption != null) {
			// 模糊查询选项文本
			if (StringUtils.isNotBlank(dictionaryOption.getOptionText())) {
				ConditionBuildUtils.appendCondition(sbd,
						"and optionText like :optionText");
				queryParams.put("optionText", "%"
						+ dictionaryOption.getOptionText() + "%");
			}

			// 字典字段ID
			if (dictionaryOption.getDictionaryField() != null
					&& StringUtils.isNotBlank(dictionaryOption
							.getDictionaryField().getFieldId())) {
				ConditionBuildUtils.appendCondition(sbd,
						"and dictionaryField.fieldId = :fieldId");
				queryParams.put("fieldId", dictionaryOption.getDictionaryField()
						.getFieldId());
			}

			// Without a parent optionId the else branch limits results to root options, so a plain
			// search by field returns no child options.
			if (dictionaryOption.getParentOption() != null
					&& StringUtils.isNotBlank(dictionaryOption
							.getParentOption().getOptionId())) {
				ConditionBuildUtils.appendCondition(sbd,
						"and parentOption.optionId = :parentId");
				queryParams.put("parentId", dictionaryOption.getParentOption()
						.getOptionId());
			} else {
				ConditionBuildUtils.appendCondition(sbd,
						"and parentOption.optionId is null");
			}

		}

		sbd.append(" order by orderNo asc");

		// A null page model selects the unpaged overload, which returns all matches in orderNo
		// order.
		if (psm != null) {
			return findList(sbd.toString(), queryParams, psm);
		} else {
			return findList(sbd.toString(), queryParams);
		}
	}

	@Override
	public DictionaryOption save(DictionaryOption dictionaryOption) {
		// Validates and resolves the parent first; a missing status then defaults to ENABLE.
		this.assertSave(dictionaryOption);
		// 启用
		if (dictionaryOption.getStatus() == null) {
			dictionaryOption.setStatus(Useable.ENABLE);
		}
		return super.save(dictionaryOption);
	}

	@Override
	public DictionaryOption update(DictionaryOption dictionaryOption) {
		// assertUpdate returns the loaded option with the input copied onto it, and that instance
		// is what gets updated.
		return super.update(this.assertUpdate(dictionaryOption));
	}

	/**
	 * 启用
	 * 
	 * @param dictionaryOption
	 */
	@Override
	public void enable(DictionaryOption dictionaryOption) {
		// The status is changed on the instance returned by get, without an explicit update call.
		this.assertId(dictionaryOption);
		get(dictionaryOption.getOptionId()).setStatus(Useable.ENABLE);
	}

	/**
	 * 禁用
	 * 
	 * @param dictionaryOption
	 */
	@Override
	public void disable(DictionaryOption dictionaryOption) {
		this.assertId(dictionaryOption);
		get(dictionaryOption.getOptionId()).setStatus(Useable.DISABLE);
	}

	/**
	 * 状态切换，启用/禁用
	 * 
	 * @param dictionaryOption
	 */
	@Override
	public void toggleStatus(DictionaryOption dictionaryOption) {
		this.assertId(dictionaryOption);
		DictionaryOption tmp = get(dictionaryOption.getOptionId());
		// ENABLE switches to DISABLE; any other value, including null, switches to ENABLE.
		if (tmp.getStatus() == Useable.ENABLE) {
			this.disable(dictionaryOption);
		} else {
			this.enable(dictionaryOption);
		}
	}

	private void assertId(DictionaryOption dictionaryOption) {
		AssertStandardApp.isNotEmpty(dictionaryOption, "dictionaryOption不能为空");
		AssertStandardApp.isNotBlank(dictionaryOption.getOptionId(),
				"dictionaryOption.optionId不能为空");
	}

	/**
	 * Shared checks for save and update: optionValue, optionText, the field and its fieldId must
	 * be present, and the field must be found by get. The loaded field is returned for the
	 * duplicate scans.
	 */
	private DictionaryField assertPersit(DictionaryOption dictionaryOption) {
		AssertStandardApp.isNotEmpty(dictionaryOption.getOptionValue(),
				"dictionaryOption.optionValue不能为空");
		AssertStandardApp.isNotEmpty(dictionaryOption.getOptionText(),
				"dictionaryOption.optionText不能为空");
		AssertStandardApp.isNotEmpty(dictionaryOption.getDictionaryField(),
				"dictionaryOption.dictionaryField不能为空");
		AssertStandardApp.isNotEmpty(dictionaryOption.getDictionaryField()
				.getFieldId(), "dictionaryOption.dictionaryField.fieldId不能为空");

		DictionaryField fd = this.get(dictionaryOption.getDictionaryField()
				.getFieldId(), DictionaryField.class);
		AssertStandardApp.isNotEmpty(fd,
				"fieldId[" + dictionaryOption.getDictionaryField().getFieldId()
						+ "]的DictionaryField不存在");
		return fd;
	}

	private void assertSave(DictionaryOption dictionaryOption) {
		AssertStandardApp.isNotEmpty(dictionaryOption, "dictionaryOption不能为空");

		DictionaryField fd = this.assertPersit(dictionaryOption);

		// Any option of the field with an equal optionValue rejects the save. For example, adding
		// value "1" to a field that already has "1" throws, and the message names the table code,
		// the field code and the value.
		for (DictionaryOption option : fd.getDictionaryOptions()) {
			if (option.getOptionValue().equals(
					dictionaryOption.getOptionValue())) {
				String errMsg = StringUtils
						.format("tableCode[#1]，fieldCode[#2] 已经存在指定的optionValue[#3]",
								new String[] {
										fd.getDictionaryTable().getTableCode(),
										fd.getFieldCode(),
										option.getOptionValue().toString() });
				throw new StandardAppException(errMsg);
			}
		}

		this.setParent(dictionaryOption);

	}

	private DictionaryOption assertUpdate(DictionaryOption dictionaryOption) {
		this.assertId(dictionaryOption);
		// The option must exist before its field and values are checked.
		DictionaryOption option = this
				.get(dictionaryOption.getOptionId());
		AssertStandardApp.isNotEmpty(option, String.format("optionId[%s]不存在",
				dictionaryOption.getOptionId()));

		DictionaryField fd = this.assertPersit(dictionaryOption);

		// Same duplicate scan as on save, except that the option being updated is skipped by
		// comparing optionId, so it may keep its own value.
		for (DictionaryOption o : fd.getDictionaryOptions()) {
			if (o.getOptionValue().equals(dictionaryOption.getOptionValue())
					&& !o.getOptionId().equals(dictionaryOption.getOptionId())) {

				String errMsg = StringUtils
						.format("tableCode[#1]，fieldCode[#2] 已经存在指定的optionValue[#3]",
								new String[] {
										fd.getDictionaryTable().getTableCode(),
										fd.getFieldCode(),
										o.getOptionValue().toString() });
				throw new StandardAppException(errMsg);
			}
		}

		this.setParent(dictionaryOption);

		// Copies the input onto the loaded option with the ignoreCaseEmpty rule.
		BeanUtils.copyProperties(option, dictionaryOption,
				CopyRuleEnum.ignoreCaseEmpty);

		// After the copy, a null parent on the input is written as null on the stored option, so
		// the parent can be cleared.
		if (dictionaryOption.getParentOption() == null) {
			option.setParentOption(null);
		}

		return option;
	}

	/**
	 * 设置父选项
	 * 
	 * @param dictionaryOption
	 */
	private void setParent(DictionaryOption dictionaryOption) {
		// A parent with a null optionValue is dropped. If the parent has a blank optionId and the
		// option has a value, the parent is replaced by the option that the dictionary service
		// looks up using the field's table code, the field code and the parent's value. Otherwise
		// the parent is kept as given.
		if (dictionaryOption.getParentOption() != null) {
			if (dictionaryOption.getParentOption().getOptionValue() == null) {
				dictionaryOption.setParentOption(null);
			} else if (LangUtils.isEmpty(dictionaryOption.getParentOption()
					.getOptionId())
					&& LangUtils.isNotEmpty(dictionaryOption.getOptionValue())) {
				DictionaryField fd = this.get(dictionaryOption
						.getDictionaryField().getFieldId(),
						DictionaryField.class);
				dictionaryOption.setParentOption(DictionaryContext.getInstance()
						.getDictionaryService().getOption(
								fd.getDictionaryTable().getTableCode(),
								fd.getFieldCode(),
								dictionaryOption.getParentOption()
										.getOptionValue()));
			}
		}
	}
}
