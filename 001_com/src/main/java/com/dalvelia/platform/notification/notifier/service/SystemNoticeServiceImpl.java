/*
 * Implements the notice service on the generic service template, with every operation reaching the
 * same ORM persistence obtained through the persist proxy. The query factories wrap that
 * persistence in a new query object on each call. updateReaded reloads the stored target by id
 * through getUserInfoTarget, marks it as read and writes it back.
 */
package com.dalvelia.platform.notification.notifier.service;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.notification.notifier.domain.SystemNotice;
import com.dalvelia.platform.notification.notifier.domain.UserInfoTarget;
import com.dalvelia.platform.notification.notifier.query.SystemNoticeQuery;
import com.dalvelia.platform.notification.notifier.query.UserInfoTargetQuery;
import com.dalvelia.standard.asserts.AssertStandardApp;

import java.util.Date;

public class SystemNoticeServiceImpl extends GenericServiceTemplate<SystemNotice,String> implements SystemNoticeService{

	@Override
	public SystemNoticeQuery createQuery() {
		
		return new SystemNoticeQuery(this.getPersistProxy().getOrmPersistence());
	}
	
	@Override
	public  UserInfoTargetQuery createTargetQuery(){
		
		return new  UserInfoTargetQuery(this.getPersistProxy().getOrmPersistence());
	}

	@Override
	public void updateReaded(UserInfoTarget userInfoTarget) {
		AssertStandardApp.isNotNull(userInfoTarget,"userInfoTarget不能为空");
		AssertStandardApp.isNotEmpty(userInfoTarget.getId(),"userInfoTarget.id不能为空");
		// Only the id of the argument is used; the stored copy is loaded and written, so other
		// fields on the caller's object are ignored.
		UserInfoTarget realNoticeTarget = this.getUserInfoTarget(userInfoTarget.getId());
		realNoticeTarget.setReaded(true);
		// The read time is the server clock at the moment of the call.
		realNoticeTarget.setReadTime(new Date());
		this.getPersistProxy().getOrmPersistence().update(realNoticeTarget);
		
	}

	@Override
	public UserInfoTarget getUserInfoTarget(String id) {
	
		return this.get(id, UserInfoTarget.class);
	}
	
}
