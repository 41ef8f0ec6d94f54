package com.dalvelia.platform.organization.query;

import com.dalvelia.platform.organization.model.Organ;

/**
 * 单位查询;
 *
 * @param <Q> 查询对象;
 * @param <E> 实体对象;
 */
public interface OrganQuery<Q extends OrganQuery<Q, E>, E extends Organ<?, ?, ?>>
				extends OrganizationQuery<Q, E> {
}
