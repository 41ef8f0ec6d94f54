/*
 * Builds HQL criteria for Organ entities through a fluent API: each filter method passes one
 * property path of Organ, such as organName or district.districtCode, and the caller's value to
 * the inherited eq, co or sw with LogicOperator.AND. Each sort method passes a one-element
 * property array to asc or desc. Every method returns this, so calls chain and conditions build up
 * in the order they are called.
 */
package com.dalvelia.platform.organization.organ.query;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.OrganType;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.hibernate.query.HqlQuery;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.query.OrganQuery;

/**
 * <p/>
 * 机构HQL查询
 * <p/>
 * 
 */

public class OrganHqlQuery extends
        HqlQuery<OrganHqlQuery, Organ> implements OrganQuery<OrganHqlQuery, Organ> {

    /**
     * Default HQL Query management Constructor. Need process HibernatePersistence before using.
     * 
     * @param persistence the process HibernatePersistence
     */
    public OrganHqlQuery(HibernatePersistence persistence) {
        // Organ.class fixes the entity that every property path below is resolved against, and the
        // HibernatePersistence given here is what the query runs through.
        super(Organ.class, persistence);
    }

    public OrganHqlQuery eqId(String organId) {
        eq("organId", organId, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery eqName(String organName) {
        eq("organName", organName, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery coName(String organName) {
        co("organName", organName, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery eqParent(String parentId) {
        // The dotted path goes through the parentOrgan association, so this filters on the
        // parent's id rather than the organ's own id.
        eq("parentOrgan.organId", parentId, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery coParentName(String parentName) {
        co("parentOrgan.organName", parentName, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery eqStatus(DataStatus status) {
        eq("status", status, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery swLayer(String layer) {
        sw("layer", layer, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery coDistrictName(String districtName) {
        // District filters here and below use paths through the district association: eqDistrict
        // matches districtCode, while coDistrictName and swDistrictLayer work on districtName and
        // layer.
        co("district.districtName", districtName, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery eqDistrict(String districtCode) {
        eq("district.districtCode", districtCode, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery swDistrictLayer(String layer) {
        sw("district.layer", layer, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery coCode(String organCode) {
        co("organCode", organCode, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery eqCode(String code) {
        // eqCode and coCode both target organCode; only the inherited helper they call differs.
        eq("organCode", code, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery coIndustryName(String industryName) {
        co("industry.industryName", industryName, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery eqIndustry(String industryCode) {
        eq("industry.industryCode", industryCode, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery eqLogoutStatus(Useable status) {
        eq("logoutStatus", status, LogicOperator.AND);
        return this;
    }

    public OrganHqlQuery eqOrganType(OrganType organType) {
        eq("organType", organType, LogicOperator.AND);
        return this;
    }

    /**
     * Each sort method names a single property; whether repeated calls add to or replace an
     * ordering is decided by the inherited asc and desc.
     */
    public OrganHqlQuery ascSort() {
        asc(new String[] { "sort" });
        return this;
    }

    public OrganHqlQuery descSort() {
        desc(new String[] { "sort" });
        return this;
    }

    public OrganHqlQuery ascName() {
        asc(new String[] { "organName" });
        return this;
    }

    public OrganHqlQuery descName() {
        desc(new String[]{"organName"});
        return this;
    }

    public OrganHqlQuery ascCode() {
        asc(new String[]{"organCode"});
        return this;
    }

    public OrganHqlQuery descCode() {
        desc(new String[]{"organCode"});
        return this;
    }

    public OrganHqlQuery ascDistrict() {
        asc(new String[] { "district.districtCode" });
        return this;
    }

    public OrganHqlQuery descDistrict() {
        desc(new String[]{"district.districtCode"});
        return this;
    }

}
