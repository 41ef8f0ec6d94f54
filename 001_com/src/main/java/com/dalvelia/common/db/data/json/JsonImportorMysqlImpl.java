/*
 * Replays JSON produced by JsonExportor into a MySQL-compatible database over one JDBC connection
 * and transaction. imp checks the outer array, then hands each table object to impTable. impTable
 * reads the object's fields in order and passes table and columns on to impRows. impRows builds
 * one parameterized INSERT per table and executes it once per row. toJdbc turns exported numbers
 * and strings back into dates and bytes. An SQL failure rolls everything back, and the
 * connection's foreign key setting and autocommit mode are restored in all cases.
 */
package com.dalvelia.common.db.data.json;

import com.dalvelia.common.db.data.AbstractDataImportor;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.springframework.jdbc.UncategorizedSQLException;

/**
 * 导入 {@link JsonExportor} 导出的json到MySQL/MariaDB，全部数据在一个事务中。
 * fkCheck为false时导入期间 SET FOREIGN_KEY_CHECKS=0；已存在的行按 existPolicy：
 * error 普通insert（重复即报错），ignore 用 insert ignore，update 用 insert ... on duplicate key update。
 */
public class JsonImportorMysqlImpl extends AbstractDataImportor {

	/**
	 * Reading floats as BigDecimal keeps decimal column values exact when they are bound back to
	 * the database.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationConfig.Feature.USE_BIG_DECIMAL_FOR_FLOATS, true);

	/**
	 * The columns field is read as a list of maps, for example [{"name":"id","type":4}].
	 */
	private static final TypeReference<List<Map<String, Object>>> COLUMNS = new TypeReference<List<Map<String, Object>>>() {
	};

	@Override
	public void imp(Reader reader) throws IOException {
		JsonParser json = MAPPER.getJsonFactory().createJsonParser(reader);
		JsonToken token = json.nextToken();
		// Empty input ends the import without opening a connection.
		if (token == null) {
			return;// 没有数据
		}
		if (token != JsonToken.START_ARRAY) {
			throw new JsonParseException("同步数据应为json数组", json.getCurrentLocation());
		}
		try (Connection con = getDataSource().getConnection()) {
			// The original autocommit mode is saved so the finally block can hand the connection
			// back unchanged.
			boolean autoCommit = con.getAutoCommit();
			con.setAutoCommit(false);
			try {
				// Checks are switched off before any insert, so tables can load in any order even
				// when child rows come first.
				if (!isFkCheck()) {
					execute(con, "SET FOREIGN_KEY_CHECKS=0");
				}
				// The loop stops at the outer array's END_ARRAY, or at any token that does not
				// start a table object.
				while (json.nextToken() == JsonToken.START_OBJECT) {
					impTable(con, json);
				}
				con.commit();
			} catch (Exception e) {
				// Any failure, SQL or JSON, rolls back every table imported so far before the
				// exception propagates.
				con.rollback();
				throw e;
			} finally {
				if (!isFkCheck()) {
					// This runs after commit or rollback, so the session setting is restored
					// before the connection goes back to the pool.
					execute(con, "SET FOREIGN_KEY_CHECKS=1");
				}
				con.setAutoCommit(autoCommit);
			}
		} catch (SQLException e) {
			// SQL errors are wrapped in Spring's unchecked exception; JSON and read errors stay
			// IOException.
			throw new UncategorizedSQLException("同步数据导入", null, e);
		}
	}

	private void execute(Connection con, String sql) throws SQLException {
		try (Statement st = con.createStatement()) {
			st.execute(sql);
		}
	}

	private void impTable(Connection con, JsonParser json) throws IOException, SQLException {
		String table = null;
		List<Map<String, Object>> columns = null;
		while (json.nextToken() == JsonToken.FIELD_NAME) {
			String field = json.getCurrentName();
			// The parser is advanced to the field's value before it is read or skipped.
			json.nextToken();
			if ("table".equals(field)) {
				table = json.getText();
			} else if ("columns".equals(field)) {
				columns = json.readValueAs(COLUMNS);
			} else if ("rows".equals(field)) {
				// Rows are inserted as soon as the field is met, so "table" and "columns" must
				// come before "rows" in the object, as JsonExportor writes them.
				impRows(con, json, table, columns);
			} else {
				// skipChildren passes over unknown object or array values, so extra fields are
				// ignored.
				json.skipChildren();
			}
		}
	}

	private void impRows(Connection con, JsonParser json, String table, List<Map<String, Object>> columns)
			throws IOException, SQLException {
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		StringBuilder updates = new StringBuilder();
		int[] types = new int[columns.size()];
		for (int i = 0; i < types.length; i++) {
			// Column names are wrapped in backticks so that reserved words can be used as names.
			String name = "`" + columns.get(i).get("name") + "`";
			String sep = i == 0 ? "" : ",";
			names.append(sep).append(name);
			marks.append(sep).append('?');
			updates.append(sep).append(name).append("=VALUES(").append(name).append(')');
			types[i] = ((Number) columns.get(i).get("type")).intValue();
		}
		// For table t with columns a and b under update, the SQL is INSERT INTO `t` (`a`,`b`)
		// VALUES (?,?) ON DUPLICATE KEY UPDATE `a`=VALUES(`a`),`b`=VALUES(`b`).
		String sql = "INSERT " + (getExistPolicy() == ExistPolicy.ignore ? "IGNORE " : "") + "INTO `" + table + "` ("
				+ names + ") VALUES (" + marks + ")"
				+ (getExistPolicy() == ExistPolicy.update ? " ON DUPLICATE KEY UPDATE " + updates : "");
		// One prepared statement is reused for every row of the table.
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			// The loop ends at the END_ARRAY of "rows". Each row array is read whole, and its
			// cells are bound by column position.
			while (json.nextToken() == JsonToken.START_ARRAY) {
				List<?> row = json.readValueAs(List.class);
				for (int i = 0; i < types.length; i++) {
					ps.setObject(i + 1, toJdbc(row.get(i), types[i]));
				}
				ps.executeUpdate();
			}
		}
	}

	/**
	 * 还原导出时转换过的值：日期时间（毫秒数）、二进制（base64）
	 */
	private Object toJdbc(Object value, int type) {
		if (value == null) {
			return null;
		}
		switch (type) {
		case Types.DATE:
			// An exported timestamp such as 86400000 becomes the date one day after the epoch. A
			// cell of this type that is not a Number throws ClassCastException.
			return new java.sql.Date(((Number) value).longValue());
		case Types.TIME:
			return new Time(((Number) value).longValue());
		case Types.TIMESTAMP:
			return new Timestamp(((Number) value).longValue());
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			// Binary cells arrive as base64 text, because Jackson writes byte arrays that way, and
			// are decoded back into bytes.
			return Base64.decodeBase64((String) value);
		default:
			// Other values are bound as Jackson parsed them: Integer, Long or BigInteger for
			// integers, BigDecimal for decimals, and String or Boolean.
			return value;
		}
	}
}
