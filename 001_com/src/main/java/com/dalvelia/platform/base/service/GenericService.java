package com.dalvelia.platform.base.service;

import java.io.Serializable;

/**
 * 通用Service
 *
 * @param <E>
 * @param <ID>
 */
public interface GenericService<E, ID extends Serializable> extends Service {

}
