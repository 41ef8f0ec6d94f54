/*
 * Targets an organ, with addresses of the form "o_" followed by the organ's id.
 */
package com.dalvelia.platform.notification.target;

import com.dalvelia.platform.organization.organ.domain.Organ;

public class OrganTarget extends AbstractPrefixTarget<Organ> {
	public OrganTarget() {
		this.setPrefix("o_");
	}

	@Override
	protected void setTarget(Organ targetObject) {

		this.setTarget(targetObject.getId());

	}

}
