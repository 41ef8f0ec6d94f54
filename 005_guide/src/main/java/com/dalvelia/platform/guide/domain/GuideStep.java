/*
 * JPA entity for one guide step, held in table G_GUIDE_STEP. It is linked into a chain through its
 * previous and next steps and belongs to a guide through GUIDE_ID. It implements Step with
 * transient getters that forward to the mapped properties, and Guide's first and last searches and
 * GuideAction's advancing read these getters. Guide's filtered step sets select on the IS_COMPLETE
 * flag and the ordinal state.
 */
package com.dalvelia.platform.guide.domain;

import com.dalvelia.code.enums.Useable;
import com.dalvelia.platform.guide.model.Step;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 向导步骤
 * 
 */
@Entity
@Table(name = "G_GUIDE_STEP")
public class GuideStep implements Serializable, Step {

	private static final long serialVersionUID = -327521601849014042L;

	private String guideStepId;
	/** 描述 */
	private String descp;
	/** 步骤展示视图 */
	private String stepView;
	/** 修改人 */
	private String modifyPerson;
	/** 修改时间 */
	private Date modifyTime;
	/** 步骤名称 */
	private String name;
	/** 顺序号 */
	private int orderNo;
	/** 上一个步骤 */
	private GuideStep previousStep;
	/** 下一个步骤 */
	private GuideStep nextStep;
	/** 所属向导 */
	private Guide guide;
	/** 状态值 */
	private Useable state;
	/** 是否完成标识 */
	private boolean complete;

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "GUIDE_STEP_ID")
	public String getGuideStepId() {
		return this.guideStepId;
	}

	public void setGuideStepId(String guideStepId) {
		this.guideStepId = guideStepId;
	}

	public String getDescp() {
		return this.descp;
	}

	public void setDescp(String descp) {
		this.descp = descp;
	}

	/**
	 * GuideAction.nexting passes this value to GuideUtils.getStepView to build the form for the
	 * submitted step.
	 */
	@Column(name = "STEP_VIEW")
	public String getStepView() {
		return this.stepView;
	}

	public void setStepView(String stepView) {
		this.stepView = stepView;
	}

	@Column(name = "MODIFY_PERSON")
	public String getModifyPerson() {
		return this.modifyPerson;
	}

	public void setModifyPerson(String modifyPerson) {
		this.modifyPerson = modifyPerson;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "MODIFY_TIME")
	public Date getModifyTime() {
		return this.modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	@Override
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Inverse side of the link: the next step is whichever row holds this step's id in
	 * PREVIOUS_STEP_ID. Calling setNextStep alone is therefore not persisted; set the successor's
	 * previousStep instead.
	 */
	@OneToOne(mappedBy = "previousStep", cascade = {})
	public GuideStep getNextStep() {
		return nextStep;
	}

	public void setNextStep(GuideStep nextStep) {
		this.nextStep = nextStep;
	}

	@Column(name = "ORDER_NO")
	public int getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Owning side of the chain link, loaded lazily. A null value marks a guide's first step.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PREVIOUS_STEP_ID")
	public GuideStep getPreviousStep() {
		return previousStep;
	}

	public void setPreviousStep(GuideStep previousStep) {
		this.previousStep = previousStep;
	}

	/**
	 * This field has no initializer, unlike Guide.state, so a new step stays null until set. SQL
	 * never treats NULL != 0 as true, so Guide's filtered sets leave such rows out.
	 */
	@Enumerated(EnumType.ORDINAL)
	public Useable getState() {
		return state;
	}

	public void setState(Useable state) {
		this.state = state;
	}

	@Transient
	@Override
	public com.dalvelia.platform.guide.model.Guide getGuide() {
		return getStepGuide();
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "GUIDE_ID")
	public Guide getStepGuide() {
		return guide;
	}

	public void setStepGuide(Guide guide) {
		this.guide = guide;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	@Transient
	@Override
	public String getId() {
		return getGuideStepId();
	}

	@Transient
	@Override
	public Step getPrevious() {
		return getPreviousStep();
	}

	@Transient
	@Override
	public Step getNext() {
		return getNextStep();
	}

	@Override
	@Column(name = "IS_COMPLETE")
	public boolean isComplete() {
		return complete;
	}

}
