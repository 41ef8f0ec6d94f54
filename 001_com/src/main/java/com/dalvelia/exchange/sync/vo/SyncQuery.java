package com.dalvelia.exchange.sync.vo;

public class SyncQuery{
	//表名
	private String tableName;
	//更新时间字段名
	private String modifyTimeFiledName;
	
	public SyncQuery(){
		
	}
	public SyncQuery(String tableName,String modifyTimeFiledName){
		this.tableName = tableName;
		this.modifyTimeFiledName = modifyTimeFiledName;
	}
	
	/**
	 * @return tableName
	 */
	public String getTableName() {
		return tableName;
	}
	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	/**
	 * @return modifyTimeFiledName
	 */
	public String getModifyTimeFiledName() {
		return modifyTimeFiledName;
	}
	/**
	 * @param modifyTimeFiledName the modifyTimeFiledName to set
	 */
	public void setModifyTimeFiledName(String modifyTimeFiledName) {
		this.modifyTimeFiledName = modifyTimeFiledName;
	}
}
