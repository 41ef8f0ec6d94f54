/*
 * Binds HqlQuery to SystemNotice and the given HibernatePersistence and declares nothing else, so
 * all querying comes from HqlQuery.
 */
package com.dalvelia.platform.notification.notifier.query;

import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.hibernate.query.HqlQuery;
import com.dalvelia.platform.notification.notifier.domain.SystemNotice;

/**
 * 系统通知查询
 */
public class SystemNoticeQuery extends HqlQuery<SystemNoticeQuery, SystemNotice> {

	public SystemNoticeQuery(HibernatePersistence ormPersistence) {
		super(SystemNotice.class, ormPersistence);
	}

}
