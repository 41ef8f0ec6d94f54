/*
 * Serves administrative district data from a tree of all District rows, built once and cached.
 * Each row is linked to its parent by district code, and siblings are ordered by their sort value.
 * Callers get the whole tree or a subtree rooted at an organ's district, and can format it as node
 * maps for a tree widget, with the root and the ancestors of a chosen district opened. The class
 * also runs like-based and condition-based queries, derives a layer string on save, and repairs
 * layers through TreeNodeTool.
 */
package com.dalvelia.platform.district.service;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeHelper;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeNodeCreator;
import com.dalvelia.model.structure.util.TreeNodeExecutor;
import com.dalvelia.model.structure.util.TreeNodeTool;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.base.service.LayableTreeNodeService;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.standard.asserts.AssertStandardApp;

import ec.common.PageSortModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;

public class DistrictServiceImp extends GenericServiceTemplate<District, String> implements DistrictService,LayableTreeNodeService<District>{
	/**
	 * Filled lazily by getCachedTree and cleared by refresh; both hold this instance's lock, so
	 * readers never see a half-built tree.
	 */
	private Tree<District> districtTree;
	
	@Override
	public synchronized void refresh(){
		//重置树信息
		districtTree = null;
		// Rebuilds at once, still under the lock, so the next reader gets a tree loaded from
		// current rows.
		getCachedTree();
	}
	
	@Override
	public District getDistrict(District district, Organ organ) {
		District result;
		//获取上级组织
		TreeNode<District> tn = getCachedTree().find(organ.getDistrict().getDistrictCode()).findProgeny(district.getDistrictCode());
		if(tn == null){
			result = organ.getDistrict();
		}else{
			result = tn.getNodeObject();	
		}
		return result;
	}

	@Override
	public Tree<District> getDistrictTreeByOrgan(String organId) {
		AssertStandardApp.isNotBlank(organId,"参数organId不能为空");
		District district = get(organId,Organ.class).getDistrict();
		return getDistrictTreeByDistrict(district.getDistrictCode());
	}

	@Override
	public Tree<District> getDistrictTreeByDistrict(String districtCode) {
		// An empty code returns the full cached tree; any other code returns the subtree rooted at
		// that code.
		return LangUtils.isEmpty(districtCode) ? getCachedTree() : getCachedTree().subTree(districtCode);
	}

	@Override
	public List<Map<String,Object>> getMifTreeData(Tree<District> tree) {
		return getMifTreeData(tree, null);
	}

	@Override
	public List<Map<String,Object>> getMifTreeData(Tree<District> tree, final String districtCode) {
		MifTreeHelper mifTreeHelper = new MifTreeHelper(tree);
		// This node is built from the code alone and is used only as the key passed to hasProgeny.
		final TreeNode expandToNode = LangUtils.isNotEmpty(districtCode) ? new TreeNode(districtCode) : null;
		return mifTreeHelper.format(new MifTreeNodeCreator<District>() {
			@Override
			public MifTreeNode createNode(TreeNode<District> node) {
				MifTreeNode mtn = new MifTreeNode();
				//节点属性
				Map<String,Object> property = new HashMap<String,Object>();
				property.put("name", node.getNodeObject().getDistrictName());
				mtn.setProperty(property);
				//状态
				Map<String,Object> state = new HashMap<String,Object>();
				// Depth 0 is always open. Other nodes are opened only when the target lies below
				// them, and otherwise get no "open" key. A failed hasProgeny check logs the error
				// and sets "open" to false.
				if(node.getDepth() == 0){
					//根节点默认展开
					state.put("open", true);
				}else if(expandToNode != null){
					try {
						if(node.hasProgeny(expandToNode)){
							//若预展开到某节点，则包含该节点的父节点均展开
							state.put("open", true);
						}
					} catch (Exception e) {
						LogUtils.debug(e, log);
						state.put("open", false);
					}
				}
				mtn.setState(state);
				//数据
				Map<String,Object> data = new HashMap<String,Object>();
				data.put("id", node.getNodeObject().getDistrictCode());
				mtn.setData(data);
				//类型
				mtn.setType("folder");
				return mtn;
			}
		});
	}

