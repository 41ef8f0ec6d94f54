/*
 * Declares the notice service: the inherited generic operations on notices keyed by String, plus
 * marking a user target as read, loading a target by id, and creating new query objects for
 * notices and targets.
 */
package com.dalvelia.platform.notification.notifier.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.notification.notifier.domain.SystemNotice;
import com.dalvelia.platform.notification.notifier.domain.UserInfoTarget;
import com.dalvelia.platform.notification.notifier.query.SystemNoticeQuery;
import com.dalvelia.platform.notification.notifier.query.UserInfoTargetQuery;

public interface SystemNoticeService extends GenericBasicService<SystemNotice,String>{
	public void updateReaded(UserInfoTarget userInfoTarget);
	public UserInfoTarget getUserInfoTarget(String id);
	public SystemNoticeQuery createQuery();
	public UserInfoTargetQuery createTargetQuery();
}
