/*
 * JPA entity for HR_POST: a post with a name that belongs to an organ and a department. It extends
 * BaseDomain and maps every column on the getters, with both owners loaded lazily. Identity rests
 * on postId alone: equals and hashCode read only the id.
 */
package com.dalvelia.platform.organization.post.domain;

import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.raldaria.platform.core.BaseDomain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 岗位
 */
@Entity
@Table(name = "HR_POST")
public class Post extends BaseDomain {

	private static final long serialVersionUID = 6620316744524412390L;

	/**
	 * Primary key, filled by the custom generator on save; at most 39 characters.
	 */
	private String postId;
	/** 岗位名称 */
	private String postName;
	/** 所属单位 */
	private Organ organ;
	/** 所属部门 */
	private Department department;

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "POST_ID", length = 39, nullable = false)
	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	@Column(name = "POST_NAME", length = 100)
	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	/**
	 * ORGAN_ID and DEPARTMENT_ID are separate columns, so nothing in this class forces the
	 * department to belong to the same organ.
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
	 * Lazy: the department may be a proxy that needs an open session to read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DEPARTMENT_ID")
	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	/**
	 * Id only, so every unsaved post hashes to 0, consistent with equals.
	 */
	@Override
	public int hashCode() {
		return postId == null ? 0 : postId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// A post without an id equals only itself; otherwise the ids must match, read through the
		// getter so proxies compare too.
		return this == obj || obj instanceof Post && postId != null && postId.equals(((Post) obj).getPostId());
	}
}
