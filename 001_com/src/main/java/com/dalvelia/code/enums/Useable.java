package com.dalvelia.code.enums;

/**
 * 可用状态（按序号存储：0 停用，1 启用）
 */
public enum Useable {
	/** 停用 */
	DISABLE,
	/** 启用 */
	ENABLE
}
