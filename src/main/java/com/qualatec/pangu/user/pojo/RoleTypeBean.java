/*
 * Holds one role type as a mutable Serializable bean with its parent's id and name, its route,
 * tenant, state, creator and update time. Accessors only read and write fields, so parent_id,
 * parent_name and route stay in step only through the code that sets them.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * A role type; role types form a tree per tenant.
 */
public class RoleTypeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String role_type_id;
    private String role_type_name;
    /**
     * Changing parent_id alone leaves route still listing the old ancestors and parent_name still
     * naming the old parent.
     */
    private String parent_id;
    /** Name of the parent role type (read only, not a column). */
    private String parent_name;
    /** Comma-separated ids from the root down to this role type. */
    private String route;
    private String tenant_id;
    private String state;
    private String creator;
    /**
     * update_time is shared, not copied, with whoever sets or reads it.
     */
    private Date update_time;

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

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        // The route string is stored as given; nothing here adds, checks or splits its ids.
        this.route = route;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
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
}
