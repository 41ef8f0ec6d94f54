/*
 * A web action serving organ lookups to pages and widgets: paged search lists, tree data,
 * autocomplete suggestions, JSON option lists and select pages. Most lookups build an
 * OrganHqlQuery from organService and filter it by name and district taken from the bound organ.
 * The query helpers and the JSON endpoints also restrict it to status USE and logout status
 * ENABLE. When the request gives no organ or district, the current user's organ or district is
 * used instead. createJson and createResults shape the results, each adding extra organ properties
 * when a data-selector header names a context bean.
 */
package com.dalvelia.platform.organization.organ.action;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.db.operator.OrderOperator;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.RandomUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.model.structure.autocomplete.Result;
import com.dalvelia.model.structure.autocomplete.Results;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.district.service.DistrictService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.query.OrganHqlQuery;
import com.dalvelia.platform.organization.organ.service.OrganService;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganSearchAction extends PlatformAction {
	private static final long serialVersionUID = -5814016908613464358L;
	private Organ organ;
	/**
	 * Flags bound from the request: lazyLoad and parentAsRoot are passed to the tree service, and
	 * root selects a full tree over a children-only reply in tree.
	 */
	private boolean lazyLoad;
	private boolean parentAsRoot;
	private boolean root;

	/**
	 * Extra entries copied into the data map of every node built by createDistrictNode.
	 */
	private Map<String, String> data = new HashMap<String, String>();

	private OrganService organService;
	private DistrictService districtService;

	public String searchList() {
		PageSortModel psm = new PageSortModel(getRequest(), getListId());
		// A random 10-character string is put into the request as "id" for each search page.
		this.putToRequest("id", RandomUtils.getRandomString(10));
		putToRequest("list", organListByDistrict(psm));
		return SUCCESS;
	}

	@SuppressWarnings("rawtypes")
	public String tree() {
		// With no organ id, the tree starts at the current user's organ and root is forced, so the
		// full-tree branch runs.
		if (organ == null || LangUtils.isEmpty(organ.getId())) {
			organ = this.getCurrentUser().getOrgan();
			root = true;
		}
		// Root requests return a tree built from the organ; otherwise only the organ's direct
		// children are returned.
		if (root) {
			Tree<Organ> o = organService.getOrganTreeByOrgan(organ.getOrganId(),
					lazyLoad, parentAsRoot);
			setResultData(organService.getMifTreeData(o, lazyLoad));
		} else {
			Organ current = organService.get(organ.getId());
			List<Organ> list = new ArrayList<Organ>(current.getChildren());
			setResultData(organService.getMifTreeData(list));
		}
		return "json";
	}

	@SuppressWarnings("rawtypes")
	public String treeFromParent() {
		// A given organ yields either a lazy tree with its parent as root or just its direct
		// children. With no organ, the current user's organ is used with both lazy loading and
		// parent-as-root on.
		if (null != organ && !LangUtils.isEmpty(organ.getId())) {
			if (lazyLoad) {
				Tree<Organ> o = organService.getOrganTreeByOrgan(organ.getOrganId(),
						lazyLoad, true);
				setResultData(organService.getMifTreeData(o, lazyLoad));
			} else {
				Organ current = organService.get(organ.getId());
				List<Organ> list = new ArrayList<Organ>(current.getChildren());
				setResultData(organService.getMifTreeData(list));
			}
		} else {
			organ = this.getCurrentUser().getOrgan();
			Tree<Organ> o = organService.getOrganTreeByOrgan(organ.getOrganId(),
					true, true);
			setResultData(organService.getMifTreeData(o, true));
		}
		return "json";
	}

	public String dynamicTree() {
		// Defaults to the current user's organ id and an empty District, so getDistrictCode below
		// has an object to read.
		if (organ == null) {
			organ = new Organ();
			organ.setId(this.getCurrentUser().getOrgan().getId());
		}
		if (organ.getDistrict() == null) {
			organ.setDistrict(new District());
		}

		// Matches organs in use by the given id and the district code, which is null unless one
		// was bound.
		List<Organ> organs = organService.createQuery().eqStatus(DataStatus.USE)
				.eqId(organ.getId()).eqDistrict(organ.getDistrict().getDistrictCode())
				.list();
		List<MifTreeNode> treeList = new ArrayList<MifTreeNode>();

		// The "nodes" request parameter names a context bean holding template child nodes for each
		// organ node.
		String id = getRequest().getParameter("nodes");
		for (Organ organ : organs) {
			treeList.add(createDistrictNode(organ, id));
		}

		setResultData(treeList);

		return "json";
	}

	public String autocomplete() {
		setResultData(createResults(organList(organService.createQuery())));
		return "autocomplete";
	}

	public String autocompleteByOrgan() {
		// With a parent id given, suggestions are organs under that parent. Otherwise they are
		// organs sharing the current user's organ's parent, or under parent id "1" when that organ
		// has no parent.
		OrganHqlQuery query = organService.createQuery();
		if (organ != null && organ.getParent() != null
				&& LangUtils.isNotEmpty(organ.getParent().getId())) {
			query.eqParent(getParent(organ.getParent()).getId());
		} else {
			Organ currentOrgan = organService.get(this
					.getCurrentUser().getOrgan().getId());
			if (null == currentOrgan.getParent()) {
				query.eqParent("1");
			} else {
				query.eqParent(currentOrgan.getParent().getId());
			}

		}
		setResultData(createResults(organList(query)));
		return "autocomplete";
	}

	public String autocompleteSubDistrict() {
		OrganHqlQuery query = organService.createQuery();
		// The district layer comes from a district resolved via districtService when a code is
		// given, otherwise from the current user's organ's district.
		if (organ != null && organ.getDistrict() != null
				&& LangUtils.isNotEmpty(organ.getDistrict().getDistrictCode())) {
			query.swDistrictLayer(getDistrict(organ.getDistrict()).getLayer());
		} else {
			query.swDistrictLayer(getCurrentUser().getOrgan().getDistrict()
					.getLayer());
		}
		setResultData(createResults(organList(query)));
		return "autocomplete";
	}

	public String autocompleteByDistrict() {
		OrganHqlQuery query = organService.createQuery();
		// A bound district object is enough to take this branch, even if its code is empty.
		if (organ != null && organ.getDistrict() != null) {
			query.eqDistrict(organ.getDistrict().getDistrictCode());
		} else {
			query.eqDistrict(getCurrentUser().getOrgan().getDistrict().getDistrictCode());
		}
		setResultData(createResults(organList(query)));
		return "autocomplete";
	}

	public String jsonByDistrict() {
		OrganHqlQuery query = organService.createQuery();
		// Here id is used as the district code, and only organs in use and not logged out are
		// returned.
		query.eqDistrict(this.id);
		query.eqStatus(DataStatus.USE);
		query.eqLogoutStatus(Useable.ENABLE);
		query.setMaxResult(-1);
		List<Organ> list = query.list();
		setResultData(createJson(list));
		return "json";
	}

	public String jsonSubDistrict() {
		// Here id is a district key loaded through districtService, and organs are matched by that
		// district's layer.
		District current = districtService.get(id);
		OrganHqlQuery query = organService.createQuery();
		query.swDistrictLayer(current.getLayer());
		query.eqStatus(DataStatus.USE);
		query.eqLogoutStatus(Useable.ENABLE);
		List<Organ> list = query.list();
		setResultData(createJson(list));
		return "json";
	}

	public String select() {
		putToRequest("organList", organList(new PageSortModel(getRequest(),
				getListId())));
		return SUCCESS;
	}

	public String selectByDistrict() {
		if (organ == null) {
			organ = new Organ();
		}
		if (organ.getDistrict() == null) {
			organ.setDistrict(new District());
		}
		// A missing district code is filled from the current user's organ, so organList then
		// filters by that district.
		if(LangUtils.isEmpty(organ.getDistrict().getDistrictCode())){
			organ.getDistrict().setDistrictCode(getCurrentUser().getOrgan().getDistrict().getDistrictCode());
		}
		putToRequest("organList", organList(new PageSortModel(getRequest(),
				getListId())));
		return SUCCESS;
	}

	public String multySelect() {
		return SUCCESS;
	}

	public String multySelectByDistrict() {
		return SUCCESS;
	}

	public String multySelectAllDistrict() {
		return SUCCESS;
	}

	public String multySelectList() {
		putToRequest("multySelect", true);
		putToRequest("organList", organList(new PageSortModel(getRequest(),
				getListId())));
		return SUCCESS;
	}

	public String multySelectListByDistrict() {
		// The parameter, or the user's district code when it is empty, is only echoed to the page
		// as "districtCode". The list itself is filtered by organListByDistrict from the bound
		// organ.
		String districtCode = getRequest().getParameter("districtCode");
		if (LangUtils.isEmpty(districtCode)) {
			districtCode = getCurrentUser().getOrgan().getDistrict()
					.getDistrictCode();
		}
		putToRequest("multySelect", true);
		putToRequest("url", UriUtils.linkUri(getRequest().getContextPath(),
				"/platform/district/district_tree.action"));
		putToRequest("organList", organListByDistrict(new PageSortModel(
				getRequest(), getListId())));
		putToRequest("districtCode", districtCode);
		return SUCCESS;
	}

	public String multySelectListAllDistrict() {
		putToRequest("multySelect", true);
		putToRequest("url", UriUtils.linkUri(getRequest().getContextPath(),
				"/platform/district/treeAll.action"));
		return SUCCESS;
	}

	private List<Organ> organList(OrganHqlQuery query) {
		// With no bound organ it returns an empty list without querying. Otherwise results match
		// on name and district name and are capped by the inherited limit.
		List<Organ> list = null;
		String name = null;
		String districtName = null;
		if (organ == null) {
			return new ArrayList<Organ>();
		}
		name = organ.getOrganName();
		if (organ.getDistrict() != null) {
			districtName = organ.getDistrict().getDistrictName();
		}
		query.coName(name).coDistrictName(districtName)
				.eqStatus(DataStatus.USE)
				.eqLogoutStatus(Useable.ENABLE).setMaxResult(limit);
		list = query.list();
		return list;
	}

	/**
	 * Applies paging and sorting, then filters by name, district name and district code from the
	 * bound organ; with no organ these stay null.
	 */
	private List<Organ> organList(PageSortModel psm) {
		String name = null;
		String districtName = null;
		String districtCode = null;
		if (organ != null) {

			name = organ.getOrganName();
			if (organ.getDistrict() != null) {
				districtName = organ.getDistrict().getDistrictName();
				districtCode = organ.getDistrict().getDistrictCode();
			}

		}
		OrganHqlQuery query = organService.createQuery();
		setQueryPagination(query, psm);
		query.coName(name).coDistrictName(districtName).eqDistrict(districtCode)
				.eqStatus(DataStatus.USE)
				.eqLogoutStatus(Useable.ENABLE);
		return query.list();
	}

	private List<Organ> organListByDistrict(PageSortModel psm) {
		OrganHqlQuery query = organService.createQuery();
		setQueryPagination(query, psm);
		String name = null;
		String districtName = null;
		String districtCode = null;
		// Besides any district code, results are restricted by the layer of the current user's
		// district. An empty code falls back to the user's own district code.
		String layer = getCurrentUser().getOrgan().getDistrict().getLayer();
		if (organ != null) {
			name = organ.getOrganName();
			if (organ.getDistrict() != null) {
				districtName = organ.getDistrict().getDistrictName();
				districtCode = organ.getDistrict().getDistrictCode();
			}
		}
		if (LangUtils.isEmpty(districtCode)) {
			districtCode = getCurrentUser().getOrgan().getDistrict().getDistrictCode();
		}
		query.coName(name).coDistrictName(districtName)
				.eqDistrict(districtCode).swDistrictLayer(layer)
				.eqStatus(DataStatus.USE)
				.eqLogoutStatus(Useable.ENABLE);
		return query.list();
	}

	/**
	 * Each map holds "value" as the organ id and "text" as its name. When the data-selector header
	 * names a bean, each property name in that collection becomes an extra key read through
	 * BeanUtils. For example, a bean listing two names adds two keys to every map.
	 */
	private List<Map<String, Object>> createJson(List<Organ> list) {
		List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
		String selector = getHeader("data-selector");
		Map<String, Object> map = null;
		for (Organ organ : list) {
			map = new HashMap<String, Object>();
			map.put("value", organ.getId());
			map.put("text", organ.getName());
			if (LangUtils.isNotEmpty(selector)) {
				@SuppressWarnings("unchecked")
				Collection<String> properties = (Collection<String>) ContextUtils
						.getDefaultContext().getBean(selector);
				for (String property : properties) {
					map.put(property, BeanUtils.getProperty(organ, property));
				}
			}
			res.add(map);
		}
		return res;
	}

	/**
	 * Builds one autocomplete Result per organ from its name and id, adding selector properties
	 * the same way as createJson.
	 */
	private Results createResults(List<Organ> list) {
		Results res = new Results();
		String selector = getHeader("data-selector");
		Result one = null;
		for (Organ organ : list) {
			one = new Result(organ.getName(), organ.getId());
			if (LangUtils.isNotEmpty(selector)) {
				@SuppressWarnings("unchecked")
				Collection<String> properties = (Collection<String>) ContextUtils
						.getDefaultContext().getBean(selector);
				for (String property : properties) {
					one.addData(property, BeanUtils.getProperty(organ, property));
				}
			}
			res.addResult(one);
		}
		return res;
	}

	private void setQueryPagination(OrganHqlQuery query, PageSortModel psm) {
		// A null model leaves the query unpaged. Sorting is applied only when both prop and order
		// are non-empty, and any order other than "asc" in any case sorts descending; for example
		// "ASC" gives asc(prop) and "down" gives desc(prop).
		if (psm == null) {
			return;
		}
		query.setPagination(psm);
		String prop = psm.getProp();
		String order = psm.getOrder();
		if (StringUtils.isNotEmpty(order) && StringUtils.isNotEmpty(prop)) {
			if (OrderOperator.ASC.toString().equalsIgnoreCase(order)) {
				query.asc(prop);
			} else {
				query.desc(prop);
			}
		}
	}

	private District getDistrict(District district) {
		// Resolves the given district relative to the current user's organ.
		return districtService.getDistrict(district, this.getCurrentUser()
				.getOrgan());
	}

	private Organ getParent(Organ parent) {
		// Returns its argument unchanged.
		return parent;
	}

	private MifTreeNode createDistrictNode(Organ organ, String id) {
		// Each organ becomes a "folder" node carrying its name, id and the action's data entries.
		// When a bean name is given, one child is added per template node in that bean.
		MifTreeNode node = new MifTreeNode();
		node.setName(organ.getName());
		node.setId(organ.getId());
		node.getData().putAll(this.getData());
		node.setType("folder");
		if (LangUtils.isNotEmpty(id)) {
			@SuppressWarnings("unchecked")
			List<MifTreeNode> temp = (List<MifTreeNode>) ContextUtils
					.getDefaultContext().getBean(id);
			Organ organTemp = organService.get(organ.getId());
			for (MifTreeNode bean : temp) {
				// bean中的节点是共用的，每个机构用一份副本
				MifTreeNode snode = new MifTreeNode();
				snode.setProperty(new HashMap<String, Object>(bean.getProperty()));
				snode.setState(new HashMap<String, Object>(bean.getState()));
				snode.setData(new HashMap<String, Object>(bean.getData()));
				snode.setType(bean.getType());
				if (bean.getChildren() != null) {
					for (MifTreeNode child : bean.getChildren()) {
						snode.addChild(child);
					}
				}
				// 将参数中的 :organId 替换为当前机构ID
				Object params = snode.getData().get("params");
				// For example, params "organ=:organId" becomes "organ=42" for the organ with id
				// 42.
				if (params != null) {
					snode.getData().put("params",
							params.toString().replaceAll(":organId", organTemp.getId()));
				}
				node.addChild(snode);
			}
		}
		return node;
	}

	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	public void setOrganService(OrganService organService) {
		this.organService = organService;
	}

	public boolean isLazyLoad() {
		return lazyLoad;
	}

	public void setLazyLoad(boolean lazyLoad) {
		this.lazyLoad = lazyLoad;
	}

	public boolean isParentAsRoot() {
		return parentAsRoot;
	}

	public void setParentAsRoot(boolean parentAsRoot) {
		this.parentAsRoot = parentAsRoot;
	}

	public boolean isRoot() {
		return root;
	}

	public void setRoot(boolean root) {
		this.root = root;
	}

	public void setDistrictService(DistrictService districtService) {
		this.districtService = districtService;
	}

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}

}
