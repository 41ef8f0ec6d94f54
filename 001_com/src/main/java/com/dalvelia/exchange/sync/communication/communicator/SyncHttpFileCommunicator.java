/*
 * Binds the generic HTTP file communicator to sync parameters and results, exposing it as a
 * SyncNetCommunicator over String and File.
 */
package com.dalvelia.exchange.sync.communication.communicator;

import com.dalvelia.communication.net.http.HttpFileCommunicator;
import com.dalvelia.exchange.sync.vo.SyncParams;
import com.dalvelia.exchange.sync.vo.SyncResult;

import java.io.File;

public class SyncHttpFileCommunicator extends HttpFileCommunicator<SyncParams,SyncResult> implements SyncNetCommunicator<String,File> {
}
