package com.dalvelia.code.enums;

/**
 * 国籍
 */
public enum Nationality {
	/** 未知 */
	UNKNOW,
	/** 中国 */
	CN
}
