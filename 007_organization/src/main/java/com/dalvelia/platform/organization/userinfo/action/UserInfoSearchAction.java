/*
 * Serves user-info lookups for autocomplete widgets and paged single- and multi-select lists. The
 * autocomplete methods match active users by name, optionally scoped to the current user's organ,
 * department or district layer. They cap the rows at limit and turn them into Results through
 * createResults. The select methods first fill gaps in the shared userInfo field with the current
 * user's organ, department or district. They then call userInfoList, which reads that same field
 * as its filter, so the filling must happen before the query is built.
 */
package com.dalvelia.platform.organization.userinfo.action;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.db.operator.OrderOperator;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.model.structure.autocomplete.Result;
import com.dalvelia.model.structure.autocomplete.Results;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.query.UserInfoQuery;
import com.dalvelia.platform.organization.userinfo.service.UserInfoSearchService;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Function: 	提供  用户信息 的查询、选择 Action <br/>
 *
 */
public class UserInfoSearchAction extends PlatformAction {

	private static final long serialVersionUID = 8124705685307223301L;
	
	/**
	 * Shared filter state: the autocomplete methods read only its name, while the select methods
	 * may create or complete it before userInfoList reads its pinyin, name, organ, district and
	 * department.
	 */
	private UserInfo userInfo;
	private Organ organ;
	
	/**
	 * Injected through its setter; each method asks it for a fresh query, so no filter carries
	 * over between calls.
	 */
	private UserInfoSearchService userInfoSearchService;
	
	/**
	 * 按姓名模糊匹配在用的用户信息，返回自动完成结果.
	 *
	 * @return
	 */
	public String autocomplete(){
		List<UserInfo> userInfoList = null;
		String nameValue = null;
		// With no userInfo no query runs, and an empty list still yields an empty Results.
		if(null != userInfo ){
			nameValue = userInfo.getName();
			UserInfoQuery query = userInfoSearchService.createQuery().coName(nameValue);
			query.eqStatus(DataStatus.USE);
			// limit comes from PlatformAction and caps how many suggestions are returned.
			userInfoList = query.<UserInfoQuery>setMaxResult(limit).list();
		}else{
			userInfoList = new ArrayList<UserInfo>();
		}
		setResultData(createResults(userInfoList));
		return "autocomplete";
	}

	/**
	 * 在当前用户所在单位内按姓名自动完成.
	 *
	 * @return
	 */
	public String autocompleteByOrgan() {
		List<UserInfo> userInfoList = null;
		String nameValue = null;
		if(null != userInfo ){
			nameValue = userInfo.getName();
			// Scopes the match to the logged-in user's organ, so it needs the current user to have
			// an organ.
			UserInfoQuery query = userInfoSearchService.createQuery()
					.eqOrgan(getCurrentUser().getOrgan().getOrganId())
					.coName(nameValue);
			query.eqStatus(DataStatus.USE);
			userInfoList = query.<UserInfoQuery>setMaxResult(limit).list();
		}else{
			userInfoList = new ArrayList<UserInfo>();
		}
		setResultData(createResults(userInfoList));
		return "autocomplete";
	}

	/**
	 * 在当前用户所在部门内按姓名自动完成.
	 *
	 * @return
	 */
	public String autocompleteByDepartment(){
		List<UserInfo> userInfoList = null;
		String nameValue = null;
		if(null != userInfo ){
			nameValue = userInfo.getName();
			// Scopes the match to the department of the logged-in user's own user info.
			UserInfoQuery query = userInfoSearchService.createQuery()
					.eqDepartment(getCurrentUser().getUserInfo().getDepartment().getId())
					.coName(nameValue);
			query.eqStatus(DataStatus.USE);
			userInfoList = query.<UserInfoQuery>setMaxResult(limit).list();
		}else{
			userInfoList = new ArrayList<UserInfo>();
		}
		setResultData(createResults(userInfoList));
		return "autocomplete";
	}

	/**
	 * 在当前用户单位所在行政区划及其下级区划内按姓名自动完成.
	 *
	 * @return
	 */
	public String autocompleteByDistrict(){
		List<UserInfo> userInfoList = null;
		String nameValue = null;
		if(null != userInfo ){
			nameValue = userInfo.getName();
			// Matches districts whose layer starts with the current organ's layer, so lower
			// districts sharing that prefix are included as well.
			UserInfoQuery query = userInfoSearchService.createQuery()
					.swDistrictLayer(getCurrentUser().getOrgan().getDistrict().getLayer())
					.coName(nameValue);
			query.eqStatus(DataStatus.USE);
			userInfoList = query.<UserInfoQuery>setMaxResult(limit).list();
		}else{
			userInfoList = new ArrayList<UserInfo>();
		}
		setResultData(createResults(userInfoList));
		return "autocomplete";
	}
	
