/*
 * A privilege identified only by its id string.
 */
package com.dalvelia.permission.core;

/**
 * 权限
 */
public interface Privilege {

	String getId();
}
