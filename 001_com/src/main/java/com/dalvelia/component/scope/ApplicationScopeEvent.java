/*
 * Carries the container Context to lifecycle listeners so they can look up beans at startup or
 * shutdown.
 */
package com.dalvelia.component.scope;

import com.dalvelia.component.ioc.Context;

/**
 * 应用程序生命周期事件
 */
public class ApplicationScopeEvent {
	private final Context context;

	public ApplicationScopeEvent(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
