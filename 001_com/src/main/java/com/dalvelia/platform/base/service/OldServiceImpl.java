/*
 * Generic base service that passes CRUD, batch, count and paged-list calls for an entity type to
 * the ORM persistence object held by an injected PersistDAOProxy. The entity class is read once
 * from the subclass's generic parameters, and id-based loads use it. Entities that are BaseDomain
 * get their timestamps set before a save or update. Paged listing first runs a count query to fill
 * the page model's total, then fetches the requested slice.
 */
package com.dalvelia.platform.base.service;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.persistece.hibernate.utils.HqlUtils;
import com.raldaria.framework.persistent.proxy.PersistDAOProxy;
import com.raldaria.platform.core.BaseDomain;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Service接口实现的父类
 * 
 */
public class OldServiceImpl<E, ID extends Serializable> {

	protected final Logger log = LoggerFactory.getLogger(getClass());
	private PersistDAOProxy persistProxy;

	/**
	 * Works only when a subclass names concrete type arguments: for a class extending
	 * OldServiceImpl<User, Long>, type is User.class. A raw instance has no parameterized
	 * superclass, so the cast throws.
	 */
	@SuppressWarnings("unchecked")
	protected Class<E> type = (Class<E>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]; // 获取当前new的对象的泛型的父类类型

	
	public E save(E entity) {
		BaseDomain result = null;
		// Create and modify times are both stamped on a new BaseDomain; other entities are saved
		// unchanged. The same instance passed in is returned.
		if (entity instanceof BaseDomain) {
			BaseDomain baseDomain = (BaseDomain) entity;
			baseDomain.setCreateTime(new Date());
			baseDomain.setModifyTime(new Date());
			persistProxy.getOrmPersistence().save(baseDomain);
		}else {
			persistProxy.getOrmPersistence().save(entity);
		}
		return entity;
	}

	
	public E update(E entity) {
		BaseDomain result = null;
		if (entity instanceof BaseDomain) {
			BaseDomain baseDomain = (BaseDomain) entity;
			baseDomain.setModifyTime(new Date());
			persistProxy.getOrmPersistence().update(baseDomain);
		}else {
			persistProxy.getOrmPersistence().update(entity);
		}
		return entity;
	}

	
	public E saveOrUpdate(E entity) {
		BaseDomain result = null;
		// As in update, only the modify time is stamped here.
		if (entity instanceof BaseDomain) {
			BaseDomain baseDomain = (BaseDomain) entity;
			baseDomain.setModifyTime(new Date());
			persistProxy.getOrmPersistence().saveOrUpdate(baseDomain);
		}else {
			persistProxy.getOrmPersistence().saveOrUpdate(entity);
		}
		return entity;
	}

	
	public E delete(E entity) {
		persistProxy.getOrmPersistence().delete(entity);
		return entity;
	}

	
	public E delete(ID id) {
		// Loads the entity through get(id) and passes the result to delete(E).
		return this.delete(get(id));
	}

	
	public void deleteBatch(List<E> list) {
		for (E entity : list) {
			delete(entity);
		}
	}

	
	public void deleteBatchWithId(List<ID> ids) {
		if (LangUtils.isEmpty(ids)) {
			return;
		}
		for (ID id : ids) {
			delete(get(id, this.type));
		}
	}

	
	public void evict(Object obj) {
		persistProxy.getOrmPersistence().evict(obj);
	}

	
	public E get(ID id) {
		return persistProxy.getOrmPersistence().get(id, this.type);
	}

	
	public E read(ID id) {
		// The entity is evicted after loading, so the caller gets it back detached from the ORM
		// layer.
		E obj = get(id);
		evict(obj);
		return obj;
	}

	
	public List<E> listForEc(String hql, PageSortModel<E> pageSortModel, Map<String, Object> param) {
		// The count runs on the same HQL rewritten into a count query, with the same parameters,
		// before any rows are fetched.
		int count = count(convertSelectToCount(hql), param);
		pageSortModel.setTotalRows(count);
		// When the model asks for all rows, -1 and 0 go to findList unchanged in place of real
		// paging bounds.
		int firstResult = -1;
		int maxResults = 0;
		if (!pageSortModel.isAll()) {
			firstResult = pageSortModel.getRowStart();
			// The page size becomes an int through its string form, e.g. 20 becomes "20", then 20.
			maxResults = Integer.parseInt(pageSortModel.getPageSize() + "");
		}
		return list(hql, firstResult, maxResults, param);
	}

	
	public List<E> list(String hql, int firstResult, int maxResults, Map<String, Object> param) {
		return persistProxy.getOrmPersistence().findList(hql, param, firstResult, maxResults);
	}

	
	public List<E> listOnly(String hql, Map<String, Object> param) {
		return persistProxy.getOrmPersistence().findList(hql, param);
	}

	
	public E unique(String hql, Map<String, Object> param) {
		return (E) persistProxy.getOrmPersistence().find(hql, param);
	}

	
	public Integer count(String hql, Map<String, Object> param) {
		// The query must return a Number; a long count is cut down to an int.
		return ((Number) persistProxy.getOrmPersistence().find(hql, param)).intValue();
	}

