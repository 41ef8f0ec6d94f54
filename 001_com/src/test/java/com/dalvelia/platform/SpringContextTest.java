/*
 * Loads every spring/platform-*.xml file into a plain application context and checks the types of
 * three beans looked up by name. The context is closed in finally, so it is released even when an
 * assertion fails.
 */
package com.dalvelia.platform;

import static org.junit.Assert.assertTrue;

import com.dalvelia.permission.web.login.WebApplicationLoginManager;
import com.dalvelia.platform.district.service.DistrictService;
import com.dalvelia.platform.permission.domain.service.DomainService;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The Spring configuration of all folders starts against the database of platform.properties
 */
public class SpringContextTest {

	@Test
	public void contextStarts() {
		// The classpath*: prefix collects matching files from every classpath root, not only the
		// first.
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("classpath*:spring/platform-*.xml");
		try {
			assertTrue(context.getBean("permission.loginManager") instanceof WebApplicationLoginManager);
			assertTrue(context.getBean("platform.domainService") instanceof DomainService);
			assertTrue(context.getBean("platform.districtService") instanceof DistrictService);
		} finally {
			context.close();
		}
	}
}
