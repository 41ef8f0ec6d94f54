/*
 * Serializable value object holding a dispose node's registration details as public fields, sent
 * through the registration web service; the receiving implementation stores only some of them.
 */
package com.dalvelia.platform.dispose.vo;

import java.io.Serializable;

public class DisposeNodeVo implements Serializable{
	
	private static final long serialVersionUID = 4896359747081663550L;

	/**
	 * Becomes the stored record's id, so repeated registrations with the same value update one
	 * record.
	 */
	public String disposeNodeId;
	
	public String ip;
	
	public String disposePerson;
	
	public String disposeRemark;
	
	public String disposeVersion;

	public String disposeNodeCode;

	public String projectName;

	public String organId;
	
	public String organName;
	
	public String organAddress;

	public String organPrincipalId;

	public String organPrincipalName;

	public String organContactPhone;
	
	public String organEmail;
	

}
