/*
 * Constant holder naming the factory class from which callers build their ThemeSkinManager.
 */
package com.dalvelia.platform.theme.core;

import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;
import com.dalvelia.platform.theme.impl.ThemeSkinManageFactoryImpl;

@ConstantClass("ThemeSkinManager常量")
public class ThemeSkinManagerConstant
{
    /**
     * The class must implement ThemeSkinManagerFactory and have a usable no-argument constructor,
     * because callers create it with newInstance and then cast it.
     */
    @Constant("主题管理器工厂")
    private Class<?> themeSkinManagerFactory = ThemeSkinManageFactoryImpl.class;

    public Class<?> getThemeSkinManagerFactory()
    {
        return themeSkinManagerFactory;
    }
}
