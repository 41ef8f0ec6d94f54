/*
 * JPA entity for SYS_ORGAN_GROUP: a user-defined, named group of organs with an owner and an
 * enable flag. It extends BaseDomain, and all its mappings sit on getters. The owner and the
 * member organs both load lazily. Identity rests on organGroupId alone: equals and hashCode read
 * only the id.
 */
package com.dalvelia.platform.organization.organ.domain;

import com.dalvelia.platform.permission.user.domain.User;
import com.raldaria.platform.core.BaseDomain;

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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 组织机构分组：用户自定义的一组单位
 */
@Entity
@Table(name = "SYS_ORGAN_GROUP")
public class OrganGroup extends BaseDomain {

	private static final long serialVersionUID = -1887042335218765930L;

	/**
	 * Primary key, filled by the custom generator on save; at most 39 characters.
	 */
	private String organGroupId;
	/** 分组名称 */
	private String name;
	/** 分组所有者 */
	private User owner;
	/** 是否可用 1可用 */
	private Integer enable;
	/** 分组内的单位 */
	private Set<Organ> organs = new HashSet<Organ>(0);

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "ORGAN_GROUP_ID", length = 39, nullable = false)
	public String getOrganGroupId() {
		return organGroupId;
	}

	public void setOrganGroupId(String organGroupId) {
		this.organGroupId = organGroupId;
	}

	@Column(name = "NAME", length = 100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Lazy: the owning user may be a proxy that loads only inside an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "OWNER")
	public User getOwner() {
		return owner;
	}

	public void setOwner(User owner) {
		this.owner = owner;
	}

	/**
	 * Per the field note, 1 means the group is available; the value may also be null.
	 */
	@Column(name = "ENABLE")
	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	/**
	 * Membership is stored as rows of SYS_ORGAN_GROUP_ORGAN pairing ORGAN_GROUP_ID with ORGAN_ID.
	 * A new group starts with an empty set, and an organ can belong to many groups.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_ORGAN_GROUP_ORGAN", joinColumns = { @JoinColumn(name = "ORGAN_GROUP_ID") }, inverseJoinColumns = { @JoinColumn(name = "ORGAN_ID") })
	public Set<Organ> getOrgans() {
		return organs;
	}

	public void setOrgans(Set<Organ> organs) {
		this.organs = organs;
	}

	/**
	 * Depends only on the id, so unsaved groups all hash to 0, consistent with equals.
	 */
	@Override
	public int hashCode() {
		return organGroupId == null ? 0 : organGroupId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Two groups are equal only when they are the same object or share a non-null id. The
		// other's id is read through its getter so a proxy also compares by id.
		return this == obj || obj instanceof OrganGroup && organGroupId != null && organGroupId.equals(((OrganGroup) obj).getOrganGroupId());
	}
}
