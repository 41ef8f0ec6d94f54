/*
 * A logged-in actor: identity, type, description, the privileges it owns or can read, and a direct
 * privilege check.
 */
package com.dalvelia.permission.core;

import com.dalvelia.model.actor.ActorType;

import java.util.List;

/**
 * 权限参与者（登录的操作者）
 */
public interface PermissionActor {

	String getId();

	ActorType getActorType();

	/** 参与者描述 */
	String getDescp();

	boolean hasPrivilege(Privilege privilege);

	List<Privilege> getOwnPrivileges();

	List<Privilege> getReadblePrivileges();
}
