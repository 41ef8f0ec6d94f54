/*
 * Builds the statistics pages for the current user's district or organ. Each view method first
 * settles which district to report on through checkDistrict, puts the organ and district into a
 * WebEnv or Parameter, and asks every bean of one stat-view type in the IoC context for HTML or
 * raw rows. Results reach the page templates as request attributes, or reach a JSON or export
 * result through setResultData. checkDistrict overwrites the organ field with the current user's
 * organ, and later steps in the same method read that field. Two configuration actions list the
 * complex-view settings and switch them on or off, and those settings decide what districtStat
 * shows.
 */
package com.dalvelia.platform.stat.action;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.model.form.Parameter;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.service.OrganService;
import com.dalvelia.platform.stat.dto.StatFrameworkDistrictDto;
import com.dalvelia.platform.stat.model.ComplexStatCfg;
import com.dalvelia.platform.stat.model.impl.ComplexTable01StatWebView;
import com.dalvelia.platform.stat.model.impl.ComplexTable02StatWebView;
import com.dalvelia.platform.stat.model.impl.ComplexTableStatWebView;
import com.dalvelia.platform.stat.model.impl.DistrictListTable;
import com.dalvelia.platform.stat.model.impl.DistrictListTableStatWebView;
import com.dalvelia.platform.stat.model.impl.FashionTableStatWebView;
import com.dalvelia.platform.stat.model.impl.OrganListTable;
import com.dalvelia.platform.stat.model.impl.OrganListTableStatWebView;
import com.dalvelia.platform.stat.model.impl.SimpleTable01StatWebView;
import com.dalvelia.platform.stat.model.impl.SimpleTableStatWebView;
import com.dalvelia.platform.stat.service.ComplexStatCfgService;
import com.dalvelia.platform.stat.service.StatFrameworkService;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebParameterConversionImpl;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;

public class StatFrameworkAction extends PlatformAction
{
	private static final long serialVersionUID = 7435716816873358990L;

	/**
	 * Bound from the request through setOrgan, but checkDistrict replaces it with the current
	 * user's organ in every action that calls it.
	 */
	private Organ organ;
	/**
	 * Holds the requested district as bound from the request. Only its district code is read
	 * before checkDistrict swaps it for the district loaded by the service.
	 */
	private District district;
	private ComplexStatCfgService complexStatCfgService;
	private ComplexStatCfg complexStatCfg;
	private StatFrameworkService statFrameworkService;
	private OrganService organService;
	private String secrecyType;
	/**
	 * Name filter passed to queryOrganName and to the organ views in organList.
	 */
	private String organName;
	/**
	 * When set, organDetail shows this organ instead of the user's own.
	 */
	private String organId;

	/**
	 * Settles which district a request may see. With no district given, the user's organ district
	 * is used. A district that was given is reloaded by its code and kept only if its layer starts
	 * with the layer of the user's district. For example, if the user's layer were "A1", then
	 * "A1B2" is kept and "A2" falls back to the user's district.
	 */
	private District checkDistrict()
	{

		organ = this.getCurrentUser().getOrgan();

		if (this.district == null)
		{
			this.district = organ.getDistrict();
		} else
		{
			this.district = statFrameworkService.get(this.district.getDistrictCode(), District.class);
			// a requested district outside the user's own (above it or in another branch) is narrowed to the user's district
			if (!this.district.getLayer().startsWith(organ.getDistrict().getLayer()))
			{
				this.district = organ.getDistrict();
			}
		}

		// This is an identity check, true only when the district was taken from the organ above.
		// That district is reloaded too, so on every path the returned district comes from
		// statFrameworkService.get.
		if (this.district == organ.getDistrict())
		{
			this.district = statFrameworkService.get(this.district.getDistrictCode(), District.class);
		}

		return this.district;
	}

