/*
 * JPA entity for SYS_USER_INFO: a person in the organization, with contact details, personal data,
 * place in the organization and an optional link to a system user. It extends BaseDomain and
 * implements Member. getId and getCode expose the key and the employee code, and both are kept out
 * of the mapping. All the mappings sit on the getters. Enums are stored by position, dates as date
 * only, and every association loads lazily. Identity rests on userInfoId alone.
 */
package com.dalvelia.platform.organization.userinfo.domain;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.Nation;
import com.dalvelia.code.enums.Nationality;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.exchange.annotation.Identify;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.model.Member;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.post.domain.Post;
import com.dalvelia.platform.permission.user.domain.User;
import com.raldaria.platform.core.BaseDomain;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 人员信息（组织机构成员）
 */
@Entity
@Table(name = "SYS_USER_INFO")
public class UserInfo extends BaseDomain implements Member {

	private static final long serialVersionUID = -4390529468733071547L;

	@Identify
	private String userInfoId;
	/** 姓名 */
	private String name;
	/** 姓名拼音 */
	private String pinyin;
	/** 人员编号 */
	private String empCode;
	/** 是否启用邮件 1启用 0不启用 */
	private Integer emailEnable;
	/**
	 * Stored as an ordinal on its getter, like personStatus, nation and nationality.
	 */
	private DataStatus dataState;
	private Useable personStatus;
	/**
	 * Organ, department and post are separate foreign keys; nothing in this class checks that they
	 * agree with each other.
	 */
	private Organ organ;
	private Department department;
	/** 对应的系统用户 */
	private User user;
	/**
	 * Lazy, like every association of this entity; reading its fields needs an open session.
	 */
	private Post post;
	/** 照片 */
	private Attachment photo;
	/**
	 * Stored by the ordinal of the Nation constant, not its name.
	 */
	private Nation nation;
	private Nationality nationality;
	/**
	 * Free text of at most 10 characters; no code list is enforced here.
	 */
	private String sex;
	private String duty;
	private String phone;
	private String email;
	private String mobile;
	private String fax;
	private String msn;
	private String qq;
	private String englishName;
	private String identityCard;
	private String nativePlace;
	private String specialty;
	private String nowAddress;
	private String birthPlace;
	private String homeAddress;
	private String remark;
	/** 政治面貌 sysCode:ZZMM */
	private String polity;
	/** 学历 */
	private Integer learningLevel;
	/** 学位 */
	private Integer degree;
	/**
	 * Mapped as DATE, so any time of day is dropped on save.
	 */
	private Date birthDate;
	/** 参加工作时间 */
	private Date joinOrganDate;
	/**
	 * A plain number column; this class puts no rule on order or uniqueness.
	 */
	private Integer orderNo;

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "USER_INFO_ID", length = 39, nullable = false)
	public String getUserInfoId() {
		return userInfoId;
	}

	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}

	@Column(name = "NAME", length = 50)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "PINYIN", length = 100)
	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	@Column(name = "EMP_CODE", length = 50)
	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	/**
	 * Per the field note, 1 turns mail on and 0 turns it off; the value may also be null.
	 */
	@Column(name = "EMAIL_ENABLE")
	public Integer getEmailEnable() {
		return emailEnable;
	}

	public void setEmailEnable(Integer emailEnable) {
		this.emailEnable = emailEnable;
	}

	/**
	 * ORDINAL stores the constant's position in DataStatus. Reordering the constants, or inserting
	 * one before others, changes the meaning of rows already stored.
	 */
	@Column(name = "DATA_STATE")
	@Enumerated(EnumType.ORDINAL)
	public DataStatus getDataState() {
		return dataState;
	}

	public void setDataState(DataStatus dataState) {
		this.dataState = dataState;
	}

	/**
	 * Same ordinal storage as dataState, so Useable's constant order must stay fixed too.
	 */
	@Column(name = "PERSON_STATUS")
	@Enumerated(EnumType.ORDINAL)
	public Useable getPersonStatus() {
		return personStatus;
	}

	public void setPersonStatus(Useable personStatus) {
		this.personStatus = personStatus;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGAN_ID")
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DEPARTMENT_ID")
	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	/**
	 * One-to-one through USER_ID on this table: this side holds the foreign key to the system
	 * user. It may be null for a person with no login.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_ID")
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "POST_ID")
	public Post getPost() {
		return post;
	}

	public void setPost(Post post) {
		this.post = post;
	}

	/**
	 * The photo is an attachment row referenced by PHOTO_ID and loaded lazily.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PHOTO_ID")
	public Attachment getPhoto() {
		return photo;
	}

	public void setPhoto(Attachment photo) {
		this.photo = photo;
	}

	@Column(name = "NATION")
	@Enumerated(EnumType.ORDINAL)
	public Nation getNation() {
		return nation;
	}

	public void setNation(Nation nation) {
		this.nation = nation;
	}

	/**
	 * Ordinal storage again; adding a Nationality constant in the middle shifts stored values.
	 */
	@Column(name = "NATIONALITY")
	@Enumerated(EnumType.ORDINAL)
	public Nationality getNationality() {
		return nationality;
	}

	public void setNationality(Nationality nationality) {
		this.nationality = nationality;
	}

	@Column(name = "SEX", length = 10)
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@Column(name = "DUTY", length = 50)
	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	@Column(name = "PHONE", length = 50)
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Column(name = "EMAIL", length = 100)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "MOBILE", length = 50)
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Column(name = "FAX", length = 50)
	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	@Column(name = "MSN", length = 100)
	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	@Column(name = "QQ", length = 50)
	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	@Column(name = "ENGLISH_NAME", length = 100)
	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	@Column(name = "IDENTITY_CARD", length = 30)
	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	@Column(name = "NATIVE_PLACE", length = 100)
	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	@Column(name = "SPECIALTY", length = 100)
	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	@Column(name = "NOW_ADDRESS", length = 200)
	public String getNowAddress() {
		return nowAddress;
	}

	public void setNowAddress(String nowAddress) {
		this.nowAddress = nowAddress;
	}

	@Column(name = "BIRTH_PLACE", length = 200)
	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	@Column(name = "HOME_ADDRESS", length = 200)
	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	@Column(name = "REMARK", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Holds the code, not its display text, limited to 10 characters.
	 */
	@Column(name = "POLITY", length = 10)
	public String getPolity() {
		return polity;
	}

	public void setPolity(String polity) {
		this.polity = polity;
	}

	/**
	 * Learning level and degree are stored as plain integers; this class gives no meaning to the
	 * numbers.
	 */
	@Column(name = "LEARNING_LEVEL")
	public Integer getLearningLevel() {
		return learningLevel;
	}

	public void setLearningLevel(Integer learningLevel) {
		this.learningLevel = learningLevel;
	}

	@Column(name = "DEGREE")
	public Integer getDegree() {
		return degree;
	}

	public void setDegree(Integer degree) {
		this.degree = degree;
	}

	/**
	 * DATE mapping: only the calendar day is kept.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "BIRTH_DATE")
	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	/**
	 * Also DATE only, like the birth date.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "JOIN_ORGAN_DATE")
	public Date getJoinOrganDate() {
		return joinOrganDate;
	}

	public void setJoinOrganDate(Date joinOrganDate) {
		this.joinOrganDate = joinOrganDate;
	}

	@Column(name = "ORDER_NO")
	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	@Transient
	@Override
	public String getId() {
		return getUserInfoId();
	}

	/**
	 * The Member code is the employee code, so it is null when empCode is unset. It is transient
	 * for the same reason as getId.
	 */
	@Transient
	@Override
	public String getCode() {
		return getEmpCode();
	}

	/**
	 * Id only, so every unsaved person hashes to 0, consistent with equals.
	 */
	@Override
	public int hashCode() {
		return userInfoId == null ? 0 : userInfoId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Equal when the same object or when both have the same non-null id. The other's id is
		// read through its getter so lazy proxies compare by id.
		return this == obj || obj instanceof UserInfo && userInfoId != null && userInfoId.equals(((UserInfo) obj).getUserInfoId());
	}
}
