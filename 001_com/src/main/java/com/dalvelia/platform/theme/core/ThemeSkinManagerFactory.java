/*
 * Creates the ThemeSkinManager that tags and views use to look up theme and skin.
 */
package com.dalvelia.platform.theme.core;

public interface ThemeSkinManagerFactory
{
    public ThemeSkinManager createThemeSkinManager();
}
