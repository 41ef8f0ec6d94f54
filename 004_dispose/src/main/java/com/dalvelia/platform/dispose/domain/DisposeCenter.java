/*
 * A JPA entity for SYS_DISPOSE_CENTER, holding one node as registered at the dispose centre. The
 * mapping annotations sit on the getters, so Hibernate reads and writes the columns through the
 * accessors, not the fields. Identity rests on disposeCenterId alone: equals and hashCode ignore
 * every other column. Two instances without an id are equal only when they are the same object.
 */
package com.dalvelia.platform.dispose.domain;

import com.raldaria.platform.core.BaseDomain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 处置中心登记的网点（由网点注册信息DisposeNodeVo生成）
 */
@Entity
@Table(name = "SYS_DISPOSE_CENTER")
public class DisposeCenter extends BaseDomain {

	private static final long serialVersionUID = -3017268816415385742L;

	/** 与网点的disposeNodeId相同 */
	private String disposeCenterId;
	/** 网点服务器ip */
	private String ip;
	/** 网点所在机构名称 */
	private String organName;
	/** 网点所在机构地址 */
	private String organAddress;
	/** 处置项目名称 */
	private String projectName;
	/** 网点联系人 */
	private String disposePerson;
	/** 网点版本 */
	private String disposeVersion;

	/**
	 * The id column is 39 characters and not nullable. The test of regist expects the centre row
	 * under the node's own id, i6-n2.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "DISPOSE_CENTER_ID", length = 39, nullable = false)
	public String getDisposeCenterId() {
		return disposeCenterId;
	}

	public void setDisposeCenterId(String disposeCenterId) {
		this.disposeCenterId = disposeCenterId;
	}

	@Column(name = "IP", length = 50)
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	@Column(name = "ORGAN_NAME", length = 100)
	public String getOrganName() {
		return organName;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

	@Column(name = "ORGAN_ADDRESS", length = 200)
	public String getOrganAddress() {
		return organAddress;
	}

	public void setOrganAddress(String organAddress) {
		this.organAddress = organAddress;
	}

	@Column(name = "PROJECT_NAME", length = 100)
	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	@Column(name = "DISPOSE_PERSON", length = 100)
	public String getDisposePerson() {
		return disposePerson;
	}

	public void setDisposePerson(String disposePerson) {
		this.disposePerson = disposePerson;
	}

	@Column(name = "DISPOSE_VERSION", length = 50)
	public String getDisposeVersion() {
		return disposeVersion;
	}

	public void setDisposeVersion(String disposeVersion) {
		this.disposeVersion = disposeVersion;
	}

	@Override
	public int hashCode() {
		// A missing id hashes to 0, which matches equals treating an id-less instance as equal
		// only to itself.
		return disposeCenterId == null ? 0 : disposeCenterId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// && binds tighter than ||, so any object other than this one must be a DisposeCenter with
		// the same non-null id.
		return this == obj || obj instanceof DisposeCenter && disposeCenterId != null
				&& disposeCenterId.equals(((DisposeCenter) obj).getDisposeCenterId());
	}
}
