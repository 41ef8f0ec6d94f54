package com.dalvelia.model.actor;

/**
 * 权限主体（actor）的类型
 */
public interface ActorType {
}
