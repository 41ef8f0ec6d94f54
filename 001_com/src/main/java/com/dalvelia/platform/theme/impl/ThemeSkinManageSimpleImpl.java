/*
 * Fixed lookup that ignores the module and always answers theme borderlayout and skin blue.
 */
package com.dalvelia.platform.theme.impl;

import com.dalvelia.platform.theme.core.ThemeSkinManager;

public class ThemeSkinManageSimpleImpl implements ThemeSkinManager
{
	@Override
	public String getTheme(String module)
	{
		return "borderlayout";
	}

	@Override
	public String getSkin(String module)
	{
		return "blue";
	}
}
