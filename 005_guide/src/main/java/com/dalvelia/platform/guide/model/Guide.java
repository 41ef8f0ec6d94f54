package com.dalvelia.platform.guide.model;

import java.util.List;

/**
 * 引导
 *
 */
public interface Guide {

	/**
	 * 标识
	 * @return
	 */
	public String getId();
	/**
	 * 名称
	 * @return
	 */
	public String getName();
	/**
	 * 所有步骤
	 * @return
	 */
	public List<Step> getSteps();
	/**
	 * 已完成的步骤
	 * @return
	 */
	public List<Step> getCompletes();
	/**
	 * 未完成的步骤
	 * @return
	 */
	public List<Step> getUncompletes();
	/**
	 * 第一个步骤
	 * @return
	 */
	public Step getFirst();
	/**
	 * 最后一个步骤
	 * @return
	 */
	public Step getLast();
	/**
	 * 第一个已完成的步骤
	 * @return
	 */
	public Step getFirstComplete();
	/**
	 * 最后一个已完成的步骤
	 * @return
	 */
	public Step getLastComplete();
	/**
	 * 第一个未完成的步骤
	 * @return
	 */
	public Step getFirstUncomplete();
	/**
	 * 最后一个未完成的步骤
	 * @return
	 */
	public Step getLastUncomplete();
	/**
	 * 是否已完成
	 * @return
	 */
	public boolean isComplete();
}
