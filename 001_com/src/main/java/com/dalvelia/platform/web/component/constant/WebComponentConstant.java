/*
 * Declares the web component module's constants as annotated fields with getters: the parser
 * classes used for views, and the request extension that components are registered under,
 * "component" by default.
 */
package com.dalvelia.platform.web.component.constant;

import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;
import com.dalvelia.component.constant.parse.ClassParser;
import com.dalvelia.component.constant.parse.ConstantParser;
import com.dalvelia.component.ioc.parse.IocParser;

/**
 * Web组件常量
 */
@ConstantClass(value = "Web组件常量")
public class WebComponentConstant {

    /**
     * 视图解析器数组
     */
    @Constant(value = "视图解析器数组")
    private Class<?>[] viewParsers = {ClassParser.class, ConstantParser.class, IocParser.class};

    /**
     * Web组件注册的请求扩展名
     */
    @Constant(value = "Web组件注册的请求扩展名")
    private String extension = "component";

    /**
     * Returns the array itself, so a caller that changes an element changes the constant's value.
     */
    public Class<?>[] getViewParsers() {
        return viewParsers;
    }
    public String getExtension() {
        return extension;
    }
}
