/*
 * Government kind of organ; adds no members beyond Organ.
 */
package com.dalvelia.platform.organization.model;

public interface Government<O extends Government<O, D, M>, D extends Department<?, ?, ?>, M extends Member>
		extends Organ<O, D, M> {

}
