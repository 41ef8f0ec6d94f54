package com.dalvelia.platform.base.service;

import java.io.Serializable;
import java.util.List;

/**
 * 通用 GET SERVICE
 *
 * @param <E>
 * @param <ID>
 */
public interface GenericGetService<E, ID extends Serializable> extends GenericService<E, ID>  {

    E get(ID id);

	List<E> get(List<ID> ids);

	List<E> get(ID[] ids);
}
