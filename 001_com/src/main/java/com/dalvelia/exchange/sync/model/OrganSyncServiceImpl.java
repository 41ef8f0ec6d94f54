/*
 * Writes organization records into the SYS_ORGANIZATION table through the inherited persistence
 * proxy's JDBC layer. save passes the whole object to a generic insert. update builds two maps by
 * hand: column names to values, and a key map that picks the row by ORGAN_ID. Both maps go to the
 * JDBC update call.
 */
package com.dalvelia.exchange.sync.model;

import com.dalvelia.platform.base.service.ServiceTemplate;
import com.dalvelia.platform.organization.organ.domain.Organ;

import java.util.HashMap;
import java.util.Map;

public class OrganSyncServiceImpl extends ServiceTemplate implements OrganSyncService {
    @Override
    public void save(Organ data) {
        getPersistProxy().getJdbcPersistence().insert("SYS_ORGANIZATION", data);
    }

    @Override
    public void update(Organ organ) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("CREATE_TIME", organ.getCreateTime());
        values.put("MODIFY_TIME", organ.getModifyTime());
        values.put("CONTACT_PHONE", organ.getContactPhone());
        values.put("DESCRIPTION", organ.getDescription());
        values.put("LAYER", organ.getLayer());
        values.put("ORGAN_ADDRESS", organ.getOrganAddress());
        values.put("ORGAN_CATEGORY", organ.getOrganCategory());
        values.put("ORGAN_CODE", organ.getOrganCode());
        values.put("ORGAN_NAME", organ.getOrganName());
        values.put("ORGAN_SHORT_NAME", organ.getOrganShortName());
        // Enum fields are stored by ordinal position, so reordering the constants of these enums
        // changes the number written to the column.
        values.put("ORGAN_TYPE", organ.getOrganType().ordinal());
        values.put("PHONE_AREA_CODE", organ.getPhoneAreaCode());
        // The ORDER_NO column takes its value from the sort property.
        values.put("ORDER_NO", organ.getSort());
        values.put("LOGOUT_STATUS", organ.getLogoutStatus().ordinal());
        values.put("DATA_STATE", organ.getStatus().ordinal());
        // Linked objects are reduced to their ids. A missing reference writes a null column. For
        // example, an organ with no modify person stores MODIFY_PERSON as null.
        values.put("CREATE_PERSON", organ.getCreatePerson() == null ? null : organ.getCreatePerson().getUserId());
        values.put("MODIFY_PERSON", organ.getModifyPerson() == null ? null : organ.getModifyPerson().getUserId());
        values.put("ADDRESS_DISTRICT_CODE", organ.getAddressDistrict() == null ? null : organ.getAddressDistrict().getDistrictCode());
        values.put("CONTACT_PERSON", organ.getContactPerson() == null ? null : organ.getContactPerson().getUserId());
        // District and industry have no null guard here, so an organ without either fails with a
        // NullPointerException before any update runs.
        values.put("DISTRICT_CODE", organ.getDistrict().getDistrictCode());
        values.put("INDUSTRY_CODE", organ.getIndustry().getIndustryCode());
        values.put("PARENT_ORGAN", organ.getParentOrgan() == null ? null : organ.getParentOrgan().getOrganId());

        // Only the ORGAN_ID key selects the row. The id is not in the values map, so it is never
        // changed.
        Map<String, Object> pks = new HashMap<String, Object>();
        pks.put("ORGAN_ID", organ.getId());

        getPersistProxy().getJdbcPersistence().update("SYS_ORGANIZATION", values, pks);
    }
}
