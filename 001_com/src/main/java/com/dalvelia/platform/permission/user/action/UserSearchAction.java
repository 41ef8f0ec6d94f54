/*
 * Answers user lookups in three shapes: autocomplete results, JSON option lists, and paged lists
 * put into the request for multi-select pages. Each lookup starts from
 * userSearchService.createQuery() and keeps only users that have user info, data status USE and
 * status ENABLE. It then adds a scope taken from the request id, the bound user filter, or the
 * current user's organ, department or district. The multi-select actions first fill in missing
 * parts of the bound user, and userList then turns every field of it into a criterion, so that
 * object's state sets the scope. createResults and createJson shape each hit and can add extra
 * properties named by a context bean given in a request header.
 */
package com.dalvelia.platform.permission.user.action;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.db.operator.OrderOperator;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.model.structure.autocomplete.Result;
import com.dalvelia.model.structure.autocomplete.Results;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.district.service.DistrictService;
import com.dalvelia.platform.organization.core.OrganizationContext;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.query.UserQuery;
import com.dalvelia.platform.permission.user.service.UserSearchService;
import com.dalvelia.standard.exception.StandardSysException;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理用户查询请求的 Action
 */
public class UserSearchAction extends PlatformAction {

    private static final long serialVersionUID = -489558190422677433L;

    /**
     * Filter bound from the request. The multi-select actions may create or default its organ,
     * district, user info and department, and userList reads all of them as criteria.
     */
    private User user;

    private Department department;

    /** 权限用户专用查询服务 */
    private UserSearchService userSearchService;

    /** 行政区服务 */
    private DistrictService districtService;

