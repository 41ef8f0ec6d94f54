/*
 * JPA entity for a guide, held in table G_GUIDE, together with the read side of its steps. The
 * steps are mapped three times from GuideStep's stepGuide property, and SQL filters each set: all
 * enabled steps, enabled completed ones, and enabled uncompleted ones, each ordered by orderNo.
 * The Guide interface methods copy those sets into lists and walk the steps' previous and next
 * links. This finds the ends of the chain and the first or last step in a given completion state.
 * Mapping annotations sit on the getters, so persistence uses property access.
 */
package com.dalvelia.platform.guide.domain;

import com.dalvelia.code.enums.Useable;
import com.dalvelia.platform.guide.model.Step;
import com.dalvelia.standard.exception.StandardAppException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Where;

/**
 * 向导
 * 
 */
@SuppressWarnings({ "rawtypes" })
@Entity
@Table(name = "G_GUIDE")
public class Guide implements Serializable, com.dalvelia.platform.guide.model.Guide {

	private static final long serialVersionUID = 1L;

	// Primary key, filled by the generator named on its getter. getId exposes it under the
	// interface name.
	private String guideId;
	/** 描述 */
	private String descp;
	/** 修改人 */
	private String modifyPerson;
	/** 修改时间 */
	private Date modifyTime;
	/** 名称 */
	private String name;
	/** 顺序号 */
	private int orderNo;
	/** 是否可用 */
	private Useable state = Useable.ENABLE;
	/** 向导类型 */
	private int type;
	/** 向导URL */
	private String url;
	/** 是否完成标识 */
	private boolean complete;

	/** 向导步骤集合 */
	private Set<GuideStep> guideSteps = new HashSet<GuideStep>(0);
	/** 完成的向导步骤集合 */
	private Set<GuideStep> completeSteps = new HashSet<GuideStep>(0);
	// Like the other two sets, this is the inverse side of stepGuide, so adding to it never writes
	// GUIDE_ID. Only GuideStep.setStepGuide does.
	private Set<GuideStep> uncompleteSteps = new HashSet<GuideStep>(0);

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.dalvelia.persistece.hibernate.idgen.AssignedUUIDGenerator")
	@Column(name = "GUIDE_ID")
	public String getGuideId() {
		return this.guideId;
	}

	public void setGuideId(String guideId) {
		this.guideId = guideId;
	}

	public String getDescp() {
		return this.descp;
	}

	public void setDescp(String descp) {
		this.descp = descp;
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

	@Column(name = "ORDER_NO")
	public int getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	@Column
	@Enumerated(EnumType.ORDINAL)
	public Useable getState() {
		return state;
	}

	public void setState(Useable state) {
		this.state = state;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// Only this mapping of the three cascades removal of a guide to its steps. The other two are
	// filtered subsets of the same rows.
	@OneToMany(mappedBy = "stepGuide", fetch = FetchType.LAZY, cascade = CascadeType.REMOVE)
	@Where(clause = "STATE != 0")
	@OrderBy("orderNo")
	public Set<GuideStep> getGuideSteps() {
		return guideSteps;
	}

	public void setGuideSteps(Set<GuideStep> guideSteps) {
		this.guideSteps = guideSteps;
	}

	@OneToMany(mappedBy = "stepGuide", fetch = FetchType.LAZY)
	@Where(clause = "STATE != 0 AND IS_COMPLETE = 1")
	@OrderBy("orderNo")
	public Set<GuideStep> getCompleteSteps() {
		return completeSteps;
	}

	public void setCompleteSteps(Set<GuideStep> completeSteps) {
		this.completeSteps = completeSteps;
	}

	@OneToMany(mappedBy = "stepGuide", fetch = FetchType.LAZY)
	@Where(clause = "STATE != 0 AND IS_COMPLETE = 0")
	@OrderBy("orderNo")
	public Set<GuideStep> getUncompleteSteps() {
		return uncompleteSteps;
	}

	public void setUncompleteSteps(Set<GuideStep> uncompleteSteps) {
		this.uncompleteSteps = uncompleteSteps;
	}

	@Override
	@Column(name = "IS_COMPLETE")
	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	// These interface getters are @Transient because, with property access, every getter would
	// otherwise be taken as a mapped column.
	@Transient
	@Override
	public String getId() {
		return getGuideId();
	}

	@Transient
	@Override
	public List<Step> getSteps() {
		// Each call builds a new raw ArrayList in the set's iteration order, so changing the list
		// does not change the set.
		return new ArrayList(getGuideSteps());
	}

	@Transient
	@Override
	public List<Step> getCompletes() {
		return new ArrayList(getCompleteSteps());
	}

	@Transient
	@Override
	public List<Step> getUncompletes() {
		return new ArrayList(getUncompleteSteps());
	}

	@Transient
	@Override
	public Step getFirst() {
		// The head is the step with no previous link. If none has one, for example when the guide
		// has no enabled steps, the method throws instead of returning null.
		for (Step step : getSteps()) {
			if (step.getPrevious() == null) {
				return step;
			}
		}
		throw new StandardAppException("没有找到第一个步骤");
	}

	@Transient
	@Override
	public Step getLast() {
		for (Step step : getSteps()) {
			if (step.getNext() == null) {
				return step;
			}
		}
		throw new StandardAppException("没有找到最后一个步骤");
	}

	@Transient
	@Override
	public Step getFirstComplete() {
		// Walks forward from the head along next links. For A (complete) -> B -> C (complete),
		// this returns A and getFirstUncomplete returns B.
		return getFirst(getFirst(), true);
	}

	@Transient
	@Override
	public Step getLastComplete() {
		// Walks backward from the tail along previous links. For the same A -> B -> C, this
		// returns C and getLastUncomplete returns B.
		return getLast(getLast(), true);
	}

	@Transient
	@Override
	public Step getFirstUncomplete() {
		return getFirst(getFirst(), false);
	}

	@Transient
	@Override
	public Step getLastUncomplete() {
		return getLast(getLast(), false);
	}

	@Transient
	private Step getFirst(Step step, boolean complete) {
		// Running off the end of the chain means no step has the requested state, so the public
		// callers return null here, while getFirst and getLast throw.
		if (step == null) {
			return null;
		}
		if (step.isComplete() == complete) {
			return step;
		}
		// The recursion follows the steps' own next links, not the filtered set, and its depth
		// equals the number of steps skipped.
		return getFirst(step.getNext(), complete);
	}

	@Transient
	private Step getLast(Step step, boolean complete) {
		if (step == null) {
			return null;
		}
		if (step.isComplete() == complete) {
			return step;
		}
		return getLast(step.getPrevious(), complete);
	}
}
