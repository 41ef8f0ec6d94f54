/*
 * A TreeSelect subtype with nothing added, typed for TreeSingleSelectView.
 */
package com.dalvelia.platform.web.component.selector.model;

public class TreeSingleSelect extends TreeSelect {
}
