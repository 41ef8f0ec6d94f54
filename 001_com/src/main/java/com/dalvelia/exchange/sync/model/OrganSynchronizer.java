/*
 * Binds the Synchronizer contract to Organ, with one method to store a received Organ and one to
 * answer SyncParams with a SyncResult.
 */
package com.dalvelia.exchange.sync.model;

import com.dalvelia.exchange.sync.vo.SyncParams;
import com.dalvelia.exchange.sync.vo.SyncResult;
import com.dalvelia.platform.organization.organ.domain.Organ;

public class OrganSynchronizer implements Synchronizer<Organ> {

    @Override
    public void saveSync(Organ data) {
        
    }

    @Override
    public SyncResult getSyncResult(SyncParams params) {
        return null;
    }
}
