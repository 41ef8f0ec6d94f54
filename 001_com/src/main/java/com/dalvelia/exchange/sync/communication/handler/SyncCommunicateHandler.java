/*
 * Adapts sync to the communication layer's handler contract, with one hook for received SyncParams
 * and one for an outgoing SyncResult.
 */
package com.dalvelia.exchange.sync.communication.handler;

import com.dalvelia.communication.core.model.CommunicateHandler;
import com.dalvelia.exchange.sync.vo.SyncParams;
import com.dalvelia.exchange.sync.vo.SyncResult;

public class SyncCommunicateHandler implements CommunicateHandler<SyncParams, SyncResult> {

    @Override
    public SyncResult processReceive(SyncParams params) {
        return null;
    }

    @Override
    public void processReturn(SyncResult result) {

    }
}
