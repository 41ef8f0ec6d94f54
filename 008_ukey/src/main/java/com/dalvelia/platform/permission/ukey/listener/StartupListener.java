/*
 * When the web application starts, fetches the config service from the root Spring context and
 * copies the stored UKey switch status into the static ConfigUkey.status that login checks read.
 */
package com.dalvelia.platform.permission.ukey.listener;

import com.dalvelia.platform.permission.ukey.domain.ConfigUkey;
import com.dalvelia.platform.permission.ukey.service.ConfigUkeyService;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.WebApplicationContext;

public class StartupListener implements ServletContextListener {
	/**
	 * Debug日志记录器
	 */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(StartupListener.class);
	private ConfigUkey configUkey;

	public void contextInitialized(ServletContextEvent event) {
		// The root Spring context must already be registered when this runs; otherwise this
		// attribute is null and the getBean call below fails.
		WebApplicationContext applicationContext = (WebApplicationContext) event.getServletContext()
				.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
		LOGGER.debug("System Initializing ...");
		
		//获取数据库ukey状态值
		ConfigUkeyService configUkeyService =
				(ConfigUkeyService)applicationContext.getBean("configUkeyService");
		// Reads the record with this fixed id once, at startup only.
		ConfigUkey.status = configUkeyService.getConfigUkey("4028814738327dd70138328445190002").getConfigStatus();
	}
	
	@Override
	public void contextDestroyed(ServletContextEvent event) {
		
    }

	public ConfigUkey getConfigUkey() {
		return configUkey;
	}

	public void setConfigUkey(ConfigUkey configUkey) {
		this.configUkey = configUkey;
	}
	
}