	/**
	 * 获取缓存树
	 */
	private synchronized Tree<District> getCachedTree(){
		if(districtTree == null){
			districtTree = buildDistrictTree();
		}
		return districtTree;
	}
	
	private Tree<District> buildDistrictTree(){
		// Loads every District row with no data-state filter, so the cached tree can include rows
		// that findList would exclude.
		List<District> districts = getPersistProxy().getOrmPersistence().findAll(type);
		return buildDistrictTree(districts);
	}
	/**
	 * 构造行政区划树
	 * @param districts
	 * @return
	 */
	private Tree<District> buildDistrictTree(List<District> districts){
		List<TreeNode<District>> nodes = new ArrayList<TreeNode<District>>();
		for(District d:districts){
			//树节点构建
			TreeNode<District> tn = new TreeNode<District>(d.getDistrictCode());
			tn.setNodeObject(d);
			//设置树节点关系
			District pid = d.getPid();
			if(pid != null){
				// The parent is a fresh node keyed by its code, not the node this loop creates for
				// the parent row.
				TreeNode<District> ptn = new TreeNode<District>(pid.getDistrictCode());
				ptn.setNodeObject(pid);
				tn.setParentNode(ptn);
			}
			//添加树节点信息
			nodes.add(tn);
		}
		//生成树信息
		Tree<District> tree = new Tree<District>(nodes);
		tree.sort(new Comparator<TreeNode<District>>() {
			@Override
			public int compare(TreeNode<District> o1,
					TreeNode<District> o2) {
				// Null nodes or null node objects compare as equal instead of throwing.
				if(o1 == null || o2 == null || o1.getNodeObject() == null || o2.getNodeObject() == null){
					return 0;
				}
				// ObjectUtils.compare treats null as smaller, so districts without a sort value
				// come before the others.
				return ObjectUtils.compare(o1.getNodeObject().getSort(), o2.getNodeObject().getSort());
			}
		});
		return tree;
	}

	@Override
	public List<District> findDistrctList(District district) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder builder = new StringBuilder();
		// The query is built on the entity's simple name. "1 = 1" lets each filter be appended
		// with " and". With a null district, or no code and no name, it returns every row.
		builder.append("FROM ").append(type.getSimpleName()).append(" where 1 = 1");
		if (district!=null) {
			if (LangUtils.isNotEmpty(district.getDistrictCode())) {
				builder.append(" and districtCode like :districtCode");
				params.put("districtCode", "%"+district.getDistrictCode()+"%");
			}
			if (LangUtils.isNotEmpty(district.getDistrictName())) {
				builder.append(" and districtName like :districtName");
				params.put("districtName","%"+district.getDistrictName()+"%");
			}
			
		}
		List<District> districts = getPersistProxy().getOrmPersistence().findList(builder.toString(),params);
		return districts;
	}
	@Override
	public List<District> findList(PageSortModel<District> page, District district) {
		if (district==null) {
			district = new District();
		}
		ConditionBuilder conditio = new ConditionBuilder();
		// Matches the code exactly, the name as a substring, and the layer as a prefix, and keeps
		// only rows in DataStatus.USE.
		conditio.eq("districtCode", district.getDistrictCode()).and()
		.co("districtName", district.getDistrictName()).and()
			.sw("layer", district.getLayer())
		.and().eq("dataState", DataStatus.USE);
		return findList(conditio, page);
	}

	@Override
	public District save(District entity) {
		District pid = entity.getPid();
		// The layer is the parent's layer times 1000, plus the parent's child count, plus 1. For
		// example, a parent with layer "101" and 2 children gives 101000 + 3 = "101003". The
		// parent must be set and its layer must be numeric.
		entity.setLayer(new BigDecimal(pid.getLayer()).multiply(new BigDecimal(1000)).add(new BigDecimal(1+pid.getChildren().size())).toString());
		super.save(entity);
		return entity;
	}

	@Override
	public void updateRepairLayer(District entiy) {
		// Each entity that repairLayer hands to the executor is persisted through update.
		new TreeNodeTool<District>(3, new TreeNodeExecutor<District>() {
			@Override
			public void executor(District entity) {
				update(entity);
			}
		}).repairLayer(entiy);
	}

	@Override
	public void updateRepairLayer() {
		// Starts the repair from the entity fetched by this fixed id.
		updateRepairLayer(get("100000"));
	}

}
