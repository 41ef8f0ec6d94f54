/*
 * Department service contract that joins generic persistence for Department entities keyed by
 * String with the organization module's department contract, and adds a merge operation plus three
 * ways to obtain a department tree.
 */
package com.dalvelia.platform.organization.department.spi;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.department.query.DepartmentHqlQuery;

public interface DepartmentService
		extends
		GenericService<Department, String>,
		com.dalvelia.platform.organization.spi.DepartmentService<Department, DepartmentHqlQuery> {

	Department merge(Department department);

	Tree<Department> getDepartmentTree(Department user);

	Tree<Department> getDepartmentTreeByUser(String userType);

	Tree<Department> getDepartmentTreeByOrgan(String organId);
}
