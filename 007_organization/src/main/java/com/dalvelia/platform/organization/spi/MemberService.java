/*
 * Declares the member service contract on top of CrudService alone, so it states its own
 * createQuery. Its name lookups return collections, optionally narrowed by an Organization.
 */
package com.dalvelia.platform.organization.spi;

import com.dalvelia.platform.organization.model.Member;
import com.dalvelia.platform.organization.model.Organization;
import com.dalvelia.platform.organization.query.MemberQuery;

import java.util.Collection;

/**
 * @Title MemberService.java
 * @Package com.dalvelia.platform.organization.spi
 */
public interface MemberService<E extends Member, Q extends MemberQuery<Q, E>> extends CrudService<E>
{
	Collection<E> getByName(String name);

	Collection<E> getByName(String name, Organization<?, ?> organization);

	Q createQuery();
}
