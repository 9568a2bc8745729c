/*
 * Holds one role as a mutable Serializable bean: its own fields, the name of its role type, and
 * three String fields that carry user ids in requests. Accessors only read and write fields; none
 * of them splits the comma-separated id lists, checks them or removes duplicates, so an empty
 * string, a trailing comma or a repeated id reaches the caller unchanged.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * A role of a tenant.
 */
public class RoleBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String role_id;
    private String role_name;
    /**
     * role_type_id and role_type_name are set separately, so changing the id does not update the
     * name.
     */
    private String role_type_id;
    /** Name of the role type (read only, not a column). */
    private String role_type_name;
    private String tenant_id;
    private Integer order_no;
    private String state;
    private String creator;
    /**
     * update_time is a java.util.Date stored and returned without a copy; changing the returned
     * object changes the bean.
     */
    private Date update_time;
    /** Signed-in user, or the comma-separated ids of the role's users (request only). */
    private String user_id;
    /** Comma-separated ids of users to add to the role (request only). */
    private String addUserId;
    /** Comma-separated ids of users to take from the role (request only). */
    private String deleteUserId;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_type_id() {
        return role_type_id;
    }

    public void setRole_type_id(String role_type_id) {
        this.role_type_id = role_type_id;
    }

    public String getRole_type_name() {
        return role_type_name;
    }

    public void setRole_type_name(String role_type_name) {
        this.role_type_name = role_type_name;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public Integer getOrder_no() {
        return order_no;
    }

    public void setOrder_no(Integer order_no) {
        this.order_no = order_no;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Date getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Date update_time) {
        this.update_time = update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * One field holds two kinds of value, a single signed-in user or a list of ids; the setter
     * cannot tell which, so the caller must know which request it is handling.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(String addUserId) {
        this.addUserId = addUserId;
    }

    public String getDeleteUserId() {
        return deleteUserId;
    }

    public void setDeleteUserId(String deleteUserId) {
        this.deleteUserId = deleteUserId;
    }
}
