/*
 * Service typed on organizations; it adds one query that lists organizations using a page and sort
 * model, a district and an organization filter.
 */
package com.dalvelia.platform.permission.ukey.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;

import ec.common.PageSortModel;

import java.util.List;

public interface UKeyHistoryService extends GenericBasicService<Organ,String> {
	List<Organ> getAllOrganList(PageSortModel<Organ> pageSortModel,
			District district, Organ organName);
}
