package com.dalvelia.common.bean.rule;

/**
 * 属性复制规则
 */
public enum CopyRuleEnum {
	/** 源属性为 null 时不复制 */
	ignoreCaseNull,
	/** 源属性为 null 或空（空字符串、空集合等）时不复制 */
	ignoreCaseEmpty
}
