/*
 * Pairs a registration key with the visitor to register under it.
 */
package com.dalvelia.component.visitor.core;

/**
 * 以注册键登记一个访问器
 */
public interface Registor {
	String getRegistKey();

	Visitor getRegistVisitor();
}
