/*
 * Composite key of an organ id and a project code, used by the exchangers to ask which servers
 * serve a given organ and project.
 */
package com.dalvelia.exchange.serverorganmapping.domain;

import java.io.Serializable;

public class ServerOrganMappingId implements Serializable {

	private static final long serialVersionUID = -7236377876541445202L;

	private String organId;

	private String projectCode;

	public ServerOrganMappingId() {
		super();
	}

	public ServerOrganMappingId(String organId, String projectCode) {
		super();
		this.organId = organId;
		this.projectCode = projectCode;
	}

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	/**
	 * Two ids are equal when each field is either the same reference, both null included, or
	 * non-null and equal by String.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof ServerOrganMappingId)) {
			return false;
		}
		ServerOrganMappingId castOther = (ServerOrganMappingId) obj;

		return ((this.getOrganId() == castOther.getOrganId()) || (this.getOrganId() != null && castOther.getOrganId() != null && this.getOrganId()
				.equals(castOther.getOrganId())))
				&& ((this.getProjectCode() == castOther.getProjectCode()) || (this.getProjectCode() != null && castOther
						.getProjectCode() != null && this.getProjectCode().equals(castOther.getProjectCode())));
	}

	/**
	 * Uses 17 as the seed and 37 as the multiplier, counting a null field as 0; with both fields
	 * null the result is 37*(37*17+0)+0 = 23273.
	 */
	@Override
	public int hashCode() {
		int result = 17;

		result = 37 * result + (getOrganId() == null ? 0 : this.getOrganId().hashCode());
		result = 37 * result + (getProjectCode() == null ? 0 : this.getProjectCode().hashCode());
		return result;
	}
}
