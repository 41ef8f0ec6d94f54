/*
 * Handles the help-entry screens: listing, adding, editing, deleting and viewing help records.
 * Request values are bound through the setters into `help` (form fields or an id) and `helpIds` (a
 * comma-separated id list). Each action method then calls `HelpModuleService` and returns a result
 * name. Add, edit and delete finish by redirecting to "list" with an action message. Add and edit
 * also set `needReload`.
 */
package com.dalvelia.platform.help.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.help.service.HelpModuleService;
import com.dalvelia.platform.help.vo.Help;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.List;

/**
 * 帮助信息Action
 */
public class HelpAction extends PlatformAction {

	private static final long serialVersionUID = -2561934305983981072L;

	/** 帮助信息 */
	private Help help;

	/** 帮助信息List集合 */
	private List<Help> helpList;
	/** 帮助信息Service */
	private HelpModuleService helpModuleService;
	/** 帮助信息ID，供删除使用 */
	private String helpIds;

	/** 结果URL是否需要重新定向刷新 */
	private Boolean needReload = false;

	/**
	 * 帮助信息列表
	 * 
	 * @return
	 */
	public String list() {
		// The page model is built from the request under the key "helpList". The resulting page
		// goes into the request attribute "helpList", not the `helpList` field. The title and
		// keyword of `help` act as filters, and a null `help` lists everything.
		PageSortModel pageSortModel =  new PageSortModel(getRequest(),"helpList");
		putToRequest("helpList", helpModuleService.getPageAllList(pageSortModel,help));
		return "list";
	}

	/**
	 * 新增帮助信息
	 * 
	 * @return
	 */
	public String add() {
		return "add";
	}


	public String selectDomain() {
		putToRequest("name", "1111");
		return "success";
	}
	
	/**
	 * 新增帮助信息
	 * 
	 * @return
	 */
	public String adding() {
		// The audit fields come from the current user, and every new record starts with enable set
		// to 1.
		help.setCreateOrgan(getCurrentUser().getOrgan());
		help.setCreateTime(new Date());
		help.setCreateUser(getCurrentUser());
		help.setEnable(1);
		helpModuleService.save(help);
		addActionMessage("新增【" + help.getHelpTitle() + "】成功。");
		// Set after a successful save so the view can see it through `getNeedReload`.
		needReload = true;
		return redirectActionResult("list");
	}

	/**
	 * 编辑帮助信息
	 * 
	 * @return
	 */
	public String edit() {
		// A missing `help`, a null id or an empty id all return to the list with a message.
		if (help == null || help.getHelpId() == null || help.getHelpId().equals("")) {
			addActionMessage("未找到所属的帮助信息ID，请确认后重试。");
			return redirectActionResult("list");
		}
		// `read` is used to check that the record exists. Only when it is found does `get` load
		// the entity shown by the edit view.
		help = helpModuleService.read(help.getHelpId());
		if (help == null) {
			addActionMessage("未找到所属的帮助信息，请确认后重试。");
			return redirectActionResult("list");
		}
		help = helpModuleService.get(help.getHelpId());
		return "edit";
	}

	/**
	 * 确认编辑帮助信息
	 * 
	 * @return
	 */
	public String editing() {
		if (help == null || help.getHelpId() == null || help.getHelpId().equals("")) {
			addActionMessage("未找到需要编辑的帮助信息ID，请确认后重试。");
			return redirectActionResult("list");
		}
		// The submitted form is not saved directly. Only title, keyword, content, remark and
		// domain are copied onto the stored record, so the create audit fields and enable keep
		// their stored values.
		Help dbHelp = helpModuleService.get(help.getHelpId());
		if (dbHelp == null) {
			addActionMessage("未找到需要编辑的帮助信息，请确认后重试。");
			return redirectActionResult("list");
		}
		dbHelp.setHelpTitle(help.getHelpTitle());
		dbHelp.setHelpKeyword(help.getHelpKeyword());
		dbHelp.setHelpContent(help.getHelpContent());
		dbHelp.setHelpRemark(help.getHelpRemark());
		dbHelp.setDomain(help.getDomain());
		dbHelp.setModifyOrgan(getCurrentUser().getOrgan());
		dbHelp.setModifyTime(new Date());
		dbHelp.setModifyUser(getCurrentUser());
		// 更新帮助信息
		helpModuleService.update(dbHelp);
		
		// The message shows the submitted title.
		addActionMessage("编辑【" + help.getHelpTitle() + "】成功。");
		needReload = true;
		return redirectActionResult("list");
	}

	/**
	 * 删除帮助信息(单个删除、批量删除)
	 * 
	 * @return
	 */
	public String delete() {
		// An empty value, or a lone comma, returns to the list with no message.
		if (helpIds == null || helpIds.equals("") || helpIds.equals(",")) {
			return redirectActionResult("list");
		}
		// For example, "a1,b2," splits into "a1" and "b2", because `String.split` drops trailing
		// empty strings. Each id is deleted in turn.
		String[] helpId = helpIds.split(",");
		for (String id : helpId) {
			helpModuleService.delete(id);
		}
		addActionMessage("删除帮助信息成功。");
		return redirectActionResult("list");
	}

	/**
	 * 查看帮助信息详细信息(详细信息使用)
	 * 
	 * @return
	 */
	public String detail() {
		if (help == null || help.getHelpId() == null || help.getHelpId().equals("")) {
			addActionMessage("未找到相关的帮助信息ID，请确认后重试。");
			return redirectActionResult("list");
		}
		// Same existence check as `edit`: `read` first, then `get` loads the record for the detail
		// view.
		help = helpModuleService.read(help.getHelpId());
		if (help == null) {
			addActionMessage("未找到相关的帮助信息，请确认后重试。");
			return redirectActionResult("list");
		}
		help = helpModuleService.get(help.getHelpId());
		return "detail";
	}

	/**
	 * 查看帮助信息详细信息(详细信息使用)
	 * 
	 * @return
	 */
	public String clientInfo() {
		// This path does not redirect to the list. It returns "clientInfoError" with the same
		// message whether the id is missing or no record is found.
		if (help == null || help.getHelpId() == null || help.getHelpId().equals("")) {
			addActionMessage("对不起，您所访问的链接无效。");
			return "clientInfoError";
		}
		help = helpModuleService.read(help.getHelpId());
		if (help == null) {
			addActionMessage("对不起，您所访问的链接无效。");
			return "clientInfoError";
		}
		return "clientInfo";
	}

	/**
	 * 内嵌查看帮助信息
	 * 
	 * @return
	 */
	public String inlineClientInfo() {
		// The request flag "inline" is set first, so the shared `clientInfo` logic and its result
		// names serve both views.
		putToRequest("inline", true);
		return clientInfo();
	}

	public Help getHelp() {
		return help;
	}

	public HelpModuleService getHelpModuleService() {
		return helpModuleService;
	}

	public void setHelpModuleService(HelpModuleService helpModuleService) {
		this.helpModuleService = helpModuleService;
	}

	public void setHelp(Help help) {
		this.help = help;
	}

	public List<Help> getHelpList() {
		return helpList;
	}

	public void setHelpList(List<Help> helpList) {
		this.helpList = helpList;
	}

	public String getHelpIds() {
		return helpIds;
	}

	public void setHelpIds(String helpIds) {
		this.helpIds = helpIds;
	}

	public Boolean getNeedReload() {
		return needReload;
	}

	public void setNeedReload(Boolean needReload) {
		this.needReload = needReload;
	}

}