	/**
	 * select:查询数据. <br/>
	 *
	 * @return 
	 */
	public String select(){
		// No defaults are filled in here, so only whatever the request bound onto userInfo filters
		// the list.
		List<UserInfo> userInfoList = userInfoList(new PageSortModel<UserInfo>(getRequest(), getListId()));
        putToRequest("userInfoList", userInfoList);
        return SUCCESS;
	}

	/**
	 * 查询指定单位的用户，未指定单位时使用当前用户所在单位.
	 *
	 * @return
	 */
	public String selectByOrgan(){
		// The next steps build whatever part of userInfo.organ is missing, so the organ reads that
		// follow cannot hit a null.
		if(null == userInfo){
			userInfo = new UserInfo();
		}
		if(null == userInfo.getOrgan()){
            Organ organ = new Organ();
            userInfo.setOrgan(organ);
		}
		// The check reads getId but writes organId and organName; userInfoList filters on
		// getOrganId.
		if(LangUtils.isEmpty(userInfo.getOrgan().getId())){
			userInfo.getOrgan().setOrganId(getCurrentUser().getOrgan().getId());
			userInfo.getOrgan().setOrganName(getCurrentUser().getOrgan().getName());
		}
		// Gives the page the organ name to display alongside the list.
		putToRequest("name", userInfo.getOrgan().getName());
        List<UserInfo> userInfoList = userInfoList(new PageSortModel<UserInfo>(getRequest(), getListId()));
        putToRequest("userInfoList", userInfoList);
        return SUCCESS;
	}

	/**
	 * 查询指定部门的用户，未指定部门时使用当前用户所在部门.
	 *
	 * @return
	 */
	public String selectByDepartment(){
		if(null == userInfo){
			userInfo = new UserInfo();
		}
		if(null == userInfo.getDepartment()){
			Department department = new Department();
            userInfo.setDepartment(department);
		}
		// With no department id given, the current user's department is copied in, and
		// userInfoList filters on it.
		if(LangUtils.isEmpty(userInfo.getDepartment().getId())){
			userInfo.getDepartment().setDepartmentId(getCurrentUser().getUserInfo().getDepartment().getId());
			userInfo.getDepartment().setDepartmentName(getCurrentUser().getUserInfo().getDepartment().getName());
		}
		putToRequest("name", userInfo.getDepartment().getName());
        List<UserInfo> userInfoList = userInfoList(new PageSortModel<UserInfo>(getRequest(), getListId()));
        putToRequest("userInfoList", userInfoList);
        return SUCCESS;
	}
	
	/**
	 * 查询当前用户单位所在行政区划内的用户.
	 *
	 * @return
	 */
	public String selectByDistrict(){
		if(null == userInfo){
			userInfo = new UserInfo();
		}
		if(null == userInfo.getOrgan()){
			Organ organ = new Organ();
            userInfo.setOrgan(organ);
		}
		if(null == userInfo.getOrgan().getDistrict()){
            userInfo.getOrgan().setDistrict(new District());
		}
		// Always overwrites any requested district with the current user's organ district, so this
		// list cannot be pointed at another district.
		userInfo.getOrgan().getDistrict().setDistrictCode(getCurrentUser().getOrgan().getDistrict().getDistrictCode());
        List<UserInfo> userInfoList = userInfoList(new PageSortModel<UserInfo>(getRequest(), getListId()));
        putToRequest("userInfoList", userInfoList);
        return SUCCESS;
	}

	/**
	 * 多选页面，使用全部行政区划树.
	 *
	 * @return
	 */
	public String multySelectListAllDistrict(){
        putToRequest("multySelect", true);
        // Builds the district tree URL under the web context path, for example "/app" plus
        // "/platform/district/treeAll.action".
        putToRequest("url", UriUtils.linkUri(getRequest().getContextPath(), "/platform/district/treeAll.action"));
        return SUCCESS;
	}
	
	public String multySelect(){
		return SUCCESS;
	}
	
	public String multySelectByOrgan(){
		return SUCCESS;
	}

	public String multySelectByDepartment(){
		return SUCCESS;
	}
	
	public String multySelectByDistrict(){
		return SUCCESS;
	}
	
	/**
	 * 多选列表.
	 *
	 * @return
	 */
	public String multySelectList(){
        putToRequest("multySelect", true);
        List<UserInfo> userInfoList = userInfoList(new PageSortModel<UserInfo>(getRequest(), getListId()));
        putToRequest("userInfoList", userInfoList);
        return SUCCESS;
	}

