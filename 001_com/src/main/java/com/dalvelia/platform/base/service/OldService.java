/*
 * Deprecated service contract for entity E keyed by ID. It covers save and update, delete by
 * entity or id, batch deletes from an id list or a comma-separated string, and session eviction.
 * It also offers get and read lookups, HQL listing with PageSortModel paging, an offset and count,
 * or no limit, single-result and count queries, and access to the PersistDAOProxy.
 */
package com.dalvelia.platform.base.service;

import com.raldaria.framework.persistent.proxy.PersistDAOProxy;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 旧的老服务。。。要弃删了
 *
 * @param <E>
 * @param <ID>
 */
@Deprecated
public interface OldService<E, ID extends Serializable> {

  E save(E entity);

  E update(E entity);

  E delete(E entity);

  E delete(ID id);

  void deleteBatch(List<E> list);

  void evict(Object entity);

  void deleteBatchWithId(List<ID> ids);

  E saveOrUpdate(final E entity);

  E get(ID id);

  <T> T get(Serializable id, Class<T> objectType);

  E read(ID id);

  <T> T read(Serializable id, Class<T> objectype);

  List<E> listForEc(String hql, PageSortModel<E> pageBo, Map<String, Object> params);

  List<E> list(String hql, int fromIndex, int maxCount, Map<String, Object> params);

  List<E> listOnly(String hql, Map<String, Object> params);

  E unique(String hql, Map<String, Object> params);

  /**
   * Declared to return Object here, whereas GenericServiceTemplate.count returns Long.
   */
  Object count(String sql, Map<String, Object> params);

  void deleteBatchWithIds(String ids);

  void saveBatch(List<E> batches);

  PersistDAOProxy getPersistProxy();
}
