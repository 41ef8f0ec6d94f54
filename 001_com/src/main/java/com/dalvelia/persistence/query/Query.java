package com.dalvelia.persistence.query;

import ec.common.PageSortModel;

import java.util.List;

/**
 * 查询对象
 *
 * @param <Q> 查询对象自身
 * @param <E> 结果实体
 */
public interface Query<Q extends Query<Q, E>, E> {

	List<E> list();

	/** 唯一结果，没有时为null */
	E unique();

	long count();

	/** 最多返回的条数，-1不限 */
	Q setMaxResult(int maxResult);

	/** 分页：list()时先统计总数并回写，再按页取 */
	Q setPagination(PageSortModel<?> pagination);
}
