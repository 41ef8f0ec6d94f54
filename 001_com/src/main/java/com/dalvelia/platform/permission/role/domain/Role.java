/*
 * Maps the role table through property access: JPA reads the annotations on the getters and goes
 * through getters and setters. A role belongs to one organ, is granted to organs and linked to
 * domains through join tables it owns, and is held by users through the roles property on User.
 * equals and hashCode rest only on roleId.
 */
package com.dalvelia.platform.permission.role.domain;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.user.domain.User;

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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 角色
 */
@Entity
@Table(name = "SYS_ROLE")
public class Role implements Serializable {

	private static final long serialVersionUID = 5116472512908351734L;

	/**
	 * Filled by the custom generator named on getRoleId when the role is saved.
	 */
	private String roleId;

	/** 中文名 */
	private String roleChineseName;

	/** 英文名 */
	private String roleEnglishName;

	/** 描述 */
	private String description;

	/** 是否自动分配给单位新用户：1是，0否 */
	private Integer autoAssign;

	/** 排序 */
	private Integer sort;

	/** 所属单位 */
	private Organ organ;

	/** 授予的单位 */
	private Set<Organ> organs = new HashSet<Organ>(0);

	/** 拥有该角色的用户 */
	private Set<User> users = new HashSet<User>(0);

	/** 角色的功能域 */
	private Set<Domain> domains = new HashSet<Domain>(0);

	/**
	 * JPA needs the no-argument constructor to create instances when loading.
	 */
	public Role() {
	}

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "ROLE_ID", length = 39, nullable = false)
	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	@Column(name = "ROLE_CHINESE_NAME", length = 100)
	public String getRoleChineseName() {
		return roleChineseName;
	}

	public void setRoleChineseName(String roleChineseName) {
		this.roleChineseName = roleChineseName;
	}

	@Column(name = "ROLE_ENGLISH_NAME", length = 100)
	public String getRoleEnglishName() {
		return roleEnglishName;
	}

	public void setRoleEnglishName(String roleEnglishName) {
		this.roleEnglishName = roleEnglishName;
	}

	@Column(name = "DESCRIPTION", length = 400)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "AUTO_ASSIGN")
	public Integer getAutoAssign() {
		return autoAssign;
	}

	public void setAutoAssign(Integer autoAssign) {
		this.autoAssign = autoAssign;
	}

	@Column(name = "SORT")
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	/**
	 * With lazy fetch the organ may be a proxy that loads on first access, which needs an open
	 * session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGAN_ID")
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	/**
	 * Role owns SYS_ORGAN_ROLE, so rows there follow changes to this set when the role is saved.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_ORGAN_ROLE", joinColumns = { @JoinColumn(name = "ROLE_ID") }, inverseJoinColumns = { @JoinColumn(name = "ORGAN_ID") })
	public Set<Organ> getOrgans() {
		return organs;
	}

	public void setOrgans(Set<Organ> organs) {
		this.organs = organs;
	}

	/**
	 * mappedBy makes User.roles the owning side: join rows are written from the user's set, and a
	 * change made only to this set is not stored.
	 */
	@ManyToMany(mappedBy = "roles", fetch = FetchType.LAZY)
	public Set<User> getUsers() {
		return users;
	}

	public void setUsers(Set<User> users) {
		this.users = users;
	}

	/**
	 * Role owns SYS_DOMAIN_ROLE in the same way as the organ grants.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_DOMAIN_ROLE", joinColumns = { @JoinColumn(name = "ROLE_ID") }, inverseJoinColumns = { @JoinColumn(name = "DOMAIN_ID") })
	public Set<Domain> getDomains() {
		return domains;
	}

	public void setDomains(Set<Domain> domains) {
		this.domains = domains;
	}

	/**
	 * 拥有该角色的用户数
	 */
	@Transient
	public int getUserSize() {
		// Counting a lazy users set loads it, which needs an open session; a null set counts as 0.
		return users == null ? 0 : users.size();
	}

	@Override
	public int hashCode() {
		// Roles without an id all hash to 0; giving a role an id while it sits in a hash set
		// changes its hash, so that set would no longer find it.
		return roleId == null ? 0 : roleId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Role))
			return false;
		Role other = (Role) obj;
		// A role without an id equals only itself; the other side is read through getRoleId, so a
		// subclass instance such as a lazy proxy answers through its getter.
		return roleId != null && roleId.equals(other.getRoleId());
	}
}
