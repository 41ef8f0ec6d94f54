/*
 * Runs the HQL and SQL query builders and the old service's paged listing against stub
 * persistence, with no database. The stubs record each statement with its parameters and paging
 * into calls, and each test compares that list with the exact expected strings. The page helper
 * builds a PageSortModel from a proxied request, and totalRows lands in attributes when the model
 * stores it. Count calls answer 25 for HQL and 7 for SQL.
 */
package com.dalvelia.persistece;

import static org.junit.Assert.assertEquals;

import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.hibernate.query.HqlQuery;
import com.dalvelia.persistece.hibernate.utils.HqlUtils;
import com.dalvelia.persistece.jdbc.JdbcPersistence;
import com.dalvelia.persistece.jdbc.query.SqlQuery;
import com.dalvelia.platform.base.service.OldServiceImpl;
import com.raldaria.framework.persistent.proxy.PersistDAOProxy;

import ec.common.PageSortModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * HQL/SQL查询对象拼出的语句、统计语句、参数与分页（不连数据库，记录交给持久化层的调用）
 */
public class QueryBuilderTest {

	public static class Person {
	}

	/** 记录的调用："语句 [参数] first,max" */
	private final List<String> calls = new ArrayList<String>();

	private final Map<String, Object> attributes = new HashMap<String, Object>();

	/**
	 * find stands in for every count and unique query and always answers 25L; findList records
	 * first and max and returns an empty list.
	 */
	private final HibernatePersistence orm = new HibernatePersistence() {
		@Override
		public Object find(String hql, Object[] params) {
			calls.add(hql + " " + Arrays.asList(params));
			return 25L;
		}

		@Override
		public Object find(String hql, Map<String, Object> params) {
			// The map overloads pass the values in the map's iteration order, which is only
			// certain for the single-entry maps these tests use.
			return find(hql, params.values().toArray());
		}

		@Override
		@SuppressWarnings("rawtypes")
		public List findList(String hql, Map<String, Object> params, int first, int max) {
			return findList(hql, first, max, params.values().toArray());
		}

		@Override
		@SuppressWarnings("rawtypes")
		public List findList(String hql, int first, int max, Object... params) {
			calls.add(hql + " " + Arrays.asList(params) + " " + first + "," + max);
			return new ArrayList<Object>();
		}
	};

	private static class PersonHqlQuery extends HqlQuery<PersonHqlQuery, Person> {
		PersonHqlQuery(HibernatePersistence persistence) {
			super(Person.class, persistence);
		}

		/**
		 * Each condition is dropped when its value is null or empty, while isn takes no value and
		 * is always kept. So ("Tom", "", null) leaves only p.name and p.leave.
		 */
		PersonHqlQuery byName(String name, String code, Integer age) {
			eq("p.name", name, LogicOperator.AND).co("p.code", code, LogicOperator.AND);
			return ne("p.age", age, LogicOperator.OR).isn("p.leave", LogicOperator.AND);
		}
	}

	private static class PersonSqlQuery extends SqlQuery<PersonSqlQuery, Person> {
		PersonSqlQuery(JdbcPersistence persistence) {
			super(Person.class, persistence);
		}

		@Override
		protected StringBuilder getSelectAndFrom() {
			return new StringBuilder("select p.user_name as userName from SYS_P ").append(getAlias());
		}

		PersonSqlQuery byName(String name, Object loginTime) {
			return co("user_name", name, LogicOperator.AND).le("login_time", loginTime, LogicOperator.AND);
		}
	}

