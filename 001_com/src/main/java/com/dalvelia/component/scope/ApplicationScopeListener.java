package com.dalvelia.component.scope;

/**
 * 应用程序生命周期监听
 */
public interface ApplicationScopeListener {
	/** 应用程序启动 */
	void startup(ApplicationScopeEvent event);

	/** IoC容器启动完成 */
	void contextStartup(ApplicationScopeEvent event);

	/** 应用程序关闭 */
	void shutdown(ApplicationScopeEvent event);
}
