/*
 * JPA entity for SYS_RESOURCE that holds an address, the function name a page calls and a
 * main-resource flag, and belongs to one Domain through the DOMAIN_FK column. Mapping sits on the
 * getters, so Hibernate uses the accessors.
 */
package com.dalvelia.platform.permission.domain.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 功能域的资源（访问地址）
 */
@Entity
@Table(name = "SYS_RESOURCE")
public class Resource implements Serializable {

	private static final long serialVersionUID = 2634412815395526017L;

	private String resourceId;

	/** 是否主资源：1是 */
	private int isMain;

	/** 调用的js函数 */
	private String jsFuction;

	/** 资源地址 */
	private String url;

	/** 所属功能域 */
	private Domain domain;

	/**
	 * The custom Hibernate generator named in the strategy fills RESOURCE_ID.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "RESOURCE_ID", length = 39, nullable = false)
	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * A primitive int, so a loaded row needs a non-null IS_MAIN, and a new Resource starts at 0.
	 */
	@Column(name = "IS_MAIN")
	public int getIsMain() {
		return isMain;
	}

	public void setIsMain(int isMain) {
		this.isMain = isMain;
	}

	@Column(name = "JS_FUCTION", length = 200)
	public String getJsFuction() {
		return jsFuction;
	}

	public void setJsFuction(String jsFuction) {
		this.jsFuction = jsFuction;
	}

	@Column(name = "URL", length = 200)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * LAZY: only DOMAIN_FK is kept in this row, and the Domain is fetched on first access inside
	 * an open Hibernate session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DOMAIN_FK")
	public Domain getDomain() {
		return domain;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}
}