	/**
	 * The request proxy answers only getParameter, getParameterNames and setAttribute, and returns
	 * null for every other method. The model reads the page number and page size from the keys t_p
	 * and t_mr under the prefix t.
	 */
	private PageSortModel<Person> page(String pageNo, String pageSize) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("t_p", pageNo);
		params.put("t_mr", pageSize);
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					if (method.getName().equals("getParameter")) {
						return params.get(args[0]);
					} else if (method.getName().equals("getParameterNames")) {
						return Collections.enumeration(params.keySet());
					} else if (method.getName().equals("setAttribute")) {
						attributes.put((String) args[0], args[1]);
					}
					return null;
				});
		return new PageSortModel<Person>(request, "t");
	}

	@Test
	public void hqlSkipsEmptyValuesAndSorts() {
		// A max result without pagination reaches findList with first -1 and max 5. unique goes
		// through find, so its recorded line has no paging part.
		new PersonHqlQuery(orm).byName("Tom", "", null).asc("p.name").desc("p.age", "p.code").setMaxResult(5).list();
		new PersonHqlQuery(orm).byName(null, null, 0).unique();
		assertEquals(Arrays.asList(
				"FROM Person as p where p.name = ? and p.leave is null order by p.name asc, p.age desc, p.code desc [Tom] -1,5",
				"FROM Person as p where p.age <> ? and p.leave is null [0]"), calls);
	}

	@Test
	public void hqlPagedCountsFirst() {
		// Page 3 of size 10 gives first (3 - 1) * 10 = 20 and max 10. The count runs first without
		// the order by, and like wraps the value in % on both sides.
		new PersonHqlQuery(orm).byName(null, "om", null).asc("p.name").setPagination(page("3", "10")).list();
		assertEquals(Arrays.asList("select count(*) FROM Person as p where p.code like ? and p.leave is null [%om%]",
				"FROM Person as p where p.code like ? and p.leave is null order by p.name asc [%om%] 20,10"), calls);
		assertEquals(25, attributes.get("totalRows"));
		// The distinct select becomes count(distinct r), and its order by is dropped.
		assertEquals("select count(distinct r) FROM Role r join r.organs os where os.id = ?", HqlUtils
				.convertSelectToCount("select distinct r FROM Role r join r.organs os where os.id = ? order by r.sort asc"));
	}

	@Test
	public void oldServicePagedCountsFirst() {
		PersistDAOProxy proxy = new PersistDAOProxy();
		proxy.setOrmPersistence(orm);
		OldServiceImpl<Person, String> service = new OldServiceImpl<Person, String>() {
		};
		service.setPersistProxy(proxy);
		// Page 2 of size 10 gives first 10. The named parameter stays in the text, while its value
		// goes through the map overloads.
		service.listForEc("FROM Person p where p.code = :code", page("2", "10"), Collections.<String, Object>singletonMap("code", "a"));
		assertEquals(Arrays.asList("select count(*) FROM Person p where p.code = :code [a]", "FROM Person p where p.code = :code [a] 10,10"), calls);
		assertEquals(25, attributes.get("totalRows"));
	}

	@Test
	public void sqlPagedWithLimit() {
		JdbcPersistence jdbc = new JdbcPersistence();
		jdbc.setJdbcTemplate(new JdbcTemplate() {
			@Override
			public <T> List<T> query(String sql, Object[] args, RowMapper<T> rowMapper) {
				calls.add(sql + " " + Arrays.asList(args));
				return new ArrayList<T>();
			}

			@Override
			public <T> T queryForObject(String sql, Object[] args, Class<T> requiredType) {
				calls.add(sql + " " + Arrays.asList(args));
				return requiredType.cast(7L);
			}
		});
		// Page 2 of size 5 gives limit 5, 5, with offset (2 - 1) * 5. The count wraps the whole
		// select as subquery c, and the stubbed 7L becomes totalRows.
		new PersonSqlQuery(jdbc).byName("a", null).setPagination(page("2", "5")).list();
		// Without pagination no count is run, and the limit carries only the max result, 3.
		new PersonSqlQuery(jdbc).byName(null, "2020-01-01").setMaxResult(3).list();
		assertEquals(Arrays.asList(
				"select count(*) from (select p.user_name as userName from SYS_P p where user_name like ?) c [%a%]",
				"select p.user_name as userName from SYS_P p where user_name like ? limit 5, 5 [%a%]",
				"select p.user_name as userName from SYS_P p where login_time <= ? limit 3 [2020-01-01]"), calls);
		assertEquals(7, attributes.get("totalRows"));
	}
}
