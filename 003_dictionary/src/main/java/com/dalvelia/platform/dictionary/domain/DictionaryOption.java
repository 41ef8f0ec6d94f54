/*
 * Maps one row of sys_dictionary_option: a value with display text and sort order that belongs to
 * a dictionary field. An option can sit under a parent option through the PID column. The parent
 * link and the children set both use PID, so options form a tree within the same table. The
 * children collection holds only rows whose status column is 1, ordered by orderNo, and status is
 * stored as the ordinal of Useable.
 */
package com.dalvelia.platform.dictionary.domain;

import com.dalvelia.code.enums.Useable;

import java.io.Serializable;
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
import javax.xml.bind.annotation.XmlTransient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Where;

/**
 * @see 数据字典选项表
 */
@Entity
@Table(name = "sys_dictionary_option")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class DictionaryOption implements Serializable {

	// Fields

	private static final long serialVersionUID = -9139264397940710940L;

	/**
	 * 其它的字典数值
	 */
	public static final int OTHER = 1000;

	/**
	 * Primary key, read and written through getOptionId and setOptionId because the mapping uses
	 * property access.
	 */
	private String optionId;
	/**
	 * 所属的字段
	 */
	private DictionaryField dictionaryField;
	/**
	 * 选项文本
	 */
	private String optionText;
	/**
	 * 选项值
	 */
	private Integer optionValue;
	/**
	 * 排序号
	 */
	private Integer orderNo;
	/**
	 * 是否启用
	 */
	private Useable status;
	
	/**
	 * Parent in the option tree; it may be null because PID is a nullable join column by default.
	 */
	private DictionaryOption parentOption;
	
	/**
	 * Exposed through getChilds and setChilds, so under property access the mapped property is
	 * named childs, not children.
	 */
	private Set<DictionaryOption> children=new HashSet<DictionaryOption>();

	// Constructors

	/** default constructor */
	public DictionaryOption() {
	}

	/** minimal constructor */
	public DictionaryOption(String optionId) {
		this.optionId = optionId;
	}

	/** full constructor */
	public DictionaryOption(String optionId, DictionaryField dictionaryField,
			String optionText, Integer optionValue, Integer orderNo,
			Useable status) {
		// parentOption stays null and children stays the empty default set; only the six given
		// properties are assigned.
		this.optionId = optionId;
		this.dictionaryField = dictionaryField;
		this.optionText = optionText;
		this.optionValue = optionValue;
		this.orderNo = orderNo;
		this.status = status;
	}

	// Property accessors
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "option_id", unique = true, nullable = false, insertable = true, updatable = true, length = 39)
	public String getOptionId() {
		return this.optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	@ManyToOne(cascade={},fetch = FetchType.LAZY )
	@JoinColumn(name = "field_id", unique = false, nullable = true, insertable = true, updatable = true)
	public DictionaryField getDictionaryField() {
		return this.dictionaryField;
	}
	public void setDictionaryField(DictionaryField dictionaryField) {
		this.dictionaryField = dictionaryField;
	}
	
	@Column(name = "option_text", unique = false, nullable = true, insertable = true, updatable = true, length = 39)
	public String getOptionText() {
		return this.optionText;
	}

	public void setOptionText(String optionText) {
		this.optionText = optionText;
	}

	@Column(name = "option_value", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getOptionValue() {
		return this.optionValue;
	}

	public void setOptionValue(Integer optionValue) {
		this.optionValue = optionValue;
	}

	@Column(name = "order_no", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * EnumType.ORDINAL stores the position of the Useable constant, so the constants' order
	 * decides what each stored number means. The children filter status = 1 compares against that
	 * stored ordinal.
	 */
	@Column(name = "status", unique = false, nullable = true, insertable = true, updatable = true)
	@Enumerated(EnumType.ORDINAL)
	public Useable getStatus() {
		return this.status;
	}

	public void setStatus(Useable status) {
		this.status = status;
	}
	
	/**
	 * Persisting or merging an option also persists or merges its parent, while removal does not
	 * cascade upward.
	 */
	@ManyToOne(cascade={CascadeType.PERSIST,CascadeType.MERGE},fetch=FetchType.LAZY)
	@JoinColumn(name ="PID")
	public DictionaryOption getParentOption() {
		return parentOption;
	}

	public void setParentOption(DictionaryOption parentOption) {
		this.parentOption = parentOption;
	}
	
	@OneToMany(fetch = FetchType.LAZY,cascade=CascadeType.REMOVE)
	@JoinColumn(name = "PID")
	@OrderBy("orderNo")
	@Where(clause="status = 1")
	@XmlTransient
	public Set<DictionaryOption> getChilds() {
		return children;
	}

	/**
	 * Hibernate manages whichever set is assigned here, and that set decides which children a
	 * remove cascades to.
	 */
	public void setChilds(Set<DictionaryOption> child) {
		this.children = child;
	}
	
	

}