	/**
	 * 
	 * 主键加载一个对象
	 * 
	 * @param id
	 * @param clazz
	 * @return
	 */
	
	public <T> T get(Serializable id, Class<T> clazz) {
		return persistProxy.getOrmPersistence().get(id, clazz);
	}

	
	public <T> T read(Serializable id, java.lang.Class<T> clazz) {
		return persistProxy.getOrmPersistence().read(id, clazz);
	}

	
	public void saveBatch(List<E> list) {
		if (list != null) {
			for (E entity : list) {
				save(entity);
			}
		}
	}

	
	public void deleteBatchWithIds(String entityIds) {
		if (StringUtils.isNull(entityIds)) {
			return;
		}
		// Each comma-separated piece is used as a String id with no trimming, so "a, b" looks up
		// "a" and " b".
		String[] ids = entityIds.split(",");
		for (String id : ids) {
			delete(get(id, this.type));
		}
	}

	/**
	 * 根据Criteria获取分页信息
	 * 
	 * @param detachedCriteria
	 * @param pageSortModel
	 * @return
	 */
	@Deprecated
	protected <T> List<T> findPageByCriteria(final DetachedCriteria detachedCriteria, final PageSortModel<E> pageSortModel) {
		// Fills the page model's total row count as a side effect before returning the page.
		return getPersistProxy().getOrmPersistence().getHibernateTemplate().executeFind(new HibernateCallback<List<T>>() {

			@Override
			public List<T> doInHibernate(Session session) throws HibernateException {
				String prop = pageSortModel.getProp();
				String order = pageSortModel.getOrder();
				// Sorting is applied only when both property and direction are set. Any direction
				// other than "asc", in any case, sorts descending.
				if (StringUtils.isNotEmpty(order) && StringUtils.isNotEmpty(prop)) {
					if (order.equalsIgnoreCase("asc")) {
						detachedCriteria.addOrder(Order.asc(prop));
					} else {
						detachedCriteria.addOrder(Order.desc(prop));
					}
				}
				Criteria criteria = detachedCriteria.getExecutableCriteria(session);
				long countL = (Long) criteria.setProjection(Projections.rowCount()).uniqueResult();

				pageSortModel.setTotalRows(Integer.parseInt(countL + ""));
				// Clearing the row-count projection and restoring ROOT_ENTITY makes list() return
				// entities rather than the count.
				criteria.setProjection(null);
				criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
				if (!pageSortModel.isAll()) {
					criteria.setFirstResult(pageSortModel.getRowStart());
					criteria.setMaxResults(Integer.parseInt(pageSortModel.getPageSize() + ""));
				}
				return criteria.list();
			}
		});
	}

	private static String convertSelectToCount(String hql) {
		return HqlUtils.convertSelectToCount(hql);
	}

	public PersistDAOProxy getPersistProxy() {
		return persistProxy;
	}

	/**
	 * This must be set before any other method is called, since each one goes through
	 * persistProxy.
	 */
	public void setPersistProxy(PersistDAOProxy persistProxy) {
		this.persistProxy = persistProxy;
	}

}
