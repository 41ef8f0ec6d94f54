/*
 * Generic CRUD and query service for one entity type E. E is taken from the subclass's type
 * argument when the service is constructed. Every operation delegates to
 * getPersistProxy().getOrmPersistence(). Save and update stamp BaseDomain timestamps, and the read
 * methods evict what they load so later changes are not tracked. The findList overloads that take
 * a PageSortModel turn its "all" flag into page number and size -1. They also apply the header
 * sort column only when it passes SORT_PROPERTY_PATTERN.
 */
package com.dalvelia.platform.base.service;

import com.dalvelia.common.db.builder.ConditionBuildUtils;
import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.common.db.builder.OrderBuilderImpl;
import com.dalvelia.common.db.operator.OrderOperator;
import com.dalvelia.common.lang.ClassUtils;
import com.dalvelia.common.lang.StringUtils;
import com.raldaria.platform.core.BaseDomain;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用查询service<br>
 * 
 *
 * @param <E>
 * @param <ID>
 */
public abstract class GenericServiceTemplate<E, ID extends Serializable> extends ServiceTemplate
		implements GenericService<E, ID> {
	/**
	 * getClass() names the logger after the concrete subclass, not this template.
	 */
	protected final Logger	log			= LoggerFactory.getLogger(getClass());
	protected Class<E>		type;
	/**
	 * Used with matches(), so it detects "order by" anywhere in the query, in any letter case.
	 */
	private static final Pattern SORTED_PARTTERN=Pattern.compile(".*(order by).*", Pattern.CASE_INSENSITIVE);
	/**
	 * Accepts one identifier or a dotted path of identifiers, such as "user.name". Text like "name
	 * desc" fails because of the space, so free text never reaches the ORDER BY clause.
	 */
	private static final Pattern SORT_PROPERTY_PATTERN=Pattern.compile("[\\p{L}_$][\\p{L}\\p{N}_$]*(\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*");
;
	/**
	 * The subclass must extend this class directly with concrete type arguments. Otherwise the
	 * superclass is not a ParameterizedType and the cast throws. Argument 0 is E.
	 */
	@SuppressWarnings("unchecked")
	public GenericServiceTemplate() {
		// 获得当前子类的参数化类型
		ParameterizedType pType = (ParameterizedType) this.getClass().getGenericSuperclass();
		type = (Class<E>) pType.getActualTypeArguments()[0];
	}

	private boolean isSortProperty(String prop) {
		// A null or malformed column is rejected and logged, so the caller drops the sort.
		boolean valid = prop != null && SORT_PROPERTY_PATTERN.matcher(prop).matches();
		if (!valid) {
			this.log.warn( "排序字段无效，忽略排序" );
		}
		return valid;
	}

    public E save(E entity) {
		E returnEntity = null;
		// A BaseDomain gets both create and modify times set to the current time. Other entities
		// are saved unchanged. The argument itself is returned.
		if (entity instanceof BaseDomain) {
			BaseDomain domain = (BaseDomain) entity;
			domain.setCreateTime(new Date());
			domain.setModifyTime(new Date());
			getPersistProxy().getOrmPersistence().save(domain);
		} else {
			getPersistProxy().getOrmPersistence().save(entity);
		}

		return entity;
	}

    public E update(E entity) {
		E returnEntity = null;
		if (entity instanceof BaseDomain) {
			BaseDomain domain = (BaseDomain) entity;
			domain.setModifyTime(new Date());
			getPersistProxy().getOrmPersistence().update(domain);
		} else {
			getPersistProxy().getOrmPersistence().update(entity);
		}

		return entity;
	}

    public E saveOrUpdate(E entity) {
		// A null identity means a new entity and goes straight to save. An id with no stored row
		// is also saved. An id with a stored row goes to the update path.
		ID id = (ID) getPersistProxy().getOrmPersistence().getIdentity(entity);
		E dbEntity = null;
		if (id == null) {
			dbEntity = save(entity);
		} else {
			dbEntity = get(id, ClassUtils.castGenericType(entity.getClass(), entity));
			if (dbEntity == null) {
				save(entity);
			} else {
				this.evict(dbEntity);// 先从session中移除已加载的实体，再更新
				this.update(entity);
			}
		}

		return entity;
	}

	
    public E delete(E entity) {
		getPersistProxy().getOrmPersistence().delete(entity);
		return entity;
	}

	/**
	 * 删除
	 * 
	 * @param id
	 */
    public E delete(ID id) {
		// Returns null without deleting anything when no entity has that id.
		Object obj = this.get(id);
		if (obj != null)
			this.delete((E) obj);
		return (E) obj;
	}


	public void deleteBatch(List<E> list) {
		getPersistProxy().getOrmPersistence().deleteBatch(list);
	}

	/**
	 * 根据ID主键批量删除
	 * 
	 * @param ids
	 */
	public void deleteBatchIdList(List<ID> ids) {
		if (CollectionUtils.isEmpty(ids))
			return;
		for (ID id : ids)
			delete(this.get(id));
	}

	/**
	 * 根据ID主键批量删除
	 * 
	 * @param ids 逗号隔开的多个id
	 */
    public void deleteBatchIds(String ids) {
		if (StringUtils.isEmpty(ids))
			return;
		// The ids are split on commas and not trimmed, so "a, b" looks up "a" and " b". Each one
		// is loaded by get(Serializable, type) before it is deleted.
		String[] idAry = ids.split(",");
		for (String id : idAry)
			delete(this.get(id, type));
	}

	/**
	 * 通过ID主键获得对象
	 */
    public E get(ID id) {
		return getPersistProxy().getOrmPersistence().get(id,type);
	}

	/**
	 * 通过ID主键获得对象 List多个
	 */
    public List<E> get(List<ID> ids) {
		// The result keeps the order and size of ids, holding whatever get returns for each one.
		List<E> _list = new ArrayList<E>();
		for (ID id : ids) {
			_list.add(getPersistProxy().getOrmPersistence().get(id,type));
		}
		return _list;
	}

	/**
	 * 通过ID主键获得对象 List
	 */
	public List<E> get(ID[] ids) {
		List<E> _list = new ArrayList<E>();
		for (ID id : ids) {
			_list.add(getPersistProxy().getOrmPersistence().get(id,type));
		}
		return _list;
	}

	/**
	 * 获得实例,从数据源中获得一个数据,防止自动被脏刷新
	 * 
	 */
    public E read(ID id) {
		E _entity=getPersistProxy().getOrmPersistence().get(id, type);
		evict(_entity);
		return _entity;
	}

	/**
	 * 使得session不再监听/管理这个对象了
	 * 
	 * @param entity
	 */
    public void evict(Object entity) {
		getPersistProxy().getOrmPersistence().evict(entity);
	}

	/**
	 * 按entity查询列表,并分页
	 * 
	 */
	@Deprecated
    public List<E> getList(final String hql,final PageSortModel<E> pageBo,final Map<String, Object> params) {
		// The deprecated getList overloads only forward to the matching findList.
		return findList( hql, params, pageBo);
	}

	/**
	 * 按entity查询列表,控制数量
	 * 
	 */
	@Deprecated
    public List<E> getList(final String hql,final int fromIndex,final int maxCount,final Map<String, Object> params) {
		return findList( hql,params, fromIndex, maxCount);
	}

	/**
	 * 按entity查询列表
	 * 
	 */
	@Deprecated
    public List<E> getList(final String hql, final Map<String, Object> params) {
		return findList( hql, params);
	}

	/**
	 * 按entity查询列表,并分页
	 * 
	 */
    public List<E> findList(final String hql,final List<Object> values, final PageSortModel<E> pageBo) {
		String newHql=hql;
		//判断ecTable排序
		if (pageBo!=null){
			// With "all" set, page number and size both become -1 before the query is passed on.
			if(pageBo.isAll()){
				pageBo.setPageNo(-1);
				pageBo.setPageSize(-1);
			}
			String prop=pageBo.getProp();
			String order=pageBo.getOrder();
			
			// The sort is ascending when order is empty or equals OrderOperator.ASC's text in any
			// case, and descending for any other value. If the query already has an order by, it
			// stays as it is and a warning is logged.
			if((StringUtils.isNotEmpty( order )||StringUtils.isNotEmpty( prop )) && isSortProperty( prop )){
				if(!SORTED_PARTTERN.matcher( newHql ).matches()){
					OrderBuilderImpl orderBuilder=new OrderBuilderImpl();
					if(StringUtils.isEmpty( order )||order.equalsIgnoreCase( OrderOperator.ASC.toString() ))
						orderBuilder.asc( prop );
					else
						orderBuilder.desc( prop );
					newHql+=(" "+orderBuilder.build());
				}else{
					this.log.warn( "传入hql已经拥有order by，请手动设置EcTable表头排序值" );
				}
			}
		}
		return getPersistProxy().getOrmPersistence().findList(newHql,pageBo, values.toArray());
	}
	
	/**
	 * 按entity查询列表,并分页
	 * 
	 */
    public List<E> findList(final String hql,final Map<String, Object> values, final PageSortModel<E> pageBo) {
		// Uses the same sort handling as the List overload. Only the binding differs: the
		// named-parameter map and pageBo are passed through.
		String newHql=hql;
		//判断ecTable排序
		if (pageBo!=null){
			if(pageBo.isAll()){
				pageBo.setPageNo(-1);
				pageBo.setPageSize(-1);
			}
			String prop=pageBo.getProp();
			String order=pageBo.getOrder();
			
			if((StringUtils.isNotEmpty( order )||StringUtils.isNotEmpty( prop )) && isSortProperty( prop )){
				if(!SORTED_PARTTERN.matcher( newHql ).matches()){
					OrderBuilderImpl orderBuilder=new OrderBuilderImpl();
					if(StringUtils.isEmpty( order )||order.equalsIgnoreCase( OrderOperator.ASC.toString() ))
						orderBuilder.asc( prop );
					else
						orderBuilder.desc( prop );
					newHql+=(" "+orderBuilder.build());
				}else{
					this.log.warn( "传入hql已经拥有order by，请手动设置EcTable表头排序值" );
				}
			}
		}
		return getPersistProxy().getOrmPersistence().findList(newHql,values,pageBo);
	}
	
    public List<E> findList(final ConditionBuilder conditionBuilder, final PageSortModel<E> pageBo) {
		// The query is built against the entity's fully-qualified class name, for example "FROM
		// com.x.User".
		StringBuilder builder = new StringBuilder("FROM " + this.type.getName());
		if (pageBo!=null){
			if(pageBo.isAll()){
				pageBo.setPageNo(-1);
				pageBo.setPageSize(-1);
			}
			String prop=pageBo.getProp();
			String order=pageBo.getOrder();
			//已经存在ect表头排序，忽略传入排序
			if((StringUtils.isNotEmpty( order )||StringUtils.isNotEmpty( prop )) && isSortProperty( prop )){
				this.log.debug( "ECTABLE表头排序，将忽略自定义的排序 -> {} : {}", prop,order );
				conditionBuilder.clearOrders();
				if(StringUtils.isEmpty( order )||order.equalsIgnoreCase( OrderOperator.ASC.toString() ))
					conditionBuilder.asc( prop );
				else
					conditionBuilder.desc( prop );
			}
		}
		// Set before build() so that the appended condition starts with its own WHERE.
		conditionBuilder.setBuildWithWhere( true );
		ConditionBuildUtils.appendCondition( builder, conditionBuilder.build() );
		return getPersistProxy().getOrmPersistence().findList(builder.toString(), pageBo, conditionBuilder.getParams().toArray(new Object[0]));
	}
	/**
	 * 按entity查询列表,控制数量
	 * 
	 */
    public List<E> findList(final String hql,
                            final Map<String, Object> values, final int fromIndex,
                            final int pageSize) {
		return getPersistProxy().getOrmPersistence().findList( hql, values, fromIndex,pageSize );
	}
	
	/**
	 * 按entity查询列表,控制数量
	 * 
	 */
    public List<E> findList(final ConditionBuilder conditionBuilder,final int fromIndex,final int pageSize) {
		// Unlike the PageSortModel overload, this one applies no header sort and keeps the
		// builder's own orders.
		StringBuilder builder = new StringBuilder("FROM " + this.type.getName());
		conditionBuilder.setBuildWithWhere( true );
		ConditionBuildUtils.appendCondition( builder, conditionBuilder.build() );
		return getPersistProxy().getOrmPersistence().findList(builder.toString(), fromIndex,pageSize, conditionBuilder.getParams().toArray(new Object[0]));
	}

	/**
	 * 按entity查询列表,根据hql查询对应的对象列表
	 * 
	 */
    public List<E> findList(final String hql, final Map<String, Object> values) {
		return getPersistProxy().getOrmPersistence().findList( hql, values);
	}

    public List<E> findAll() {
		return getPersistProxy().getOrmPersistence().findAll( type );
	}

	@SuppressWarnings("unchecked")
    public E unique(final String hql, final Map<String, Object> params) {
		// The single result is cast unchecked to E. A query that returns some other type fails
		// only where the caller uses the value.
		return (E) getPersistProxy().getOrmPersistence().find( hql,params );
	}

	@SuppressWarnings("unchecked")
    public <T> T unique(final String hql, final Map<String, Object> params, Class<T> objectType) {
		return (T) getPersistProxy().getOrmPersistence().find( hql, params);
	}

	/**
	 * 按sql语句获得记录数
	 * 
	 * @param sql
	 *            String
	 * @param params
	 *            Map
	 * @return Long
	 */
    public Long count(final String sql, final Map<String, Object> params) {
		// The query must yield a Long. The unchecked cast in unique means any other type throws
		// ClassCastException here.
		return this.unique(sql, params, Long.class);
	}
    
    
    public <T> T get(Serializable id, Class<T> type) {
		return getPersistProxy().getOrmPersistence().get(id, type);
	}

	public <T> T read(Serializable id, Class<T> type) {
		T bo=getPersistProxy().getOrmPersistence().get(id, type);
		// Unlike read(ID), this one calls evict only when the entity exists.
		if(bo!=null){
			evict(bo);
		}
		return bo;
	}
	
	public void saveBatch( Collection<E> batches ) {
		// A null collection does nothing and null elements are skipped. Each element is saved on
		// its own, in iteration order.
		if(batches!=null){
			for (Iterator<E> iterator = batches.iterator(); iterator.hasNext();) {
				E e = iterator.next();
				if(e!=null)
				this.save( e );
			}
		}
	}
	
	public void updateBatch( Collection<E> batches ) {
		// Same null handling as saveBatch, with each element going through update and getting its
		// modify time stamped.
		if(batches!=null){
			for (Iterator<E> iterator = batches.iterator(); iterator.hasNext();) {
				E e = iterator.next();
				if(e!=null)
				this.update( e );
			}
		}
	}
	
	public void saveOrUpdateBatch( Collection<E> batches ) {
		// Each element goes through saveOrUpdate separately, so every non-null element costs one
		// identity lookup.
		if(batches!=null){
			for (Iterator<E> iterator = batches.iterator(); iterator.hasNext();) {
				E e = iterator.next();
				if(e!=null)
				this.saveOrUpdate( e );
			}
		}
	}

}
