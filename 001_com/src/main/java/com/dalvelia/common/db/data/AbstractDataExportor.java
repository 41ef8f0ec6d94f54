/*
 * Base for exporters that run queries against a data source and write the results to a Writer.
 */
package com.dalvelia.common.db.data;

import java.io.Writer;
import java.util.List;

import javax.sql.DataSource;

/**
 * 数据导出器基类：执行查询，把结果写出
 */
public abstract class AbstractDataExportor {

	/**
	 * The data source is set through the setter and must be set before exportData runs.
	 */
	private DataSource dataSource;

	protected DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * 依次执行查询，把各查询结果写到writer（写完flush，不关闭）
	 */
	public abstract void exportData(Writer writer, List<Query> queries);
}
