/*
 * Restricts Exchanger's sponsor and actor types to Organization subtypes, each parameterized by
 * the actor type A.
 */
package com.dalvelia.exchange.organization;

import com.dalvelia.exchange.Exchanger;
import com.dalvelia.platform.organization.model.Organization;

public interface OrganizationExchanger<D, S extends Organization<A, ?>, A extends Organization<A, ?>> extends
		Exchanger<D, S, A> {

}
