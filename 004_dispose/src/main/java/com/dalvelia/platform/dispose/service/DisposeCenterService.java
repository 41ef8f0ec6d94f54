/*
 * Query contract for dispose-center records: on top of the generic String-keyed operations,
 * findList returns one page of matches for optional criteria, paged and sorted through a
 * PageSortModel.
 */
package com.dalvelia.platform.dispose.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.dispose.domain.DisposeCenter;

import ec.common.PageSortModel;

import java.util.List;

/**
 * 处置中心
 * <p>Title: DisposeCenterService</p>
 */
public interface DisposeCenterService extends
        GenericBasicService<DisposeCenter, String> {
    
    public List<DisposeCenter> findList(PageSortModel<DisposeCenter> pageSortModel,DisposeCenter disposeCenter);
}
