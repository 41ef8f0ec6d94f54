/*
 * Wraps a HibernateTemplate built from the injected SessionFactory and offers entity CRUD plus HQL
 * and native SQL queries. Every query goes through one private execute callback, which binds
 * positional or named parameters, applies optional paging and returns either a list or a single
 * result. The paged findList variants first run a count query derived by HqlUtils and write the
 * total into the page model, then fetch the requested slice. setSessionFactory must be called
 * before any other method, because the template is created there.
 */
package com.dalvelia.persistece.hibernate;

import com.dalvelia.persistece.hibernate.utils.HqlUtils;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.EntityMode;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Hibernate持久化，基于spring的HibernateTemplate。<br>
 * HQL参数：Object[]为位置参数(?)，Map为命名参数(:name)。first&lt;=0、max&lt;=0 表示不限。
 */
@SuppressWarnings("rawtypes")
public class HibernatePersistence {

	private PersistenceTemplate hibernateTemplate;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.hibernateTemplate = new PersistenceTemplate(sessionFactory);
	}

	public PersistenceTemplate getHibernateTemplate() {
		return hibernateTemplate;
	}

	public void save(Object entity) {
		hibernateTemplate.save(entity);
	}

	public void update(Object entity) {
		hibernateTemplate.update(entity);
	}

	public void saveOrUpdate(Object entity) {
		hibernateTemplate.saveOrUpdate(entity);
	}

	public void delete(Object entity) {
		hibernateTemplate.delete(entity);
	}

	public void deleteBatch(Collection<?> entities) {
		hibernateTemplate.deleteAll(entities);
	}

	/**
	 * Saves one entity at a time in iteration order, so a failure partway leaves the earlier saves
	 * in the session.
	 */
	public <T> void saveBatch(Collection<T> entities) {
		for (T entity : entities) {
			hibernateTemplate.save(entity);
		}
	}

	public void evict(Object entity) {
		hibernateTemplate.evict(entity);
	}

	public void flush() {
		hibernateTemplate.flush();
	}

	/** 没有时（含id为null）返回null */
	public <T> T get(Serializable id, Class<T> type) {
		return id == null ? null : hibernateTemplate.get(type, id);
	}

	/** 加载后脱离session，防止被脏刷新 */
	public <T> T read(Serializable id, Class<T> type) {
		T entity = get(id, type);
		if (entity != null) {
			evict(entity);
		}
		return entity;
	}

	/** 实体的主键值，未设置时为null */
	public Serializable getIdentity(Object entity) {
		// Hibernate.getClass unwraps a lazy proxy to its entity class before the mapping metadata
		// is looked up.
		return hibernateTemplate.getSessionFactory().getClassMetadata(Hibernate.getClass(entity))
				.getIdentifier(entity, EntityMode.POJO);
	}

	public <T> List<T> findAll(Class<T> type) {
		return hibernateTemplate.loadAll(type);
	}

	/** 唯一结果，没有时为null */
	public Object find(String hql, Map<String, Object> params) {
		// first -1 and max 0 mean no paging. With unique set, Hibernate returns the single row or
		// null, and more than one row raises an exception.
		return execute(hql, false, params, -1, 0, true);
	}

	/** 唯一结果，没有时为null */
	public Object find(String hql, Object[] params) {
		return execute(hql, false, params, -1, 0, true);
	}

	public List findList(String hql, Object... params) {
		// -1 and 0 disable paging, because execute applies first only when it is > 0 and max only
		// when it is > 0.
		return findList(hql, -1, 0, params);
	}

	public List findList(String hql, Map<String, Object> params) {
		return findList(hql, params, -1, 0);
	}

	public List findList(String hql, Map<String, Object> params, int first, int max) {
		return (List) execute(hql, false, params, first, max, false);
	}

	public List findList(String hql, int first, int max, Object... params) {
		return (List) execute(hql, false, params, first, max, false);
	}

	/**
	 * 分页查询：page不为null时统计总数写入page，非全部时按页取
	 */
	public List findList(String hql, PageSortModel<?> page, Object... params) {
		if (page == null) {
			return findList(hql, params);
		}
		// Runs a count version of the same HQL with the same params. For example, "from User u
		// where u.age > ? order by u.name" is counted as "select count(*) from User u where u.age
		// > ?".
		page.setTotalRows(((Number) find(HqlUtils.convertSelectToCount(hql), params)).intValue());
		// isAll fetches every row. Otherwise up to getPageSize rows are fetched starting at
		// getRowStart, and a start of 0 leaves the first result unset.
		return page.isAll() ? findList(hql, params) : findList(hql, page.getRowStart(), page.getPageSize(), params);
	}

	/**
	 * 分页查询(命名参数)：同上
	 */
	public List findList(String hql, Map<String, Object> params, PageSortModel<?> page) {
		if (page == null) {
			return findList(hql, params);
		}
		page.setTotalRows(((Number) find(HqlUtils.convertSelectToCount(hql), params)).intValue());
		return page.isAll() ? findList(hql, params) : findList(hql, params, page.getRowStart(), page.getPageSize());
	}

	/** 原生SQL：一列时每行为该值，多列时为Object[] */
	public List findByNativeQuery(String sql, Object[] params) {
		return (List) execute(sql, true, params, -1, 0, false);
	}

	public List findByNativeQuery(String sql, List<Object> params) {
		// params must not be null, since toArray is called on it.
		return findByNativeQuery(sql, params.toArray());
	}

	private Object execute(final String ql, final boolean nativeSql, final Object params, final int first,
			final int max, final boolean unique) {
		return hibernateTemplate.execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// Native SQL uses createSQLQuery and HQL uses createQuery; both share the binding
				// and paging below.
				Query query = nativeSql ? session.createSQLQuery(ql) : session.createQuery(ql);
				// A Map binds named :name parameters by key through setProperties. Any other
				// non-null value is taken as an Object[] of positional values.
				if (params instanceof Map) {
					query.setProperties((Map) params);
				} else if (params != null) {
					Object[] values = (Object[]) params;
					for (int i = 0; i < values.length; i++) {
						// Positions are zero-based, so values[0] fills the first ?.
						query.setParameter(i, values[i]);
					}
				}
				// Non-positive values are skipped, so first 0 and first -1 both start at the first
				// row, and max 0 returns all rows.
				if (first > 0) {
					query.setFirstResult(first);
				}
				if (max > 0) {
					query.setMaxResults(max);
				}
				return unique ? query.uniqueResult() : query.list();
			}
		});
	}

	/**
	 * executeFind返回原始List，调用方可直接作为List&lt;T&gt;返回
	 */
	public static class PersistenceTemplate extends HibernateTemplate {

		/**
		 * Builds the template on the given SessionFactory; a new one is created on each
		 * setSessionFactory call.
		 */
		public PersistenceTemplate(SessionFactory sessionFactory) {
			super(sessionFactory);
		}

		@Override
		public List executeFind(HibernateCallback<?> action) {
			return super.executeFind(action);
		}
	}
}
