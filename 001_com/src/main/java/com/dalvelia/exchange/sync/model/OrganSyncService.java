/*
 * Contract for writing an Organ to storage, either as a new record or over an existing one.
 */
package com.dalvelia.exchange.sync.model;

import com.dalvelia.platform.organization.organ.domain.Organ;

public interface OrganSyncService {

    void save(Organ data);

    void update(Organ organ);
}
