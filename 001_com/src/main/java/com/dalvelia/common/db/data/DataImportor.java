/*
 * Contract for loading exported data from a character stream, plus the policy for rows that
 * already exist.
 */
package com.dalvelia.common.db.data;

import java.io.IOException;
import java.io.Reader;

/**
 * 数据导入器
 */
public interface DataImportor {

	/**
	 * 导入数据已存在（主键或唯一键重复）时的处理：报错、忽略、更新
	 */
	enum ExistPolicy {
		error, ignore, update
	}

	/**
	 * Reads the whole stream and writes its data to the importer's target.
	 */
	void imp(Reader reader) throws IOException;
}
