/*
 * Holds one action record as a plain serializable bean; each field has a getter and setter named
 * after it, with no checks, so any value, null included, passes through as given.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * An action: one interface URL of a module, kept per tenant and mirrored as a
 * resource of type "action".
 */
public class ActionBean implements Serializable {

    /**
     * Fixing the version at 1 keeps serialized copies readable only while the field set stays
     * compatible; changing fields without changing this number can break reading older copies.
     */
    private static final long serialVersionUID = 1L;

    private String action_id;
    private String action_name;
    private String action_url;
    private String module_id;
    private String module_info;
    private String tenant_id;
    private String role_id;
    /**
     * This is a primitive int, so an unset order number reads as 0 rather than null, unlike the
     * Integer order_no of ApiOrgBean.
     */
    private int order_no;
    /**
     * State is free text here; nothing in this bean limits its values.
     */
    private String state;
    /**
     * The getter returns the stored Date object itself, so changing that object also changes this
     * bean.
     */
    private Date create_time;
    private Date update_time;

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getModule_info() {
        return module_info;
    }

    public void setModule_info(String module_info) {
        this.module_info = module_info;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public int getOrder_no() {
        return order_no;
    }

    public void setOrder_no(int order_no) {
        this.order_no = order_no;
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
