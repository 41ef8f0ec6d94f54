/*
 * Handles web requests for organizations: tree and list views, detail, create, edit, delete,
 * toggling registration, autocomplete, batch creation of system users, and spreadsheet import.
 * Each request method works on the bound organ field, calls the services, and returns a result
 * name: "json" after setting result data, SUCCESS for views, or DISTRICT after a change. Import
 * reads the first sheet and builds one Organ per data row through create. create adds exactly one
 * message per row, so messages stays index-aligned with organs. That alignment lets parents named
 * in the same file be resolved by position before a single batch save.
 */
package com.dalvelia.platform.organization.organ.action;

import com.dalvelia.code.enums.OrganType;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.district.service.DistrictService;
import com.dalvelia.platform.industry.domain.Industry;
import com.dalvelia.platform.industry.service.IndustryService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.service.OrganService;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.service.UserInfoService;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.standard.exception.StandardAppException;
import com.dalvelia.web.upload.UploadFile;

import ec.common.PageSortModel;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class OrganAction extends PlatformAction {

	private static final long serialVersionUID = -5814016908613464358L;
	/**
	 * Result name returned after a successful or failed add, edit, delete or availing.
	 */
	private static final String DISTRICT = "district";
	private OrganService organService;
	private IndustryService industryService;
	private DistrictService districtService;
	private UserInfoService userInfoService;
	// 机构对象
	private Organ organ;
	// 参数
	private List<String> domainIds;

	/**
	 * 列表
	 */
	@Override
	public String index() {
		return SUCCESS;
	}

	/**
	 * 列表
	 */
	public String district() {
		return SUCCESS;
	}

	/**
	 * MIF树
	 */
	public String tree() {
		// With no organ bound, returns the whole tree under the current user's organ, children
		// included; otherwise returns only the direct children of the given organ id.
		if (organ == null) {
			organ = getCurrentUser().getOrgan();
			boolean includeChildren = true;
			setResultData(organService.getMifTreeData(organService.getOrganTreeByOrgan(
					organ.getOrganId(), includeChildren, false), includeChildren));
		} else {
			Organ parent = organService.get(organ.getId());
			Collection<Organ> organs = parent.getChildren();
			setResultData(organService.getMifTreeData(new ArrayList<Organ>(organs)));
		}
		return "json";
	}

	/**
	 * 列表
	 */
	@Override
	public String list() {
		// With no filter bound, the list is limited to the current user's district.
		if (organ == null) {
			organ = new Organ();
			organ.setDistrict(getCurrentUser().getOrgan().getDistrict());
		}
		PageSortModel sortModel = new PageSortModel(getRequest(), getListId());
		putToRequest("list", organService.findList(organ, sortModel));
		return SUCCESS;
	}

	/**
	 * 查看
	 */
	@Override
	public String detail() {
		// Falls back to the current user's own organ, then reloads it by organId so the view shows
		// stored state rather than request fields.
		if (organ == null) {
			organ = getCurrentUser().getUserInfo().getOrgan();
		}
		organ = organService.get(organ.getOrganId());
		return SUCCESS;
	}

	/**
	 * 新建
	 */
	@Override
	public String add() {
		putToRequest("industryList", industryService.getIndustryList());
		return SUCCESS;
	}

	/**
	 * 执行新建
	 */
	@Override
	public String adding() {
		// Creator and modifier are both set to the current user before save; a
		// StandardAppException keeps its message and sends the user back to the "add" form.
		try {
			organ.setCreatePerson(getCurrentUser());
			organ.setModifyPerson(getCurrentUser());
			organ.save();
			addActionMessage("保存成功");
			return DISTRICT;
		} catch (StandardAppException e) {
			addActionMessage(e.getMessage());
			return "add";
		}
	}

	/**
	 * 编辑
	 */
	@Override
	public String edit() {
		organ = organService.get(organ.getOrganId());
		putToRequest("industryList", industryService.getIndustryList());
		return SUCCESS;
	}

	/**
	 * 初始化
	 */
	@SuppressWarnings("unchecked")
	public String init() {
		List<Organ> organs = new ArrayList<Organ>();
		if (LangUtils.isNotEmpty(ids)) {
			// ids from the base class is cast through List<?> to read its entries as strings;
			// blank ids are skipped.
			for (String organId : (List<String>) (List<?>) ids) {
				if (LangUtils.isNotEmpty(organId)) {
					organs.add(organService.get(organId));
				}
			}
		}
		this.putToRequest("organs", organs);
		return SUCCESS;
	}

	/**
	 * 执行初始化
	 */
	public String initing() {
		// Builds one system UserInfo per non-blank organ id, named organ name plus the postfix
		// parameter, and saves them all in one batch call.
		List<UserInfo> userinfos = new ArrayList<UserInfo>();
		String[] organIds = getRequest().getParameterValues("organIds");
		String postfix = getRequest().getParameter("postfix");
		if (LangUtils.isNotEmpty(organIds)) {
			for (String organId : organIds) {
				if (LangUtils.isNotEmpty(organId)) {
					UserInfo userinfo = new UserInfo();
					Organ organ = organService.get(organId);
					userinfo.setOrgan(organ);
					userinfo.setName(organ.getName() + postfix);
					User user = new User();
					// The login id is "SYSTEM_" plus the organ id, so organ id "abc" gives user
					// "SYSTEM_abc".
					user.setUserId("SYSTEM_" + organ.getId());
					user.setUserName(userinfo.getName());
					userinfo.setUser(user);
					userinfo.setOrgan(organ);
					userinfo.setDepartment(organ.getDepartment());
					userinfo.setCreatePerson(getCurrentUser());
					userinfo.setModifyPerson(getCurrentUser());
					userinfos.add(userinfo);
				}
			}
		}
		Map<String, String> results = new HashMap<String, String>();
		// Any exception from the batch save is reported in the JSON result as success "false" with
		// its message, and logged.
		try {
			this.userInfoService.saveOrUpdateBatch(userinfos);
			results.put("success", "true");
			results.put("message", "保存成功");
		} catch (Exception e) {
			results.put("success", "false");
			results.put("message", "保存失败 -> " + e.getMessage());
			LogUtils.error(e, log);
		}
		this.setResultData(results);
		return "json";
	}

	/**
	 * 执行编辑
	 */
	@Override
	public String editing() {
		try {
			organ.merge();
		} catch (StandardAppException e) {
			this.addActionMessage(e.getMessage());
			return "edit";
		}
		addActionMessage("保存成功");
		return DISTRICT;
	}

	/**
	 * 删除
	 */
	@Override
	public String deleteing() {
		try {
			organService.delete(organ);
			addActionMessage("删除成功");
		} catch (StandardAppException e) {
			this.addActionMessage(e.getMessage());
		}
		return DISTRICT;
	}

	/**
	 * 注册注销
	 */
	@Override
	public String availing() {
		// Reloads the organ, toggles it with updateAvail, and picks the register or unregister
		// wording from the logout status read after the update.
		Organ or = null;
		try {
			or = organService.get(organ.getOrganId(), Organ.class);
			organService.updateAvail(or);
			addActionMessage("组织机构 " + or.getOrganName()
					+ (or.getLogoutStatus() == Useable.ENABLE ? " 注册成功！"
							: " 注销成功！"));
		} catch (Exception e) {
			// If loading failed, the bound request organ supplies the name for the failure
			// message.
			if (or == null) {
				or = organ;
			}
			addActionMessage("组织机构 " + or.getOrganName()
					+ (or.getLogoutStatus() == Useable.ENABLE ? " 注册失败！"
							: " 注销失败！"));
		}

		return DISTRICT;
	}

	/**
	 * 自动完成
	 */
	public String autocomplete() {
		// Each match becomes a map with "text" as the organ name and "value" as the organ id.
		if (organ == null) {
			organ = new Organ();
		}
		List<Organ> organList = organService.findOrganList(organ);
		List<Map<String, String>> listMaps = new ArrayList<Map<String, String>>();
		for (Organ org : organList) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("text", org.getOrganName());
			map.put("value", org.getOrganId());
			listMaps.add(map);
		}
		setResultData(listMaps);
		return "json";
	}

	public String imp() {
		return SUCCESS;
	}

	public String importing() {
		String result = INPUT;
		List<UploadFile> files = getUploadFiles("file");
		if (LangUtils.isEmpty(files)) {
			this.addActionMessage("请选择文件！");
			return result;
		}
		List<String> messages = new ArrayList<String>();
		try {
			List<Organ> organs = new ArrayList<Organ>();
			// 创建Excel工作簿
			HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(files.get(0)
					.getFile()));
			// 取得第一个sheet
			HSSFSheet sheet = wb.getSheetAt(0);
			for (@SuppressWarnings("rawtypes")
			Iterator rows = sheet.rowIterator(); rows.hasNext();) {
				Row row = (Row) rows.next();
				// Row 0 is the header row and is skipped.
				if (row.getRowNum() <= 0)
					continue;
				Organ organ = create(row, messages);
				if (organ != null) {
					organ.setCreatePerson(getCurrentUser());
					organ.setModifyPerson(getCurrentUser());
					organs.add(organ);
				} else
					break;
			}

			// 判断上级机构是否存在，存在还要替换成正确的上级机构
			Map<String, Organ> organMap = new HashMap<String, Organ>();
			// Keyed by name; if two rows share a name, the later row wins.
			for (Organ organ : organs)
				organMap.put(organ.getName(), organ);
			int i = 0;
			// Only parents without an id are resolved here; create leaves the id empty when the
			// parent name is not in the database.
			for (Organ organ : organs) {
				if ((organ.getParent() != null)
						&& LangUtils.isEmpty(organ.getParent().getId())) {
					if (organMap.containsKey(organ.getParent().getName())) {
						Organ parent = organMap.get(organ.getParent()
								.getName());
						// A parent found in the same file gets its id now, so the child can point
						// to it before the batch is saved.
						if (LangUtils.isEmpty(parent.getId()))
							parent.setOrganId(UUIDGenerator.generateUUID32());// 32位，同其他单位：管理员账号SYSTEM_<单位ID>限39位
						organ.setParent(parent);
					} else {
						// The error is added to the message at index i, which belongs to this
						// organ because create added one message per row in order.
						String message = messages.get(i);
						message = message + "第八列(上级机构)["
								+ organ.getParent().getName() + "]不存在； ";
						messages.remove(i);
						messages.add(i, message);
					}
				}
				i++;
			}
			// Empty messages mark valid rows; once they are removed, anything left is an error and
			// nothing is saved.
			Iterator it = messages.iterator();
			while (it.hasNext()) {
				String t = (String) it.next();
				if (LangUtils.isEmpty(t))
					it.remove();
			}
			if (!messages.isEmpty()) {
				putToRequest("messages", messages);
				return "input";
			}

			// 批量保存机构
			String message = organService.saveOrgans(organs);
			if (StringUtils.isNotEmpty(message)) {
				messages.add(message);
			} else
				messages.add("导入成功");
		} catch (Exception e) {
			// An exception without a message is reported with its full stack trace.
			if (StringUtils.isEmpty(e.getMessage())) {
				messages.add(ExceptionUtils.getStackTrace(e));
			} else
				messages.add(e.getMessage());
		}
		putToRequest("messages", messages);
		return result;
	}

	/**
	 * Reads the cell as text, and if that throws, reads it as a number truncated to long, so 3.0
	 * gives "3" and 2.7 gives "2".
	 */
	private String getCellValue(Cell cell) {
		String cellValue;
		try {
			cellValue = cell.getRichStringCellValue().toString();
		} catch (Exception e) {
			cellValue = (long) cell.getNumericCellValue() + "";
		}
		return cellValue;
	}

	// 获取Excel数据
	private Organ create(Row row, List<String> messages) {
		Organ organ = new Organ();
		StringBuilder message = new StringBuilder();
		// Row numbers are zero-based, so the prefix adds one: row index 4 is reported as "第5行 - ".
		String tag = "第" + (row.getRowNum() + 1) + "行 - ";
		int i = 0;
		Cell cell = row.getCell(i++);// 列1
		if ((cell == null) || LangUtils.isEmpty(getCellValue(cell))) {
			message.append("第一列(机构名称)必须填写； ");
		} else {
			organ.setOrganName(getCellValue(cell));
			// 检查组织机构名称是否已存在于数据库中
			Organ temp = organService.findOrganByOrganName(organ.getName());
			if (temp != null) {
				message.append("第一列(机构名称)[" + organ.getName() + "]已经存在； ");
			}
		}
		cell = row.getCell(i++);// 列2(可空)
		if (cell != null) {
			organ.setOrganShortName(getCellValue(cell));
		}
		cell = row.getCell(i++);// 列3
		if (cell == null) {// 必须填写
			message.append("第三列(机构类型)必须填写； ");
		} else {
			// The type is read as a number and matched against the enum ordinals; a value with no
			// matching ordinal leaves the type null and records an error.
			int val = (int) cell.getNumericCellValue();
			for (OrganType ot : OrganType.values()) {
				if (ot.ordinal() == val) {
					organ.setOrganType(ot);
				}
			}
			if (organ.getOrganType() == null) {
				message.append("第三列(机构类型)填写错误，只能是0,1,2（0  未设置，1 保密局，2 机关事务管理局）； ");
			}
		}
		cell = row.getCell(i++);// 列4
		if (cell == null) {// 必须填写
			message.append("第四列(所属行业)必须填写； ");
		} else {
			String cellValue = getCellValue(cell);
			// Only industry codes "1" and "2" are accepted; the Industry carries just the code.
			if ("1".equals(cellValue) || "2".equals(cellValue)) {
				Industry industry = new Industry();
				industry.setIndustryCode(cellValue);
				organ.setIndustry(industry);
			} else
				message.append("第四列(所属行业)填写错误，只能是1或者2（1行政机关，2企事业单位）； ");
		}
		cell = row.getCell(i++);// 列5
		if ((cell == null) || LangUtils.isEmpty(getCellValue(cell))) {
			message.append("第五列(行政区划)必须填写； ");
		} else {
			String districtCode = getCellValue(cell);
			// The district code is looked up through the service; an unknown code is reported
			// instead of set.
			District dis = districtService.get(districtCode);
			if (dis == null) {
				message.append("第五列(行政区划)[" + districtCode + "]不存在； ");
			} else
				organ.setDistrict(dis);
		}
		cell = row.getCell(i++);// 列6
		if ((cell != null) && LangUtils.isNotEmpty(getCellValue(cell))) {
			organ.setOrganCode(getCellValue(cell));
		}
		cell = row.getCell(i++);// 列7
		if ((cell != null) && LangUtils.isNotEmpty(getCellValue(cell))) {
			String addressDistrictCode = getCellValue(cell);
			District dis = districtService.get(addressDistrictCode);
			if (dis == null) {
				message.append("第七列(地点行政区划)[" + addressDistrictCode + "]不存在； ");
			} else
				organ.setAddressDistrict(dis);
		}
		cell = row.getCell(i++);// 列8
		if ((cell == null) || LangUtils.isEmpty(getCellValue(cell))) {
			message.append("第八列(上级机构)必须填写； ");
		} else {
			// 检查上级机构是否存在
			String parentOrgName = getCellValue(cell);
			// The parent is looked up by name in the database; if it is not found, a placeholder
			// with only the name and no id is set, for importing to resolve against the other
			// rows.
			Organ parentOrg = organService
					.findOrganByOrganName(parentOrgName);
			if (parentOrg == null) {
				parentOrg = new Organ();
				parentOrg.setOrganName(parentOrgName);
			}
			organ.setParent(parentOrg);
		}
		cell = row.getCell(i++);// 列9
		// Sort defaults to 1 when the cell is missing or cannot be parsed as an integer.
		if (cell != null) {
			try {
				organ.setSort(Integer.parseInt(getCellValue(cell)));
			} catch (Exception e) {
				organ.setSort(1);
			}
		} else
			organ.setSort(1);
		cell = row.getCell(i++);// 列10
		if (cell != null) {
			organ.setOrganAddress(getCellValue(cell));
		}
		cell = row.getCell(i++);// 列11
		if (cell != null) {
			organ.setDescription(getCellValue(cell));
		}
		// Always adds exactly one message, empty for a valid row, and always returns the organ, so
		// messages and the caller's organ list keep the same indexes.
		if (message.length() > 0)
			messages.add(tag + message.toString());
		else
			messages.add(message.toString());
		return organ;
	}

	public List<String> getDomainIds() {
		return domainIds;
	}

	/**
	 * 
	 * 设置 domainIds
	 * 
	 * 
	 * @param domainIds
	 */
	public void setDomainIds(List<String> domainIds) {
		this.domainIds = domainIds;
	}

	/**
	 * 
	 * 返回 organ
	 * 
	 * @return organ
	 */
	public Organ getOrgan() {
		return organ;
	}

	/**
	 * 
	 * 设置 organ
	 * 
	 * 
	 * @param organ
	 */
	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	/**
	 * 
	 * 设置 organService
	 * 
	 * 
	 * @param organService
	 */
	public void setOrganService(OrganService organService) {
		// Services are only assigned through these setters, so they must be called before any
		// action method that uses them.
		this.organService = organService;
	}

	/**
	 * 
	 * 设置 industryService
	 * 
	 * 
	 * @param industryService
	 */
	public void setIndustryService(IndustryService industryService) {
		this.industryService = industryService;
	}

	/**
	 * 
	 * 设置 districtService
	 * 
	 * 
	 * @param districtService
	 */
	public void setDistrictService(DistrictService districtService) {
		this.districtService = districtService;
	}

	/**
	 * 
	 * 设置 userInfoService
	 * 
	 * 
	 * @param userInfoService
	 */
	public void setUserInfoService(UserInfoService userInfoService) {
		this.userInfoService = userInfoService;
	}

}
