/*
 * Manages organization units: it creates, updates, deletes, searches and builds trees of them.
 * Every write first validates the unit and checks that its organName is not used by another unit.
 * It then calls setLayer, which gives the unit a layer code derived from its parent. The code is
 * later matched by prefix to find whole subtrees. Trees for the UI are built from flat lists by
 * buildOrganTree and turned into MifTreeNode maps. Domain assignment keeps both sides of the
 * organ–domain link in step, and the injected userInfoService creates default users.
 */
package com.dalvelia.platform.organization.organ.service.impl;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.OrganType;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.bean.rule.CopyRuleEnum;
import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeHelper;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeNodeCreator;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.model.structure.util.TreeNodeExecutor;
import com.dalvelia.model.structure.util.TreeNodeTool;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.base.service.LayableTreeNodeService;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.industry.domain.Industry;
import com.dalvelia.platform.organization.core.OrganizationContext;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.configuration.OrganConfiguration;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.domain.OrganDomainTemplet;
import com.dalvelia.platform.organization.organ.query.OrganHqlQuery;
import com.dalvelia.platform.organization.organ.service.OrganService;
import com.dalvelia.platform.organization.userinfo.service.UserInfoService;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 单位接口实现
 */
public class OrganServiceImpl extends GenericServiceTemplate<Organ, String> implements OrganService, LayableTreeNodeService<Organ> { 
	/*
	 * 注入依赖项
	 */
	private UserInfoService userInfoService;

	@Override
	public Organ get(String organId) {
		// Loads by primary key using the entity class held by the generic template, so the result
		// is whatever the persistence layer returns for a missing id.
		return this.getPersistProxy().getOrmPersistence().get(organId, type);
	}

	@Override
	public Organ merge(Organ organ) {
		AssertStandardApp.isNotEmpty(organ, "organ不能为空");
		AssertStandardApp.isNotEmpty(organ.getId(), "organ.id不能为空");
		AssertStandardApp.isNotEmpty(organ.getName(), "organ.name不能为空");

		// The name check runs before any copying, so a rename that clashes with another unit fails
		// before anything is loaded or changed.
		Organ organ2 = findOrganByOrganName(organ.getOrganName());
		if (organ2 != null && !organ2.getOrganId().equals(organ.getOrganId()))
			throw new StandardAppException(organ.getOrganName()
					+ "已经存在！");
		// organ2 is the stored unit. The incoming values are merged into it, and organ2 is the
		// object that is validated, re-layered and saved.
		organ2 = OrganizationContext.getInstance().getOrganService()
				.get(organ.getOrganId());
		// 上级改变时清空layer，setLayer按新上级重新编码（organ2与setLayer里的old是同一对象，比较不出上级的变化）
		if (organ.getParent() != null && organ2.getParent() != null
				&& !organ2.getParent().getOrganId().equals(organ.getParent().getOrganId()))
			organ2.setLayer(null);

		// The ignoreCaseEmpty rule is passed here; organ2 then goes through the stricter update
		// checks, which require industry and organType.
		BeanUtils.copyProperties(organ2, organ, CopyRuleEnum.ignoreCaseEmpty);
		assertUpdate(organ2);
		// Keeps the unit's default department, created in save with the same id, named after the
		// unit.
		organ2.getDepartment().setDepartmentName(organ2.getName());

		// 修改组织机构同步更新用户
		User user = get("SYSTEM_" + organ2.getOrganId(), User.class);

		// The system administrator user, keyed as SYSTEM_ plus the unit id, is renamed to follow
		// the unit name, and its info record gets the same name and a new modify time.
		if (user != null) {
			user.setUserName(organ2.getOrganName() + "管理员");
			user.getUserInfo().setName(organ2.getOrganName() + "管理员");
			user.setModifyTime(new Date());
			user.getUserInfo().setModifyTime(new Date());
			super.getPersistProxy().getOrmPersistence().update(user);
		}

		// Layer is recomputed after the copy. If the parent changed, the cleared layer makes
		// setLayer assign a new code.
		setLayer(organ2);
		// Calls the template update directly, skipping this class's update because validation and
		// the name check have already run.
		return super.update(organ2);
	}

	@Override
	public Tree<Organ> getOrganTreeByUser(String userId, boolean showSiblings,
			boolean showParent) {
		// Trees are rooted at the user's own unit. A missing user fails here on getOrgan.
		User user = get(userId, User.class);
		return getOrganTreeByOrgan(user.getOrgan().getOrganId(), showSiblings,
				showParent);
	}

