/*
 * Web action for organ groups, which are owned collections of organs. It lists, creates, edits,
 * deletes and shares groups through OrganGroupService, and offers a multi-select page. Organs and
 * groups arrive as comma-separated ID strings. Organ IDs are split, trimmed and resolved one by
 * one through the OrganService held by the OrganizationContext singleton. The current user is used
 * as owner and as the filter for group listings. Successful submits redirect to the list action,
 * and failed ones return to their form with the exception message.
 */
package com.dalvelia.platform.organization.organ.action;

import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.core.OrganizationContext;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.domain.OrganGroup;
import com.dalvelia.platform.organization.organ.service.OrganGroupService;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrganGroupAction extends PlatformAction
{

	private static final long serialVersionUID = -1092613838721576224L;

	private OrganGroupService organGroupService;

	private OrganGroup organGroup;

	// 机构自动完成控件提交上来的机构ID，当一个或一个
	// 以上机构被选择，机构ID将使用“，”分开
	private String organIds;

	// 群组ID,　当一个或一个以上被选择时,群组ID将使用“，”分开
	private String organGroupIds;

	// 多选群组参数:　当从父页面传递过来的群组ID(一个或一个以上时，将使用“,"分开)，
	// 当返回单选群组列表时，该群组将是被选中状态
	private String selectedOrganGroupId;

	// 群组共享中，共享给的用户信息id,当用户id有多个时，将使用“,"分开
	private String userInfoIds;

	public String list()
	{
		// Paging state is keyed by the fixed list id "organGroupList", which is also the request
		// attribute the page reads.
		PageSortModel pageSortModel = new PageSortModel(getRequest(), "organGroupList");
		// The bound organGroup serves as a search filter, and the current user limits which groups
		// are visible.
		List<OrganGroup> organGroupList = organGroupService.getOrganGroupPageList(
				organGroup, pageSortModel, this.getCurrentUser());
		putToRequest("organGroupList", organGroupList);
		return SUCCESS;
	}

	public String add()
	{
		return SUCCESS;
	}

	public String adding()
	{
		try
		{
			// Owner, creator and modifier are all set to the current user before the save, so none
			// of them is taken from the submitted form.
			organGroup.setOwner(this.getCurrentUser());
			organGroup.setCreatePerson(this.getCurrentUser());
			organGroup.setModifyPerson(this.getCurrentUser());
			// For example, organIds " a, b" is split on commas and trimmed into the organs with
			// ids "a" and "b".
			Set<Organ> organSet = getOfficeOrgansByOrganIds(this.organIds);
			// The service's return value is shown directly as the action message.
			addActionMessage(organGroupService.saveOrganGroup(organGroup,
					organSet));
			return redirectActionResult("list");
		}
		catch (Exception ex)
		{
			addActionMessage(ex.getMessage());
			return "add";
		}
	}

	public String edit()
	{
		organGroup = organGroupService.get(this.id);
		return SUCCESS;
	}

	public String editing()
	{
		Set<Organ> organSet = getOfficeOrgansByOrganIds(this.organIds);
		try
		{
			addActionMessage(organGroupService.updateOrganGroup(organGroup,
					organSet));
			return redirectActionResult("list");
		}
		catch (Exception ex)
		{
			// On failure the parsed organs are put back on the bound group so the edit form
			// redisplays the submitted selection.
			organGroup.setOrgans(organSet);
			addActionMessage(ex.getMessage());
			return "edit";
		}
	}

	public String del()
	{
		// Spaces are stripped so the batch delete receives a plain comma-separated list such as
		// "g1,g2".
		this.organGroupIds = StringUtils.removeSpaces(organGroupIds);
		organGroupService.deleteBatchIds(organGroupIds);
		// There is no catch here, so a success message is added whenever deleteBatchIds returns
		// without throwing.
		addActionMessage(this.getMessageConstant().getDeleteSuccess());
		return redirectActionResult("list");
	}

	/**
	 * With no preselection, the page gets all of the current user's groups and isSelect "0". With
	 * preselection it gets only the named groups and isSelect "1". For example, "g1, g2" leads to
	 * two get calls.
	 */
	public String multySelect()
	{
		List<OrganGroup> organGroupList = new ArrayList<OrganGroup>();
		if (this.selectedOrganGroupId == null
				|| "".equals(this.selectedOrganGroupId))
		{
			// 不带有预选选择的默认参数，则：获取当前登陆用户的所有群组列表,返回传递到页面
			organGroupList = organGroupService.queryOrganGroup(getCurrentUser());
			putToRequest("isSelect", "0");
		}
		else
		{
			// 带有预选参数，则根据已选择的群组ID来查询群组信息
			String[] organGroupIds = this.selectedOrganGroupId.split(",");
			for (String organGroupId : organGroupIds)
			{
				String id = StringUtils.trim(organGroupId);
				organGroupList.add(organGroupService.get(id));
			}
			putToRequest("isSelect", "1");
		}
		putToRequest("organGroupList", organGroupList);
		return SUCCESS;
	}

	/**
	 * 根据机构ID得到机构信息集合
	 * 
	 * @param organIds
	 *            机构ID,当ID多于一个时，将使用","分开
	 * @return 机构set集合
	 */
	private Set<Organ> getOfficeOrgansByOrganIds(String organIds)
	{
		// Results are collected in a HashSet, so repeated IDs are merged according to Organ's
		// equality.
		Set<Organ> organSet = new HashSet<Organ>();
		String[] organIdArray = organIds.split(",");
		for (String organId : organIdArray)
		{
			String id = StringUtils.trim(organId);
			organSet.add(OrganizationContext.getInstance().getOrganService()
					.get(id));
		}
		return organSet;
	}

	public String share()
	{
		List<OrganGroup> organGroupList = organGroupService.queryOrganGroup(getCurrentUser());
		putToRequest("organGroupList", organGroupList);
		return SUCCESS;
	}

	public String shareing()
	{
		// Stores sharing of the bound group with the comma-separated userInfoIds; the service's
		// return value becomes the message.
		addActionMessage(organGroupService.saveOrganGroupUser(organGroup,
				this.userInfoIds));
		return redirectActionResult("list");
	}

	public OrganGroup getOrganGroup()
	{
		return organGroup;
	}

	public void setOrganGroup(OrganGroup organGroup)
	{
		this.organGroup = organGroup;
	}

	public String getOrganIds()
	{
		return organIds;
	}

	public void setOrganIds(String organIds)
	{
		this.organIds = organIds;
	}

	public String getOrganGroupIds()
	{
		return organGroupIds;
	}

	public void setOrganGroupIds(String organGroupIds)
	{
		this.organGroupIds = organGroupIds;
	}

	public String getSelectedOrganGroupId()
	{
		return selectedOrganGroupId;
	}

	public void setSelectedOrganGroupId(String selectedOrganGroupId)
	{
		this.selectedOrganGroupId = selectedOrganGroupId;
	}

	public String getUserInfoIds()
	{
		return userInfoIds;
	}

	public void setUserInfoIds(String userInfoIds)
	{
		this.userInfoIds = userInfoIds;
	}

	public void setOrganGroupService(OrganGroupService organGroupService)
	{
		this.organGroupService = organGroupService;
	}

}
