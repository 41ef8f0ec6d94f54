/*
 * Resolves a scheme by using its name as a bean name in the default context and casting the result
 * to Scheme.
 */
package com.dalvelia.platform.notification.scheme;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.notification.Scheme;

public class SpringBeanSchemeFinder implements SchemeFinder {

	@Override
	public Scheme find(String schemeName) {
		return (Scheme) ContextUtils.getDefaultContext().getBean(schemeName);
	}

}
