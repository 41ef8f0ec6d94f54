/*
 * Serves the dispose-center pages. list() pages through DisposeCenter records filtered by the
 * fields of disposeCenter, and detail() loads one record by its id. Both hand the lookup to
 * DisposeCenterService, leave the result in fields that the getters expose, and return the result
 * names "list" and "detail".
 */
package com.dalvelia.platform.dispose.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.dispose.domain.DisposeCenter;
import com.dalvelia.platform.dispose.service.DisposeCenterService;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处置中心
 * <p>Title: DisposeCenterAction</p>
 */
public class DisposeCenterAction extends PlatformAction {
    private static final long serialVersionUID = -7361925876719163993L;
    private DisposeCenterService disposeCenterService;
    /**
     * Holds the filter criteria on entry to list(). On entry to detail() it holds the id and is
     * then replaced by the loaded record. It may be null for list(), which the service treats as
     * no filter.
     */
    private DisposeCenter disposeCenter;
    private List<DisposeCenter> disposeCenterList;
    
    /**
     * 查询
     * @return
     */
    public String list(){
        // Page and sort settings are read from the current request, and the model goes to the
        // service together with the criteria.
        PageSortModel<DisposeCenter> pageSortModel = new PageSortModel<DisposeCenter>(getRequest(),"disposeCenterList");
        disposeCenterList = disposeCenterService.findList(pageSortModel, disposeCenter);
        return "list";
    }

    /**
     * 详情
     * @return
     */
    public String detail(){
        // disposeCenter must already hold an id here, or getDisposeCenterId() is called on null.
        disposeCenter = disposeCenterService.get(disposeCenter.getDisposeCenterId());
        
        Map dataMap = new HashMap();
        dataMap.put("host", disposeCenter.getIp());
        
        List propertyMapList = new ArrayList();

        return "detail";
    }
    /**
     * @param disposeCenterService the disposeCenterService to set
     */
    public void setDisposeCenterService(DisposeCenterService disposeCenterService) {
        this.disposeCenterService = disposeCenterService;
    }
    /**
     * @return the disposeCenterService
     */
    public DisposeCenterService getDisposeCenterService() {
        return disposeCenterService;
    }
    /**
     * @return the disposeCenter
     */
    public DisposeCenter getDisposeCenter() {
        return disposeCenter;
    }
    /**
     * @param disposeCenter the disposeCenter to set
     */
    public void setDisposeCenter(DisposeCenter disposeCenter) {
        this.disposeCenter = disposeCenter;
    }
    /**
     * @return the disposeCenterList
     */
    public List<DisposeCenter> getDisposeCenterList() {
        return disposeCenterList;
    }
    /**
     * @param disposeCenterList the disposeCenterList to set
     */
    public void setDisposeCenterList(List<DisposeCenter> disposeCenterList) {
        this.disposeCenterList = disposeCenterList;
    }
}
