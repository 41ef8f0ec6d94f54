/*
 * Contract for basic persistence of an entity E keyed by ID: typed lookup by any key, reading,
 * listing, saving, updating and deleting one entity or several in a batch.
 */
package com.dalvelia.platform.base.service;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * 通用基础Service：增删改查，由GenericServiceTemplate实现
 *
 * @param <E>
 * @param <ID>
 */
public interface GenericBasicService<E, ID extends Serializable> extends GenericGetService<E, ID> {

	<T> T get(Serializable id, Class<T> type);

	E read(ID id);

	List<E> findAll();

	E save(E entity);

	E update(E entity);

	E delete(E entity);

	E delete(ID id);

	void deleteBatchIdList(List<ID> ids);

	void deleteBatchIds(String ids);

	void saveBatch(Collection<E> batches);

	void saveOrUpdateBatch(Collection<E> batches);
}
