/*
 * Defines a fluent, self-typed organization query, with id, name, status, parent id and
 * parent-name filters, each returning Q so that calls can chain.
 */
package com.dalvelia.platform.organization.query;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.persistence.query.Query;
import com.dalvelia.platform.organization.model.Organization;

/**
 * 组织机构查询;
 *
 * @param <Q> 查询对象;
 * @param <E> 实体对象;
 */
public interface OrganizationQuery<Q extends OrganizationQuery<Q, E>, E extends Organization<?, ?>>
				extends Query<Q, E> {

	public Q eqId(String id);

	public Q eqName(String name);

	public Q coName(String name);

	public Q eqStatus(DataStatus status);

	public Q eqParent(String parentId);

	public Q coParentName(String parentName);
}
