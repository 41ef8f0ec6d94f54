/*
 * JPA entity for SYS_CONFIG_TEXT_INFO: a text shown on the page at a given address, with a type,
 * an on-off flag and audit data. The audit data is a time, a User and an Organ for both creation
 * and change. The users and organs are lazy many-to-one links whose key columns hold the
 * referenced entity's primary key. Nothing in the class fills the audit fields itself.
 */
package com.dalvelia.platform.tag.commonPageComponents.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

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
 * 页面配置文字信息
 */
@Entity
@Table(name = "SYS_CONFIG_TEXT_INFO")
public class ConfigTextInfo implements Serializable {

	private static final long serialVersionUID = -2205830357174425573L;

	private String configTextInfoId;

	/** 所在页面地址 */
	private String url;

	/** 内容 */
	private String content;

	/** 备注 */
	private String remark;

	/** 类型 */
	private String type;

	/** 是否使用：1使用 */
	private Integer enable;

	/** 创建时间 */
	private Date createTime;

	/** 创建人 */
	private User createUser;

	/** 创建单位 */
	private Organ createOrgan;

	/** 修改时间 */
	private Date modifyTime;

	/** 修改人 */
	private User modifyUser;

	/** 修改单位 */
	private Organ modifyOrgan;

	public ConfigTextInfo() {
	}

	/**
	 * The custom Hibernate generator named in the strategy fills CONFIG_TEXT_INFO_ID.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "CONFIG_TEXT_INFO_ID", length = 39, nullable = false)
	public String getConfigTextInfoId() {
		return configTextInfoId;
	}

	public void setConfigTextInfoId(String configTextInfoId) {
		this.configTextInfoId = configTextInfoId;
	}

	@Column(name = "URL", length = 500)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Column(name = "CONTENT", length = 4000)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "REMARK", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Column(name = "TYPE", length = 100)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Integer, so null is possible and differs from 0; only 1 is described as enabled.
	 */
	@Column(name = "ENABLE")
	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day; MODIFY_TIME does the same.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATE_TIME")
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * CREATE_USER stores the key of the referenced User, and that user loads lazily on first
	 * access inside an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CREATE_USER")
	public User getCreateUser() {
		return createUser;
	}

	public void setCreateUser(User createUser) {
		this.createUser = createUser;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CREATE_ORGAN")
	public Organ getCreateOrgan() {
		return createOrgan;
	}

	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "MODIFY_TIME")
	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	/**
	 * MODIFY_USER and MODIFY_ORGAN are separate from the create columns, so the creator references
	 * stay as they were when these change.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "MODIFY_USER")
	public User getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "MODIFY_ORGAN")
	public Organ getModifyOrgan() {
		return modifyOrgan;
	}

	public void setModifyOrgan(Organ modifyOrgan) {
		this.modifyOrgan = modifyOrgan;
	}
}
