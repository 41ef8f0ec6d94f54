/*
 * JPA entity that joins one SystemNotice to one UserInfo per row and adds a read flag and a read
 * time. The two many-to-one links let one notice have many recipients and one user receive many
 * notices. readed and readTime are set independently of each other.
 */
package com.dalvelia.platform.notification.notifier.domain;

import com.dalvelia.platform.organization.userinfo.domain.UserInfo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * 系统通知的接收人及其阅读状态
 */
@Entity
@Table(name = "SYS_NOTICE_USER_INFO_TARGET")
public class UserInfoTarget implements Serializable {

	private static final long serialVersionUID = -3015287405563419785L;

	private String id;

	/** 通知 */
	private SystemNotice systemNotice;

	/** 接收人 */
	private UserInfo userInfo;

	/** 是否已读 */
	private Boolean readed = false;

	/** 阅读时间 */
	private Date readTime;

	public UserInfoTarget() {
	}

	/**
	 * The custom Hibernate generator named in the strategy fills TARGET_ID.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "TARGET_ID", length = 39, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * LAZY: only NOTICE_ID is stored in this row, and the notice is fetched on first access, which
	 * needs an open Hibernate session; the user link below works the same way.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NOTICE_ID")
	public SystemNotice getSystemNotice() {
		return systemNotice;
	}

	public void setSystemNotice(SystemNotice systemNotice) {
		this.systemNotice = systemNotice;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_INFO_ID")
	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * Boolean wrapper, so READED can load as null; new objects start at false from the field
	 * initializer.
	 */
	@Column(name = "READED")
	public Boolean getReaded() {
		return readed;
	}

	public void setReaded(Boolean readed) {
		this.readed = readed;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "READ_TIME")
	public Date getReadTime() {
		return readTime;
	}

	public void setReadTime(Date readTime) {
		this.readTime = readTime;
	}
}
