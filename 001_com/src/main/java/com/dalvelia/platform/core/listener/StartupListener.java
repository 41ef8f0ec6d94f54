/*
 * Runs the same start-up warm-up from a servlet context listener. It reads the root Spring web
 * application context from the servlet context attributes, gets the district and domain services
 * by bean name, refreshes the districts and builds the domain tree. On shutdown it only logs.
 */
package com.dalvelia.platform.core.listener;

import com.dalvelia.platform.district.service.DistrictService;
import com.dalvelia.platform.permission.domain.service.DomainService;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.WebApplicationContext;

/**
 * 系统启动监听
 */
public class StartupListener implements ServletContextListener {
	private static final Logger log = LoggerFactory.getLogger(StartupListener.class);

	/**
	 * 系统启动初始化
	 */
	public void contextInitialized(ServletContextEvent servletContextEvent) {
		// Spring's context loader sets this attribute only after it has run, so this listener must
		// be registered after it; otherwise applicationContext is null and getBean throws
		// NullPointerException.
		WebApplicationContext applicationContext = (WebApplicationContext) servletContextEvent
				.getServletContext().getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
		log.debug("System Initializing ...");

		DistrictService districtService = (DistrictService) applicationContext.getBean("platform.districtService");
		DomainService domainService = (DomainService) applicationContext.getBean("platform.domainService");

		districtService.refresh();
		domainService.getDomainTree();
	}

	/**
	 * 系统销毁清理工作
	 */
	public void contextDestroyed(ServletContextEvent servletContextEvent) {
		log.debug("System Destroyed ...");
	}

}
