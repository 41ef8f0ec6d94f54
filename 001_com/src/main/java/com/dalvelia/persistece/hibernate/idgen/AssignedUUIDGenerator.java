/*
 * Hibernate id generator that keeps an id already set on the entity and otherwise returns a fresh
 * 32-character UUID. A null or empty-string id counts as unset.
 */
package com.dalvelia.persistece.hibernate.idgen;

import com.dalvelia.common.lang.UUIDGenerator;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * 主键生成：实体已手工设置主键时沿用，否则生成32位UUID
 */
public class AssignedUUIDGenerator implements IdentifierGenerator {

	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		// Reads the current id through the entity's own persister, so the same generator works for
		// any mapped entity.
		Serializable id = session.getEntityPersister(null, object).getIdentifier(object, session);
		if (id == null || "".equals(id)) {
			return UUIDGenerator.generateUUID32();
		}
		return id;
	}
}
