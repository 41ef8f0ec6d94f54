/*
 * JPA entity for SYS_INDUSTRY that holds an industry's code and name; the mapping annotations sit
 * on the getters, so Hibernate reads and writes through the accessors.
 */
package com.dalvelia.platform.industry.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 行业（编码即主键，"0"为默认行业）
 */
@Entity
@Table(name = "SYS_INDUSTRY")
public class Industry implements Serializable {

	private static final long serialVersionUID = -4304521542279870139L;

	/** 行业编码 */
	private String industryCode;

	/** 行业名称 */
	private String industryName;

	/**
	 * JPA needs this no-argument constructor to instantiate loaded rows.
	 */
	public Industry() {
	}

	/**
	 * The code is the key; the custom Hibernate generator named in the strategy fills it into a
	 * non-null column of up to 39 characters.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "INDUSTRY_CODE", length = 39, nullable = false)
	public String getIndustryCode() {
		return industryCode;
	}

	public void setIndustryCode(String industryCode) {
		this.industryCode = industryCode;
	}

	@Column(name = "INDUSTRY_NAME", length = 100)
	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}
}
