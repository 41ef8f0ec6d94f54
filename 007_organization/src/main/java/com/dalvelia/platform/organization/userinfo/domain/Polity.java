package com.dalvelia.platform.organization.userinfo.domain;

import com.dalvelia.platform.organization.organ.domain.Organ;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Function: 	员工政治面貌信息表 <br/>
 *
 */
@Entity()
@Table(name = "HR_POLITY_FACE")
public class Polity implements Serializable {

	//政治面貌ID
	private String polityFaceId;
	//政治面貌 sysCode:ZZMM
	private Integer polityFace;
	//入团/党日期
	private Date joinDate;
	//团/党职务
	private String partyDuty;
	//所在党组织
	private Organ organ;
	//入党介绍人
	private String introducer;
	
	
	/**
	 * 获取映射字段polityFaceId的get方法
	 * @return  返回 映射字段polityFaceId的值
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "polity_face_id", unique = true, nullable = false, insertable = true, updatable = true, length = 39)
	public String getPolityFaceId() {
		return polityFaceId;
	}
	/**
	 * 为  polityFaceId 属性赋值的 set 方法
	 * @param  polityFaceId   映射字段polityFaceId的值
	 */
	public void setPolityFaceId(String polityFaceId) {
		this.polityFaceId = polityFaceId;
	}
	/**
	 * 获取映射字段polityFace的get方法
	 * @return  返回 映射字段polityFace的值
	 */
	@Column(name = "POLITY_FACE")
	public Integer getPolityFace() {
		return polityFace;
	}
	/**
	 * 为  polityFace 属性赋值的 set 方法
	 * @param  polityFace   映射字段polityFace的值
	 */
	public void setPolityFace(Integer polityFace) {
		this.polityFace = polityFace;
	}
	/**
	 * 获取映射字段joinDate的get方法
	 * @return  返回 映射字段joinDate的值
	 */
	@Column(name = "JOIN_DATE")
	public Date getJoinDate() {
		return joinDate;
	}
	/**
	 * 为  joinDate 属性赋值的 set 方法
	 * @param  joinDate   映射字段joinDate的值
	 */
	public void setJoinDate(Date joinDate) {
		this.joinDate = joinDate;
	}
	/**
	 * 获取映射字段partyDuty的get方法
	 * @return  返回 映射字段partyDuty的值
	 */
	@Column(name = "PARTY_DUTY", unique = false, nullable = true, insertable = true, updatable = true, length = 20)
	public String getPartyDuty() {
		return partyDuty;
	}
	/**
	 * 为  partyDuty 属性赋值的 set 方法
	 * @param  partyDuty   映射字段partyDuty的值
	 */
	public void setPartyDuty(String partyDuty) {
		this.partyDuty = partyDuty;
	}
	/**
	 * organ.
	 *
	 * @return  the organ
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinColumn(name = "organ")
	public Organ getOrgan() {
		return organ;
	}
	/**
	 * organ.
	 *
	 * @param   organ    the organ to set.
	 */
	public void setOrgan(Organ organ) {
		this.organ = organ;
	}
	/**
	 * 获取映射字段introducer的get方法
	 * @return  返回 映射字段introducer的值
	 */
	@Column(name = "INTRODUCER", unique = false, nullable = true, insertable = true, updatable = true, length = 20)
	public String getIntroducer() {
		return introducer;
	}
	/**
	 * 为  introducer 属性赋值的 set 方法
	 * @param  introducer   映射字段introducer的值
	 */
	public void setIntroducer(String introducer) {
		this.introducer = introducer;
	}
	

	
}
