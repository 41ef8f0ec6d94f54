/*
 * A named role with an id, its own and readable privilege lists, and a privilege check.
 */
package com.dalvelia.permission.core;

import java.util.List;

/**
 * 角色
 */
public interface Role {

	String getId();

	String getName();

	/** 角色自身拥有的权限 */
	List<Privilege> getOwnPrivileges();

	/** 角色可读取的权限 */
	List<Privilege> getReadblePrivileges();

	boolean hasPrivilege(Privilege privilege);
}
