/*
 * Maps a JPA entity to the HR_POST_CHANGE table, where each row records one person moving from an
 * old department and post to a new one. A row also holds a start and end date and the owning
 * organ. Every mapping annotation sits on a getter, so the persistence provider uses property
 * access and reads and writes through these getters and setters. Each relation is a lazy
 * many-to-one joined by a named foreign-key column, and the string key is filled by a custom
 * generator.
 */
package com.dalvelia.platform.organization.post.domain;

import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;
import com.raldaria.platform.core.BaseDomain;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "HR_POST_CHANGE")
public class PostChange extends BaseDomain{
	private String postChange;
	private User personId; // 人员Id
	private Department oldDepartment; // 原部门
	private Department newDepartment; // 现部门
	private Post oldPost; // 原岗位
	private Post newPost; // 现岗位
	private Date startDate; // 开始时间
	private Date endDate; // 结束时间
	private Organ organ;// 所属公司
	
	@Id
	@GeneratedValue(generator="customGenerator")
	@GenericGenerator(name="customGenerator",strategy="com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
    @Column(name="post_change", length=39,nullable=false)
	public String getPostChange() {
		return postChange;
	}

	public void setPostChange(String postChange) {
		this.postChange = postChange;
	}

	/**
	 * Despite the name, this holds a User entity joined through person_id, not a raw id string.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="person_id",insertable=true,updatable=true)
	public User getPersonId() {
		return personId;
	}

	public void setPersonId(User personId) {
		this.personId = personId;
	}

	/**
	 * The old and new department use separate columns, FROM_DEP_ID and TO_DEP_ID, so both ends of
	 * the move reference the same Department table.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FROM_DEP_ID", insertable = true, updatable = true)
	public Department getOldDepartment() {
		return oldDepartment;
	}

	public void setOldDepartment(Department oldDepartment) {
		this.oldDepartment = oldDepartment;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TO_DEP_ID", insertable = true, updatable = true)
	public Department getNewDepartment() {
		return newDepartment;
	}

	public void setNewDepartment(Department newDepartment) {
		this.newDepartment = newDepartment;
	}

	/**
	 * The old and new posts are stored in POST_OLD and POST_NEW; lazy fetch means they load only
	 * when first read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "POST_OLD", insertable = true, updatable = true)
	public Post getOldPost() {
		return oldPost;
	}

	public void setOldPost(Post oldPost) {
		this.oldPost = oldPost;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "POST_NEW", insertable = true, updatable = true)
	public Post getNewPost() {
		return newPost;
	}

	public void setNewPost(Post newPost) {
		this.newPost = newPost;
	}

	/**
	 * Both dates are plain nullable columns; no check that endDate follows startDate happens here.
	 */
	@Column(name = "start_date")
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	@Column(name = "end_date")
	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGAN_ID", insertable = true, updatable = true)
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}
}
