/*
 * Carries a toll station's id and name as two String fields with plain accessors; the
 * all-lowercase property names tollstationid and tollstationname differ in case from
 * OrganizationExt's tollStationid and tollStationname, so a copy by matching property names would
 * not pair them.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * A toll station as the basic-data service (basicdata-server) returns it.
 */
public class OroTollstationOutBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tollstationid;
    private String tollstationname;

    public String getTollstationid() {
        return tollstationid;
    }

    public void setTollstationid(String tollstationid) {
        this.tollstationid = tollstationid;
    }

    public String getTollstationname() {
        return tollstationname;
    }

    public void setTollstationname(String tollstationname) {
        this.tollstationname = tollstationname;
    }
}
