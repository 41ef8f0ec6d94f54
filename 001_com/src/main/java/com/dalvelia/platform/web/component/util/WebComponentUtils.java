/*
 * Resolves a component view from an encrypted full class name by delegating to a ParsePolity,
 * whose parsers are built once, when the class loads, from the classes listed in
 * WebComponentConstant.
 */
package com.dalvelia.platform.web.component.util;

import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.component.constant.parse.ParsePolity;
import com.dalvelia.component.constant.parse.Parser;
import com.dalvelia.platform.web.component.constant.WebComponentConstant;
import com.dalvelia.platform.web.component.view.WebComponentView;

/**
 * WebComponentUtils
 */
public class WebComponentUtils {
	private static ParsePolity viewParsePolity = new ParsePolity();
	static{
		WebComponentConstant webComponentConstant = ConstantPool.getConstant(WebComponentConstant.class);
		for (Class clazz : webComponentConstant.getViewParsers()) {
			// Each configured class is instantiated and cast to Parser, so a class that is not a
			// Parser fails class initialisation.
			viewParsePolity.register((Parser) BeanUtils.instantiateClass(clazz));
		}
	}
	/**
	 * 获取组件视图
	 * @param encryFullClazzName 组件视图加密全类名
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> WebComponentView<T> getComponentView(String encryFullClazzName){
		if(viewParsePolity.canParse(encryFullClazzName)){
			return (WebComponentView<T>) viewParsePolity.parse(encryFullClazzName);
		}
		// Returned when no registered parser accepts the name.
		return null;
	}
}
