package com.dalvelia.platform.organization.department.service;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.department.query.DepartmentHqlQuery;
import com.dalvelia.platform.organization.organ.domain.Organ;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DepartmentService extends
		com.dalvelia.platform.organization.department.spi.DepartmentService {
	/**
	 * 将部门树转换为MifTree格式的数据
	 * 
	 * @param tree
	 *            树
	 * @return MifTree格式的数据
	 */
	List<Map<String, Object>> getMifTreeData(Tree<Department> tree);

	/**
	 * 根据单位对象和查询对象分页查询
	 * 
	 * @param organ
	 *            单位对象
	 * @param departmetn
	 *            查询对象
	 * @param pageSortModel
	 *            分页查询
	 * @return 符合条件的结果集
	 */
	List<Department> findDepartmentsByOrgan(Organ organ,
			Department departmetn, PageSortModel<Department> pageSortModel);

	/**
	 * 建立查询对象
	 * 
	 * @return 查询对象
	 */
	DepartmentHqlQuery createQuery();
	
}
