package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * A tenant.
 */
public class TenantBean implements Serializable {

    /**
     * The UID is fixed so that earlier serialized copies stay readable. Changing it breaks
     * deserializing them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * equals is not overridden, so tenants compare by identity, not by tenant_id.
     */
    private String tenant_id;
    private String tenant_name;
    /**
     * This is a String, so compare it with equals. It is null until set.
     */
    private String state;
    /**
     * Date is mutable. The getters and setters share these instances with callers, so changing one
     * outside changes the bean.
     */
    private Date create_time;
    private Date update_time;
    /** Signed-in user, or the comma-separated ids of the tenant's users (request only). */
    private String user_id;
    /** Comma-separated ids of users to add to the tenant (request only). */
    private String addUserId;
    /** Comma-separated ids of users to take from the tenant (request only). */
    private String deleteUserId;

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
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

    public String getUser_id() {
        return user_id;
    }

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
