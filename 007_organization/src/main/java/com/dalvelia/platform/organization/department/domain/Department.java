/*
 * JPA entity for a row of SYS_DEPARTMENT, and also the platform's Department and Record model. It
 * forms a tree through the PID column, which both the parent link and the children set use, and it
 * holds a lazy set of its users. Identity is the generated departmentId alone. The persistence
 * methods do not touch the database themselves: save, update, merge, delete and get fetch the
 * department service from OrganizationContext and pass this object or its id to it. createMember
 * likewise uses the user-info service.
 */
package com.dalvelia.platform.organization.department.domain;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.exchange.annotation.Identify;
import com.dalvelia.persistence.Record;
import com.dalvelia.platform.organization.core.OrganizationContext;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;
import com.raldaria.platform.core.BaseDomain;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name="SYS_DEPARTMENT")
@XmlRootElement(name="department",namespace="com.dalvelia.platform.organization.department.domain")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class Department extends BaseDomain 
			implements 
			com.dalvelia.platform.organization.model.Department<Department, Organ, UserInfo>, Record<Department, String> {
	private static final long serialVersionUID = 1917361299237822485L;

	/**
	 * Id of the tree's top department; isRoot compares against it.
	 */
	public static final String ROOT_ID = "1";
	
	@Identify
	private String departmentId;
	private Department parentDepartment;
	private Organ organ;
	//名称
	private String departmentName;
	//编码
	private String departmentCode;
	//简称
	private String departmentShortName;
	//数据状态
	private DataStatus status = DataStatus.USE;
	//成立时间
	private Date sysRegisterTime;
	//层级
	private String layer;
	//描述
	private String description;
	//排序号
	private Integer sort = 1;
	//用户引用
	private Set<UserInfo> userInfos = new HashSet<UserInfo>();
	//下级部门
	private Set<Department> children = new HashSet<Department>();
	
	/**
	 * The key is filled by the custom UUID generator when it is persisted, and the column allows
	 * up to 39 characters.
	 */
	@Id
	@GeneratedValue(generator="customGenerator")
	@GenericGenerator(name="customGenerator",strategy="com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name="DEPARTMENT_ID",length=39,nullable=false)
	public String getDepartmentId() {
		return departmentId;
	}

	@Column(name="DEPARTMENT_NAME",nullable=false,length=100)
	public String getDepartmentName() {
		return departmentName;
	}

	@Column(name="DEPARTMENT_SHORT_NAME",length=50)
	public String getDepartmentShortName() {
		return departmentShortName;
	}

	@Column(name="DEPARTMENT_INFO",length=200)
	public String getDescription() {
		return description;
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "ORGAN_ID")
	public Organ getOrgan() {
		return organ;
	}

	@Column(name="ORDER_NO")
	public Integer getSort() {
		return sort;
	}

	@Column(name="DATA_STATE")
	@Enumerated(EnumType.ORDINAL)
	public DataStatus getStatus() {
		return status;
	}

	@Column(name="FOUND_DATE")
	public Date getSysRegisterTime() {
		return sysRegisterTime;
	}

	/**
	 * Users link to this department through their own DEPARTMENT_ID column. The set loads lazily
	 * and is left out of XML.
	 */
	@OneToMany(fetch=FetchType.LAZY)
	@JoinColumn(name="DEPARTMENT_ID")
	@XmlTransient
	public Set<UserInfo> getUserInfos() {
		return userInfos;
	}
	
	@Override
	public String toString() {
		// Renders as id and name, for example "abc - Sales", and prints "null" for a missing part.
		return this.getDepartmentId()+" - "+this.getDepartmentName();
	}
	
    @Column(name="DEPARTMENT_CODE")
    public String getDepartmentCode()
    {
        return departmentCode;
    }

    @Column(name="LAYER")
    public String getLayer()
    {
        return layer;
    }

    public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	/**
	 * Stores the parent through setParentDepartment, so getParent and getParentDepartment see the
	 * same link.
	 */
	@Override
	public void setParent(Department parent) {
		this.setParentDepartment(parent);
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setDepartmentCode(String departmentCode)
    {
        this.departmentCode = departmentCode;
    }

	public void setDepartmentShortName(String departmentShortName) {
		this.departmentShortName = departmentShortName;
	}

	public void setStatus(DataStatus status) {
		this.status = status;
	}

	public void setSysRegisterTime(Date sysRegisterTime) {
		this.sysRegisterTime = sysRegisterTime;
	}

    public void setLayer(String layer)
    {
        this.layer = layer;
    }

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setUserInfos(Set<UserInfo> userInfos) {
		this.userInfos = userInfos;
	}


	public void setChilds(Set<Department> children)
    {
        this.children = children;
    }

	/**
	 * Children are found by PID, the same column the parent link writes. The set loads lazily and
	 * is kept out of XML.
	 */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name="PID")
	@XmlTransient
    public Set<Department> getChilds()
    {
        return children;
    }

    public void setParentDepartment(Department parentDepartment)
    {
        this.parentDepartment = parentDepartment;
    }
    /**
     * Persist and merge cascade to the parent, so saving or merging a child also saves or merges
     * the parent department it points to.
     */
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE },fetch = FetchType.LAZY)
    @JoinColumn(name = "PID")
    public Department getParentDepartment()
    {
        return parentDepartment;
    }

	/**
	 * Hashes only departmentId: 31 + id.hashCode(), or 31 when the id is null, which agrees with
	 * equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((departmentId == null) ? 0 : departmentId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Department other = (Department) obj;
		if (departmentId == null) {
			if (other.departmentId != null)
				return false;
		} else if (!departmentId.equals(other.departmentId))
			return false;
		return true;
	}

	/**
	 * Transient aliases of the id and name, so that the Record interface does not map the columns
	 * a second time.
	 */
	@Override
	@Transient
	@XmlTransient
	public String getId() {
		return this.getDepartmentId();
	}

	@Override
	@Transient
	@XmlTransient
	public String getName() {
		return this.getDepartmentName();
	}

	@Override
	@Transient
	@XmlTransient
	public Collection<Department> getProgenys() {
		
		throw new StandardAppException("未实现");
	}

	@Override
	@Transient
	@XmlTransient
	public Collection<UserInfo> getMembers() {
		return this.getUserInfos();
	}

	public void save(){
		OrganizationContext.getInstance().getDepartmentService().save(this);
	}

	public void update(){
		// Both update and delete require a non-empty id, so a department must have been saved or
		// loaded first.
		AssertStandardApp.isNotEmpty(getId(), "id不能为空");
		OrganizationContext.getInstance().getDepartmentService().update(this);
	}

	public Department merge(){
		return OrganizationContext.getInstance().getDepartmentService().merge(this);
	}

	public Department delete(){
		AssertStandardApp.isNotEmpty(getId(), "id不能为空");
		return OrganizationContext.getInstance().getDepartmentService().delete(getId());
	}

	public Department get(String id){
		// An empty id returns null without calling the service.
		if(LangUtils.isEmpty(id)) return null;
		return OrganizationContext.getInstance().getDepartmentService().get(id);
	}

	public Department load(){
		return get(this.getId());
	}

	/**
	 * Reloads this department by its own id and gives the user both that department and its organ
	 * before saving through the user-info service. A non-null info therefore requires a stored id.
	 */
	public UserInfo createMember(UserInfo info){
		if(info != null){
		AssertStandardApp.isNotEmpty(getId(), "id不能为空");
		Department department = OrganizationContext.getInstance().getDepartmentService().get(getId());
			info.setDepartment(department);
			info.setOrgan(department.getOrgan());
		}
		return OrganizationContext.getInstance().getMemberService().save(info);
	}

	@Transient
	@XmlTransient
	public boolean isRoot() {
		return ROOT_ID.equals(getId());
	}

	@Override
	@Transient
	@XmlTransient
	public Department getParent()
    {
        return this.getParentDepartment();
    }
	
    @Override
    @Transient
    public Collection<Department> getChildren()
    {
        Collection<Department> c = this.getChilds();
        return c;
    }

    @Override
    public void addChild(Department child)
    {
        // A null child is ignored.
        if(child != null)
            children.add(child);
    }

    @Override
    public void addChilds(Department... children)
    {
        // A null array or collection is ignored. Duplicates collapse because the set uses equals
        // on the id.
        if(children != null)
            Collections.addAll(this.children, children);
    }
    public void addChilds(Collection<Department> children)
    {
        if(children != null)
            this.children.addAll(children);
    }

    /**
     * Decided from the children set, so a department counts as a leaf until its children are
     * loaded or added.
     */
    @Transient
    public boolean isLeaf()
    {
        return getChildren().isEmpty();
    }
	public void setId(String id)
    {
        setDepartmentId(id);
    }

}
