/*
 * Per-type sync contract: store one received item of type R, and answer a SyncParams request with
 * a SyncResult.
 */
package com.dalvelia.exchange.sync.model;

import com.dalvelia.exchange.sync.vo.SyncParams;
import com.dalvelia.exchange.sync.vo.SyncResult;

public interface Synchronizer<R> {

    void saveSync(R data);

    SyncResult getSyncResult(SyncParams params);
}
