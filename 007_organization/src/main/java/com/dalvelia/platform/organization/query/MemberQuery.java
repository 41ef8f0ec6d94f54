/*
 * Defines a fluent, self-typed member query whose id, name and code filters each return Q, so
 * calls can be chained.
 */
package com.dalvelia.platform.organization.query;

import com.dalvelia.persistence.query.Query;
import com.dalvelia.platform.organization.model.Member;

/**
 * 成员查询;
 *
 * @param <Q> 查询对象;
 * @param <E> 实体对象;
 */
public interface MemberQuery<Q extends MemberQuery<Q, E>, E extends Member> extends Query<Q, E> {

	public Q eqId(String id);

	public Q eqName(String name);

	public Q coName(String name);

	public Q eqCode(String code);

	public Q coCode(String code);
}
