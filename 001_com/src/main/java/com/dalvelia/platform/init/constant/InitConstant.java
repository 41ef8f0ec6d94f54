/*
 * Holds the checkInit constant flag, true by default and readable only through isCheckInit, since
 * it has no setter.
 */
package com.dalvelia.platform.init.constant;

import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;

/**
 * 初始化常量
 */
@ConstantClass("初始化常量")
public class InitConstant {
	@Constant("是否检查初始化")
	private boolean checkInit = true;

	public boolean isCheckInit() {
		return checkInit;
	}
}
