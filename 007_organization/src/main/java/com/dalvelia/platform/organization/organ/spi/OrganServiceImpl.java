/*
 * Adapts an injected organ service to this contract, and almost every operation is passed straight
 * to it. Name lookup is the exception: it builds and runs a query of its own. The delegate must be
 * supplied through the setter before any delegating call, or that call fails on the null field.
 */
package com.dalvelia.platform.organization.organ.spi;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.query.OrganHqlQuery;

public class OrganServiceImpl implements OrganService {
	private com.dalvelia.platform.organization.organ.service.OrganService organService;

	@Override
	public Organ getByName(String organName) {
		// A null or empty name returns null without querying.
		if (LangUtils.isEmpty(organName)) {
			return null;
		}
		// Matches only records in use, after trimming the name, so " Head Office " finds "Head
		// Office".
		return createQuery().eqStatus(DataStatus.USE).eqName(organName.trim()).unique();
	}

	@Override
	public OrganHqlQuery createQuery() {
		return organService.createQuery();
	}

	@Override
	public Organ save(Organ organ) {
		return organService.save(organ);
	}

	@Override
	public Organ get(String id) {
		return organService.get(id);
	}

	@Override
	public Organ update(Organ organ) {
		return organService.update(organ);
	}

	@Override
	public Organ delete(Organ organ) {
		return organService.delete(organ);
	}

	@Override
	public Organ delete(String id) {
		return organService.delete(id);
	}

	@Override
	public Organ merge(Organ organ) {
		return organService.merge(organ);
	}

	/**
	 * Injection point for the delegate that every other operation uses.
	 */
	public void setOrganService(com.dalvelia.platform.organization.organ.service.OrganService organService) {
		this.organService = organService;
	}
}
