package com.dalvelia.platform.guide.model;

/**
 * 步骤
 *
 */
public interface Step {

	/**
	 * 所属向导
	 * @return
	 */
	public Guide getGuide();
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
	 * 上一步
	 * @return
	 */
	public Step getPrevious();
	/**
	 * 下一步
	 * @return
	 */
	public Step getNext();
	/**
	 * 是否已完成
	 * @return
	 */
	public boolean isComplete();
}
