/*
 * JPA entity for SYS_USER, the login account. It holds the login name, stored password, two enum
 * states saved as ordinals, an owning Organ, an optional UserInfo on the other side of a
 * one-to-one, and roles through SYS_USER_ROLE. Relations load lazily, and the mapping sits on the
 * getters. Equality and hashing use userId alone, in the same way as Role.
 */
package com.dalvelia.platform.permission.user.domain;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.exchange.annotation.Identify;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.role.domain.Role;
import com.raldaria.platform.core.BaseDomain;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 系统用户（登录帐号）
 */
@Entity
@Table(name = "SYS_USER")
public class User extends BaseDomain {

	private static final long serialVersionUID = -1865428770593453364L;

	@Identify
	private String userId;

	/** 登录名 */
	private String userName;

	/** 密码（Base64） */
	private String password;

	/** 启用状态 */
	private Useable status;

	/** 数据状态 */
	private DataStatus dataState;

	/** 所属单位 */
	private Organ organ;

	/** 人员信息 */
	private UserInfo userInfo;

	/** 角色 */
	private Set<Role> roles = new HashSet<Role>(0);

	public User() {
	}

	/**
	 * The custom Hibernate generator named in the strategy fills USER_ID.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "USER_ID", length = 39, nullable = false)
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Column(name = "USER_NAME", length = 50)
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "PASSWORD", length = 100)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * ORDINAL stores the constant's position, 0 for the first, so reordering or inserting
	 * constants in Useable changes what stored values mean; DATA_STATE below works the same way.
	 */
	@Column(name = "STATUS")
	@Enumerated(EnumType.ORDINAL)
	public Useable getStatus() {
		return status;
	}

	public void setStatus(Useable status) {
		this.status = status;
	}

	@Column(name = "DATA_STATE")
	@Enumerated(EnumType.ORDINAL)
	public DataStatus getDataState() {
		return dataState;
	}

	public void setDataState(DataStatus dataState) {
		this.dataState = dataState;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGAN_ID")
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	/**
	 * 外键在SYS_USER_INFO.USER_ID
	 */
	@OneToOne(mappedBy = "user", fetch = FetchType.LAZY)
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * With mappedBy, the link is written from UserInfo's user property, so setting only this side
	 * changes nothing in the database.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * USER_ID is this side's column in SYS_USER_ROLE, and ROLE_ID points to the role.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_USER_ROLE", joinColumns = { @JoinColumn(name = "USER_ID") }, inverseJoinColumns = { @JoinColumn(name = "ROLE_ID") })
	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}

	@Override
	public int hashCode() {
		// Built from userId only, so users without an id all hash to 0.
		return userId == null ? 0 : userId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof User))
			return false;
		User other = (User) obj;
		// A null userId is never equal to another instance; the other side's id is read through
		// its getter, which also works for proxies.
		return userId != null && userId.equals(other.getUserId());
	}
}
