/*
 * Organization unit that belongs to an organ, reached through getOrgan.
 */
package com.dalvelia.platform.organization.model;

public interface Department<D extends Department<D, O, M>, O extends Organ<?, ?, ?>, M extends Member>
		extends Organization<D, M> {

	public O getOrgan();

}