	@Override
	public Tree<Organ> getOrganTreeByOrgan(String organId,
			boolean showSiblings, boolean showParent) {
		// 根据传入组织机构查询
		Organ organ = get(organId);
		List<Organ> organs = new ArrayList<Organ>();

		// With showSiblings only the unit and its direct children are loaded; otherwise every
		// active unit whose layer starts with this unit's layer is loaded, which includes the unit
		// itself.
		if (showSiblings) {// 当展现同级节点，则查询他的子机构
			organs.add(organ);

			for (Iterator<Organ> it = organ.getChildren().iterator(); it
					.hasNext();) {
				organs.add(it.next());
			}
		} else {// 当不展示同级节点, 则查询他的子孙机构
			StringBuilder hql = new StringBuilder();
			hql.append("FROM ").append(this.type.getSimpleName())
					.append(" WHERE layer like :layer")
					.append(" AND status = :status");
			Map<String, Object> params = new HashMap<String, Object>();
			// Prefix match on the layer code: if the unit's layer is 0102, then 0102 and 010203
			// both match but 0103 does not.
			params.put("layer", organ.getLayer() + "%");
			params.put("status", DataStatus.USE);
			organs = this.getPersistProxy().getOrmPersistence()
					.findList(hql.toString(), params);
		}

		String rootId = organId;
		if (showParent) {// 当展现上级节点，则查询他的父机构
			Organ parent = organ.getParent();

			// A root parent is never added, so the tree never climbs above the first level below
			// the root.
			if (parent != null && !parent.isRoot()) {
				organs.add(parent);
				// When the parent is added it becomes the tree root, so buildOrganTree gives it no
				// parent node.
				rootId = parent.getId();
			}
		}
		return buildOrganTree(organs, rootId);
	}

	@Override
	public List<MifTreeNode> getMifTreeData(List<Organ> organs) {
		// Flat conversion: each unit becomes a lazy, closed node with no nesting.
		List<MifTreeNode> nodes = new ArrayList<MifTreeNode>();

		for (Organ organ : organs) {
			nodes.add(createMifTreeNode(organ, true, false));
		}
		return nodes;
	}

	@Override
	public List<Map<String, Object>> getMifTreeData(Tree<Organ> tree,
			boolean lazy) {
		// Orders nodes by ascending sort value. Nodes without a unit object compare as equal, so
		// they keep no defined position.
		tree.sort(new Comparator<TreeNode<Organ>>() {
			@Override
			public int compare(TreeNode<Organ> node1, TreeNode<Organ> node2) {
				if (node1 == null || node2 == null || node1.getNodeObject() == null
						|| node2.getNodeObject() == null)
					return 0;

				int sort1 = node1.getNodeObject().getSort().intValue();
				int sort2 = node2.getNodeObject().getSort().intValue();
				return sort1 > sort2 ? 1 : (sort1 < sort2 ? -1 : 0);
			}
		});

		// The creator marks only nodes without a parent node as open, so just the top of the tree
		// starts expanded.
		MifTreeNodeCreator<Organ> creator = createMifTreeNodeCreator(lazy);
		MifTreeHelper treeHelper = new MifTreeHelper(tree);
		return treeHelper.format(creator);
	}

