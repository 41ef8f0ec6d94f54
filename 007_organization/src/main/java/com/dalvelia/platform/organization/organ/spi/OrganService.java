/*
 * Declares the organ service contract, combining generic create, read, update and delete
 * operations keyed by String ids with the organization-level organ lookup contract.
 */
package com.dalvelia.platform.organization.organ.spi;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.query.OrganHqlQuery;

public interface OrganService extends GenericService<Organ, String>,
		com.dalvelia.platform.organization.spi.OrganService<Organ, OrganHqlQuery> {
	public Organ merge(Organ organ);
}
