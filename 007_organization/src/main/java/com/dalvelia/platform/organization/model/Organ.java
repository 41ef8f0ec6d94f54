/*
 * Organization that owns departments, exposing one department, all of them, and department
 * creation.
 */
package com.dalvelia.platform.organization.model;

import java.util.Collection;

public interface Organ<O extends Organ<O, D, M>, D extends Department<?, ?, ?>, M extends Member>
		extends Organization<O, M> {

	public D getDepartment();

	public Collection<D> getDepartments();

	public D createDepartment(D department);

}
