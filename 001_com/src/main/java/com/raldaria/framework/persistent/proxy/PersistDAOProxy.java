/*
 * Bundles a JDBC persistence helper and a Hibernate persistence helper in one holder, so callers
 * can choose either access path from one object. Both fields stay null until their setters run.
 */
package com.raldaria.framework.persistent.proxy;

import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.jdbc.JdbcPersistence;

/**
 * 持久化代理
 */
public class PersistDAOProxy {
	private JdbcPersistence jdbcPersistence;
	/**
	 * Holds the Hibernate helper; its getter and setter use the name "orm" rather than
	 * "hibernate".
	 */
	private HibernatePersistence ormPersistence;

	public JdbcPersistence getJdbcPersistence() {
		return jdbcPersistence;
	}

	public void setJdbcPersistence(JdbcPersistence jdbcPersistence) {
		this.jdbcPersistence = jdbcPersistence;
	}
	public HibernatePersistence getOrmPersistence() {
		return ormPersistence;
	}

	public void setOrmPersistence(HibernatePersistence ormPersistence) {
		this.ormPersistence = ormPersistence;
	}
		
}
