/*
 * Maps one row of sys_dictionary_field, a field that belongs to a dictionary table and owns a set
 * of options. The table link is a lazy many-to-one on table_id. The options set is the inverse
 * side of DictionaryOption.dictionaryField, so the option side writes the link, while persist,
 * merge and remove on a field cascade to its options. The entity and its options collection both
 * use Hibernate's nonstrict read-write second-level cache.
 */
package com.dalvelia.platform.dictionary.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;

/**
 * @see 数据字典表字段表
 */
@Entity
@Table(name = "sys_dictionary_field")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class DictionaryField implements Serializable {

	// Fields

	private static final long serialVersionUID = 1162905212561375994L;
	
	/**
	 * 是插表字段
	 */
	public static final int IS_EXTRA=1;
	
	/**
	 * IS_NOT_EXTRA and IS_EXTRA are the two named values for isExtra.
	 */
	public static final int IS_NOT_EXTRA=0;
	
	/**
	 * The mapping annotations sit on the getters, so Hibernate uses property access and reads and
	 * writes this state through the accessors.
	 */
	private String fieldId;
	/**
	 * 所属表的主键
	 */
	private DictionaryTable dictionaryTable;
	/**
	 * 字段名称，中文名称
	 */
	private String fieldName;
	/**
	 * 字段代码，英文名称
	 */
	private String fieldCode;
	/**
	 * 排序号
	 */
	private Integer orderNo;
	
	/**
	 * 是插表字段 0代表不是， 1代表是（表级别的字段）
	 */
	private Integer isExtra;
	/**
	 * 包含的选项
	 */
	private Set<DictionaryOption> dictionaryOptions = new HashSet<DictionaryOption>(0);

	// Constructors

	/** default constructor */
	public DictionaryField() {
	}
	
	/** minimal constructor */
	public DictionaryField(String fieldId) {
		// Only the id is set; every other property stays null and dictionaryOptions stays the
		// empty default set.
		this.fieldId = fieldId;
	}
	
	/** full constructor */
	public DictionaryField(String fieldId,DictionaryTable dictionaryTable,String fieldName,String fieldCode,Integer orderNo,Integer isExtra,Set<DictionaryOption> dictionaryOptions) {
		this.fieldId=fieldId;	
		this.dictionaryTable=dictionaryTable;		
		this.fieldName=fieldName;		
		this.fieldCode=fieldCode;		
		this.orderNo=orderNo;	
		this.isExtra=isExtra;
		// The given set replaces the default empty HashSet, so a null argument leaves
		// dictionaryOptions null.
		this.dictionaryOptions=dictionaryOptions;	
	}

	// Property accessors
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "field_id", unique = true, nullable = false, insertable = true, updatable = true, length = 39)
	public String getFieldId() {
		return this.fieldId;
	}
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
	
	/**
	 * Because cascade is empty, saving or deleting a field never touches its table. Because the
	 * fetch is lazy, the table may be a proxy that is loaded on first access.
	 */
	@ManyToOne(cascade={},fetch = FetchType.LAZY )
	@JoinColumn(name = "table_id", unique = false, nullable = true, insertable = true, updatable = true)
	public DictionaryTable getDictionaryTable() {
		return this.dictionaryTable;
	}
	public void setDictionaryTable(DictionaryTable dictionaryTable) {
		this.dictionaryTable = dictionaryTable;
	}
	
	@Column(name = "field_name", unique = false, nullable = true, insertable = true, updatable = true, length = 39)
	public String getFieldName() {
		return this.fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	
	@Column(name = "field_code", unique = false, nullable = true, insertable = true, updatable = true, length = 39)
	public String getFieldCode() {
		return this.fieldCode;
	}
	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}
	
	@Column(name = "order_no", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getOrderNo() {
		return this.orderNo;
	}
	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * The column is a nullable Integer, so null can appear alongside IS_EXTRA and IS_NOT_EXTRA.
	 */
	@Column(name = "is_extra", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getIsExtra() {
		return isExtra;
	}

	public void setIsExtra(Integer isExtra) {
		this.isExtra = isExtra;
	}
	
	/**
	 * mappedBy makes DictionaryOption.dictionaryField the owning side, so adding an option to this
	 * set alone does not write its field_id. CascadeType.ALL applies persist, merge and remove of
	 * the field to every option in the set.
	 */
	@OneToMany(cascade = CascadeType.ALL ,fetch = FetchType.LAZY,mappedBy="dictionaryField")
	@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
	public Set<DictionaryOption> getDictionaryOptions() {
		return this.dictionaryOptions;
	}
	/**
	 * Replacing the set changes which options cascade from this field, but each option's own
	 * dictionaryField still decides its field_id.
	 */
	public void setDictionaryOptions(Set<DictionaryOption> dictionaryOptions) {
		this.dictionaryOptions = dictionaryOptions;
	}

}
