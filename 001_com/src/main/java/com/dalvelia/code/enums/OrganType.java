package com.dalvelia.code.enums;

/**
 * 机构类型（按序号存储：0 未设置，1 保密局，2 机关事务管理局）
 */
public enum OrganType {
	/** 未设置 */
	UNKNOW,
	/** 保密局 */
	SECRECY_OFFICE,
	/** 机关事务管理局 */
	AFFAIRS_OFFICE
}