	/**
	 * Returns the "json" result with one rendered HTML string per SimpleTable01StatWebView bean,
	 * stored under simpleTables01.
	 */
	@SuppressWarnings("unchecked")
	public String touchStat()
	{
		Map<String, SimpleTable01StatWebView> statMap = ContextUtils.getDefaultContext().getBeansMap(
				SimpleTable01StatWebView.class);
		Map data = new HashMap();
		List<String> simpleTables01 = new ArrayList();

		WebEnv webEnv = new WebEnv(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		webEnv.addVariable("organ", this.getCurrentUser().getOrgan());
		webEnv.addVariable("district", this.checkDistrict());
		for (SimpleTable01StatWebView st01swv : statMap.values())
		{
			simpleTables01.add(st01swv.getHtml(webEnv));
		}

		data.put("simpleTables01", simpleTables01);

		this.setResultData(data);
		return "json";
	}

	/**
	 * Sets up the district overview page: the district, its child DTOs, the user's top district,
	 * and the HTML of every SimpleTableStatWebView.
	 */
	@SuppressWarnings("unchecked")
	public String districtView()
	{
		this.district = this.checkDistrict();
		this.putToRequest("district", this.district);
		this.putToRequest("districtDtoList", statFrameworkService.queryDistrictInfo(this.district));
		this.putToRequest("topDistrict", this.getCurrentUser().getOrgan().getDistrict());
		// A leaf district that has a parent also gets its parent's listing. This lets the page
		// show the leaf's siblings instead of an empty child list.
		if (!this.district.getChildren().iterator().hasNext() && this.district.getPid() != null)
		{
			// Only the parent's code and name are copied into a new District before it is passed
			// to queryDistrictInfo.
			District fDistrict = new District();
			fDistrict.setDistrictCode(this.district.getPid().getDistrictCode());
			fDistrict.setDistrictName(this.district.getPid().getDistrictName());
			this.putToRequest("fDistrict", fDistrict);
			this.putToRequest("districtList", statFrameworkService.queryDistrictInfo(fDistrict));
		}

		Map<String, SimpleTableStatWebView> freeMarkerSimpleTableStatMap = ContextUtils.getDefaultContext()
				.getBeansMap(SimpleTableStatWebView.class);

		List<String> freeMarkerSimpleTableStatList = new ArrayList<String>();
		WebEnv webEnv = new WebEnv(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		webEnv.addVariable("organ", this.getCurrentUser().getOrgan());
		webEnv.addVariable("district", this.district);
		for (SimpleTableStatWebView sdwv : freeMarkerSimpleTableStatMap.values())
		{
			freeMarkerSimpleTableStatList.add(sdwv.getHtml(webEnv));
		}
		this.putToRequest("simpleTables", freeMarkerSimpleTableStatList);
		return SUCCESS;
	}

	/**
	 * 业务重叠统计
	 */
	@SuppressWarnings("unchecked")
	public String districtStat()
	{

		Map<String, ComplexTableStatWebView> freeMarkerComplexTableStatMap = ContextUtils.getDefaultContext()
				.getBeansMap(ComplexTableStatWebView.class);
		Map<String, ComplexTable01StatWebView> freeMarkerComplexTableStat01Map = ContextUtils.getDefaultContext()
				.getBeansMap(ComplexTable01StatWebView.class);
		Map<String, ComplexTable02StatWebView> freeMarkerComplexTableStat02Map = ContextUtils.getDefaultContext()
				.getBeansMap(ComplexTable02StatWebView.class);
		// 只展示配置中打开的视图（视图ID即bean名称）
		List<String> openViewIds = new ArrayList<String>();
		for (ComplexStatCfg cfg : complexStatCfgService.listOpenAll())
		{
			openViewIds.add(cfg.getViewId());
		}
		// Removing keys from each key set drops those entries from the map, so only beans whose
		// names are open view IDs get rendered. If no configuration is open, all three lists stay
		// empty.
		freeMarkerComplexTableStatMap.keySet().retainAll(openViewIds);
		freeMarkerComplexTableStat01Map.keySet().retainAll(openViewIds);
		freeMarkerComplexTableStat02Map.keySet().retainAll(openViewIds);

		List<String> freeMarkerComplexTableStatList = new ArrayList<String>();
		List<String> freeMarkerComplexTableStat01List = new ArrayList<String>();
		List<String> freeMarkerComplexTableStat02List = new ArrayList<String>();
		WebEnv webEnv = new WebEnv(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		webEnv.addVariable("organ", this.getCurrentUser().getOrgan());
		webEnv.addVariable("district", this.checkDistrict());

		// 遍历各个类并查询相应的模块信息
		for (ComplexTableStatWebView cdwv : freeMarkerComplexTableStatMap.values())
		{
			freeMarkerComplexTableStatList.add(cdwv.getHtml(webEnv));
		}
		for (ComplexTable01StatWebView cdwv01 : freeMarkerComplexTableStat01Map.values())
		{
			freeMarkerComplexTableStat01List.add(cdwv01.getHtml(webEnv));
		}
		for (ComplexTable02StatWebView cdwv02 : freeMarkerComplexTableStat02Map.values())
		{
			freeMarkerComplexTableStat02List.add(cdwv02.getHtml(webEnv));
		}
		this.putToRequest("complexTables", freeMarkerComplexTableStatList);
		this.putToRequest("complexTables01", freeMarkerComplexTableStat01List);
		this.putToRequest("complexTables02", freeMarkerComplexTableStat02List);

		return SUCCESS;

	}

	/**
	 * 行政区业务分解展示
	 */
	@SuppressWarnings("unchecked")
	public String districtList()
	{
		this.district = this.checkDistrict();
		this.putToRequest("district", this.district);

		// The result is cast to a raw List so that the summary row below can be appended.
		List districtDtos = (List) this.statFrameworkService.queryDistrictInfo(this.district);

		// A "合计" summary row is appended last, with an empty code, map and activate point. The
		// template therefore gets one more row than there are districts.
		StatFrameworkDistrictDto tempDistrict = new StatFrameworkDistrictDto();
		tempDistrict.setDistrictCode("");
		tempDistrict.setDistrictName("合计");
		tempDistrict.setDistrictMap("");
		tempDistrict.setActivatePoint("");
		districtDtos.add(tempDistrict);
		this.putToRequest("districtDtoList", districtDtos);

		Map<String, DistrictListTableStatWebView> districtListTableStatMap = ContextUtils.getDefaultContext()
				.getBeansMap(DistrictListTableStatWebView.class);

		List<String> districtListTableStatList = new ArrayList<String>();
		WebEnv webEnv = new WebEnv(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		webEnv.addVariable("organ", this.getCurrentUser().getOrgan());
		webEnv.addVariable("district", this.district);
		webEnv.addVariable("districtCode", this.district.getDistrictCode());
		for (DistrictListTableStatWebView sdwv : districtListTableStatMap.values())
		{
			districtListTableStatList.add(sdwv.getHtml(webEnv));
		}
		List districtListTableStatLists = new ArrayList();
		// Each view's HTML is split on "<br/>" into a String array, one array per view. For
		// example, "a<br/>b<br/>c" becomes ["a", "b", "c"].
		for (String s : districtListTableStatList)
		{
			districtListTableStatLists.add(s.split("<br/>"));

		}
		this.putToRequest("districtListTables", districtListTableStatLists);

		return SUCCESS;
	}

	/**
	 * 行政区业务分解展示导出Excel
	 */
	@SuppressWarnings("unchecked")
	public String export_districtList()
	{
		// Follows the same district and summary-row steps as districtList, but reads each view's
		// raw rows through its collector instead of rendering HTML.
		this.district = this.checkDistrict();
		this.putToRequest("district", this.district);

		List districtDtos = (List) this.statFrameworkService.queryDistrictInfo(this.district);

		StatFrameworkDistrictDto tempDistrict = new StatFrameworkDistrictDto();
		tempDistrict.setDistrictCode("");
		tempDistrict.setDistrictName("合计");
		tempDistrict.setDistrictMap("");
		tempDistrict.setActivatePoint("");
		districtDtos.add(tempDistrict);

		Map data = new HashMap();
		List districtListTableStatLists1 = new ArrayList();
		data.put("districtDtoList", districtDtos);
		data.put("districtName", district.getDistrictName());

		Map<String, DistrictListTableStatWebView> districtListTableStatMap = ContextUtils.getDefaultContext()
				.getBeansMap(DistrictListTableStatWebView.class);

		List<DistrictListTable> districtListTableList;

		// The collectors get a Parameter built from the request, not the WebEnv that getHtml uses.
		Parameter parms = new WebParameterConversionImpl(this.getRequest());
		parms.addVariable("organ", this.getCurrentUser().getOrgan());
		parms.addVariable("district", district);

		for (DistrictListTableStatWebView sdwv : districtListTableStatMap.values())
		{
			districtListTableList = sdwv.getCollector().getData(parms);
			List<String> tempList1;
			// A view whose collector returns null adds no list. The outer list can therefore have
			// fewer entries than there are views, and its positions will not line up with the
			// views.
			if (districtListTableList != null)
			{
				Iterator<DistrictListTable> dltli = districtListTableList.iterator();

				tempList1 = new ArrayList();
				while (dltli.hasNext())
				{
					// Each row gives only its total text, so each inner list holds one string per
					// row.
					tempList1.add(dltli.next().getTotalText());
				}
				districtListTableStatLists1.add(tempList1);
			}

		}

		// The export result gets the DTO list with its summary row, the district name, and one
		// list of total texts per view.
		data.put("districtListTables", districtListTableStatLists1);
		this.setResultData(data);
		return SUCCESS;
	}

	/**
	 * 委办局系统业务分解表展示导出Excel
	 */
	@SuppressWarnings("unchecked")
	public String export_Organ()
	{
		// Once checkDistrict has run, organ holds the current user's organ. The null fallback
		// below is only reached if the user has no organ.
		this.district = this.checkDistrict();
		this.putToRequest("district", this.district);

		if (this.organ == null)
		{
			this.organ = this.getCurrentUser().getOrgan();
		}
		// The organ list is queried with no name filter, unlike organList.
		List organDtos = (List) this.statFrameworkService.queryOrganName(district, organ, null);

		Map data = new HashMap();
		data.put("organDtoList", organDtos);
		data.put("districtName", district.getDistrictName());

		Map<String, OrganListTableStatWebView> organListTableStatMap = ContextUtils.getDefaultContext().getBeansMap(
				OrganListTableStatWebView.class);

		Parameter parms = new WebParameterConversionImpl(this.getRequest());
		parms.addVariable("organ", organ);
		parms.addVariable("district", this.district);

		List<OrganListTable> organListTable;

		List organListTableStatLists1 = new ArrayList();
		List organListTableStatLists2 = new ArrayList();
		for (OrganListTableStatWebView sdwv : organListTableStatMap.values())
		{
			organListTable = sdwv.getCollector().getData(parms);

			List<String> tempList1;
			List<String> tempList2;
			// Per view, tempList1 holds the organ names. tempList2 holds three secrecy levels per
			// row, flattened in row order. For example, two rows give six entries: row 1's levels
			// 1 to 3, then row 2's levels 1 to 3.
			if (organListTable != null)
			{
				Iterator<OrganListTable> oltli = organListTable.iterator();

				tempList1 = new ArrayList();
				tempList2 = new ArrayList();
				while (oltli.hasNext())
				{
					OrganListTable olt = oltli.next();
					tempList1.add(olt.getOrganName());
					tempList2.add(olt.getSecrecyLevel1());
					tempList2.add(olt.getSecrecyLevel2());
					tempList2.add(olt.getSecrecyLevel3());
				}
				organListTableStatLists1.add(tempList1);
				organListTableStatLists2.add(tempList2);
			}

		}

		// The two outer lists grow together, so the same index refers to the same view in both.
		data.put("listHeads1_List", organListTableStatLists1);
		data.put("listHeads2_List", organListTableStatLists2);

		this.setResultData(data);
		return SUCCESS;
	}

	/**
	 * 委办局系统业务分解表展示
	 */
	@SuppressWarnings("unchecked")
	public String organList()
	{
		this.district = this.checkDistrict();
		this.putToRequest("district", this.district);

		// Here organ is the current user's organ, set by checkDistrict, and organName filters the
		// result.
		List organDtos = (List) this.statFrameworkService.queryOrganName(district, organ, organName);
		this.putToRequest("organDtoList", organDtos);

		Map<String, OrganListTableStatWebView> organListTableStatMap = ContextUtils.getDefaultContext().getBeansMap(
				OrganListTableStatWebView.class);

		List<String> organListTableStatList = new ArrayList<String>();
		WebEnv webEnv = new WebEnv(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		webEnv.addVariable("organ", this.getCurrentUser().getOrgan());
		// checkDistrict runs a second time. It reloads this.district by its code and checks the
		// layer again, so the district it returns has the same code as the one resolved above.
		webEnv.addVariable("district", this.checkDistrict());
		webEnv.addVariable("organName", this.organName);
		webEnv.addVariable("districtCode", this.district.getDistrictCode());
		for (OrganListTableStatWebView sdwv : organListTableStatMap.values())
		{
			organListTableStatList.add(sdwv.getHtml(webEnv));
		}

		List organListTableStatLists = new ArrayList();
		for (String s : organListTableStatList)
		{
			// Each view's HTML is split on "<br/>" into one String array per view, as in
			// districtList.
			organListTableStatLists.add(s.split("<br/>"));

		}
		this.putToRequest("organListTables", organListTableStatLists);

		return SUCCESS;
	}

	/**
	 * 委办局内部业务
	 */
	@SuppressWarnings("unchecked")
	public String organDetail()
	{
		// Renders every FashionTableStatWebView for a single organ. No district is put into the
		// environment here.
		Map<String, FashionTableStatWebView> fashionDetailStatMap = ContextUtils.getDefaultContext().getBeansMap(
				FashionTableStatWebView.class);

		List<String> fashionDetailStatMapList = new ArrayList<String>();
		WebEnv webEnv = new WebEnv(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		if (this.organId != null)
		{
			// The organ is loaded by the requested organId, and no layer or district check is
			// applied to it.
			webEnv.addVariable("organ", this.organService.get(this.organId, Organ.class));
		} else
		{
			webEnv.addVariable("organ", this.getCurrentUser().getOrgan());
		}
		for (FashionTableStatWebView sdwv : fashionDetailStatMap.values())
		{
			fashionDetailStatMapList.add(sdwv.getHtml(webEnv));
		}
		// organId is passed back to the page, where it stays null when the user's own organ was
		// shown.
		this.putToRequest("organId", this.organId);
		this.putToRequest("fashionTables", fashionDetailStatMapList);
		return SUCCESS;
	}

	/**
	 * 综合统计视图配置：列表（按标题、是否打开查询）
	 */
	public String cfgList()
	{
		// Sets up the paged configuration list, filtered by the fields of the bound
		// complexStatCfg. It also sets up the list of open configurations, which is the same list
		// districtStat uses to filter its views.
		this.putToRequest("cfgList", this.complexStatCfgService.listAll(
				new PageSortModel<ComplexStatCfg>(getRequest(), getListId()), this.complexStatCfg));
		this.putToRequest("openList", this.complexStatCfgService.listOpenAll());
		return SUCCESS;
	}

	/**
	 * 综合统计视图配置：打开或关闭
	 */
	public String cfgToggling()
	{
		// Passes the bound configuration to updateViewEnable, then returns the "cfgList" result
		// name.
		this.complexStatCfgService.updateViewEnable(this.complexStatCfg);
		return "cfgList";
	}

	public Organ getOrgan()
	{
		return organ;
	}

	public void setOrgan(Organ organ)
	{
		this.organ = organ;
	}

	public District getDistrict()
	{
		return district;
	}

	/**
	 * Only the district code of the bound district is used. checkDistrict replaces the object with
	 * the one loaded by the service.
	 */
	public void setDistrict(District district)
	{
		this.district = district;
	}

	public StatFrameworkService getStatFrameworkService()
	{
		return statFrameworkService;
	}

	public void setStatFrameworkService(StatFrameworkService statFrameworkService)
	{
		this.statFrameworkService = statFrameworkService;
	}

	public ComplexStatCfgService getComplexStatCfgService()
	{
		return complexStatCfgService;
	}

	public void setComplexStatCfgService(ComplexStatCfgService complexStatCfgService)
	{
		this.complexStatCfgService = complexStatCfgService;
	}

	public OrganService getOrganService()
	{
		return organService;
	}

	public void setOrganService(OrganService organService)
	{
		this.organService = organService;
	}

	public ComplexStatCfg getComplexStatCfg()
	{
		return complexStatCfg;
	}

	public void setComplexStatCfg(ComplexStatCfg complexStatCfg)
	{
		this.complexStatCfg = complexStatCfg;
	}

	public String getSecrecyType()
	{
		return secrecyType;
	}

	public void setSecrecyType(String secrecyType)
	{
		this.secrecyType = secrecyType;
	}

	public String getOrganName()
	{
		return organName;
	}

	public void setOrganName(String organName)
	{
		this.organName = organName;
	}

	public String getOrganId()
	{
		return organId;
	}

	public void setOrganId(String organId)
	{
		this.organId = organId;
	}

}
