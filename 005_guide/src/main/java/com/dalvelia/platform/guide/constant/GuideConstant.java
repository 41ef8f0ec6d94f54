/*
 * Registers, through the constant annotations, an array of parser classes labelled as view parsers
 * (the class, constant and IoC parsers), which callers read through the getter.
 */
package com.dalvelia.platform.guide.constant;

import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;
import com.dalvelia.component.constant.parse.ClassParser;
import com.dalvelia.component.constant.parse.ConstantParser;
import com.dalvelia.component.ioc.parse.IocParser;

@ConstantClass("向导常量")
public class GuideConstant {
	@Constant("视图解析器数组")
	private Class<?>[] viewParsers = new Class<?>[]{ClassParser.class,ConstantParser.class,IocParser.class};
	
	public Class<?>[] getViewParsers() {
		return viewParsers;
	}
}
