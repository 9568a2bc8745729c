/*
 * Links a user's organization to its toll station and branch centre, each given as an id and a
 * name, all plain strings with plain accessors.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * The toll station and branch centre a user belongs to.
 */
public class ApiUserStation implements Serializable {

    /**
     * Every field is a String, so serialization stores only strings; the version number must
     * change only when the field set changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private String org_code;
    private String org_name;
    /**
     * Each id has its own name field beside it, so both must be set for a reader to get the id and
     * the name together.
     */
    private String toll_station_id;
    private String toll_station_name;
    private String branch_center_id;
    private String branch_center_name;

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getToll_station_id() {
        return toll_station_id;
    }

    public void setToll_station_id(String toll_station_id) {
        this.toll_station_id = toll_station_id;
    }

    public String getToll_station_name() {
        return toll_station_name;
    }

    public void setToll_station_name(String toll_station_name) {
        this.toll_station_name = toll_station_name;
    }

    public String getBranch_center_id() {
        return branch_center_id;
    }

    public void setBranch_center_id(String branch_center_id) {
        this.branch_center_id = branch_center_id;
    }

    public String getBranch_center_name() {
        return branch_center_name;
    }

    public void setBranch_center_name(String branch_center_name) {
        this.branch_center_name = branch_center_name;
    }
}
