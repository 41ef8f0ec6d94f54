/*
 * JPA entity for SYS_SYSTEM_NOTICE with a generated key, a title and the body text. Each
 * UserInfoTarget row points at a notice through NOTICE_ID to record one recipient and whether that
 * recipient has read it.
 */
package com.dalvelia.platform.notification.notifier.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 系统通知
 */
@Entity
@Table(name = "SYS_SYSTEM_NOTICE")
public class SystemNotice implements Serializable {

	private static final long serialVersionUID = 6532145460139546913L;

	private String id;

	/** 标题 */
	private String title;

	/** 内容 */
	private String content;

	public SystemNotice() {
	}

	/**
	 * The custom Hibernate generator named in the strategy fills NOTICE_ID.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "NOTICE_ID", length = 39, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "TITLE", length = 200)
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Lob
	@Column(name = "CONTENT")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