    /**
     * user自动完成，根据user的姓名（用户真实名）进行请求
     * @return
     */
    @SuppressWarnings("unchecked")
    public String autocomplete() {
        Results r = null;
        List<User> users = new ArrayList<User>();
        // With no user or no user info, the list stays empty and an empty result set is returned.
        // Otherwise the typed real name goes to coName, and limit caps the number of hits.
        if (user != null && user.getUserInfo() != null) {
            String name = this.user.getUserInfo().getName();
            users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE).coName(name).setMaxResult(limit)
                    .list();
        }
        setResultData(createResults(users));
        return "autocomplete";
    }

    /**
     * user自动完成，根据user的姓名（用户真实名）进行请求
     * @return
     */
    @SuppressWarnings("unchecked")
    public String autocompleteByOrgan() {
        Results r = null;
        List<User> users = new ArrayList<User>();
        if (user != null && user.getUserInfo() != null) {
            // A missing organ or blank organ id falls back to the current user's organ. This
            // writes into the bound user, so the defaulted organ stays on it for the rest of the
            // request.
            if (user.getOrgan() == null || LangUtils.isEmpty(user.getOrgan().getId())) {
                user.setOrgan(this.getCurrentUser().getOrgan());
            }
            String name = this.user.getUserInfo().getName();
            users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE).eqOrgan(user.getOrgan().getId())
                    .coName(name).setMaxResult(limit).list();
        }
        setResultData(createResults(users));
        return "autocomplete";
    }

    /**
     * user自动完成，根据user的姓名（用户真实名）进行请求
     * @return
     */
    @SuppressWarnings("unchecked")
    public String autocompleteByDepartment() {
        Results r = null;
        List<User> users = new ArrayList<User>();
        if (user != null && user.getUserInfo() != null) {
            String name = this.user.getUserInfo().getName();
            // The department scope always comes from the signed-in user, not from the bound user,
            // so the search stays inside the caller's own department.
            users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE)
                    .eqDepartment(getCurrentUser().getUserInfo().getDepartment().getId()).coName(name).setMaxResult(limit).list();
        }
        setResultData(createResults(users));
        return "autocomplete";
    }

    /**
     * user自动完成，根据user的姓名（用户真实名）进行请求
     * @return
     */
    public String autocompleteByDistrict() {
        Results r = null;
        List<User> users = new ArrayList<User>();
        if (user != null && user.getUserInfo() != null) {
            String name = this.user.getUserInfo().getName();
            // The district code comes from the current user's organ, so the bound user can only
            // narrow the search by name.
            users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE)
                    .eqDistrict(getCurrentUser().getOrgan().getDistrict().getDistrictCode()).coName(name).setMaxResult(limit).list();
        }
        setResultData(createResults(users));
        return "autocomplete";
    }

    /**
     * user自动完成，根据user的姓名（用户真实名）进行请求
     * @return
     */
    public String autocompleteSubDistrict() {
        Results r = null;
        List<User> users = new ArrayList<User>();
        if (user != null && user.getUserInfo() != null) {
            String name = this.user.getUserInfo().getName();
            // Filters on the current user's district layer through swDistrictLayer instead of an
            // exact district code.
            users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE)
                    .swDistrictLayer(getCurrentUser().getOrgan().getDistrict().getLayer()).coName(name).setMaxResult(limit).list();
        }
        setResultData(createResults(users));
        return "autocomplete";
    }

    /**
     * 根据 departmentId 获取对应下的用户信息
     * @return
     */
    public String jsonByDepartment() {
        // Here id is taken as a department id. The maximum passed is -1, where the autocomplete
        // actions pass limit.
        List<User> users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE).eqDepartment(id)
                .setMaxResult(-1).list();
        setResultData(createJson(users));
        return "json";
    }

    /**
     * 根据 departmentId 获取该部门及其下级部门的用户信息
     * @return
     */
    public String jsonSubDepartment() {
        // 查询出当前的department
        Department department = OrganizationContext.getInstance().getDepartmentService().get(id);
        // The department is loaded only for its organ and layer. The organ id keeps the layer
        // comparison inside that department's own organ.
        List<User> users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE)
                .eqOrgan(department.getOrgan().getId()).swDepartmentLayer(department.getLayer()).setMaxResult(-1).list();
        setResultData(createJson(users));
        return "json";
    }

    /**
     * 根据 organId 获取对应下的用户信息
     * @return
     */
    public String jsonByOrgan() {
        List<User> users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE).eqOrgan(id)
                .setMaxResult(-1).list();
        setResultData(createJson(users));
        return "json";
    }

    /**
     * 根据 districtCode 获取对应下的用户信息
     * @return
     */
    public String jsonByDistrict() {
        List<User> users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE).eqDistrict(id).setMaxResult(-1)
                .list();
        setResultData(createJson(users));
        return "json";
    }

    /**
     * 根据 districtCode 获取对应下的用户信息
     * @return
     */
    public String jsonSubDistrict() {
        // 查询出当前的district
        District district = districtService.get(id);
        // The district is loaded only for its layer. No exact-code criterion is added, so users of
        // the district itself are included, unlike jsonChildDistrict.
        List<User> users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE)
                .swDistrictLayer(district.getLayer()).setMaxResult(-1).list();
        setResultData(createJson(users));
        return "json";
    }

    /**
     * 根据 districtCode 获取对应下的用户信息
     * @return
     */
    public String jsonChildDistrict() {
        // 查询出当前的district
        District district = districtService.get(id);
        // neDistrict drops the district's own code, so only users whose district differs from it
        // but matches the layer filter are returned.
        List<User> users = userSearchService.createQuery().isHasUserInfo(true).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE)
                .swDistrictLayer(district.getLayer()).neDistrict(district.getDistrictCode()).setMaxResult(-1).list();
        setResultData(createJson(users));
        return "json";
    }

    /**
     * 多选USER列表
     * @return
     */
    public String multySelectList() {
        // Paging comes from the request and the list id. The only filters are those the bound user
        // already carries.
        this.putToRequest("userList", userList(new PageSortModel<User>(getRequest(), getListId())));
        return "success";
    }

    /**
     * 多选USER列表
     * @return
     */
    public String multySelectListByDistrict() {
        // Builds any missing link of user → organ → district so the defaulting below cannot meet a
        // null. A blank district code then falls back to the current user's district code.
        if (this.user == null) {
            this.user = new User();
        }
        if (this.user.getOrgan() == null) {
            this.user.setOrgan(new Organ());
        }
        if (this.user.getOrgan().getDistrict() == null) {
            this.user.getOrgan().setDistrict(new District());
        }
        if (LangUtils.isEmpty(this.user.getOrgan().getDistrict().getDistrictCode())) {
            this.user.getOrgan().getDistrict().setDistrictCode(getCurrentUser().getOrgan().getDistrict().getDistrictCode());
        }

        this.putToRequest("userList", userList(new PageSortModel<User>(getRequest(), getListId())));
        return "success";
    }

    /**
     * 多选USER列表
     * @return
     */
    public String multySelectListSubDistrict() {
        if (this.user == null) {
            this.user = new User();
        }
        if (this.user.getOrgan() == null) {
            this.user.setOrgan(new Organ());
        }
        if (this.user.getOrgan().getDistrict() == null) {
            this.user.getOrgan().setDistrict(new District());
        }
        if (LangUtils.isEmpty(this.user.getOrgan().getDistrict().getDistrictCode())) {
            this.user.getOrgan().getDistrict().setDistrictCode(getCurrentUser().getOrgan().getDistrict().getDistrictCode());
        }
        // When the layer is blank, it is resolved from the district code. The code is then
        // cleared, so userList passes null to eqDistrict and the scope rests on swDistrictLayer.
        if (LangUtils.isEmpty(this.user.getOrgan().getDistrict().getLayer())) {
            // The code must resolve to a district here, because its layer is read right away.
            District district = this.districtService.get(this.user.getOrgan().getDistrict().getDistrictCode());
            this.user.getOrgan().getDistrict().setLayer(district.getLayer());
        }
        this.user.getOrgan().getDistrict().setDistrictCode(null);
        this.putToRequest("userList", userList(new PageSortModel<User>(getRequest(), getListId())));
        return "success";
    }

    /**
     * 多选USER列表
     * @return
     */
    public String multySelectListChildDistrict() {
        if (this.user == null) {
            this.user = new User();
        }
        if (this.user.getOrgan() == null) {
            this.user.setOrgan(new Organ());
        }
        if (this.user.getOrgan().getDistrict() == null) {
            this.user.getOrgan().setDistrict(new District());
        }
        if (LangUtils.isEmpty(this.user.getOrgan().getDistrict().getDistrictCode())) {
            this.user.getOrgan().getDistrict().setDistrictCode(getCurrentUser().getOrgan().getDistrict().getDistrictCode());
        }
        if (LangUtils.isEmpty(this.user.getOrgan().getDistrict().getLayer())) {
            District district = this.districtService.get(this.user.getOrgan().getDistrict().getDistrictCode());
            this.user.getOrgan().getDistrict().setLayer(district.getLayer());
        }
        // The code is saved and put into neDistrict on a fresh query, then cleared so userList's
        // eqDistrict gets null. It is restored afterwards so the bound user keeps the selected
        // code once the list is built. For example, with code X, the query holds neDistrict(X) and
        // the layer filter, and after the call user.organ.district.districtCode is X again.
        String districtCode = this.user.getOrgan().getDistrict().getDistrictCode();
        UserQuery query = this.userSearchService.createQuery();
        query.neDistrict(this.user.getOrgan().getDistrict().getDistrictCode());
        this.user.getOrgan().getDistrict().setDistrictCode(null);
        this.putToRequest("userList", userList(new PageSortModel<User>(getRequest(), getListId()), query));
        this.user.getOrgan().getDistrict().setDistrictCode(districtCode);
        return "success";
    }

    /**
     * 多选USER列表
     * @return
     */
    public String multySelectListByOrgan() {
        if (this.user == null) {
            this.user = new User();
        }
        if (this.user.getOrgan() == null) {
            this.user.setOrgan(new Organ());
        }
        // A blank organ id falls back to the current user's organ id.
        if (LangUtils.isEmpty(this.user.getOrgan().getId())) {
            this.user.getOrgan().setId(getCurrentUser().getOrgan().getId());
        }
        this.putToRequest("userList", userList(new PageSortModel<User>(getRequest(), getListId())));
        return "success";
    }

    /**
     * 多选USER列表
     * @return
     */
    public String multySelectListByDepartment() {
        if (this.user == null) {
            this.user = new User();
        }
        // Builds any missing user info or department. A blank department id then falls back to the
        // current user's department.
        if (this.user.getUserInfo() == null) {
            this.user.setUserInfo(new UserInfo());
        }
        if (this.user.getUserInfo().getDepartment() == null) {
            this.user.getUserInfo().setDepartment(new Department());
        }
        if (LangUtils.isEmpty(this.user.getUserInfo().getDepartment().getId())) {
            this.user.getUserInfo().getDepartment().setDepartmentId(getCurrentUser().getUserInfo().getDepartment().getId());
        }
        this.putToRequest("userList", userList(new PageSortModel<User>(getRequest(), getListId())));
        return "success";
    }

    /**
     * 单选用户列表
     * @return
     */
    public String selectItemList() {
        // Unlike the multi-select actions, the bound user is passed straight to findList, with no
        // paging and no defaults filled in.
        this.putToRequest("list", userSearchService.findList(this.user));
        return "success";
    }

    /**
     * 用户多选弹窗页面
     * @return
     */
    public String multiSelect() {
        return "success";
    }

    /**
     * 根据用户代码判断这个用户是否存在
     * @return
     */
    public String exist() {
        // The map holds a single key, "result". Any failure from the service is rethrown wrapped
        // in StandardSysException instead of being written into the map.
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            result.put("result", this.userSearchService.existUser(this.user.getUserName()));
        } catch (Exception e) {
            throw new StandardSysException(e);
        }
        this.setResultData(result);
        return "json";
    }

    /**
     * 判断是否存在重复用户
     * @return
     */
    public String duplicate() {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // Both the user id and the user name go to the service, and its boolean answer is
            // returned under "result". Failures are wrapped in the same way as in exist.
            boolean duplicate = this.userSearchService.duplicateUser(this.user.getUserId(), this.user.getUserName());
            result.put("result", duplicate);
        } catch (Exception e) {
            throw new StandardSysException(e);
        }
        this.setResultData(result);
        return "json";
    }

    /**
     * The default label is "userName（real name）" with full-width brackets, so every hit needs user
     * info. If the name-selector header names a bean, the label is rebuilt from the user
     * properties whose names the bean holds, joined by " - ". For example, userName "jdoe" and
     * userId "42" give "jdoe - 42". If the data-selector header names a bean, the properties it
     * lists are added to each result as extra data.
     */
    private Results createResults(List<User> users) {
        Results rs = new Results();
        String dataSelectorBean = getHeader("data-selector");
        String nameSelectorBean = getHeader("name-selector");
        for (User u : users) {
            StringBuilder fii = new StringBuilder(u.getUserName() + "（" + u.getUserInfo().getName() + "）");
            if (LangUtils.isNotEmpty(nameSelectorBean)) {
                // The bean is looked up again for each user. Its elements are used as property
                // names on the user.
                Collection<String> names = (Collection<String>) ContextUtils.getDefaultContext().getBean(nameSelectorBean);
                int index = 0;
                fii = new StringBuilder();
                for (String cl : names) {
                    // index only decides whether a separator goes first, so the first value has no
                    // leading " - ".
                    if (index == 0) {
                        fii.append(BeanUtils.getProperty(u, cl));
                    } else {
                        fii.append(" - ").append(BeanUtils.getProperty(u, cl));
                    }
                    index++;
                }
            }
            // Each result carries the user id as its value.
            Result r = new Result(fii.toString(), u.getUserId());
            if (LangUtils.isNotEmpty(dataSelectorBean)) {
                Collection<String> colunms = (Collection<String>) ContextUtils.getDefaultContext().getBean(dataSelectorBean);
                for (String cl : colunms) {
                    r.addData(cl, BeanUtils.getProperty(u, cl));
                }
            }
            rs.addResult(r);
        }
        return rs;
    }

    /**
     * Each hit becomes a map with value set to the user id and text set to "userName（real name）".
     * Properties named by the data-selector bean are put in afterwards, so a property called value
     * or text would replace those entries.
     */
    private List<Map<String, Object>> createJson(List<User> users) {
        List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
        String dataSelectorBean = getHeader("data-selector");
        for (User u : users) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("value", u.getUserId());
            data.put("text", u.getUserName() + "（" + u.getUserInfo().getName() + "）");
            if (LangUtils.isNotEmpty(dataSelectorBean)) {
                Collection<String> colunms = (Collection<String>) ContextUtils.getDefaultContext().getBean(dataSelectorBean);
                for (String cl : colunms) {
                    data.put(cl, BeanUtils.getProperty(u, cl));
                }
            }
            datas.add(data);
        }
        return datas;
    }

    /**
     * Starts from a fresh query with no extra criteria.
     */
    private List<User> userList(PageSortModel<User> pagi) {
        return userList(pagi, userSearchService.createQuery());
    }

    /**
     * Paging and any request sort are set on the query before the filters. The null guards make
     * every nested object exist, so the getter chains below cannot fail. Each criterion takes the
     * filter's value as it stands, blank fields included. ascUserName is added after any sort from
     * setQueryPagination.
     */
    private List<User> userList(PageSortModel<User> pagi, UserQuery query) {
        setQueryPagination(query, pagi);
        if (user == null) {
            user = new User();
        }
        if (user.getUserInfo() == null) {
            user.setUserInfo(new UserInfo());
        }
        if (user.getUserInfo().getDepartment() == null) {
            user.getUserInfo().setDepartment(new Department());
        }
        if (user.getOrgan() == null) {
            user.setOrgan(new Organ());
        }
        if (user.getOrgan().getDistrict() == null) {
            user.getOrgan().setDistrict(new District());
        }
        return query.swPinyin(user.getUserInfo().getPinyin()).isHasUserInfo(true).coUserName(user.getUserName()).coName(user.getUserInfo().getName())
                .eqDistrict(user.getOrgan().getDistrict().getDistrictCode()).swDistrictLayer(user.getOrgan().getDistrict().getLayer())
                .eqOrgan(user.getOrgan().getOrganId()).coOrganName(user.getOrgan().getOrganName()).eqDepartment(user.getUserInfo().getDepartment().getId())
                .coDepartment(user.getUserInfo().getDepartment().getDepartmentName()).eqDataStatus(DataStatus.USE).eqStatus(Useable.ENABLE).ascUserName()
                .list();
    }

    private void setQueryPagination(UserQuery query, PageSortModel<User> pagi) {
        // A null model leaves the query without paging or sorting.
        if (pagi != null) {
            query.setPagination(pagi);
            String sortField = pagi.getProp();
            String sortType = pagi.getOrder();
            // 如果存在排序字段
            if (StringUtils.isNotEmpty(sortType) && StringUtils.isNotEmpty(sortField)) {
                if (sortType.equalsIgnoreCase(OrderOperator.ASC.toString())) {
                    query.asc(sortField);
                } else {
                    query.desc(sortField);
                }
            }
        }
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setUserSearchService(UserSearchService userSearchService) {
        this.userSearchService = userSearchService;
    }

    public void setDistrictService(DistrictService districtService) {
        this.districtService = districtService;
    }

}
