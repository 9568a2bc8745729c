/*
 * Holds one user record together with its organization's id, name and code, all exposed through
 * plain getters and setters with no checks, so null or empty values pass through unchanged.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * A user as the external /api/v1/users endpoint and the same-organization lookup
 * return it; user_id and update_time also serve as the page filters.
 */
public class ApiUserBean implements Serializable {

    /**
     * Fixed at 1; serialized copies stay readable only while the fields stay compatible with this
     * number.
     */
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String username;
    private String real_name;
    /**
     * Sex is kept as a string, and nothing here limits which values it may take.
     */
    private String sex;
    private String cellphone;
    private String job_no;
    /**
     * org_id, org_name and org_code sit on the user itself, so one row carries the user's
     * organization without a second object.
     */
    private String org_id;
    private String org_name;
    private String org_code;
    /**
     * State is free text with no fixed set of values in this bean.
     */
    private String state;
    /**
     * The Date getters return the stored objects themselves, so changing a returned Date changes
     * this bean as well.
     */
    private Date create_time;
    private Date update_time;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getJob_no() {
        return job_no;
    }

    public void setJob_no(String job_no) {
        this.job_no = job_no;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public Date getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Date update_time) {
        this.update_time = update_time;
    }
}
