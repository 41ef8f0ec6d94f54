/*
 * Narrows NetCommunicator to SyncParams and SyncResult, leaving the two remaining type parameters
 * open.
 */
package com.dalvelia.exchange.sync.communication.communicator;

import com.dalvelia.communication.net.NetCommunicator;
import com.dalvelia.exchange.sync.vo.SyncParams;
import com.dalvelia.exchange.sync.vo.SyncResult;

public interface SyncNetCommunicator<SS,RS> extends NetCommunicator<SyncParams,SyncResult,SS,RS> {
}
