/*
 * Struts2 action that serves district trees as JSON for selection dialogs. treeAll builds the
 * whole tree from ROOT_ID. tree returns either the user's full subtree or, when a nodes parameter
 * names a bean, one lazy-load level: the start district itself on the first call and its children
 * afterwards. Each lazily built node gets that bean's node list attached as children.
 */
package com.dalvelia.platform.district.action;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.component.ioc.Context;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.district.service.DistrictService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DistrictSearchAction extends PlatformAction {

	private static final long serialVersionUID = -5178884817788204122L;

	private DistrictService districtService;

	private District district;
	private boolean lazyLoad;
	private boolean root;

	public String treeAll() {
		if (district == null) {
			district = getCurrentUser().getOrgan().getDistrict();
		}
		// The full tree comes from ROOT_ID, and the selected district's code is passed along as
		// the second argument.
		List treeData = districtService.getMifTreeData(districtService.getDistrictTreeByDistrict(District.ROOT_ID), district.getCode());
		log.trace("\n{}", treeData);
		setResultData(treeData);
		return "json";
	}

	public String tree() {
		if (district == null) {
			district = getCurrentUser().getOrgan().getDistrict();
			// root marks the first request, where no district was bound, so the lazy branch
			// returns the start node itself.
			root = true;
		}
		String treeNodes = getRequest().getParameter("nodes");
		if (LangUtils.isEmpty(treeNodes)) {
			// Without nodes, the tree is always rooted at the user's own district even when
			// another district was bound; the bound code is only passed as the second argument.
			List treeData = districtService.getMifTreeData(districtService.getDistrictTreeByDistrict(getCurrentUser().getOrgan().getDistrict().getDistrictCode()), district.getCode());
			log.trace("\n{}", treeData);
			setResultData(treeData);
		} else {
			//对于结构树，采用懒加载原理
			List list = new ArrayList();
			district = districtService.get(district.getDistrictCode());
			// With lazy loading, a bound district means an expanded node, so only its direct
			// children are returned.
			if (root) {
				MifTreeNode mainTreeNode = createDistrictNode(district, treeNodes);
				mainTreeNode.setOpen(true);
				list.add(mainTreeNode);
			} else {
				for (Iterator iterator = district.getChildren().iterator(); iterator.hasNext();) {
					District sub = (District) iterator.next();
					list.add(createDistrictNode(sub, treeNodes));
				}
			}
			log.trace("\n{}", list);
			setResultData(list);
		}
		return "json";
	}

	private MifTreeNode createDistrictNode(District mainDistrict, String treeNodes) {
		MifTreeNode treeNode = new MifTreeNode();
		treeNode.setName(mainDistrict.getName());
		treeNode.setId(mainDistrict.getDistrictCode());
		treeNode.setType("folder");
		//处理关联节点
		if (LangUtils.isNotEmpty(treeNodes)) {
			Context context = ContextUtils.getDefaultContext();
			// treeNodes is used as a bean name, and that bean must be a List of MifTreeNode, whose
			// nodes are added under this node.
			List nodes = (List) context.getBean(treeNodes);
			MifTreeNode rNode;
			District organ = districtService.get(mainDistrict.getDistrictCode());
			for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
				rNode = (MifTreeNode) iterator.next();
				// These node objects come from the context bean, so each call overwrites their id
				// with this district's code and attaches the same instances under every district
				// built in the request.
				rNode.setId(treeNode.getId());
				treeNode.addChild(rNode);
			}
		}
		return treeNode;
	}

	public String singleSelect() {
		return "success";
	}

	public String singleSelectChild() {
		return "success";
	}

	public String multiSelect() {
		return "success";
	}

	public String multiSelectChild() {
		return "success";
	}

	// ----------------------------------------------------------------------
	// Getter
	// ----------------------------------------------------------------------
	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public void setDistrictService(DistrictService districtService) {
		this.districtService = districtService;
	}

	public boolean isLazyLoad() {
		return lazyLoad;
	}

	public void setLazyLoad(boolean lazyLoad) {
		this.lazyLoad = lazyLoad;
	}

}
