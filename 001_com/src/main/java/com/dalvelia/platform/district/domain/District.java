/*
 * JPA/Hibernate entity for one district in a parent-child tree stored in SYS_DISTRICT. Each row
 * points to its parent through the pid column, and its children and organs are lazy one-to-many
 * collections. The generic tree accessors (id, code, name, parent, children) are transient views
 * over districtCode, districtName, pid and childs, so reads and writes through either name reach
 * the same state. ROOT_ID is the code of the tree's top node, which isRoot checks against. Mapping
 * annotations sit on getters, so Hibernate uses property access.
 */
package com.dalvelia.platform.district.domain;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.platform.organization.organ.domain.Organ;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "SYS_DISTRICT")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class District extends BaseDomain
		implements com.dalvelia.platform.basic.model.District<District> {
	private static final long serialVersionUID = -5855873549258858808L;
	/**
	 * Code of the top-level district; full trees are built starting from this code.
	 */
	public static final String ROOT_ID = "100000";// 树根ID

	// ----------------------------------------------------------------------
	// Fields
	// ----------------------------------------------------------------------
	private String districtCode;
	private String districtName;
	private District pid;
	private String layer;
	private Integer sort;
	private DataStatus dataState;

	// ----------------------------------------------------------------------
	// Associate Fields
	// ----------------------------------------------------------------------
	private Set<Organ> organs = new HashSet<Organ>();
	/**
	 * Initialised empty so addChild and isLeaf work on new, unsaved instances without a null
	 * check.
	 */
	private Set<District> childs = new HashSet<District>();

	// ----------------------------------------------------------------------
	// Construct Method
	// ----------------------------------------------------------------------
	public District() {
	}

	/**
	 * The key comes from the named custom generator class on insert; the column holds at most 39
	 * characters.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "district_code", length = 39, nullable = false)
	public String getDistrictCode() {
		return districtCode;
	}

	/**
	 * @param districtCode
	 *            the districtCode to set
	 */
	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	@Column(name = "district_name")
	public String getDistrictName() {
		return districtName;
	}

	/**
	 * @param districtName
	 *            the districtName to set
	 */
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "pid")
	public District getPid() {
		return pid;
	}

	/**
	 * @param pid
	 *            the pid to set
	 */
	public void setPid(District pid) {
		this.pid = pid;
	}

	/**
	 * Like sort, this property has no mapping annotation, so under property access it maps to a
	 * default column named after the property.
	 */
	public String getLayer() {
		return layer;
	}

	/**
	 * @param layer
	 *            the layer to set
	 */
	public void setLayer(String layer) {
		this.layer = layer;
	}

	/**
	 * Organs are joined through their own DISTRICT_CODE column; a batch size of 5 loads the organ
	 * sets of up to five districts in one query.
	 */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "DISTRICT_CODE")
	@BatchSize(size = 5)
	public Set<Organ> getOrgans() {
		return organs;
	}

	/**
	 * @param organs
	 *            the organs to set
	 */
	public void setOrgans(Set<Organ> organs) {
		this.organs = organs;
	}

	/**
	 * @return sort
	 */
	public Integer getSort() {
		return sort;
	}

	/**
	 * @param sort
	 *            sort to set
	 */
	public void setSort(Integer sort) {
		this.sort = sort;
	}

	@Column(name = "data_state")
	@Enumerated(EnumType.ORDINAL)
	public DataStatus getDataState() {
		return dataState;
	}

	/**
	 * @param dataState
	 *            the dataState to set
	 */
	public void setDataState(DataStatus dataState) {
		this.dataState = dataState;
	}

	/**
	 * Deleting a district cascades the removal to its children. Children are ordered by sort,
	 * fetched in batches of eight parents, and cached apart from the read-only entity cache.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.REMOVE)
	@OrderBy("sort")
	@JoinColumn(name = "PID")
	@BatchSize(size = 8)
	@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
	public Set<District> getChilds() {
		return childs;
	}

	/**
	 * @param childs
	 *            the childs to set
	 */
	public void setChilds(Set<District> childs) {
		this.childs = childs;
	}

	/**
	 * A transient alias so the tree interface sees the code as the id; setId writes the same
	 * field.
	 */
	@Transient
	public String getId() {
		return this.getDistrictCode();
	}

	@Override
	@Transient
	public District getParent() {
		return getPid();
	}

	@Transient
	public Collection<District> getProgenys() {
		// Always throws, so descendants cannot be obtained through this entity.
		throw new StandardAppException("未实现");
	}

	@Transient
	public boolean isRoot() {
		// Compares codes only, so any instance whose code equals ROOT_ID counts as root, even an
		// unsaved one.
		return ROOT_ID.equals(this.getId());
	}

	@Override
	@Transient
	public String getName() {
		return this.getDistrictName();
	}

	@Override
	@Transient
	public String getCode() {
		return getDistrictCode();
	}


	@Transient
	public Collection<District> getChildren() {
		return this.getChilds();
	}

	@Override
	public void addChild(District t) {
		// A null child is ignored, and the child goes into the same set that getChilds returns.
		if (t != null) {
			this.getChildren().add(t);
		}
	}

	@Override
	public void addChilds(District... components) {
		// A null array is ignored, but any null elements inside it are added.
		if (components != null) {
			Collections.addAll(getChildren(), components);
		}
	}

	public void addChilds(Collection<District> components) {
		if (components != null) {
			getChildren().addAll(components);
		}
	}

	@Transient
	public boolean isLeaf(){
		// True when the children set is empty; calling it loads the lazy collection.
		return getChildren().isEmpty();
	}

	public void setId(String id){
		setDistrictCode(id);
	}

	@Override
	public void setParent(District parent) {
		// Writes the same field as setPid, so both names always agree.
		setPid(parent);
	}
}
