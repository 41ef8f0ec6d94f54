/*
 * Contract for a component that renders itself as an HTML string from a WebEnv.
 */
package com.dalvelia.view.web;

/**
 * Web视图：输出一段html
 */
public interface WebView {

	String getHtml(WebEnv env);
}
