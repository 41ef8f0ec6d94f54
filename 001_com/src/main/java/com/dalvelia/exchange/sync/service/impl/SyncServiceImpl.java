/*
 * Pulls data changed since the last recorded sync date from a remote data center over a web
 * service and imports it into the local data source. The sync date then advances. The
 * configuration supplies the starting date. The service returns a data stream and a new date. The
 * stream is decoded as UTF-8 and fed to the configured importor, and only after that is the new
 * date persisted.
 */
package com.dalvelia.exchange.sync.service.impl;

import com.dalvelia.common.db.data.AbstractDataImportor;
import com.dalvelia.common.db.data.DataImportor;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.exchange.sync.constant.SyncConstant;
import com.dalvelia.exchange.sync.service.SyncService;
import com.dalvelia.exchange.sync.vo.SyncParams;
import com.dalvelia.exchange.sync.vo.SyncResult;
import com.dalvelia.exchange.sync.ws.SyncJaxWsFactory;
import com.dalvelia.standard.exception.StandardAppException;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncServiceImpl implements SyncService {

	private static final Logger LOGGER = LoggerFactory.getLogger(SyncServiceImpl.class);

	/**
	 * Both collaborators arrive through setters and must be set before saveSync is called.
	 */
	private SyncJaxWsFactory syncJaxWsFactory;

	private DataSource dataSource;


	@Override
	public void saveSync() {
		DataCenterServerConfiguration configuration = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
		SyncParams syncParams;
		syncParams = new SyncParams();
		syncParams.setDate(configuration.getSyncDate());

		//从数据中心获取上次同步之后的数据
		SyncResult syncResult = syncJaxWsFactory.create().getSyncResult(syncParams);
		//导入同步数据
		try (InputStreamReader reader =
					new InputStreamReader(syncResult.getDataHandler().getInputStream(), "UTF-8")) {
			AbstractDataImportor importor = ConstantPool.getConstant(SyncConstant.class).getImportor();
			// Foreign-key checking is disabled. Rows that already exist locally are updated rather
			// than treated as conflicts, so data sent twice overwrites the local copies.
			importor.setFkCheck(false);
			importor.setExistPolicy(DataImportor.ExistPolicy.update);
			importor.setDataSource(dataSource);
			importor.imp(reader);
		} catch (IOException e) {
			LogUtils.error(e, LOGGER);
			throw new StandardAppException(e);
		}
		// The stored date comes from the server's result, not the local clock.
		configuration.setSyncDate(syncResult.getDate());
		ConfigurationPool.persist(configuration);
	}

	public void setSyncJaxWsFactory(SyncJaxWsFactory syncJaxWsFactory) {
		this.syncJaxWsFactory = syncJaxWsFactory;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
