/*
 * Warms the district and domain services when the component container's application scope reports
 * that its context has started. Both services are looked up by bean name, then the district data
 * is refreshed and the domain tree is requested. The startup and shutdown hooks do nothing.
 */
package com.dalvelia.platform.core.listener;

import com.dalvelia.component.ioc.Context;
import com.dalvelia.component.scope.ApplicationScopeEvent;
import com.dalvelia.component.scope.ApplicationScopeListener;
import com.dalvelia.platform.district.service.DistrictService;
import com.dalvelia.platform.permission.domain.service.DomainService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlatformApplicationScopeListener implements ApplicationScopeListener {
	private static final Logger LOGGER = LoggerFactory.getLogger(PlatformApplicationScopeListener.class);

	@Override
	public void startup(ApplicationScopeEvent applicationScopeEvent) {

	}

	@Override
	public void contextStartup(ApplicationScopeEvent applicationScopeEvent) {
		LOGGER.debug("PlatformStartupListener.contextStartup...");

		Context context = applicationScopeEvent.getContext();
		// Beans are fetched by name, so these names must match the container's configuration, and
		// the casts fail if a bean has another type.
		DistrictService districtService = (DistrictService) context.getBean("platform.districtService");
		DomainService domainService = (DomainService) context.getBean("platform.domainService");

		districtService.refresh();
		domainService.getDomainTree();
	}


	@Override
	public void shutdown(ApplicationScopeEvent applicationScopeEvent) {
	}

}
