/*
 * Default factory that returns a new ThemeSkinManageSimpleImpl on each call, so each tag or view
 * gets its own manager.
 */
package com.dalvelia.platform.theme.impl;

import com.dalvelia.platform.theme.core.ThemeSkinManager;
import com.dalvelia.platform.theme.core.ThemeSkinManagerFactory;

public class ThemeSkinManageFactoryImpl implements ThemeSkinManagerFactory
{
    @Override
    public ThemeSkinManager createThemeSkinManager()
    {
        return new ThemeSkinManageSimpleImpl();
    }
}
