/*
 * Holds an attachment as a JPA entity on SYS_ATTACHMENT and as a JAXB root element, with mappings
 * on the getters. The upload constructor takes the name, the storage id and the file content from
 * an UploadFile and assigns a new 32-character UUID at once. The file content is carried in a
 * DataHandler that is not persisted. Equality and hash code depend only on attachId.
 */
package com.dalvelia.platform.attachment.domain;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.web.upload.UploadFile;

import java.io.Serializable;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.hibernate.annotations.GenericGenerator;

/**
 * 附件
 */
@Entity
@Table(name = "SYS_ATTACHMENT")
@XmlRootElement(name = "attachment", namespace = "com.dalvelia.platform.attachment.domain")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class Attachment implements Serializable {

	private static final long serialVersionUID = -2915368264013766283L;

	/**
	 * Primary key. It is set either by the upload constructor or through the setter.
	 */
	private String attachId;
	/** 附件名称（上传时的文件名） */
	private String attachName;
	/** 文件存储标识 */
	private String attachUrl;
	/** 附件所属业务对象id */
	private String hostId;
	/** 上传人 */
	private String userId;
	/** 上传人所在单位 */
	private String organId;
	/**
	 * New attachments start as USE. The status is stored by enum ordinal, so reordering DataStatus
	 * changes the meaning of stored rows.
	 */
	private DataStatus status = DataStatus.USE;
	/** 文件内容，远程存储时随附件一起发送 */
	private DataHandler dataHandler;

	public Attachment() {
	}

	/**
	 * 由上传文件创建附件，预先分配id以便随业务对象一起保存
	 */
	public Attachment(UploadFile uploadFile) {
		// The id exists before the entity is persisted, so other objects can refer to it
		// beforehand.
		this.attachId = UUIDGenerator.generateUUID32();
		this.attachName = uploadFile.getFileName();
		this.attachUrl = uploadFile.getStorageId();
		// FileDataSource only keeps the file; the content is read when the handler's stream is
		// opened.
		this.dataHandler = new DataHandler(new FileDataSource(uploadFile.getFile()));
	}

	/**
	 * The generator is a named Hibernate strategy class, used when a save goes through Hibernate
	 * id generation.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "ATTACH_ID", length = 39, nullable = false)
	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	@Column(name = "ATTACH_NAME", length = 100)
	public String getAttachName() {
		return attachName;
	}

	public void setAttachName(String attachName) {
		this.attachName = attachName;
	}

	@Column(name = "ATTACH_URL", length = 500)
	public String getAttachUrl() {
		return attachUrl;
	}

	public void setAttachUrl(String attachUrl) {
		this.attachUrl = attachUrl;
	}

	@Column(name = "HOST_ID", length = 39)
	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	@Column(name = "USER_ID", length = 39)
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Column(name = "ORGAN_ID", length = 39)
	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	@Column(name = "DATA_STATE")
	@Enumerated(EnumType.ORDINAL)
	public DataStatus getStatus() {
		return status;
	}

	public void setStatus(DataStatus status) {
		this.status = status;
	}

	/**
	 * Not a database column. Under property access it is still a JAXB property of the XML form.
	 */
	@Transient
	public DataHandler getDataHandler() {
		return dataHandler;
	}

	public void setDataHandler(DataHandler dataHandler) {
		this.dataHandler = dataHandler;
	}

	@Override
	public int hashCode() {
		// An attachment without an id hashes to 0, and its hash changes once an id is set.
		return attachId == null ? 0 : attachId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// With no id, an attachment equals only itself. Otherwise it equals any Attachment,
		// subclasses included, with the same id.
		return this == obj || obj instanceof Attachment && attachId != null && attachId.equals(((Attachment) obj).getAttachId());
	}
}
