/*
 * Marker interface that groups the statistics views under WebView and adds no members of its own.
 */
package com.dalvelia.platform.stat.model;

import com.dalvelia.view.web.WebView;

public interface StatWebView extends WebView {
}
