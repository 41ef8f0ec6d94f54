package com.dalvelia.platform.permission.domain.domain;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.domain.OrganDomainTemplet;
import com.dalvelia.platform.permission.role.domain.Role;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.NamedQueries;
import org.hibernate.annotations.NamedQuery;

/**
 * Domain category
 */
@Entity
@Table(name = "SYS_DOMAIN")
@NamedQueries({ @NamedQuery(name = "findById", query = "select t from Domain t "
		+ "where t.parent.domainId=? order by t.sort") })
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class Domain implements Serializable, Cloneable, Comparable<Domain> {

	private static final long serialVersionUID = -3725960171917464358L;

	public static final String ROOT_DOMAIN_ID = "1";

	/**
	 * Domain ID
	 */
	private String domainId;

	/**
	 * Domain parent node
	 */
	public Domain parent;

	/**
	 * Sort
	 */
	public int sort;

	/**
	 * @Fields domainName : Domain name
	 */
	private String domainName;

	private String ico;

	private String icoOver;
	/**
	 * @Fields isInuse : Is Inuse
	 */
	private int isInUse;

	/**
	 * @Fields remark : Remark
	 */
	private String remark;

	private int domainType;

	public Set<Domain> children = new HashSet<Domain>();

	private Resource resource;

	private Set<Resource> resources = new HashSet<Resource>();

	/**
	 * Domain category Role category has been defined in the correspondence Role
	 * category table
	 */
	private Set<Role> roles = new HashSet<Role>();

	private Set<Organ> organs = new HashSet<Organ>();

	private Set<OrganDomainTemplet> templets = new HashSet<OrganDomainTemplet>();

	private String domainCategory;

	/**
	 * Domain ID
	 * 
	 * @return
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "DOMAIN_ID", length = 39, nullable = false)
	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	/**
	 * Domain icon
	 * 
	 * @return
	 */
	@Column(name = "ICO", nullable = true, length = 100)
	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	/**
	 * Mouse over icon
	 * 
	 * @return
	 */
	@Column(name = "ICO_OVER", nullable = true, length = 100)
	public String getIcoOver() {
		return icoOver;
	}

	public void setIcoOver(String icoOver) {
		this.icoOver = icoOver;
	}

	/**
	 * Resources
	 * 
	 * @return
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.REMOVE)
	@JoinColumn(name = "DOMAIN_FK")
	@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
	public Set<Resource> getResources() {
		return resources;
	}

	@Override
	public String toString() {
		return "";
	}

	public void setResources(Set<Resource> resources) {
		this.resources = resources;
	}

	@Column(name = "DOMAIN_TYPE")
	public int getDomainType() {
		return domainType;
	}

	public void setDomainType(int domainType) {
		this.domainType = domainType;
	}

	/**
	 * Role
	 * 
	 * @return
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_DOMAIN_ROLE", joinColumns = { @JoinColumn(name = "DOMAIN_ID") }, inverseJoinColumns = { @JoinColumn(name = "ROLE_ID") })
	@BatchSize(size = 5)
	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}

	/**
	 * Queried subordinate domain categories
	 * 
	 * @return
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.REMOVE)
	@JoinColumn(name = "PARENT_ID")
	@OrderBy("sort")
	@BatchSize(size = 10)
	@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
	public Set<Domain> getChildren() {
		return children;
	}

	public void setChildren(Set<Domain> children) {
		this.children = children;
	}

	/**
	 * Inherit domain category
	 * 
	 * @return
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST,
			CascadeType.MERGE })
	@JoinColumn(name = "PARENT_ID")
	public Domain getParent() {
		return parent;
	}

	public void setParent(Domain parent) {
		this.parent = parent;
	}

	/**
	 * Get the subordinate domain category
	 * 
	 * @return
	 */
	public Set<Domain> provideChildren() {
		return children;
	}

	/**
	 * Obtain the superior domain category
	 * 
	 * @return
	 */
	public Domain provideParent() {
		return parent;
	}

	@Column(name = "IS_INUSE")
	public int getIsInuse() {
		return isInUse;
	}

	public void setIsInuse(int isInuse) {
		this.isInUse = isInuse;
	}

	/**
	 * Sort
	 * 
	 * @return
	 */
	@Column(name = "SORT")
	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * Domain category name
	 * 
	 * @return
	 */
	@Column(name = "DOMAIN_NAME", nullable = false, length = 100)
	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	/**
	 * Remark
	 * 
	 * @return
	 */
	@Column(name = "REMARK", length = 400)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Get the main resource; if none is main, the last resource iterated, or
	 * null if there are no resources
	 * 
	 * @return
	 */
	@Transient
	public Resource getMainResource() {
		Set<Resource> resources = this.getResources();
		Resource r = null;
		for (Resource resource : resources) {
			r = resource;
			if (resource.getIsMain() == 1)
				return resource;
		}
		return r;
	}

	/**
	 * Get the resource URLs of this domain category and its subordinates,
	 * mapped to their domain category
	 * 
	 * @return
	 */
	@Transient
	public Map<String, Domain> getRecursionActionLink() {
		Map<String, Domain> map = new HashMap<String, Domain>();
		recursionActionLink(map, this);
		return map;
	}

	/**
	 * Recursively find all links and put the links corresponding to all secondary and below domain categories into the map
	 * 
	 * @param map
	 * @param domain
	 */
	@Transient
	private void recursionActionLink(Map<String, Domain> map, Domain domain) {
		for (Domain d0 : domain.getChildren()) {
			if (d0.provideChildren() == null ||
					d0.provideChildren().size() <= 0) {
				putDomainMainLink(map, d0);
			} else
				recursionActionLink(map, d0);
		}
		putDomainMainLink(map, domain);
	}

	/**
	 * @param map
	 * @param domain
	 */
	@Transient
	private void putDomainMainLink(Map<String, Domain> map, Domain domain) {
		for (Resource res : domain.getResources()) {
			map.put(res.getUrl(), domain);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		Domain domain = null;
		try {
			domain = (Domain) super.clone();
			Set<Domain> sets = new LinkedHashSet<Domain>();
			for (Domain d : children) {
				sets.add((Domain) d.clone());
			}
			domain.children = sets;
		} catch (CloneNotSupportedException e) {
			System.out.println(e.toString());
		}
		return domain;
	}

	/**
	 * Get all superior IDs and all subordinate IDs, separated by "|"
	 * 
	 * @return
	 */
	public List<String> relationNode() {
		List<String> list = new ArrayList<String>();
		this.findAllParent(list, this);
		// Separator between superior and subordinate IDs.
		list.add("|");
		this.findAllChildren(list, this);
		return list;
	}

	/**
	 * Find all subordinate domain categories
	 * 
	 * @param set
	 * @param domain
	 */
	private void findAllChildren(List<String> set, Domain domain) {
		if (domain != null) {
			for (Domain d0 : domain.provideChildren()) {
				if (d0.provideChildren() == null ||
						d0.provideChildren().size() <= 0) {
					set.add(d0.getDomainId());
				} else
					findAllChildren(set, d0);
			}
			// Add itself.
			set.add(domain.getDomainId());
		}
	}

	/**
	 * Find all superior domain classes
	 * 
	 * @param set
	 * @param domain
	 */
	private void findAllParent(List<String> set, Domain domain) {
		Domain parent = domain.provideParent();
		if (parent != null) {
			set.add(parent.getDomainId());
			if (parent.provideParent() != null) {
				findAllParent(set, parent);
			}
		}
	}

	/**
	 * Get the list of this domain category and all its superior domain categories
	 * 
	 * @return
	 */
	@Transient
	public List<Domain> getParentList() {
		List<Domain> list = new LinkedList<Domain>();
		recursionParent(list, this);
		return list;
	}

	/**
	 * Get the subordinate domain category list
	 * 
	 * @return
	 */
	@Transient
	public List<Domain> getChildrenList() {
		List<Domain> list = new LinkedList<Domain>();
		recursionChilds(list, this);
		return list;
	}

	/**
	 * Get the subordinate domain categories mapped by domain ID
	 * 
	 * @return
	 */
	@Transient
	public Map<String, Domain> getChildrenMap() {
		List<Domain> list = getChildrenList();
		Map<String, Domain> map = new HashMap<String, Domain>();
		for (Domain d : list) {
			map.put(d.getDomainId(), d);
		}
		return map;
	}

	/**
	 * Method recursionChilds.
	 * 
	 * @param list
	 *            List
	 * @param domain
	 *            Domain
	 */
	@Transient
	private void recursionChilds(List<Domain> list, Domain domain) {
		if (domain != null) {
			for (Domain d0 : domain.provideChildren()) {
				if (d0.provideChildren() == null ||
						d0.provideChildren().size() <= 0) {
					list.add(d0);
				} else
					recursionChilds(list, d0);
			}
			// Put yourself into the list.
			list.add(domain);
		}
	}

	/**
	 * Recursively find all superior domain classes
	 * 
	 * @param list
	 * @param domain
	 */
	@Transient
	private void recursionParent(List<Domain> list, Domain domain) {
		list.add(domain);
		if (domain.provideParent() != null)
			recursionParent(list, domain.provideParent());
	}

	/**
	 * Equality judgment of objects according to domainId equal to hashcode
	 */
	@Override
	public int hashCode() {
		return this.domainId != null ? this.domainId.hashCode() : 0;
	}

	/**
	 * Equality judgment of objects according to domainId equal to hashcode
	 */
	@Override
	public boolean equals(Object obj) {
		if (null == obj) {
			return false;
		}
		if (this.getDomainId() == null) {
			return false;
		}
		if (obj instanceof Domain) {
			Domain domain = (Domain) obj;
			if (domain.getDomainId() == null) {
				return false;
			}
			return domain.getDomainId().equals(this.getDomainId());
		} else {
			return false;
		}
	}

	/**
	 * Resources
	 * 
	 * @return
	 */
	@Transient
	public Resource getResource() {
		return resource;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	/**
	 * @return get domainCategory String
	 */
	@Column(name = "DOMAIN_CATEGORY", nullable = true, length = 10)
	public String getDomainCategory() {
		return domainCategory;
	}

	public void setDomainCategory(String domainCategory) {
		this.domainCategory = domainCategory;
	}

	/**
	 * Organs
	 * 
	 * @return
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_DOMAIN_ORGAN", joinColumns = { @JoinColumn(name = "DOMAIN_ID") }, inverseJoinColumns = { @JoinColumn(name = "ORGAN_ID") })
	public Set<Organ> getOrgans() {
		return organs;
	}

	public void setOrgans(Set<Organ> organs) {
		this.organs = organs;
	}

	/**
	 * Template
	 * 
	 * @return
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "sys_organ_domain_temp_view", joinColumns = { @JoinColumn(name = "DOMAIN_ID") }, inverseJoinColumns = { @JoinColumn(name = "templet_id") })
	public Set<OrganDomainTemplet> getTemplets() {
		return templets;
	}

	public void setTemplets(Set<OrganDomainTemplet> templets) {
		this.templets = templets;
	}

	/**
	 * Domain category type
	 * 
	 */
	public enum DOMAINTYPE {

		/** Other */
		OTHER,

		/** Button */
		BUTTON,

		/** Link */
		LINK;
		/**
		 * @return int value
		 */
		public int value() {
			switch (this) {
			case OTHER:
				return 0;
			case BUTTON:
				return 1;
			default:
				return 2;
			}
		}
	}

	@Override
	public int compareTo(Domain o) {
		if (o == null) {
			return -1;
		}
		if (o.getSort() > this.getSort()) {
			return -1;
		}
		return o.getSort() < this.getSort() ? 1 : 0;
	}

}
