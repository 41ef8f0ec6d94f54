/*
 * Maps the web instance table through getter annotations: an instance ties a URI and a JSON
 * configuration text to one web component, and the custom generator assigns its id when it is
 * saved.
 */
package com.dalvelia.platform.web.component.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Web组件实例：按URI访问的组件及其配置
 */
@Entity
@Table(name = "SYS_WEB_INSTANCE")
public class Instance implements Serializable {

	private static final long serialVersionUID = 1742590937014893826L;

	private String id;

	/** 访问URI */
	private String uri;

	/** 组件配置（JSON） */
	private String config;

	/** 所属组件 */
	private WebComponent component;

	/** 是否系统实例：1是，0否 */
	private Integer isSystem;

	public Instance() {
	}

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "INSTANCE_ID", length = 39, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 列名为URL
	 */
	@Column(name = "URL", length = 200)
	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	@Lob
	@Column(name = "CONFIG")
	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	/**
	 * The component is fetched lazily and may be a proxy until accessed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COMPONENT_ID")
	public WebComponent getComponent() {
		return component;
	}

	public void setComponent(WebComponent component) {
		this.component = component;
	}

	/**
	 * Being an Integer, the value may be null as well as 1 or 0.
	 */
	@Column(name = "IS_SYSTEM")
	public Integer getIsSystem() {
		return isSystem;
	}

	public void setIsSystem(Integer isSystem) {
		this.isSystem = isSystem;
	}
}
