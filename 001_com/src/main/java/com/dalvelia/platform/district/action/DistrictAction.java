/*
 * Struts2 action for maintaining districts. Each method reads the bound district parameter, calls
 * DistrictService and returns a result name that the Struts configuration maps to a view or to
 * JSON output. Tree and detail fall back to the current user's organ district when no district is
 * bound, while list and autocomplete fall back to an empty District as the filter. Adding and
 * editing copy only selected fields onto entities loaded through the service.
 */
package com.dalvelia.platform.district.action;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.component.mc.MessageCode;
import com.dalvelia.model.structure.autocomplete.Result;
import com.dalvelia.model.structure.autocomplete.Results;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.district.service.DistrictService;
import com.dalvelia.standard.exception.StandardAppException;

import ec.common.PageSortModel;

import java.util.Iterator;
import java.util.List;

public class DistrictAction extends PlatformAction {

	private static final long serialVersionUID = -5178884817788204122L;

	private DistrictService districtService;

	private District district;

	public String index() {
		return "success";
	}

	public String tree() {
		// A blank code also triggers the fallback, so a bound but empty district shows the user's
		// own subtree.
		if (district == null || LangUtils.isEmpty(district.getCode())) {
			district = getCurrentUser().getOrgan().getDistrict();
		}
		// The tree is rooted at the chosen district's code, not at the global root.
		List treeData = districtService.getMifTreeData(districtService.getDistrictTreeByDistrict(district.getDistrictCode()));
		log.debug("\n{}", treeData);
		setResultData(treeData);
		return "json";
	}

	public String autocomplete() {
		if (district == null) {
			district = new District();
		}
		List districts = districtService.findDistrctList(district);
		Results results = new Results();
		// Each match becomes a label/value pair: the name is shown and the code is the submitted
		// value.
		for (Iterator iterator = districts.iterator(); iterator.hasNext();) {
			District d = (District) iterator.next();
			results.addResult(new Result(d.getDistrictName(), d.getDistrictCode()));
		}
		setResultData(results);
		return "autocomplete";
	}

	public String list() {
		if (district == null) {
			district = new District();
		}
		PageSortModel pageSortModel = new PageSortModel(getRequest(), getListId());
		putToRequest("list", districtService.findList(pageSortModel, district));
		return "success";
	}

	public String detail() {
		if (district == null) {
			district = getCurrentUser().getOrgan().getDistrict();
		}
		// Reloads by code so the view gets the persisted entity rather than the request-bound
		// copy.
		district = districtService.get(district.getDistrictCode());
		return "success";
	}

	public String add() {
		return "success";
	}

	public String adding() {
		// Only the parent's code comes from the request, so the parent is loaded to give the saved
		// district a managed reference; district and its pid must both be bound or this throws
		// NullPointerException.
		District parent = districtService.get(district.getPid().getDistrictCode());
		district.setPid(parent);
		districtService.save(district);
		addActionMessage("保存成功");
		return "index";
	}

	public String edit() {
		district = districtService.get(district.getDistrictCode());
		return "success";
	}

	public String editing() {
		// Only name and sort are copied onto the loaded record, so other posted fields cannot
		// change the code, parent or state.
		District orgDistrict = districtService.get(district.getDistrictCode());
		orgDistrict.setDistrictName(district.getDistrictName());
		orgDistrict.setSort(district.getSort());
		districtService.update(orgDistrict);
		addActionMessage("保存成功");
		return "index";
	}

	public String deleteing() {
		try {
			districtService.delete(district);
			addActionMessage(MessageCode.getMessage("Message_DELETE_SUCCESS"));
		} catch (StandardAppException e) {
			addActionMessage("该部门下有子部门或存在人员与岗位信息，不能删除！");
		}
		return "index";
	}

	public String refreshing() {
		districtService.refresh();
		return "index";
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

}
