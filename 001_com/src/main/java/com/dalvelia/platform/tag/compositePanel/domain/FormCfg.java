/*
 * JPA entity for table SYS_FORM_CFG that stores, per menu, the class path of a search-panel form,
 * a comma-separated list of query field names, a parallel comma-separated list of field types, an
 * enable state and audit data. The audit data records who created and modified the row, from which
 * organ, and when. The mapping annotations sit on the getters, so the persistence provider uses
 * property access and reads and writes state through each getter/setter pair. The id is filled by
 * a custom UUID generator on insert, and the user and organ links are lazily loaded many-to-one
 * references.
 */
package com.dalvelia.platform.tag.compositePanel.domain;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * 查询面板（SearchPanel）的表单配置
 */
@Entity
@Table(name = "SYS_FORM_CFG")
public class FormCfg implements Serializable {

	private static final long serialVersionUID = 4518863214537402419L;

	/**
	 * Primary key, filled by the generator declared on getFormCfgId when the entity is first
	 * saved.
	 */
	private String formCfgId;

	/** 菜单名称 */
	private String menuName;

	/** 表单对应的类路径 */
	private String classPath;

	/** 查询字段名，逗号分隔 */
	private String englishNames;

	/** 查询字段类型，逗号分隔 */
	private String types;

	/** 状态：1启用 */
	private Integer state;

	/** 创建时间 */
	private Date createTime;

	/** 创建人 */
	private User createUser;

	/** 创建单位 */
	private Organ createOrgan;

	/** 修改时间 */
	private Date modifyTime;

	/** 修改人 */
	private User modifyUser;

	/** 修改单位 */
	private Organ modifyOrgan;

	/**
	 * The no-argument constructor lets JPA instantiate the entity when loading rows.
	 */
	public FormCfg() {
	}

	/**
	 * Column length 39 bounds any id the generator produces or a caller sets.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "FORM_CFG_ID", length = 39, nullable = false)
	public String getFormCfgId() {
		return formCfgId;
	}

	public void setFormCfgId(String formCfgId) {
		this.formCfgId = formCfgId;
	}

	@Column(name = "MENU_NAME", length = 100)
	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	@Column(name = "CLASS_PATH", length = 500)
	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	@Column(name = "ENGLISH_NAMES", length = 500)
	public String getEnglishNames() {
		return englishNames;
	}

	public void setEnglishNames(String englishNames) {
		this.englishNames = englishNames;
	}

	@Column(name = "TYPES", length = 500)
	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	/**
	 * Integer rather than int, so a row whose STATE is NULL loads as null; code comparing it with
	 * 1 must allow for that.
	 */
	@Column(name = "STATE")
	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	/**
	 * TIMESTAMP keeps both date and time of day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATE_TIME")
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Lazy fetch: the User is loaded only when first touched, which needs an open persistence
	 * session at that point.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CREATE_USER")
	public User getCreateUser() {
		return createUser;
	}

	public void setCreateUser(User createUser) {
		this.createUser = createUser;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CREATE_ORGAN")
	public Organ getCreateOrgan() {
		return createOrgan;
	}

	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "MODIFY_TIME")
	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "MODIFY_USER")
	public User getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "MODIFY_ORGAN")
	public Organ getModifyOrgan() {
		return modifyOrgan;
	}

	public void setModifyOrgan(Organ modifyOrgan) {
		this.modifyOrgan = modifyOrgan;
	}
}
