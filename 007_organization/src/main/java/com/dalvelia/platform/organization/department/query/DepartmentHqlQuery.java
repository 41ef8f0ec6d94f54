/*
 * Builds HQL criteria for Department entities through chained calls: each filter method adds a
 * condition joined with AND, and each ordering method adds a sort to the inherited query state.
 * Every method returns the same query, so callers chain conditions and then run it through the
 * base class (unique() is used by the service). Dotted paths such as "organ.organId" compare the
 * id of an associated entity rather than the entity itself.
 */
package com.dalvelia.platform.organization.department.query;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.hibernate.query.HqlQuery;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.query.DepartmentQuery;

public class DepartmentHqlQuery extends HqlQuery<DepartmentHqlQuery, Department> implements
		DepartmentQuery<DepartmentHqlQuery, Department> {
	public DepartmentHqlQuery(HibernatePersistence persistence) {
		super(Department.class, persistence);
	}

	@Override
	public DepartmentHqlQuery eqId(String id) {
		// Returns eq's result directly; every other method calls its inherited helper and then
		// returns this explicitly.
		return eq("departmentId", id, LogicOperator.AND);
	}

	@Override
	public DepartmentHqlQuery eqName(String name) {
		eq("departmentName", name, LogicOperator.AND);
		return this;
	}

	@Override
	public DepartmentHqlQuery coName(String name) {
		co("departmentName", name, LogicOperator.AND);
		return this;
	}

	@Override
	public DepartmentHqlQuery eqOrgan(String organId) {
		eq("organ.organId", organId, LogicOperator.AND);
		return this;
	}

	@Override
	public DepartmentHqlQuery eqStatus(DataStatus status) {
		eq("status", status, LogicOperator.AND);
		return this;
	}

	@Override
	public DepartmentHqlQuery eqParent(String parentId) {
		eq("parentDepartment.departmentId", parentId, LogicOperator.AND);
		return this;
	}

	@Override
	public DepartmentHqlQuery coParentName(String parentName) {
		co("parentDepartment.departmentName", parentName, LogicOperator.AND);
		return this;
	}

	public DepartmentHqlQuery swLayer(String layer) {
		sw("layer", layer, LogicOperator.AND);
		return this;
	}

	public DepartmentHqlQuery ascSort() {
		asc("sort");
		return this;
	}

	public DepartmentHqlQuery descSort() {
		desc("sort");
		return this;
	}

	public DepartmentHqlQuery ascName() {
		asc("departmentName");
		return this;
	}

	public DepartmentHqlQuery descName() {
		desc("departmentName");
		return this;
	}

}
