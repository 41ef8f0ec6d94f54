/*
 * Collector that runs one named-parameter SQL query, binding each parameter from the environment's
 * variables. It maps each row into a new instance of type by matching column names to properties.
 * The result is either the whole list or only its first row.
 */
package com.dalvelia.view.web.components;

import com.dalvelia.model.form.Parameter;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.AbstractSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * 以SQL采集数据：命名参数为视图环境的变量或其属性（如 :district.districtCode），
 * 结果行按列名填入type的新实例；list为false时取第一行（无行时为null）
 */
public class SqlCollector implements DataView.Collector<Object> {

	private NamedParameterJdbcTemplate jdbcTemplate;
	private String sql;
	private Class<?> type;
	private boolean list;

	@SuppressWarnings("unchecked")
	public Object getData(final Parameter params) {
		List<?> rows = jdbcTemplate.query(sql, new AbstractSqlParameterSource() {
			// Reports every name as present, so a missing variable binds as null instead of making
			// the template reject the query.
			public boolean hasValue(String name) {
				return true;
			}

			public Object getValue(String name) {
				// For ":district.districtCode", dot is 8: variable "district" is looked up and its
				// districtCode property is read. ":organ" uses the variable itself, and a null
				// variable binds null without reading a property.
				int dot = name.indexOf('.');
				Object value = params.getVariable(dot < 0 ? name : name.substring(0, dot));
				return dot < 0 || value == null ? value
						: new BeanWrapperImpl(value).getPropertyValue(name.substring(dot + 1));
			}
		}, new BeanPropertyRowMapper<Object>((Class<Object>) type));
		// With list false, an empty result gives null and extra rows are ignored.
		return list ? rows : rows.isEmpty() ? null : rows.get(0);
	}

	public void setDataSource(DataSource dataSource) {
		// Must be called before getData, since the template exists only after this.
		this.jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}

	public void setList(boolean list) {
		this.list = list;
	}
}
