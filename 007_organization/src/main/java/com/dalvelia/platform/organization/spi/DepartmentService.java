/*
 * Declares the department service contract. It merges query creation from OrganizationService with
 * CrudService operations, and adds a single-result lookup that takes a name and an Organ.
 */
package com.dalvelia.platform.organization.spi;

import com.dalvelia.platform.organization.model.Department;
import com.dalvelia.platform.organization.model.Organ;
import com.dalvelia.platform.organization.query.DepartmentQuery;

/**
 * @Title DepartmentService.java
 * @Package com.dalvelia.platform.organization.spi
 */
public interface DepartmentService<E extends Department<?, ?, ?>, Q extends DepartmentQuery<Q, E>> extends OrganizationService<E, Q>, CrudService<E>
{
	E getByName(String name, Organ<?, ?, ?> organ);
}
