/*
 * Manages departments as a per-organ tree: creating, updating, merging and soft-deleting records,
 * and building display trees. Save and update first run assertion helpers that check required
 * fields, resolve the parent to its stored record and enforce unique active names within an organ.
 * They then call setLayer, which derives a layer code from the parent's code and its child count
 * and repairs codes in the affected subtrees when the parent changes. Deletion is refused while
 * active children, active users or posts remain; otherwise the record is marked deleted and
 * renamed with a timestamp.
 */
package com.dalvelia.platform.organization.department.service;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.bean.rule.CopyRuleEnum;
import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.common.lang.DateUtils;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.structure.map.HashChainMap;
import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeHelper;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeNodeCreator;
import com.dalvelia.component.mc.MessageCode;
import com.dalvelia.model.structure.util.TreeNodeExecutor;
import com.dalvelia.model.structure.util.TreeNodeTool;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.base.service.LayableTreeNodeService;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.department.query.DepartmentHqlQuery;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentServiceImpl extends
		GenericServiceTemplate<Department, String> implements
		DepartmentService, LayableTreeNodeService<Department> {

	@Override
	public Tree<Department> getDepartmentTreeByUser(String userId) {
		
		throw new RuntimeException("未实现");
	}

	@Override
	public Tree<Department> getDepartmentTree(Department organ) {
		
		throw new RuntimeException("未实现");
	}

	@Override
	public Tree<Department> getDepartmentTreeByOrgan(String organId) {

		// Selects only active departments of the given organ; type is the entity class held by the
		// generic template.
		String hql = "FROM " + type.getSimpleName()
				+ " d WHERE d.status = :status and d.organ.organId = :organId";
		HashChainMap parameters = new HashChainMap();
		parameters.put("organId", organId);
		parameters.put("status", DataStatus.USE);
		List<Department> list = findList(hql, parameters);
		return buildDepartmentTree(list);
	}

	@Override
	public List<Map<String, Object>> getMifTreeData(Tree<Department> tree) {
		// Sorts nodes by ascending sort value; a null node or node object is reported as equal to
		// its neighbour.
		tree.sort(new Comparator<TreeNode<Department>>() {
			@Override
			public int compare(TreeNode<Department> left, TreeNode<Department> right) {
				if (left == null || right == null || left.getNodeObject()==null||right.getNodeObject()==null) {
					return 0;
				}
				return left.getNodeObject().getSort().compareTo(right.getNodeObject().getSort());
			}
		});
		// Each node becomes a folder-type node whose name property is the department name, whose
		// state is open and whose data id is the department id.
		List<Map<String, Object>> mifTreeData = new MifTreeHelper(tree)
				.format(new MifTreeNodeCreator<Department>() {
					public MifTreeNode createNode(TreeNode<Department> t) {
						MifTreeNode node = new MifTreeNode();
						Map<String, Object> property = new HashMap<String, Object>();
						property.put("name", t.getNodeObject()
								.getDepartmentName());
						node.setProperty(property);

						Map<String, Object> state = new HashMap<String, Object>();
						state.put("open", true);
						node.setState(state);

						Map<String, Object> data = new HashMap<String, Object>();
						data.put("id", t.getNodeObject().getDepartmentId());
						node.setData(data);
 
						node.setType("folder");
						return node;
					}
				}, true);
		return mifTreeData;
	}

	@Override
	public List<Department> findDepartmentsByOrgan(Organ organ,
			Department departmetn, PageSortModel<Department> pageSortModel) {
		// Every condition before the final status condition ends with and(), so the status filter
		// is always joined last.
		ConditionBuilder builder = new ConditionBuilder();
		if(departmetn!=null){
			if (departmetn.getParent() != null) {
				builder.eq("parentDepartment.departmentId",
						departmetn.getParent().getId()).and();
			}
			// When a filter department is given, the name condition is added whether or not a
			// parent was set.
			builder.co("departmentName", departmetn.getName()).and();
		}
		if (organ != null && LangUtils.isNotEmpty(organ.getId())) {
			builder.eq("organ.organId", organ.getId()).and();
		}
		builder.eq("status", DataStatus.USE);
		return this.findList(builder, pageSortModel);
	}
 
	@Override
	public Department save(Department entity) {
		// assertSave runs first because it replaces the parent with its stored record and fills
		// default values, and setLayer then reads that parent's children.
		this.assertSave(entity);
		// 设置层级
		this.setLayer(entity);
		return super.save(entity);
	}

	@Override
	public Department update(Department entity) {
		this.assertUpdate(entity);
		this.setLayer(entity);
		return super.update(entity);
	}

	@Override
	public Department merge(Department entity) {
		AssertStandardApp.isNotEmpty(entity, "department不能为空");
		AssertStandardApp.isNotEmpty(entity.getId(), "department.id不能为空");
		// Organ and parent default to the stored values so that setLayer and assertPersist always
		// have them, even for a partial update.
		Department entity_db = this.get(entity.getId());
		// 没有传单位、上级的，按库中的设置层级
		if (entity.getOrgan() == null) {
			entity.setOrgan(entity_db.getOrgan());
		}
		if (entity.getParent() == null) {
			entity.setParent(entity_db.getParent());
		}
		// 设置层级
		this.setLayer(entity);
		// Copies the incoming values onto the stored instance under the ignoreCaseEmpty rule; that
		// stored instance is then validated and updated.
		BeanUtils.copyProperties(entity_db, entity,
				CopyRuleEnum.ignoreCaseEmpty);
		this.assertUpdate(entity_db);
		return super.update(entity_db);
	}

	@Override
	public Department delete(Department entity) {
		if (entity == null) {
			log.warn("调用delete方法时，传入的对象为空");
		} else {
			// Reloads by id so the checks below run against the persisted state.
			entity = this.get(entity.getDepartmentId());

			List children = this.getPersistProxy()
					.getOrmPersistence()
					.findList("from Department d where d.parentDepartment = ? and d.status>0",
							new Object[] { entity });
			List people = this
					.getPersistProxy()
					.getOrmPersistence()
					.findList("from UserInfo u where u.department = ? and u.dataState>0",
							new Object[] { entity });
			List posts = this
					.getPersistProxy()
					.getOrmPersistence()
					.findList("from Post p where p.department = ? ", new Object[] { entity });

			// Any null or non-empty result blocks deletion with PM-ORGAN002 and the department
			// name; for example, one active child department is enough to throw.
			if (children == null || children.size() >= 1 || people == null
					|| people.size() >= 1 || posts == null
					|| posts.size() >= 1) {
				// 组织下面还有部门、人员或职务 不能删除
				throw new StandardAppException(new MessageCode("PM-ORGAN002",
						new String[] { entity.getDepartmentName() }));
			} else {
				// 只假删除
				entity.setStatus(DataStatus.DELETE);
				// A name "Sales" becomes "Sales(" plus the formatted current time plus "已删除)".
				entity.setDepartmentName(entity.getDepartmentName() + "("
						+ DateUtils.formartTime(new Date()) + "已删除" + ")");
				// Goes through this.update, so assertUpdate and setLayer also run on the record
				// being deleted.
				this.update(entity);
			}
		}
		return entity;
	}

	@Override
	public Department delete(String id) {
		AssertStandardApp.isNotEmpty(id, "删除时id不能为空");
		// If no record has this id, delete receives null, logs a warning and returns null.
		return this.delete(this.get(id));
	}
 
	/**
	 * description : 断言为不能为空
	 * 
	 * @param department
	 */
	private void assertPersist(Department department) {
		AssertStandardApp.isNotEmpty(department, "部门不能为空");
		AssertStandardApp.isNotEmpty(department.getDepartmentName(),
				"部门的departmentName不能为空");
		AssertStandardApp.isNotEmpty(department.getOrgan(), "部门的organ不能为空");
		AssertStandardApp.isNotEmpty(department.getOrgan().getId(),
				"部门的organ的id不能为空");
		AssertStandardApp.isNotEmpty(department.getCreatePerson(),
				"部门的创建人不能为空");
		AssertStandardApp.isNotEmpty(department.getCreatePerson().getUserId(),
				"部门的创建人id不能为空");
		AssertStandardApp.isNotEmpty(department.getModifyPerson(),
				"部门的修改人不能为空");
		AssertStandardApp.isNotEmpty(department.getModifyPerson().getUserId(),
				"部门的修改人id不能为空");

		// A department whose id equals its organ's id is treated as the unit itself and needs no
		// parent; any other department must have a parent that exists in storage, and that stored
		// record replaces the given parent.
		if (!department.getOrgan().getId().equals(department.getId())) {
			AssertStandardApp
					.isNotEmpty(department.getParent(), "部门的parent不能为空");
			AssertStandardApp.isNotEmpty(department.getParent().getId(),
					"部门的parent的id不能为空");
			Department parent = this.get(department.getParent().getId());
			AssertStandardApp.isNotEmpty(parent, "设置上级部门时，上级部门不存在["
					+ department.getParent().getId() + "]");
			department.setParent(parent);
		}
	}

	/**
	 * description : 执行保存时需要调用的断言
	 * 
	 * @param department
	 */
	private void assertSave(Department department) {
		this.assertPersist(department);
		// Names must be unique among active departments of the same organ.
		Department target = this.getByName(department.getDepartmentName(),
				department.getOrgan());
		if (target != null) {
			throw new StandardAppException("单位下已经存在部门："
					+ department.getDepartmentName());
		}
		// Defaults: registration time is now, status is USE, and sort is 1.
		if (department.getSysRegisterTime() == null) {
			department.setSysRegisterTime(new Date());
		}
		if (department.getStatus() == null) {
			department.setStatus(DataStatus.USE);
		}
		if (department.getSort() == null) {
			department.setSort(1);
		}
	}

	/**
	 * description : 执行修改前需要调用的断言
	 * 
	 * @param department
	 */
	private void assertUpdate(Department department) {
		this.assertPersist(department);
		Department target = this.getByName(department.getDepartmentName(),
				department.getOrgan());
		// Finding its own record by name is allowed, so saving a department without renaming it
		// passes.
		if (target != null && !target.getId().equals(department.getId())) {
			throw new StandardAppException("单位下已经存在部门："
					+ department.getDepartmentName());
		}
		AssertStandardApp.isNotEmpty(department.getId(), "部门的id不能为空");
	}

	private void setLayer(Department department, Integer step) {
		// step is added to the parent's child count to give the new child's position; both public
		// paths pass 1.
		if (step == null) {
			step = 1;
		}
		Department parentDepartment = null;
		int layerCount = 3;
		// 如果是单位
		if (department.getOrgan().getId().equals(department.getId())) {
			parentDepartment = this.get("1");
			layerCount = 5;
		} else {
			parentDepartment = this.get(department.getParent().getId());
		}
		// When no parent record is found, the layer is simply "1".
		if (parentDepartment == null) {
			department.setLayer("1");
			return;
		} else {
			Department persistObj = this.get(department.getId());
			TreeNodeTool nodeTool = new TreeNodeTool(layerCount);
			if (persistObj == null) { // 新增部门
				// For a new department, a parent that already has 2 children and step 1 gives
				// position 3.
				department
						.setLayer(nodeTool.createLayer(parentDepartment,
								step + parentDepartment.getChildren().size()));
			} else {
				// The layer is recomputed only when the parent changed or the layer is empty;
				// otherwise the existing code is kept.
				if ((persistObj.getParent() != null && !parentDepartment.getId().equals(
						persistObj.getParent().getId()))
						|| LangUtils.isEmpty(department.getLayer())) { // 修改了层次
					// 修复前父部门的编码
					if (persistObj.getParent() != null) {
						// Repairs the codes under the former parent.
						this.updateRepairLayer(persistObj.getParent());
					}
					// 设置部门编码
					department
							.setLayer(nodeTool.createLayer(parentDepartment,
									step + parentDepartment.getChildren().size()));
					// The new code is copied to the persisted object so that the repair below
					// works from it.
					persistObj.setLayer(department.getLayer());
					// 修复部门编码
					this.updateRepairLayer(persistObj);
				}
			}
		}
	}

	private void setLayer(Department department) {
		this.setLayer(department, 1);
	}

	/**
	 * Each node gets a separate parent node that wraps the parent object under the parent's id;
	 * every department's node goes into the list passed to the Tree constructor.
	 */
	private Tree<Department> buildDepartmentTree(List<Department> list) {
		// 构造组织树
		List<TreeNode<Department>> roots = new ArrayList<TreeNode<Department>>();
		for (Department department : list) {
			TreeNode<Department> node = new TreeNode<Department>(
					department.getDepartmentId());
			node.setNodeObject(department);
			Department parent = department.getParent();
			if (parent != null) {
				TreeNode<Department> parentNode = new TreeNode<Department>(
						parent.getDepartmentId());
				parentNode.setNodeObject(parent);
				node.setParentNode(parentNode);
			}
			roots.add(node);
		}
		return new Tree<Department>(roots);
	}
	 
	@Override
	public DepartmentHqlQuery createQuery() {
		return new DepartmentHqlQuery(this.getPersistProxy()
				.getOrmPersistence());

	}

	@Override
	public Department getByName(String name,
			com.dalvelia.platform.organization.model.Organ<?, ?, ?> organ) {
		AssertStandardApp.isNotEmpty(name, "name不能为空");
		AssertStandardApp.isNotEmpty(organ, "organ不能为空");
		AssertStandardApp.isNotEmpty(organ.getId(), "organ.id不能为空");
		// Matches on organ id, active status and name, and expects at most one result.
		return this.createQuery().eqOrgan(organ.getId())
				.eqStatus(DataStatus.USE).eqName(name).unique();

	}

	@Override
	public void updateRepairLayer(Department entity) {
		// Every department the tool processes is saved through this.update, which runs the
		// assertions and setLayer again.
		TreeNodeTool nodeTool = new TreeNodeTool(3,
				new TreeNodeExecutor<Department>() {
					public void executor(Department entity) {
						DepartmentServiceImpl.this.update(entity);
					}
				});
		nodeTool.repairLayer(entity);

	}

	public void updateRepairLayer() {
		// 所有没有上级的部门
		List<Department> departments = this.getPersistProxy()
				.getOrmPersistence()
				.findList("from " + Department.class.getName() + " where parentDepartment is null");
		for (Department department : departments) {
			this.update(department);
		}

	}
}
