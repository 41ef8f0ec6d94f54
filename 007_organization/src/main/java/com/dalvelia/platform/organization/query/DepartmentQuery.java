package com.dalvelia.platform.organization.query;

import com.dalvelia.platform.organization.model.Department;

/**
 * 部门查询;
 *
 * @param <Q> 查询对象;
 * @param <E> 实体对象;
 */
public interface DepartmentQuery<Q extends DepartmentQuery<Q, E>, E extends Department<?, ?, ?>>
				extends OrganizationQuery<Q, E> {

	public Q eqOrgan(String organId);
}
