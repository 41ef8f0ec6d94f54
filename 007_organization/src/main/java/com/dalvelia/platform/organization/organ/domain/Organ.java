/*
 * Maps one organization unit to a database row through JPA annotations placed on its getters, and
 * links it to a parent unit, child units, departments, user records, roles, a contact user and
 * reference data such as districts and industries. Identity and equality rest only on organId,
 * which a custom generator assigns on insert. The interface methods getId, getName, getParent,
 * getChildren, getMembers and getDepartments delegate to the entity's own getters and are marked
 * transient, so they add no columns. The get, load, save, update, merge, delete, createDepartment
 * and createMember methods reach their services through the OrganizationContext singleton, so that
 * context must be ready before they are called.
 */
package com.dalvelia.platform.organization.organ.domain;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.OrganType;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.exchange.annotation.Identify;
import com.dalvelia.persistence.Record;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.industry.domain.Industry;
import com.dalvelia.platform.organization.core.OrganizationContext;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;
import com.raldaria.platform.core.BaseDomain;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Where;

/**
 * 描述单位实体信息的类。
 */
@Entity
@Table(name = "SYS_ORGANIZATION")
@XmlRootElement(name = "organ", namespace = "com.dalvelia.platform.organization.organ.domain")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class Organ extends
		BaseDomain implements	
		com.dalvelia.platform.organization.model.Organ<Organ, Department, UserInfo>,
		Record<Organ, String>
{

	private static final long serialVersionUID = 3360747882001349986L;

	/**
	 * Id value that isRoot compares against; a unit whose id equals this string is treated as the
	 * top of the tree.
	 */
	public static final String ROOT_ID = "1";
	/**
	 * Primary key; equals and hashCode use only this value, so changing it while the object sits
	 * in a hash set leaves it in the wrong bucket.
	 */
	@Identify
	private String organId;

	/**
	 * Stored in the parent_organ column, the same column that defines the childs collection on the
	 * parent unit.
	 */
	private Organ parentOrgan;

	/**
	 * Kept as plain text in the layer column; this class never computes or checks it.
	 */
	private String layer;

	/** 名称 */
	private String organName;

	/** 单位编号 */
	private String organCode;

	/** 单位简名 */
	private String organShortName;

	/** 数据状态 */
	private DataStatus status = DataStatus.USE;

	/** 描术单位描述 */
	private String description;

	/** 排列顺序 */
	private Integer sort = 1;

	/** 单位类别 */
	private String organCategory;

	/** 负责人 */
	private User contactPerson;

	/** 地址 */
	private String organAddress;

	/** 区号 */
	private String phoneAreaCode;

	private String contactPhone;

	/** 单位所属行政区域 */
	private District district;

	/** 单位所属行业 */
	private Industry industry;
	
	/**
	 * A second district reference, kept in its own column and independent of district.
	 */
	private District addressDistrict;
	
	/**
	 * 单位类型
	 */
	private OrganType organType = OrganType.UNKNOW;
	
	/**
	 * 下级单位
	 */
	private Set<Organ> childs = new HashSet<Organ>();
	
	/**
	 * Read through the ORGAN_ID column with insert and update turned off, so this mapping only
	 * reads it; createDepartment and createMember use it as the default parent and department.
	 */
	private Department department;
	private String postNo;
	/**
	 * 下级机构
	 */
	private Set<Department> departments = new HashSet<Department>(0);
	/**
	 * Inverse side of a many-to-many owned by Domain.organs, so changes made only to this set are
	 * not written to the join table.
	 */
	private Set<Domain> domains = new HashSet<Domain>(0);
	/**
	 * Also the inverse side, owned by Role.organs; keep the Role side in step when changing links.
	 */
	private Set<Role> roles = new HashSet<Role>(0);
	/**
	 * Loaded with a filter that drops rows whose DATA_STATE is 0, so only records in other states
	 * appear.
	 */
	private Set<UserInfo> userInfos = new HashSet<UserInfo>(0);	
	@ManyToMany(mappedBy = "organs", fetch = FetchType.LAZY)
	@XmlTransient
	@Deprecated
	public Set<Domain> getDomains() {
		return domains;
	}
	@Deprecated
	public void setDomains(Set<Domain> domains) {
		this.domains = domains;
	}
	/**
	 * Stored as the enum ordinal, like status and organType, so reordering the Useable constants
	 * would change the meaning of rows already stored.
	 */
	private Useable logoutStatus = Useable.ENABLE;

	public static final String ORGAN_ID = "1";

	public Organ() {
	}

	/**
	 * Builds an unsaved object holding only the key, which is enough for equals, load, update and
	 * delete.
	 */
	public Organ(String organId) {
		this.organId = organId;
	}

	@Column(name = "POST_NO")
	public String getPostNo() {
		return postNo;
	}

	public void setPostNo(String postNo) {
		this.postNo = postNo;
	}

	/**
	 * Children are rows whose parent_organ column holds this unit's id, returned in ascending
	 * order of the sort property (order_no column).
	 */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "parent_organ")
	@OrderBy("sort asc")
	@XmlTransient
	public Set<Organ> getChilds() {
		return childs;
	}

	@Column(name = "DESCRIPTION", length = 200)
	public String getDescription() {
		return description;
	}

	/**
	 * Key assigned by the named custom generator on insert; the column holds at most 39
	 * characters.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "ORGAN_ID", length = 39, nullable = false)
	public String getOrganId() {
		return organId;
	}

	@Column(name = "ORGAN_NAME", length = 100)
	public String getOrganName() {
		return organName;
	}

	@Column(name = "ORGAN_SHORT_NAME", length = 50)
	public String getOrganShortName() {
		return organShortName;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "parent_organ")
	public Organ getParentOrgan() {
		return parentOrgan;
	}

	public void setParentOrgan(Organ parentOrgan) {
		this.parentOrgan = parentOrgan;
	}

	@Column(name = "order_no")
	public Integer getSort() {
		return sort;
	}

	@Column(name = "data_state")
	@Enumerated(EnumType.ORDINAL)
	public DataStatus getStatus() {
		return status;
	}

	@Column(name = "logout_status")
	@Enumerated(EnumType.ORDINAL)
	public Useable getLogoutStatus() {
		return logoutStatus;
	}

	@Column(name = "ORGAN_TYPE")
	@Enumerated(EnumType.ORDINAL)
	public OrganType getOrganType() {
		return organType;
	}
	
	@Column(name="organ_code")
	public String getOrganCode() {
		return organCode;
	}

	@Column(name="organ_category")
	public String getOrganCategory() {
		return organCategory;
	}

	/**
	 * Unlike the other references this one is not lazy and cascades persist and merge, so saving
	 * or merging a unit also saves or merges its contact User.
	 */
	@ManyToOne(cascade = { CascadeType.MERGE, CascadeType.PERSIST }, optional = true)
	@JoinColumn(name = "contact_person")
	public User getContactPerson() {
		return contactPerson;
	}

	@Column(name="organ_address")
	public String getOrganAddress() {
		return organAddress;
	}

	@Column(name="phone_area_code")
	public String getPhoneAreaCode() {
		return phoneAreaCode;
	}

	@Column(name="contact_phone")
	public String getContactPhone() {
		return contactPhone;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "district_code")
	public District getDistrict() {
		return district;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "industry_code")
	public Industry getIndustry() {
		return industry;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="address_district_code")
	public District getAddressDistrict() {
		return addressDistrict;
	}
	
	@OneToMany(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGAN_ID")
	@Where(clause = "DATA_STATE!=0")
	@XmlTransient
	public Set<UserInfo> getUserInfos() {
		return userInfos;
	}

	@Override
	public int hashCode() {
		// Hash derives from organId alone, matching equals; a null id gives 31 + 0 = 31.
		return 31 * 1 + (organId == null ? 0 : organId.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so an instance of a subclass is never equal to a
		// plain Organ.
		if (getClass() != obj.getClass())
			return false;
		Organ other = (Organ) obj;
		// Two instances whose ids are both null compare equal.
		if (organId == null) {
			if (other.organId != null)
				return false;
		} else if (!organId.equals(other.organId))
			return false;
		return true;
	}
	@ManyToMany(mappedBy = "organs", fetch = FetchType.LAZY)
	@XmlTransient
	public Set<Role> getRoles() {
		return roles;
	}
	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}
	public void setUserInfos(Set<UserInfo> userInfos) {
		this.userInfos = userInfos;
	}

	@Column(name="layer")
	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}
	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

	public void setOrganCode(String organCode) {
		this.organCode = organCode;
	}

	public void setOrganShortName(String organShortName) {
		this.organShortName = organShortName;
	}

	public void setStatus(DataStatus status) {
		this.status = status;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setOrganCategory(String organCategory) {
		this.organCategory = organCategory;
	}

	public void setContactPerson(User contactPerson) {
		this.contactPerson = contactPerson;
	}

	public void setOrganAddress(String organAddress) {
		this.organAddress = organAddress;
	}

	public void setPhoneAreaCode(String phoneAreaCode) {
		this.phoneAreaCode = phoneAreaCode;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public void setIndustry(Industry industry) {
		this.industry = industry;
	}

	public void setAddressDistrict(District addressDistrict) {
		this.addressDistrict = addressDistrict;
	}

	public void setOrganType(OrganType organType) {
		this.organType = organType;
	}

	public void setChilds(Set<Organ> childs) {
		this.childs = childs;
	}
	/**
	 * This set is the one getDeparts returns and getDepartments exposes through the interface.
	 */
	public void setDeparts(Set<Department> departments) {
		this.departments = departments;
	}
	@Override
	public void setParent(Organ organ) {
		this.setParentOrgan(organ);
	}

	/**
	 * Departments whose ORGAN_ID column holds this unit's id, excluding rows with DATA_STATE 0.
	 */
	@OneToMany(cascade = {}, fetch = FetchType.LAZY, targetEntity = Department.class)
	@JoinColumn(name = "ORGAN_ID")
	@Where(clause = "DATA_STATE!=0")
	@XmlTransient
	public Set<Department> getDeparts() {
		return departments;
	}
	public void setLogoutStatus(Useable logoutStatus) {
		this.logoutStatus = logoutStatus;
	}
	public void setDepartment(Department department) {
		this.department = department;
	}
	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	@JoinColumn(name = "ORGAN_ID", insertable = false, updatable = false)
	@Override
	public Department getDepartment() {
		return department;
	}
	/************************************************************************
	 * 	Organization核心定义	
	 ***********************************************************************/

	@Transient
	@XmlTransient
	@Override
	public String getId() {
		return this.getOrganId();
	}

	@Transient
	@XmlTransient
	@Override
	public String getName() {
		return this.getOrganName();
	}

	@Transient
	@XmlTransient
	@Override
	public Collection<Organ> getProgenys() {
		throw new StandardAppException("未实现");
	}

	

	@Transient
	@XmlTransient
	@Override
	public Collection<UserInfo> getMembers() {
		
		// Returns the field itself, so a caller adding to the result changes this entity's set.
		return this.userInfos;
	}

	@Transient
	@XmlTransient
	@Override
	public Collection<Department> getDepartments() {
		
		return this.getDeparts();
	}

	@Override
	public Organ get(String id) {
		// An empty id returns null without calling the service; otherwise the service's lookup
		// result is returned as it is.
		if(LangUtils.isEmpty(id))
			return null;
		return OrganizationContext.getInstance().getOrganService().get(id);
	}

	@Override
	public Organ load() {
		// Reloads by this object's own id through get, so an empty id gives null.
		return this.get(this.getId());
	}

	public void save() {
		// Unlike update and delete, no id check is made before handing the object to the service.
		OrganizationContext.getInstance().getOrganService().save(this);
	}
	public void update() {
		// The assertion fails before the service is reached when the id is empty.
		AssertStandardApp.isNotEmpty(getId(), "id不能为空");
		OrganizationContext.getInstance().getOrganService().update(this);
	}
	
	@Override
	public Organ merge() {
		return OrganizationContext.getInstance().getOrganService().merge(this);
	}

	@Override
	public Organ delete() {
		AssertStandardApp.isNotEmpty(getId(), "id不能为空");
		return OrganizationContext.getInstance().getOrganService().delete(getId());
	}

	@Override
	public Department createDepartment(Department d) {
		// A null department skips this block and goes straight to the department service's save.
		if(d != null ){
			AssertStandardApp.isNotEmpty(getId(), "id不能为空");
			// Reads the stored unit from the service instead of using this object, so the
			// department's organ and parent come from the persisted state, not from unsaved
			// changes here.
			Organ organ = OrganizationContext.getInstance().getOrganService().get(getId());
			d.setOrgan(organ);
			// The new department's parent is the department linked to the unit through ORGAN_ID.
			d.setParent(organ.getDepartment());
		}
		return OrganizationContext.getInstance().getDepartmentService().save(d);
	}

	@Override
	public UserInfo createMember(UserInfo m) {
		// Same steps as createDepartment: a null member skips this and is passed straight to the
		// member service.
		if(m != null ){
			AssertStandardApp.isNotEmpty(getId(), "id不能为空");
			Organ organ = OrganizationContext.getInstance().getOrganService().get(getId());
			m.setOrgan(organ);
			// The member is placed in the unit's linked department, read from the stored copy.
			m.setDepartment(organ.getDepartment());
		}
		return OrganizationContext.getInstance().getMemberService().save(m);
	}

	@Transient
	@XmlTransient
	public boolean isRoot() {
		// The constant is compared first, so a null id gives false instead of a
		// NullPointerException.
		return ROOT_ID.equals(this.getId());
	}
	
	//Core
	
	@Transient
	@XmlTransient
	@Override
	public Collection<Organ> getChildren() {
		return this.getChilds();
	}
	
	@Transient
	@XmlTransient
	@Override
	public Organ getParent() {
		return this.getParentOrgan();
	}
	
	/**
	 * 添加下级机构
	 * @param child
	 */
	@Override
	public void addChild(Organ child){
		if(child != null){
			// Only the in-memory set changes; because the set relies on equals, a child with an id
			// already present is not added twice.
			this.childs.add(child);
		}
	}
	
	/**
	 * 添加多个下级机构
	 * @param childs
	 */
	@Override
	public void addChilds(Organ...childs){
		// A null array throws a NullPointerException, and null elements are added as they are,
		// unlike in addChild.
		Collections.addAll(this.childs, childs);
	}
	
	public void addChilds(Collection<Organ> childs){
		if(childs !=null){
			// A null collection is ignored; elements are added with the same id rules as addChild.
			this.childs.addAll(childs);
		}
	}
	
	@Transient
	public boolean isLeaf() {
		// Reads the children set, which may trigger loading of the lazy collection.
		return this.getChildren().isEmpty();
	}
	
	/**
	 * Writes organId, the same field getId reads.
	 */
	public void setId(String id){
		this.setOrganId(id);
	}

	
}
