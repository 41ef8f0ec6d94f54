/*
 * Column is a LayoutBlock subtype that adds no fields or methods of its own.
 */
package com.dalvelia.platform.web.component.layout.column.model;

import com.dalvelia.platform.web.component.layout.model.LayoutBlock;

public class Column extends LayoutBlock {

}
