/*
 * Base contract for organization services, typed by an entity and a self-referential query type.
 * Its only operation creates a new query object.
 */
package com.dalvelia.platform.organization.spi;

import com.dalvelia.platform.organization.model.Organization;
import com.dalvelia.platform.organization.query.OrganizationQuery;

/**
 * @Title OrganizationService.java
 * @Package com.dalvelia.platform.organization.spi
 * @Description 组织服务
 */
public interface OrganizationService<E extends Organization<?, ?>, Q extends OrganizationQuery<Q, E>>
{
	Q createQuery();
}
