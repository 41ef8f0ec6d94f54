/*
 * Answers a sync request by building one "select *" query per configured table and handing the
 * whole list to a configured exporter. The exporter writes every result into a single in-memory
 * buffer. The bytes go back in the SyncResult as a "text/json" DataHandler, stamped with the time
 * the call began. When the request carries a date, tables that name a modify-time column return
 * only rows changed after it.
 */
package com.dalvelia.exchange.sync.ws;

import com.dalvelia.common.db.data.AbstractDataExportor;
import com.dalvelia.common.db.data.Query;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.exchange.sync.constant.SyncConstant;
import com.dalvelia.exchange.sync.vo.SyncParams;
import com.dalvelia.exchange.sync.vo.SyncQuery;
import com.dalvelia.exchange.sync.vo.SyncResult;
import com.dalvelia.standard.asserts.AssertStandardApp;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncWsImpl implements  SyncWs {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(SyncWsImpl.class);
	
	
	/**
	 * Injected through setDataSource and handed to the exporter on every call, so it must be set
	 * before getSyncResult runs.
	 */
	private DataSource dataSource;

	@Override
	public SyncResult getSyncResult(SyncParams syncParams) {
		SyncResult syncResult = new SyncResult();
		// The timestamp is taken before any query runs, so it marks the start of this export.
		syncResult.setDate(System.currentTimeMillis());
		String mimeType = "text/json";
		List<SyncQuery> syncQueries = new ArrayList<SyncQuery>();
		SyncConstant syncConstant = ConstantPool.getConstant(SyncConstant.class);
		// The base queries come first, then the extension queries, and the export follows that
		// order.
		syncQueries.addAll(syncConstant.getSyncQueries());
		syncQueries.addAll(syncConstant.getSyncExtQueries());
		if(LangUtils.isEmpty(syncQueries)){
			LOGGER.debug("SyncConstant.syncQueries isEmpty");
			// Even with nothing to sync, the caller gets a non-null handler over a zero-length
			// payload.
			syncResult.setDataHandler(new DataHandler(new ByteArrayDataSource(new byte[]{}, mimeType)));
			return syncResult;
		}
		
		LOGGER.debug("SyncConstant.syncQueries isNotEmpty");
		List<Query> queries = new ArrayList<Query>();
		for (SyncQuery syncQuery: syncQueries){
			LOGGER.debug("syncQuery, tableName = {}, modityTimeFieldName = {}",syncQuery.getTableName(),syncQuery.getModifyTimeFiledName());
			// The table name goes straight into the SQL text below, so it is checked before any
			// statement is built from it.
			AssertStandardApp.isNotEmpty(syncQuery.getTableName(),"syncQuery.tableName不能为空");
			
			// A full table read is used when the request has no date or the query names no
			// modify-time column. Otherwise only newer rows are read.
			if(syncParams.getDate()==null || LangUtils.isEmpty(syncQuery.getModifyTimeFiledName())){
				final String sql = "select * from "+ syncQuery.getTableName();
				LOGGER.debug("syncQuery, sql = {}",sql);
				queries.add(new Query(sql, new Object[0]));
				continue;
			}
			// The request date is in epoch milliseconds. It becomes a java.util.Date bound to the
			// single "?" in the incremental query.
			final Date modityTime = new Date(syncParams.getDate());
			final String sql = String.format("select * from %s where %s > ?",syncQuery.getTableName(),syncQuery.getModifyTimeFiledName());
			LOGGER.debug("syncQuery, sql = {} , modityTime = {}",sql,modityTime);
			queries.add(new Query(sql,new Object[]{modityTime}));
		}
		AbstractDataExportor exportor = ConstantPool.getConstant(SyncConstant.class).getExportor();
		exportor.setDataSource(dataSource);
		
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		OutputStreamWriter writer = null;
		try {
			// UTF-8 is requested explicitly. If the JVM rejects it, the error is logged and the
			// writer falls back to the platform default charset.
			writer = new OutputStreamWriter(output, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogUtils.error(e, LOGGER);
			writer = new OutputStreamWriter(output);
		}
		exportor.exportData(writer ,queries );
		writer = null;
		
		// The whole export is held in memory as one byte array before it is wrapped for the
		// response.
		syncResult.setDataHandler(new DataHandler(new ByteArrayDataSource(output.toByteArray(), mimeType)));
		return syncResult;
	}
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
}
