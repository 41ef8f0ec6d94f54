package com.dalvelia.model.actor.type;

import com.dalvelia.model.actor.ActorType;

/**
 * 主体类型：用户
 */
public class ActorUserType implements ActorType {
}
