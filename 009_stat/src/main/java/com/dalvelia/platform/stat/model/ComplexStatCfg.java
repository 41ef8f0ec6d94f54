/*
 * JPA entity for a SYS_COMPLEX_STAT_CFG row, one per statistics view, with its title, on/off flag
 * and order. Identity and equality both rest on `viewId` alone.
 */
package com.dalvelia.platform.stat.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 综合统计视图配置：控制各统计视图是否打开及其顺序
 */
@Entity
@Table(name = "SYS_COMPLEX_STAT_CFG")
public class ComplexStatCfg implements Serializable {

	private static final long serialVersionUID = -6312857052440512217L;

	/**
	 * A string id such as "stat.personAccountTable"; the column allows 39 characters.
	 */
	private String viewId;
	/** 标题 */
	private String title;
	/** 是否打开 1打开 0关闭 */
	private Integer enable;
	/** 排序号 */
	private Integer sort;

	/**
	 * The id is produced by the named custom generator strategy, not by the database.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "VIEW_ID", length = 39, nullable = false)
	public String getViewId() {
		return viewId;
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}

	@Column(name = "TITLE", length = 100)
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Column(name = "ENABLE")
	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	/**
	 * The `sort` property maps to column ORDER_NO, not SORT, so queries on the column use that
	 * name.
	 */
	@Column(name = "ORDER_NO")
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	/**
	 * The hash is 0 when there is no id yet, and it changes once an id is set, so an entity should
	 * not sit in a hash set while its id changes.
	 */
	@Override
	public int hashCode() {
		return viewId == null ? 0 : viewId.hashCode();
	}

	/**
	 * Two distinct objects with null ids are never equal; otherwise equal ids mean equal entities,
	 * whatever the title, flag or order.
	 */
	@Override
	public boolean equals(Object obj) {
		return this == obj || obj instanceof ComplexStatCfg && viewId != null && viewId.equals(((ComplexStatCfg) obj).getViewId());
	}
}
