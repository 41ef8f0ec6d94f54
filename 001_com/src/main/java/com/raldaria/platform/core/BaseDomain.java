/*
 * Supplies audit fields for persistent entities: who created and who last modified a record, and
 * when. The JPA mappings sit on the getters, so the provider reads the state through the
 * properties. create_time is left out of updates, so it keeps the value it was inserted with. Each
 * user field also carries a component-specific Column annotation that stores the user by its
 * userId.
 */
package com.raldaria.platform.core;

import com.dalvelia.component.sorm.annotation.Column;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 领域模型父类
 */
@MappedSuperclass
public class BaseDomain implements Serializable {
	private static final long serialVersionUID = -2599394956485296983L;

	/**
	 * This Column comes from the sorm component, not from JPA; innerProperty selects the User's
	 * userId as the value written to CREATE_PERSON.
	 */
	@Column(name = "CREATE_PERSON", innerProperty = "userId")
	protected User createPerson;
	protected Date createTime;
	@Column(name = "MODIFY_PERSON", innerProperty = "userId")
	protected User modifyPerson;
	protected Date modifyTime;

	/**
	 * The creator is fetched lazily, only when it is read; merging or persisting this entity also
	 * merges or persists the referenced User.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@JoinColumn(name = "create_person")
	public User getCreatePerson() {
		return createPerson;
	}

	public void setCreatePerson(User createPerson) {
		this.createPerson = createPerson;
	}

	/**
	 * updatable = false keeps create_time out of UPDATE statements, so a changed createTime on a
	 * stored entity is not written back.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@javax.persistence.Column(name = "create_time", updatable = false)
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@JoinColumn(name = "modify_person")
	public User getModifyPerson() {
		return modifyPerson;
	}

	public void setModifyPerson(User modifyPerson) {
		this.modifyPerson = modifyPerson;
	}

	/**
	 * Unlike create_time, this column is updatable, so every update writes the current modifyTime;
	 * this class never fills it in itself.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@javax.persistence.Column(name = "modify_time")
	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
