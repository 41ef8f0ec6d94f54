/*
 * Streams the results of several queries as one JSON array through Jackson's JsonGenerator. Each
 * query runs through Spring's JdbcTemplate with a ResultSetExtractor, which hands the live
 * ResultSet to writeTable. writeTable writes a table name, column metadata and all rows before the
 * next query starts. The same generator is shared across queries, so the output stays one
 * well-formed array. Dates become epoch milliseconds, so JsonImportorMysqlImpl can rebuild them
 * from the column types.
 */
package com.dalvelia.common.db.data.json;

import com.dalvelia.common.db.data.AbstractDataExportor;
import com.dalvelia.common.db.data.Query;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 以json导出查询结果，每个查询一个对象：
 * [{"table":"t","columns":[{"name":"c","type":java.sql.Types值},...],"rows":[[v,...],...]},...]
 * 日期时间值写为毫秒数，二进制写为base64。
 */
public class JsonExportor extends AbstractDataExportor {

	/**
	 * MappingJsonFactory attaches an ObjectMapper, so writeObject can serialize arbitrary column
	 * values such as numbers, strings and byte arrays.
	 */
	private static final MappingJsonFactory JSON_FACTORY = new MappingJsonFactory();

	@Override
	public void exportData(Writer writer, List<Query> queries) {
		try {
			final JsonGenerator json = JSON_FACTORY.createJsonGenerator(writer);
			// One JdbcTemplate serves every query, and each query gets its connection from the
			// data source.
			JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource());
			json.writeStartArray();
			for (Query query : queries) {
				// The SQL and its positional parameters go to JdbcTemplate, which binds them as a
				// prepared statement.
				jdbcTemplate.query(query.getSql(), query.getParams(), new ResultSetExtractor<Object>() {
					@Override
					public Object extractData(ResultSet rs) throws SQLException {
						try {
							writeTable(json, rs);
						} catch (IOException e) {
							// extractData can only throw SQLException, so write failures are
							// wrapped unchecked and escape through JdbcTemplate.
							throw new UncheckedIOException(e);
						}
						return null;
					}
				});
			}
			json.writeEndArray();
			// The writer is flushed but not closed, so the caller keeps ownership. An empty query
			// list writes "[]".
			json.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void writeTable(JsonGenerator json, ResultSet rs) throws SQLException, IOException {
		ResultSetMetaData meta = rs.getMetaData();
		int count = meta.getColumnCount();
		json.writeStartObject();
		// The table name comes from the first column's metadata, so a query over several tables is
		// labeled with its first column's table.
		json.writeStringField("table", meta.getTableName(1));
		json.writeArrayFieldStart("columns");
		for (int i = 1; i <= count; i++) {
			json.writeStartObject();
			json.writeStringField("name", meta.getColumnLabel(i));
			// The type is the java.sql.Types code, which the importer uses to decide how to
			// convert each cell back.
			json.writeNumberField("type", meta.getColumnType(i));
			json.writeEndObject();
		}
		json.writeEndArray();
		json.writeArrayFieldStart("rows");
		while (rs.next()) {
			json.writeStartArray();
			for (int i = 1; i <= count; i++) {
				Object value = JdbcUtils.getResultSetValue(rs, i);
				// java.sql.Date, Time and Timestamp all extend java.util.Date, so all three are
				// written as a number of milliseconds.
				if (value instanceof Date) {
					json.writeNumber(((Date) value).getTime());
				} else {
					json.writeObject(value);
				}
			}
			json.writeEndArray();
		}
		json.writeEndArray();
		json.writeEndObject();
	}
}
