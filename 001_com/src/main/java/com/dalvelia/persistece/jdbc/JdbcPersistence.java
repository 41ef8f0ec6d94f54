/*
 * Builds insert, update and delete statements from ordered column-to-value maps and runs them on
 * the JdbcTemplate that JdbcDaoSupport gets from the injected DataSource; reads map rows back to
 * beans with BeanPropertyRowMapper. The bean methods resolve the table with table(), the key
 * column with idColumn() and the values with toRow(), then pass maps to insert, update or delete.
 * Those build their SQL with join() and finish in execute(). In each map the keys set the column
 * order and the values, in the same order, set the ? parameters.
 */
package com.dalvelia.persistece.jdbc;

import com.dalvelia.component.sorm.annotation.Column;
import com.dalvelia.component.sorm.annotation.Table;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.util.Assert;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.StringUtils;

/**
 * 简单JDBC持久化，基于spring的JdbcTemplate（注入dataSource）。<br>
 * 对象与行的映射：类上的sorm @Table 为表名；字段上的sorm @Column 为列名（innerProperty不为空时，列中存放字段对象的该属性），
 * 未注解的简单类型字段以字段名为列名；主键为 id 属性。读取时列名（下划线）对应到驼峰属性。
 */
public class JdbcPersistence extends JdbcDaoSupport {

	private static final String ID = "id";

	public void execute(String sql, Object[] params) {
		getJdbcTemplate().update(sql, params);
	}

	public void execute(String sql, List<Object> params) {
		execute(sql, params.toArray());
	}

	/** 每行一个Map，键为列名 */
	public List<Map<String, Object>> findList(String sql, List<Object> params) {
		return getJdbcTemplate().queryForList(sql, params.toArray());
	}

	/** 按列名（别名）映射到bean属性 */
	public <T> List<T> findList(String sql, Class<T> beanType) {
		return getJdbcTemplate().query(sql, BeanPropertyRowMapper.newInstance(beanType));
	}

	/** 按主键加载，没有时返回null */
	public <T> T get(Serializable id, Class<T> type) {
		// For LoginInfo this runs select * from sys_login_info where id = ?; if several rows
		// match, the first is returned.
		List<T> list = getJdbcTemplate().query("select * from " + table(type) + " where " + idColumn(type) + " = ?",
				BeanPropertyRowMapper.newInstance(type), id);
		return list.isEmpty() ? null : list.get(0);
	}

	public void save(Object bean) {
		insert(table(bean.getClass()), bean);
	}

	/** 只更新不为null的属性 */
	public void merge(Object bean) {
		Map<String, Object> values = toRow(bean);
		Map<String, Object> pk = new LinkedHashMap<String, Object>();
		String idColumn = idColumn(bean.getClass());
		// The key is taken out of values so it stays out of the SET list and becomes the WHERE
		// value; if no other property is non-null, values is empty and join() rejects it.
		pk.put(idColumn, values.remove(idColumn));
		update(table(bean.getClass()), values, pk);
	}

	public void delete(Object bean) {
		Map<String, Object> pk = new LinkedHashMap<String, Object>();
		pk.put(idColumn(bean.getClass()), PropertyAccessorFactory.forBeanPropertyAccess(bean).getPropertyValue(ID));
		delete(table(bean.getClass()), pk);
	}

	/**
	 * 插入一行：row为 Map(列名-值) 或bean（按映射取不为null的值）
	 */
	@SuppressWarnings("unchecked")
	public void insert(String table, Object row) {
		Map<String, Object> values = row instanceof Map ? (Map<String, Object>) row : toRow(row);
		List<Object> params = new ArrayList<Object>(values.values());
		// One ? per value, joined by commas: three values give insert into t (a,b,c) values
		// (?,?,?).
		String marks = StringUtils.collectionToCommaDelimitedString(Collections.nCopies(params.size(), "?"));
		execute("insert into " + table + " (" + StringUtils.collectionToCommaDelimitedString(values.keySet())
				+ ") values (" + marks + ")", params);
	}

	/** 删除列值全部相等的行 */
	public void delete(String table, Map<String, Object> whereEq) {
		List<Object> params = new ArrayList<Object>();
		// {user_id=u1, organ_id=o1} gives delete from t where user_id = ? and organ_id = ?; join()
		// rejects an empty map, so a delete never runs without a condition.
		execute("delete from " + table + " where " + join(whereEq, " and ", params), params);
	}

	public void update(String table, Map<String, Object> values, Map<String, Object> pkWhere) {
		List<Object> params = new ArrayList<Object>();
		// SET is built first so its parameters precede the WHERE ones, in the same order as the ?
		// marks in the statement.
		String set = join(values, ", ", params);
		execute("update " + table + " set " + set + " where " + join(pkWhere, " and ", params), params);
	}

	/** "col = ?"以separator连接，值加入params */
	private String join(Map<String, Object> columns, String separator, List<Object> params) {
		Assert.notEmpty(columns, "列不能为空");
		StringBuilder sql = new StringBuilder();
		for (Map.Entry<String, Object> column : columns.entrySet()) {
			// The separator goes only before the second and later entries, so {a=1, b=2} with "
			// and " gives a = ? and b = ? and adds 1, 2 to params.
			sql.append(sql.length() == 0 ? "" : separator).append(column.getKey()).append(" = ?");
			params.add(column.getValue());
		}
		return sql.toString();
	}

	private String table(Class<?> type) {
		Table table = AnnotationUtils.findAnnotation(type, Table.class);
		Assert.notNull(table, type.getName() + " 缺少 @Table");
		return table.name();
	}

	private String idColumn(Class<?> type) {
		Field field = ReflectionUtils.findField(type, ID);
		Column column = field == null ? null : field.getAnnotation(Column.class);
		return column == null ? ID : column.name();
	}

	/** bean中不为null的映射列 */
	private Map<String, Object> toRow(Object bean) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
		// Walks from the bean's class up to Object, so inherited fields are mapped too; if a
		// column name comes back higher up, it keeps its first position but takes the later value.
		for (Class<?> type = bean.getClass(); type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				// Skips static fields, fields with no readable property of the same name, and
				// unannotated fields that BeanUtils does not count as simple, such as collections
				// or other beans.
				if (Modifier.isStatic(field.getModifiers()) || !wrapper.isReadableProperty(field.getName())
						|| column == null && !BeanUtils.isSimpleProperty(field.getType())) {
					continue;
				}
				Object value = wrapper.getPropertyValue(field.getName());
				if (value != null && column != null && column.innerProperty().length() > 0) {
					// With innerProperty set, the column gets that property of the referenced
					// object: innerProperty id stores the object's id, not the object.
					value = PropertyAccessorFactory.forBeanPropertyAccess(value).getPropertyValue(column.innerProperty());
				}
				// Null values are dropped, which makes merge a partial update and leaves null
				// columns out of inserts.
				if (value != null) {
					row.put(column == null ? field.getName() : column.name(), value);
				}
			}
		}
		return row;
	}
}
