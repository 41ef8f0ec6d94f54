/*
 * Serializable value holder that ties a server's organ to the organ it reports to, with an id of
 * its own and the project codes involved; it has no logic beyond getters and setters.
 */
package com.dalvelia.exchange.serverorganmapping.domain;

import java.io.Serializable;

public class ServerReportMapping implements Serializable {
	private static final long serialVersionUID = -4120806260661279661L;
	private String serverReportOrganId;
	private String serverOrganId;
	private String reportToOrganId;
	/**
	 * Several project codes share this one String, and nothing in this class splits or checks
	 * them.
	 */
	private String projectCodes;

	public String getServerReportOrganId() {
		return serverReportOrganId;
	}

	public void setServerReportOrganId(String serverReportOrganId) {
		this.serverReportOrganId = serverReportOrganId;
	}

	public String getServerOrganId() {
		return serverOrganId;
	}

	public void setServerOrganId(String serverOrganId) {
		this.serverOrganId = serverOrganId;
	}

	public String getReportToOrganId() {
		return reportToOrganId;
	}

	public void setReportToOrganId(String reportToOrganId) {
		this.reportToOrganId = reportToOrganId;
	}

	public String getProjectCodes() {
		return projectCodes;
	}

	public void setProjectCodes(String projectCodes) {
		this.projectCodes = projectCodes;
	}

}
