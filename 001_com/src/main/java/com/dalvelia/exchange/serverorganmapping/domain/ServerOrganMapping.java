/*
 * JPA entity that records, for each organ and project pair, the host, port and context path of the
 * server holding it. The pair forms a composite key embedded from ServerOrganMappingId.
 */
package com.dalvelia.exchange.serverorganmapping.domain;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 单位、项目与其所在服务器的映射
 */
@Entity
@Table(name = "SYS_SERVER_ORGAN_MAPPING")
public class ServerOrganMapping implements Serializable {

	private static final long serialVersionUID = -2400722858823925170L;

	/** 单位ID + 项目编码 */
	private ServerOrganMappingId id;

	/** 服务器主机 */
	private String host;

	/** 服务器端口 */
	private Integer port;

	/** 应用路径 */
	private String contextPath;

	public ServerOrganMapping() {
	}

	/**
	 * The overrides map the embedded id's organId and projectCode properties to ORGAN_ID (39
	 * chars) and PROJECT_CODE (50 chars), both NOT NULL. The property names must match those of
	 * the id class.
	 */
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "organId", column = @Column(name = "ORGAN_ID", length = 39, nullable = false)),
			@AttributeOverride(name = "projectCode", column = @Column(name = "PROJECT_CODE", length = 50, nullable = false)) })
	public ServerOrganMappingId getId() {
		return id;
	}

	public void setId(ServerOrganMappingId id) {
		this.id = id;
	}

	@Column(name = "HOST", length = 100)
	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * Nullable integer column, so a mapping without a port stores null.
	 */
	@Column(name = "PORT")
	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	@Column(name = "CONTEXT_PATH", length = 100)
	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}
}
