/*
 * Holds one tenant-user link as four strings (its own id, the tenant id, the user id and a state),
 * with a plain getter and setter per field and no checks, so any value, null included, is stored
 * as given.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * The link between a tenant and a user.
 */
public class TenantUserBean implements Serializable {

    /**
     * A fixed serial version lets serialized copies stay readable across class changes that keep
     * it.
     */
    private static final long serialVersionUID = 1L;

    private String tenant_user_id;
    private String tenant_id;
    private String user_id;
    private String state;

    public String getTenant_user_id() {
        return tenant_user_id;
    }

    public void setTenant_user_id(String tenant_user_id) {
        this.tenant_user_id = tenant_user_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
