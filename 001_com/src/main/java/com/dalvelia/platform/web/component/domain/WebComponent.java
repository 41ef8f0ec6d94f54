/*
 * JPA entity for table SYS_WEB_COMPONENT, naming a reusable web component and the key of its view.
 * Instance rows reference it through their COMPONENT_ID column, which matches this entity's
 * primary-key column. Property access applies because the annotations sit on getters.
 */
package com.dalvelia.platform.web.component.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Web组件（对应一个组件View）
 */
@Entity
@Table(name = "SYS_WEB_COMPONENT")
public class WebComponent implements Serializable {

	private static final long serialVersionUID = -7419618263010452877L;

	private String id;

	/** 组件名称 */
	private String name;

	/** 组件View的标识，见WebComponentUtils.getComponentView */
	private String componentView;

	public WebComponent() {
	}

	/**
	 * Id generated by the custom UUID generator on first save; the column is capped at 39
	 * characters.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "COMPONENT_ID", length = 39, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "NAME", length = 100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Up to 200 characters; the stored key is handed to view lookup elsewhere, so renaming it
	 * breaks the link to the view.
	 */
	@Column(name = "COMPONENT_VIEW", length = 200)
	public String getComponentView() {
		return componentView;
	}

	public void setComponentView(String componentView) {
		this.componentView = componentView;
	}
}
