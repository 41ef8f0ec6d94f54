/*
 * Plain holder of a notification scheme: a list of notifiers and an exception policy, both set
 * through setters.
 */
package com.dalvelia.platform.notification.scheme;

import com.dalvelia.platform.notification.ExceptionPolicy;
import com.dalvelia.platform.notification.Notifier;
import com.dalvelia.platform.notification.Scheme;

import java.util.ArrayList;
import java.util.List;

public class  SimpleScheme implements Scheme {
	/*
	 * 异常处理策略
	 */
	private ExceptionPolicy exceptionPolicy  = ExceptionPolicy.CONTINUE;
	/*
	 * 通知器列表
	 */
	private List<Notifier> notifiers= new ArrayList<Notifier>();
	
	@Override
	public List<Notifier> getNofifiers() {
		// Returns the same list object as getNotifiers, so changes through either getter are seen
		// by both; setNotifiers replaces the list outright.
		return this.notifiers;
	}
	@Override
	public ExceptionPolicy getExceptionPolicy() {
		return this.exceptionPolicy;
	}
	public List<Notifier> getNotifiers() {
		return notifiers;
	}
	public void setNotifiers(List<Notifier> notifiers) {
		this.notifiers = notifiers;
	}
	public void setExceptionPolicy(ExceptionPolicy exceptionPolicy) {
		this.exceptionPolicy = exceptionPolicy;
	}

}
