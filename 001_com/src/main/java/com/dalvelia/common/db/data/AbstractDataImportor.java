/*
 * Holds the data source and import options that concrete importers read during imp.
 */
package com.dalvelia.common.db.data;

import javax.sql.DataSource;

/**
 * 数据导入器基类：导入的目标数据源及导入选项
 */
public abstract class AbstractDataImportor implements DataImportor {

	private DataSource dataSource;

	/** 导入时是否检查外键 */
	private boolean fkCheck = true;

	/**
	 * By default a row that already exists makes the import fail.
	 */
	private ExistPolicy existPolicy = ExistPolicy.error;

	protected DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	protected boolean isFkCheck() {
		return fkCheck;
	}

	public void setFkCheck(boolean fkCheck) {
		this.fkCheck = fkCheck;
	}

	protected ExistPolicy getExistPolicy() {
		return existPolicy;
	}

	public void setExistPolicy(ExistPolicy existPolicy) {
		this.existPolicy = existPolicy;
	}
}
