/*
 * Contract for looking up the theme name and the skin name to use for a given module.
 */
package com.dalvelia.platform.theme.core;

public interface ThemeSkinManager
{
    public String getTheme(String module);

    public String getSkin(String module);
}
