/*
 * Contract for resolving a notification scheme from its name.
 */
package com.dalvelia.platform.notification.scheme;

import com.dalvelia.platform.notification.Scheme;

public interface SchemeFinder {

	public abstract Scheme find(String schemeName);

}
