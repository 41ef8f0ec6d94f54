package com.dalvelia.persistence;

import java.io.Serializable;

/**
 * 活动记录：实体自身提供加载、合并、删除
 *
 * @param <E> 实体
 * @param <ID> 主键
 */
public interface Record<E extends Record<E, ID>, ID extends Serializable> {

	E get(ID id);

	/** 按自身主键加载 */
	E load();

	E merge();

	/** 按自身主键删除，返回被删除的实体 */
	E delete();
}
