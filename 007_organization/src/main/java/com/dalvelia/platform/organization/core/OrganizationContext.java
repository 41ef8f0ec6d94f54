/*
 * Process-wide singleton that hands out the organ, department and user-info services by looking up
 * named beans in the default IoC context on every call. Nothing is cached here, so the default
 * context must be started before any getter runs.
 */
package com.dalvelia.platform.organization.core;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.organization.department.spi.DepartmentService;
import com.dalvelia.platform.organization.organ.spi.OrganService;
import com.dalvelia.platform.organization.userinfo.spi.UserInfoService;

public class OrganizationContext {
	private static final OrganizationContext INSTANCE = new OrganizationContext();
	
	public static OrganizationContext getInstance() {
		return INSTANCE;
	}

	public OrganService getOrganService() {
		return (OrganService) ContextUtils.getDefaultContext().getBean("platform.spi.organService");
	}
	
	public DepartmentService getDepartmentService() {
		return (DepartmentService) ContextUtils.getDefaultContext().getBean("platform.departmentService");
	}
	
	public UserInfoService getMemberService() {
		return (UserInfoService) ContextUtils.getDefaultContext().getBean("platform.spi.userInfoService");
	}
}
