/*
 * Maps one row of sys_dictionary_table, the top level of the dictionary: a code, a name, an
 * allowExtra flag, a sort number, a category and the fields it owns. Fields point back through
 * table_id, and this set is the inverse side, so DictionaryField.dictionaryTable writes the link.
 * CascadeType.ALL carries persist, merge and remove from a table to its fields, and their own
 * cascade carries them on to options. GLOBAL_TABLE_CODE is the code @Dictionary uses when it names
 * no table.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;

/**
 * @see 数据字典表实体类
 */
@Entity
@Table(name = "sys_dictionary_table")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class DictionaryTable implements Serializable {

	// Fields

	private static final long serialVersionUID = 1099838330040306301L;
	/**
	 * 全局的表编号
	 */
	public final static String GLOBAL_TABLE_CODE="global";
	
	/**
	 * ALLOW_EXTRA and NOT_ALLOW_EXTRA are the two named values for allowExtra, whose column is a
	 * nullable Integer, so null can also be stored.
	 */
	public final static int ALLOW_EXTRA=1;
	
	public final static int NOT_ALLOW_EXTRA=0;
	/**
	 * 默认字典分类为1
	 */
	public static final int DEFAULT_CATEGORY = 1;
	
	/**
	 * Primary key produced by the custom generator declared on getTableId.
	 */
	private String tableId;
	/**
	 * 表编号 
	 * 业务层对应于实体类名称
	 */
	private String tableCode;
	/**
	 * 表名称，中文名称
	 */
	private String tableName;
	/**
	 * 是否允许插表字段，0--不允许，1--允许
	 */
	private Integer allowExtra;
	/**
	 * 排序号
	 */
	private Integer orderNo;
	/**
	 * 字典分类
	 */
	private Integer tableCategory;
	/**
	 * 包含的字段
	 */
	private Set<DictionaryField> dictionaryFields = new HashSet<DictionaryField>(0);
	// Constructors
	
	/** default constructor */
	public DictionaryTable() {
	}
	
	/** minimal constructor */
	public DictionaryTable(String tableId) {
		// Only the id is set; the other properties stay null and dictionaryFields stays the empty
		// default set.
		this.tableId = tableId;
	}
	
	/** full constructor */
	public DictionaryTable(String tableId,String tableCode,String tableName,Integer allowExtra,Integer orderNo,Integer tableCategory,Set<DictionaryField> dictionaryFields) {
		this.tableId=tableId;				
		this.tableCode=tableCode;
		this.tableName=tableName;
		this.allowExtra=allowExtra;
		this.orderNo=orderNo;
		this.tableCategory=tableCategory;
		// A null argument leaves dictionaryFields null instead of the empty default.
		this.dictionaryFields=dictionaryFields;
	}

	
	@Id 
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "table_id", unique = true, nullable = false, insertable = true, updatable = true, length = 39)
	public String getTableId() {
		return this.tableId;
	}
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	
	/**
	 * The column is declared with unique = false, so this mapping does not stop two tables from
	 * sharing a code such as GLOBAL_TABLE_CODE.
	 */
	@Column(name = "table_code", unique = false, nullable = true, insertable = true, updatable = true, length = 39)
	public String getTableCode() {
		return this.tableCode;
	}
	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}
	
	@Column(name = "table_name", unique = false, nullable = true, insertable = true, updatable = true, length = 39)
	public String getTableName() {
		return this.tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	@Column(name = "allow_extra", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getAllowExtra() {
		return this.allowExtra;
	}
	public void setAllowExtra(Integer allowExtra) {
		this.allowExtra = allowExtra;
	}
	
	@Column(name = "order_no", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getOrderNo() {
		return this.orderNo;
	}
	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}
	
	/**
	 * Nothing in this class assigns DEFAULT_CATEGORY, so a table built here keeps a null category
	 * until one is set.
	 */
	@Column(name = "table_category", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getTableCategory() {
		return this.tableCategory;
	}
	public void setTableCategory(Integer tableCategory) {
		this.tableCategory = tableCategory;
	}

	/**
	 * Deleting a table cascades to its fields and from them to their options. The set is loaded
	 * lazily and cached with the nonstrict read-write strategy.
	 */
	@OneToMany(cascade = CascadeType.ALL ,fetch = FetchType.LAZY,mappedBy="dictionaryTable")
	@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
	public Set<DictionaryField> getDictionaryFields() {
		return this.dictionaryFields;
	}
	
	public void setDictionaryFields(Set<DictionaryField> dictionaryFields) {
		this.dictionaryFields = dictionaryFields;
	}

}
