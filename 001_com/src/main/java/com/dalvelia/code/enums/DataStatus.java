package com.dalvelia.code.enums;

/**
 * 数据状态（按序号存储：0 已删除，1 使用中）
 */
public enum DataStatus {
	/** 已删除 */
	DELETE,
	/** 使用中 */
	USE
}
