/*
 * Base for notification targets whose address is an id with a prefix in front. setTargetObject
 * stores the object and passes it to the subclass, which calls setTarget(String) with the object's
 * id. That method builds the address from whatever prefix is set at that moment.
 */
package com.dalvelia.platform.notification.target;

import com.dalvelia.platform.notification.Target;

/**
 * 前缀目标
 * 
 * @param <T> 目标对象类型
 */
public abstract class AbstractPrefixTarget<T> implements Target {

	/*
	 * target 对象
	 */
	private T targetObject;
	/*
	 * 目标地址
	 */
	private String target;
	/*
	 * 前缀
	 */
	private String prefix = "";

	// getter and setter包含前缀的完整目标
	@Override
	public String getTarget() {

		return target;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	// 使用id初始化目标

	public void setTarget(String id) {
		if (id != null) {
			// Example: prefix "o_" and id "42" give "o_42". A null id leaves the previous address
			// in place, and a later setPrefix does not rebuild the address.
			this.target = this.prefix + id;
		}

	}

	/**
	 * 设置目标对象，目标地址会自动被设置
	 * 
	 * @param targetObject 目标对象
	 */
	public void setTargetObject(T targetObject) {
		this.targetObject = targetObject;
		setTarget(targetObject);
	}

	protected abstract void setTarget(T targetObject);

	public T getTargetObject() {
		return this.targetObject;
	}

}