	@Override
	public Organ findOrganByOrganName(String organName) {
		Map<String, Object> param = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("FROM ").append(this.type.getSimpleName())
				.append(" where 1 = 1");

		// With an empty name the filter is left out and the query runs over all units. No status
		// filter is applied, so units of any status count as name clashes.
		if (LangUtils.isNotEmpty(organName)) {
			hql.append(" and organName = :organName");
			param.put("organName", organName);
		}
		return (Organ) this.getPersistProxy().getOrmPersistence()
				.find(hql.toString(), param);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Organ> findOrganList(Organ queryParam) {
		Map<String, Object> param = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("FROM ").append(this.type.getSimpleName())
				.append(" where 1 = 1").append(" AND status = :status");
		param.put("status", DataStatus.USE);

		// Matches names that contain the given text, among active units only. A null queryParam or
		// empty name returns all active units.
		if ((queryParam != null)
				&& (LangUtils.isNotEmpty(queryParam.getOrganName()))) {
			hql.append(" and organName like :organName");
			param.put("organName", "%" + queryParam.getOrganName() + "%");
		}
		return this.getPersistProxy().getOrmPersistence()
				.findList(hql.toString(), param);
	}

	@Override
	public void updateAvail(Organ organ) {
		Organ tempOrgan = get(organ.getOrganId());
		// The new status is the opposite of the one on the passed-in unit, not the stored one. For
		// example, incoming ENABLE stores DISABLE.
		tempOrgan
				.setLogoutStatus(organ.getLogoutStatus() == Useable.ENABLE ? Useable.DISABLE
						: Useable.ENABLE);
		// Writes the resulting status back into the argument so the caller sees the new value.
		organ.setLogoutStatus(tempOrgan.getLogoutStatus());
		super.update(tempOrgan);
	}

	@Override
	@Deprecated
	public void updateOrganDomains(List<String> organIds,
			OrganDomainTemplet templet) {
		// Reloads the template by id so its domain set comes from storage rather than from the
		// argument.
		templet = get(templet.getTempletId(),
				OrganDomainTemplet.class);
		List<String> domains = new ArrayList<String>();
		for (Domain domain2 : templet.getDomains()) {
			domains.add(domain2.getDomainId());
		}
		// Each unit gets the same domain id list, applied one at a time through the per-unit
		// overload.
		for (String organId : organIds) {
			updateOrganDomains(organId, domains);
		}
	}

	@Override
	@Deprecated
	public void updateOrganDomains(String organId, List<String> domainIds) {
		Organ organ = get(organId);

		Set<Domain> domainses = organ.getDomains();

		if (domainses != null) {
			for (Iterator<Domain> it = domainses.iterator(); it.hasNext();) {
				Domain domain = it.next();

				// Removes a domain from both sides of the link when it is absent from the new
				// list. A null list removes every current domain.
				if (domainIds == null || !domainIds.contains(domain.getDomainId())) {
					domain.getOrgans().remove(organ);
					it.remove();
				}
			}
		}

		// When domainIds is null the existing set, now emptied, is kept instead of being replaced.
		if (domainIds != null) {
			// 从新设置新的配置
			Set<Domain> domains = new HashSet<Domain>();
			for (String domainId : domainIds) {
				Domain domain = get(domainId, Domain.class);

				// Unknown domain ids are skipped silently.
				if (domain != null) {
					domain.getOrgans().add(organ);
					domains.add(domain);
				}
			}
			organ.setDomains(domains);
		}
		// Passes a new set holding the unit's domains, rather than the entity's own collection, to
		// default-user creation.
		Iterator<Domain> iterator = organ.getDomains().iterator();
		Set<Domain> domains = new HashSet<Domain>();
		while (iterator.hasNext()) {
			domains.add(iterator.next());
		}
		userInfoService.createOrganDefaultUser(organ, organ.getDepartments(),
				domains);
		// Roles belonging to this unit lose any domain the unit no longer has, then the unit is
		// saved through update, which validates and re-layers it.
		updateRoleDomain(organ);
		update(organ);
	}

	@Override
	public Organ save(Organ organ) {
		// A null sort makes setLayer start its position count at 1.
		return save(organ, null);
	}

	@Override
	public Organ update(Organ organ) {
		// Runs all persist checks plus the update checks; assertPersist also swaps the parent for
		// its loaded copy.
		assertUpdate(organ);

		// Unlike save, this allows the unit to keep its own name: only a different unit with the
		// same name is rejected.
		Organ organ2 = findOrganByOrganName(organ.getOrganName());
		if (organ2 != null && !organ2.getOrganId().equals(organ.getOrganId()))
			throw new StandardAppException(organ.getOrganName()
					+ "已经存在！");

		// 设置Layer信息
		setLayer(organ);

		super.update(organ);

		return organ;
	}

	@Override
	public String saveOrgans(List<Organ> organs) {
		StringBuilder result = new StringBuilder();

		if (organs != null) {
			// Units get sort positions 1, 2, 3 in list order, which feeds their layer position.
			// The result builder is never written to before it is returned.
			int startSort = 1;
			for (Organ organ : organs) {
				save(organ, startSort++);
			}
		}
		return result.toString();
	}

	@Override
	public Organ delete(Organ organ) {
		Organ o = get(organ.getOrganId(), Organ.class);
		AssertStandardApp.isNotEmpty(o, "组织机构不存在，可能已被删除！");
		// Deletion is refused if any active child unit, any active user, or any post of any state
		// refers to this unit.
		List organs = this.getPersistProxy()
				.getOrmPersistence()
				.findList("from Organ o where o.parentOrgan = ? and o.status>0",
						new Object[] { o });
		List users = this.getPersistProxy()
				.getOrmPersistence()
				.findList(
						"from User u where u.organ = ? and u.dataState > 0",
						new Object[] { o });
		List posts = this.getPersistProxy().getOrmPersistence()
				.findList("from Post p where p.organ = ? ", new Object[] { o });
		// A null result from any of the three queries also leads to the refusal below.
		if ((organs != null) && (organs.size() < 1) && (users != null)
				&& (users.size() < 1) && (posts != null) && (posts.size() < 1)) {
			// Departments are marked deleted rather than removed, before the unit itself is
			// deleted.
			for (Department department : o.getDeparts()) {
				department.setStatus(DataStatus.DELETE);
			}
			super.delete(o);

			return o;
		}
		throw new StandardAppException(o.getOrganName()
				+ "下存在子组织机构或用户与岗位信息，不能删除！");
	}

	@Override
	public List<Organ> findList(Organ queryParam, PageSortModel<Organ> page) {
		ConditionBuilder conditions = new ConditionBuilder();
		// Filling in empty parent and district objects lets the condition chain below read nested
		// ids without null checks.
		Organ q = initQueryOrgan(queryParam);

		conditions.co("organName", q.getName()).and()
				.eq("organId", q.getId()).and()
				.eq("parentOrgan.organId", q.getParent().getId()).and()
				.eq("district.districtCode", q.getDistrict().getDistrictCode())
				.and().eq("status", DataStatus.USE);

		return findList(conditions, page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Organ> findAllOrgan(PageSortModel<Organ> page,
			Organ queryParam, String type, boolean isNoRootSearch) {
		StringBuilder hql = new StringBuilder("FROM Organ o ");
		Map<String, Object> params = new HashMap<String, Object>();

		hql.append(" WHERE o.status = :dataState ");
		params.put("dataState", DataStatus.USE);

		// Unless isNoRootSearch is set, the unit with id 1, which assertSave uses as the default
		// parent, is left out.
		if (!isNoRootSearch) {
			hql.append(" AND o.organId != :organId");
			params.put("organId", "1");
		}

		if ((queryParam != null) && (queryParam.getOrganName() != null)) {
			hql.append(" AND o.organName LIKE :organName ");
			params.put("organName", "%" + queryParam.getOrganName().trim()
					+ "%");
		}

		// District filtering applies only when both a type and a district are given. Type 1
		// matches the district and every district below it by layer prefix, and type 2 matches the
		// exact district code.
		if ((type != null) && (queryParam != null)
				&& queryParam.getDistrict() != null) {
			if ("1".equals(type)) {
				// The district is loaded to get its layer, so an unknown district code fails here.
				District d = get(queryParam.getDistrict()
						.getDistrictCode(), District.class);
				hql.append(" AND o.district.layer LIKE :layer ");
				params.put("layer", d.getLayer() + "%");
			} else if ("2".equals(type)) {
				hql.append(" AND o.district.districtCode = :districtCode ");
				params.put("districtCode", queryParam.getDistrict()
						.getDistrictCode());
			}
		}
		hql.append(" ORDER BY o.sort ");
		return findList(hql.toString(), params, page);
	}

	@Override
	public List<Organ> findOrganByName(Organ organ) {
		String hql = "";
		Map<String, Object> values2 = new HashMap<String, Object>();

		// For an existing unit, a name unchanged after trimming returns null rather than an empty
		// list, meaning there is nothing to check.
		if (organ.getOrganId() != null) {// 修改
			Organ temp = get(organ.getOrganId(), Organ.class);

			if (!temp.getOrganName().equals(organ.getOrganName().trim())) {// 名字有修改
				hql = "FROM Organ o where o.organName = :organName";
				values2.put("organName", organ.getOrganName().trim());
			} else {
				return null;
			}
		} else {// 新增
			hql = "FROM Organ o where o.organName = :organName";
			values2.put("organName", organ.getOrganName().trim());
		}
		// Returns every unit with the trimmed name, of any status.
		return findList(hql, values2);
	}

	
	@Override
	public OrganHqlQuery createQuery() {
		return new OrganHqlQuery(this.getPersistProxy().getOrmPersistence());
	}

	@Override
	public void updateRepairLayer(Organ organ) {
		// The tool walks the subtree under the given unit and calls update for each node it
		// changes, so each repaired node goes through validation and the name check again.
		TreeNodeTool tool = new TreeNodeTool(
				getLayerBits(), new TreeNodeExecutor<Organ>() {
					@Override
					public void executor(Organ organ) {
						update(organ) ;						
					}
				});
		tool.repairLayer(organ);
	}

	public void updateRepairLayer() {
		// Repairs the whole hierarchy starting from unit 1.
		Organ indus = get("1");
		updateRepairLayer(indus);
	}

	/**
	 * 创建树节点转换对象
	 * 
	 */
	private MifTreeNodeCreator<Organ> createMifTreeNodeCreator(final boolean lazy) {
		return new MifTreeNodeCreator<Organ>() {
			public MifTreeNode createNode(TreeNode<Organ> node) {
				// Only the node with no parent node is opened.
				return createMifTreeNode(node.getNodeObject(), lazy,
						node.getParentNode() == null);
			}
		};
	}
	
	/**
	 * 创建树节点
	 * 
	 * @param organ
	 *            节点值
	 * @param lazy
	 *            是否开启懒加载
	 * @param isOpen
	 *            是否是打开
	 * @return {@link MifTreeNode}
	 */
	private MifTreeNode createMifTreeNode(Organ organ, boolean lazy,
			boolean isOpen) {
		MifTreeNode node = new MifTreeNode();
		Map<String, Object> proMap = new HashMap<String, Object>();
		proMap.put("name", organ.getOrganName());
		if (lazy) {
			// Marks the node as having children to fetch later instead of loading them now.
			proMap.put("loadable", true);// 是否包含二级目录
		}
		node.setProperty(proMap);
		Map<String, Object> stateMap = new HashMap<String, Object>();
		stateMap.put("open", isOpen);
		node.setState(stateMap);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("id", organ.getOrganId());
		node.setData(dataMap);
		node.setType("folder");
		return node;
	}

	private void assertSave(Organ organ) {
		// A unit with no parent, or no parent id, is placed under unit 1. Otherwise the given
		// parent is replaced by its stored copy.
		if ((organ.getParent()==null)
				|| (LangUtils.isEmpty(organ.getParent().getOrganId())))
			organ.setParent(get("1"));
		else {
			organ.setParent(get(organ.getParent().getOrganId()));
		}
		if (organ.getIndustry() == null) {
			// Missing industry defaults to the industry with id 0, and a missing type defaults to
			// UNKNOW.
			organ.setIndustry(get("0", Industry.class));
		}
		if (organ.getOrganType() == null) {
			organ.setOrganType(OrganType.UNKNOW);
		}

		assertPersist(organ);
	}

	/**
	 * 对组织机构对象进行更新时检查参数完整性
	 * <ul>
	 * 主要是{@link #assertPersist(Organ)}之外，主要检查以下项目
	 * <li>industry必须设置
	 * <li>industryCode 必须有效
	 * <li>organType 必须设置
	 * </ul>
	 * 
	 * @param organ
	 *            组织机构对象
	 */
	private void assertUpdate(Organ organ) {
		// The industry checks repeat ones already in assertPersist; the extra rule here is that
		// organType must be set.
		assertPersist(organ);

		AssertStandardApp.isNotEmpty(organ.getIndustry(), "organ.industry不能为空");
		AssertStandardApp.isNotEmpty(organ.getIndustry().getIndustryCode(),
				"organ.industry.industryCode不能为空");
		AssertStandardApp.isNotEmpty(organ.getOrganType(),
				"organ.organType不能为空");
	}

	/**
	 * 对组织机构对象进行保存或更新时检查参数完整性
	 * <ul>
	 * 检测项目包括如下属性：
	 * <li>organ 不能为空
	 * <li>organName 不能为空
	 * <li>district 不能为空
	 * <li>district.districtCode 不能为空
	 * <li>parent organId 不能为空
	 * <li>createPerson 不能为空
	 * <li>createPerson.userId 不能为空
	 * <li>modifyPerson 不能为空
	 * <li>modifyPerson.userId 不能为空
	 * <li>industry industryCode 不能为空
	 * </ul>
	 * 
	 * @param organ
	 *            组织机构对象
	 */
	private void assertPersist(Organ organ) {
		AssertStandardApp.isNotEmpty(organ, "organ不能为空");
		AssertStandardApp.isNotEmpty(organ.getOrganName(), "organ.organName不能为空");
		AssertStandardApp.isNotEmpty(organ.getDistrict(), "organ.district不能为空");
		AssertStandardApp.isNotEmpty(organ.getDistrict().getDistrictCode(),
				"organ.district.districtCode不能为空");
		AssertStandardApp.isNotEmpty(organ.getParent(), "organ.parent不能为空");
		AssertStandardApp.isNotEmpty(organ.getParent().getOrganId(),
				"organ.parentOrgan.organId不能为空");
		AssertStandardApp.isNotEmpty(organ.getCreatePerson(),
				"organ.createPerson不能为空");
		AssertStandardApp.isNotEmpty(organ.getCreatePerson().getUserId(),
				"organ.createPerson.userId不能为空");
		AssertStandardApp.isNotEmpty(organ.getModifyPerson(),
				"organ.modifyPerson不能为空");
		AssertStandardApp.isNotEmpty(organ.getModifyPerson().getUserId(),
				"organ.modifyPerson.userId不能为空");
		AssertStandardApp.isNotEmpty(organ.getIndustry(), "organ.industry不能为空");
		AssertStandardApp.isNotEmpty(organ.getIndustry().getIndustryCode(),
				"organ.industry.industryCode不能为空");

		// The parent is looked up by getId while the check above used getOrganId. Both must
		// resolve to a stored unit.
		Organ parentOrgan = get(organ.getParent().getId());
		AssertStandardApp.isNotEmpty(parentOrgan,
				"设置上级单位时，上级单位不存在[" + organ.getParent().getOrganId() + "]");

		// Swapping in the stored parent lets setLayer and the tree code use its layer and
		// children.
		organ.setParent(parentOrgan);

		// An address district with a blank code is treated as not set and cleared.
		if ((organ.getAddressDistrict() != null)
				&& (StringUtils.isBlank(organ.getAddressDistrict()
						.getDistrictCode()))) {
			organ.setAddressDistrict(null);
		}
	}

	/**
	 * 设置Layer信息
	 * 
	 * @param organ
	 *            组织机构对象
	 * @param sort
	 *            排序字段
	 */
	private void setLayer(Organ organ, Integer sort) {
		if (sort == null) {
			sort = Integer.valueOf(1);
		}

		// Both lookups hit storage, so old is null only for a unit not yet saved. A missing parent
		// leaves the layer untouched.
		Organ parent = get(organ.getParent().getOrganId());
		Organ old = get(organ.getId());
		if (parent == null) {
			return;
		}
		
		TreeNodeTool tool = new TreeNodeTool(getLayerBits());
		if (old == null) {
			// A new unit's position is sort plus the parent's current child count. For example,
			// with sort 1 and three existing children it is placed at position 4.
			organ.setLayer(tool.createLayer(parent, sort.intValue()+parent.getChildren().size()));
		} else if ((!parent.getOrganId().equals(old.getParent().getOrganId()))
				|| (LangUtils.isEmpty(organ.getLayer()))) {			
			// A move, or an empty layer, first repairs the old parent's subtree. Then the new code
			// is set on both the unit and its stored copy, and the unit's own subtree is repaired
			// under that new code.
			if (old.getParent() != null)
				updateRepairLayer(old.getParent());
			organ.setLayer(tool.createLayer(parent,  sort.intValue()+parent.getChildren().size()));
			old.setLayer(organ.getLayer());
			updateRepairLayer(old);
		}
	}

	/**
	 * 设置Layer信息
	 * 
	 * @param organ
	 *            组织机构对象
	 */
	private void setLayer(Organ organ) {
		// Update paths always use sort 1, so the position depends mainly on the parent's child
		// count.
		setLayer(organ, 1);
	}

	private Organ save(Organ organ, Integer sort) {
		assertSave(organ);

		Organ organ2 = findOrganByOrganName(organ.getOrganName());
		// Any existing unit with this name blocks creation, whatever its status.
		if (organ2 != null) {
			throw new StandardAppException(organ.getOrganName()
					+ "已经存在！");
		}
		if (organ.getOrganType() == null)
			organ.setOrganType(OrganType.UNKNOW);
		if (organ.getSort() == null)
			organ.setSort(Integer.valueOf(1));

		// 设置Layer信息		
		setLayer(organ, sort);

		organ.setLogoutStatus(Useable.ENABLE);
		organ.setStatus(DataStatus.USE);
		// The unit is saved before its default department so the department can refer to it.
		super.save(organ);

		// 添加默认部门
		Department department = new Department();

		// The default department reuses the unit's id and copies its name, code, sort, times and
		// persons. It has no parent department, which marks it as the top department.
		department.setDepartmentId(organ.getOrganId());
		department.setDepartmentName(organ.getOrganName());
		department.setDepartmentShortName(organ.getOrganShortName());
		department.setDepartmentCode(organ.getOrganCode());
		department.setSysRegisterTime(organ.getCreateTime());
		department.setSort(organ.getSort());
		department.setParent(null);
		department.setStatus(DataStatus.USE);
		department.setDescription(organ.getDescription());
		department.setOrgan(organ);
		department.setCreateTime(organ.getCreateTime());
		department.setModifyTime(organ.getModifyTime());
		department.setCreatePerson(organ.getCreatePerson());
		department.setModifyPerson(organ.getModifyPerson());
		department.save();

		organ.setDepartment(department);

		return organ;
	}

	/**
	 * 根据单位创建单位树
	 * 
	 * @param organs
	 *            单位集合
	 * @param rootId
	 *            树的根节点ID
	 * @return 单位树
	 */
	private Tree<Organ> buildOrganTree(List<Organ> organs, String rootId) {
		// Each unit becomes its own node. A non-root unit gets a new parent node holding only the
		// parent's id and object, so the Tree must link nodes by id.
		List<TreeNode<Organ>> nodes = new ArrayList<TreeNode<Organ>>();

		for (Organ organ : organs) {
			TreeNode<Organ> node = new TreeNode<Organ>(organ.getOrganId());
			node.setNodeObject(organ);

			// The root is left without a parent even when its stored parent exists, so it stays at
			// the top of the built tree.
			if (!organ.getId().equals(rootId)) {
				Organ parent = organ.getParent();

				if (parent != null) {
					TreeNode<Organ> parentNode = new TreeNode<Organ>(
							parent.getOrganId());
					parentNode.setNodeObject(parent);
					node.setParentNode(parentNode);
				}
			}
			nodes.add(node);
		}

		return new Tree<Organ>(nodes);
	}

	private void updateRoleDomain(Organ organ) {
		// The roles are loaded by unit id, and each role's domains are pruned to those the unit
		// still has. Roles never gain domains here.
		List roles = this.getPersistProxy()
				.getOrmPersistence()
				.findList("from Role r where r.organ.organId = ?",
						new Object[] { organ.getOrganId() });
		Set<Domain> domains = organ.getDomains();
		List<String> domainIds = new ArrayList<String>();
		for (Domain domain : domains) {
			domainIds.add(domain.getDomainId());
		}
		for (Iterator localIterator = roles.iterator(); localIterator.hasNext();) {
			Role role = (Role) localIterator.next();
			for (Iterator<Domain> localIterator2 = role.getDomains()
					.iterator(); localIterator2.hasNext();) {
				Domain domain = localIterator2.next();
				// Kept domains are skipped; others are removed through the iterator so the set can
				// be changed while it is being walked.
				if (domainIds.contains(domain.getDomainId()))
					continue;
				localIterator2.remove();
			}
		}
	}

	/**
	 * 初始化单位查询对象
	 * 
	 * @param organ
	 *            单位对象
	 * @return 查询单位
	 * 
	 */
	private Organ initQueryOrgan(Organ organ) {
		// The passed object is changed in place when it has no parent or district, so callers'
		// query objects gain empty nested objects.
		Organ q = organ;
		if (q == null) {
			q = new Organ();
		}
		if (q.getParent() == null) {
			q.setParent(new Organ());
		}
		if (q.getDistrict() == null) {
			q.setDistrict(new District());
		}
		return q;
	}

	/**
	 * 获得layer位 数
	 * 
	 * @return layer位 数
	 */
	private int getLayerBits() {
		// Read on each call from the configuration pool, so layer width follows the current
		// OrganConfiguration.
		return ConfigurationPool
				.getConfiguration(OrganConfiguration.class).getLayerBits();
	}

	/**
	 * Setter injection. The service is used only by the per-unit updateOrganDomains, which fails
	 * if it was never set.
	 */
	public void setUserInfoService(UserInfoService userInfoService) {
		this.userInfoService = userInfoService;
	}

}
