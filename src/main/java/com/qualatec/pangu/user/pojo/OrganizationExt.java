/*
 * Holds one mapping from an organization's id, code and name to a toll station id and name, plus a
 * data type code, as a mutable Serializable bean. Every field is a String and no method validates
 * it, so a bean may hold any mix of null and filled fields.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * The toll station or centre that an organization maps to in the basic data
 * (datatype 1 toll station, 2 branch centre, 3 monitoring centre).
 */
public class OrganizationExt implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String orgId;
    private String orgCode;
    private String orgName;
    /**
     * The accessor names follow these exact spellings, tollStationid and tollStationname, so code
     * that reaches them by property name must match that case.
     */
    private String tollStationid;
    private String tollStationname;
    /**
     * Kept as text, so values are compared as strings; getDatatype returns null if it was never
     * set.
     */
    private String datatype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTollStationid() {
        return tollStationid;
    }

    public void setTollStationid(String tollStationid) {
        this.tollStationid = tollStationid;
    }

    public String getTollStationname() {
        return tollStationname;
    }

    public void setTollStationname(String tollStationname) {
        this.tollStationname = tollStationname;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }
}
