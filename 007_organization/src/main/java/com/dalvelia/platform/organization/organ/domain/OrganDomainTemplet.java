/*
 * JPA entity for SYS_ORGAN_DOMAIN_TEMPLET: a named set of function domains that, per the class
 * note, can be granted to organs in one step. The domains link through a join table, loaded
 * lazily. Like the other entities here, identity rests on the id alone: equals and hashCode read
 * only templetId.
 */
package com.dalvelia.platform.organization.organ.domain;

import com.dalvelia.platform.permission.domain.domain.Domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 单位权限模板：一组功能域，可批量授予单位
 */
@Entity
@Table(name = "SYS_ORGAN_DOMAIN_TEMPLET")
public class OrganDomainTemplet implements Serializable {

	private static final long serialVersionUID = 2231581924355806471L;

	private String templetId;
	/** 模板名称 */
	private String templetName;
	/** 模板包含的功能域 */
	private Set<Domain> domains = new HashSet<Domain>(0);

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "TEMPLET_ID", length = 39, nullable = false)
	public String getTempletId() {
		return templetId;
	}

	public void setTempletId(String templetId) {
		this.templetId = templetId;
	}

	@Column(name = "TEMPLET_NAME", length = 100)
	public String getTempletName() {
		return templetName;
	}

	public void setTempletName(String templetName) {
		this.templetName = templetName;
	}

	/**
	 * This side owns the link; rows in sys_organ_domain_temp_view pair a TEMPLET_ID with a
	 * DOMAIN_ID. A new template starts with an empty set rather than null. Hibernate supplies its
	 * own collection for loaded templates, and the setter replaces whatever set is there.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "sys_organ_domain_temp_view", joinColumns = { @JoinColumn(name = "TEMPLET_ID") }, inverseJoinColumns = { @JoinColumn(name = "DOMAIN_ID") })
	public Set<Domain> getDomains() {
		return domains;
	}

	public void setDomains(Set<Domain> domains) {
		this.domains = domains;
	}

	/**
	 * Id-based, so every unsaved template hashes to 0, matching equals.
	 */
	@Override
	public int hashCode() {
		return templetId == null ? 0 : templetId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// An instance without an id equals only itself. The other's id is read through its getter,
		// so a lazy proxy compares by id.
		return this == obj || obj instanceof OrganDomainTemplet && templetId != null && templetId.equals(((OrganDomainTemplet) obj).getTempletId());
	}
}
