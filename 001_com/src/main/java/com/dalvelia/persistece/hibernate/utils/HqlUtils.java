/*
 * Rewrites a select HQL into its count form: it finds the first whole-word from, keeps everything
 * after it, and drops a simple trailing order by.
 */
package com.dalvelia.persistece.hibernate.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HQL工具
 */
public final class HqlUtils {

	private static final Pattern FROM = Pattern.compile("\\bfrom\\b", Pattern.CASE_INSENSITIVE);
	/**
	 * Matches a select distinct prefix and captures the selected expression; DOTALL lets that
	 * expression span line breaks.
	 */
	private static final Pattern DISTINCT = Pattern.compile("^\\s*select\\s+distinct\\s+(.+?)\\s*$",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	/** 末尾的排序子句（只含属性、逗号、asc/desc） */
	private static final Pattern ORDER_BY = Pattern.compile("\\s+order\\s+by\\s+[\\w.,\\s]+$", Pattern.CASE_INSENSITIVE);

	private HqlUtils() {
	}

	/**
	 * "[select x] from ... [order by ...]" 转为 "select count(*) from ..."；select distinct x 转为 count(distinct x)
	 */
	public static String convertSelectToCount(String hql) {
		Matcher from = FROM.matcher(hql);
		// A query with no from throws IllegalArgumentException that includes the query text.
		if (!from.find()) {
			throw new IllegalArgumentException("hql缺少from: " + hql);
		}
		// Only the text before the first from is tested. "select distinct u.dept from User u"
		// becomes "select count(distinct u.dept) from User u", and any other select list is
		// dropped in favour of count(*).
		Matcher distinct = DISTINCT.matcher(hql.substring(0, from.start()));
		String count = distinct.matches() ? "count(distinct " + distinct.group(1) + ")" : "count(*)";
		return "select " + count + " " + ORDER_BY.matcher(hql.substring(from.start()).trim()).replaceFirst("");
	}
}