	/**
	 * 按单位的多选列表.
	 *
	 * @return
	 */
	public String multySelectListByOrgan(){
        putToRequest("multySelect", true);
        List<UserInfo> userInfoList = userInfoList(new PageSortModel<UserInfo>(getRequest(), getListId()));
        putToRequest("userInfoList", userInfoList);
        return SUCCESS;
	}
	
	/**
	 * createResults:将JPA 对象转换成自动完成结果对象. <br/>
	 * 请求头 name-selector、data-selector 指定的 bean 为字符串集合，
	 * 分别用于拼接显示名称和附加数据属性.
	 *
	 * @param userInfoList
	 * @return
	 */
	private Results createResults(List<UserInfo> userInfoList) {
		Results results = new Results();
		// Both headers are optional; each names a bean in the default context that holds a
		// collection of property names.
		String dataSelectorBeanName = getHeader("data-selector");
		String nameSelectorBeanName = getHeader("name-selector");
		for (UserInfo userInfo : userInfoList) {
			// Without a name-selector the display text is just the user's name.
			StringBuilder nameBuilder = new StringBuilder(userInfo.getName());
			if (LangUtils.isNotEmpty(nameSelectorBeanName)) {
				// The bean is looked up again for every user; its properties are joined with " -
				// ", so keys [name, pinyin] give "<name> - <pinyin>".
				Collection<String> nameArray = (Collection<String>) ContextUtils.getDefaultContext().getBean(nameSelectorBeanName);
				int index = 0;
				nameBuilder = new StringBuilder();
				for (String key : nameArray) {
					if (index == 0) {
						nameBuilder.append(BeanUtils.getProperty(userInfo, key));
					} else {
						nameBuilder.append(" - ").append(BeanUtils.getProperty(userInfo, key));
					}
					index++;
				}
			}
			// The display text is paired with the user's id, which is what the widget gets on
			// selection.
			Result result = new Result(nameBuilder.toString(), userInfo.getId());
			if (LangUtils.isNotEmpty(dataSelectorBeanName)) {
				Collection<String> propArray = (Collection<String>) ContextUtils.getDefaultContext().getBean(dataSelectorBeanName);
				for (String prop : propArray) {
					// Each listed property is added as extra data under its own property name.
					result.addData(prop, BeanUtils.getProperty(userInfo, prop));
				}
			}
			results.addResult(result);
		}
		return results;
	}
	
    /**
     * userInfoList:按当前条件分页查询在用的用户信息，按姓名排序.<br/>
     *
     * @param pageSortModel
     * @return
     */
    private List<UserInfo> userInfoList(PageSortModel<UserInfo> pageSortModel){
    	UserInfoQuery query = userInfoSearchService.createQuery();
        // Paging and any requested sort are applied before the filters are added.
        setQueryPagination(query, pageSortModel);
        if(null != userInfo ){
        	query.swPinyin(userInfo.getPinyin())
        		 .coName(userInfo.getName());
            if (null != userInfo.getOrgan()) {
            	query.eqOrgan(userInfo.getOrgan().getOrganId());
                if (null != userInfo.getOrgan().getDistrict()) {
                	query.eqDistrict(userInfo.getOrgan().getDistrict().getDistrictCode());
                }
            }
            if (null != userInfo.getDepartment()) {
            	query.eqDepartment(userInfo.getDepartment().getId());
            }
        }
        // Only users with status USE are listed, whatever the other filters are.
        query.eqStatus(DataStatus.USE);
        // Name order is added after any sort that setQueryPagination set.
        return query.ascName().list();
    }
    
    /**
     * <pre>
     * 设置 排序、分页对象
     * </pre>
     *
     * @param query
     * @param pageSortModel
     */
    private void setQueryPagination(UserInfoQuery query, PageSortModel<UserInfo> pageSortModel) {
		// A null model leaves the query with no paging and no requested sort.
		if (pageSortModel != null) {
			query.setPagination(pageSortModel);
			String sortProperty = pageSortModel.getProp();
			String sortDirection = pageSortModel.getOrder();
			// A sort is applied only when both the property and the direction are non-empty.
			if (StringUtils.isNotEmpty(sortDirection) && StringUtils.isNotEmpty(sortProperty)) {
				// The direction is compared with ASC ignoring case; any other text, such as "desc"
				// or "x", sorts descending.
				if (OrderOperator.ASC.toString().equalsIgnoreCase(sortDirection)) {
					query.asc(sortProperty);
				} else {
					query.desc(sortProperty);
				}
			}
		}
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	public void setUserInfoSearchService(UserInfoSearchService userInfoSearchService) {
		this.userInfoSearchService = userInfoSearchService;
	}

}
