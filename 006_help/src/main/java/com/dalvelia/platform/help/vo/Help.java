/*
 * JPA entity for a row of SYS_HELP: a help text with a title, keywords, remark, the menu domain it
 * belongs to, an enable flag, and who created and last changed it. Identity rests on helpId alone:
 * equals and hashCode both read only the id. Every lazy association may come back as an
 * uninitialized proxy, so reading its fields needs an open session.
 */
package com.dalvelia.platform.help.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * 帮助信息
 */
@Entity
@Table(name = "SYS_HELP")
public class Help implements Serializable {

	private static final long serialVersionUID = 5018406931577327461L;

	/**
	 * Primary key, filled on save by the custom generator named on the getter. The column holds at
	 * most 39 characters.
	 */
	private String helpId;
	/** 标题 */
	private String helpTitle;
	/** 关键字 */
	private String helpKeyword;
	/** 内容 */
	private String helpContent;
	/** 备注 */
	private String helpRemark;
	/** 所属功能域（菜单） */
	private Domain domain;
	/** 是否可用 1可用 */
	private Integer enable;
	/**
	 * The three create fields are mapped updatable = false, so Hibernate writes them on insert and
	 * leaves them out of every update.
	 */
	private Date createTime;
	private User createUser;
	private Organ createOrgan;
	/**
	 * The modify fields have no such limit and are rewritten on each update.
	 */
	private Date modifyTime;
	private User modifyUser;
	private Organ modifyOrgan;

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "HELP_ID", length = 39, nullable = false)
	public String getHelpId() {
		return helpId;
	}

	public void setHelpId(String helpId) {
		this.helpId = helpId;
	}

	@Column(name = "HELP_TITLE", length = 200)
	public String getHelpTitle() {
		return helpTitle;
	}

	public void setHelpTitle(String helpTitle) {
		this.helpTitle = helpTitle;
	}

	@Column(name = "HELP_KEYWORD", length = 200)
	public String getHelpKeyword() {
		return helpKeyword;
	}

	public void setHelpKeyword(String helpKeyword) {
		this.helpKeyword = helpKeyword;
	}

	@Lob
	@Column(name = "HELP_CONTENT")
	public String getHelpContent() {
		return helpContent;
	}

	public void setHelpContent(String helpContent) {
		this.helpContent = helpContent;
	}

	@Column(name = "HELP_REMARK", length = 500)
	public String getHelpRemark() {
		return helpRemark;
	}

	public void setHelpRemark(String helpRemark) {
		this.helpRemark = helpRemark;
	}

	/**
	 * Lazy: getDomain may return a proxy whose data loads only on first use inside a session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DOMAIN_ID")
	public Domain getDomain() {
		return domain;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	/**
	 * Per the field note, 1 means available. As an Integer the value may also be null.
	 */
	@Column(name = "ENABLE")
	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATE_TIME", updatable = false)
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CREATE_USER", updatable = false)
	public User getCreateUser() {
		return createUser;
	}

	public void setCreateUser(User createUser) {
		this.createUser = createUser;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CREATE_ORGAN", updatable = false)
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

	/**
	 * Derived from the id only, to stay consistent with equals. Every unsaved instance hashes to
	 * 0.
	 */
	@Override
	public int hashCode() {
		return helpId == null ? 0 : helpId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Two instances are equal when they are the same object, or when both are Help with the
		// same non-null id. An instance with a null id equals only itself. The other side's id is
		// read through its getter, so a lazy proxy subclass still compares by id.
		return this == obj || obj instanceof Help && helpId != null && helpId.equals(((Help) obj).getHelpId());
	}
}
