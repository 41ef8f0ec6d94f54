/*
 * Fixes an organization exchanger's sponsor and actor types both to Organ.
 */
package com.dalvelia.exchange.organization;

import com.dalvelia.platform.organization.organ.domain.Organ;

public interface OrganToOrganExchanger<D> extends OrganizationExchanger<D, Organ, Organ> {

}
