/*
 * Binds HqlQuery to UserInfoTarget and the given HibernatePersistence and adds no members, so
 * every condition and result method comes from HqlQuery.
 */
package com.dalvelia.platform.notification.notifier.query;

import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.hibernate.query.HqlQuery;
import com.dalvelia.platform.notification.notifier.domain.UserInfoTarget;

/**
 * 通知接收人查询
 */
public class UserInfoTargetQuery extends HqlQuery<UserInfoTargetQuery, UserInfoTarget> {

	public UserInfoTargetQuery(HibernatePersistence ormPersistence) {
		super(UserInfoTarget.class, ormPersistence);
	}

}
