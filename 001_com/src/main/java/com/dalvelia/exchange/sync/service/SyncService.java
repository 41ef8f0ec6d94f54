/*
 * Contract for running one data sync pass; SyncDataServerInitStepView calls it on submit.
 */
package com.dalvelia.exchange.sync.service;

public interface SyncService {

	void saveSync();
}
