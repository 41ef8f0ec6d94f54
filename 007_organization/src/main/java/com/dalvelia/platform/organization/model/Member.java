/*
 * Minimal member view: an id, a code and a name.
 */
package com.dalvelia.platform.organization.model;

public interface Member {

	public String getId();

	public String getCode();

	public String getName();
}
