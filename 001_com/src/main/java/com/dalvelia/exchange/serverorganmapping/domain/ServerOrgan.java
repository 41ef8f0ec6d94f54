/*
 * JPA entity with a single column, ORGAN_ID, which is also its primary key. The annotations sit on
 * the getter, so Hibernate uses property access.
 */
package com.dalvelia.exchange.serverorganmapping.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 部署在本服务器上的单位
 */
@Entity
@Table(name = "SYS_SERVER_ORGAN")
public class ServerOrgan implements Serializable {

	private static final long serialVersionUID = 3808231434962410447L;

	private String organId;

	public ServerOrgan() {
	}

	/**
	 * NOT NULL with length 39, the same size as ORGAN_ID in the mapping table.
	 */
	@Id
	@Column(name = "ORGAN_ID", length = 39, nullable = false)
	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}
}
