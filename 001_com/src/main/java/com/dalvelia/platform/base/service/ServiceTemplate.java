/*
 * Keeps a persistence proxy set through the public setter; subclasses read it through the
 * protected getter.
 */
package com.dalvelia.platform.base.service;

import com.raldaria.framework.persistent.proxy.PersistDAOProxy;

public class ServiceTemplate {

	private PersistDAOProxy persistProxy;


	protected PersistDAOProxy getPersistProxy() {
		return persistProxy;
	}

	public void setPersistProxy(PersistDAOProxy persistProxy) {
		this.persistProxy = persistProxy;
	}

}
