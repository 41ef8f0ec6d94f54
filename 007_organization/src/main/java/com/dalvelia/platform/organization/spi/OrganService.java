/*
 * Declares the organ service contract, combining OrganizationService query creation with
 * CrudService and adding a lookup by name that returns one entity.
 */
package com.dalvelia.platform.organization.spi;

import com.dalvelia.platform.organization.model.Organ;
import com.dalvelia.platform.organization.query.OrganQuery;

/**
 * @Title OrganService.java
 * @Package com.dalvelia.platform.organization.spi
 */
public interface OrganService<E extends Organ<?, ?, ?>, Q extends OrganQuery<Q, E>> extends OrganizationService<E, Q>, CrudService<E>
{
	E getByName(String name);
}
