/*
 * Holds one module as a mutable Serializable bean, with a parent id, tenant id, order number,
 * state, creation time and the list of ActionBean objects it groups. Accessors neither check nor
 * copy, so the bean shares its Date and list with whoever set or read them.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A module of a tenant (a service or a part of it) that groups actions.
 */
public class ModuleBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String module_id;
    private String module_name;
    private String module_info;
    private String parent_id;
    private String tenant_id;
    private Integer order_no;
    private String state;
    /**
     * create_time is a mutable java.util.Date returned as is; copy it before changing it.
     */
    private Date create_time;
    /**
     * Null until setActions runs; the setter keeps the caller's list itself, so adding to it later
     * through either reference changes what the module holds, and serializing the module writes
     * this list and each element in it.
     */
    private List<ActionBean> actions;

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_info() {
        return module_info;
    }

    public void setModule_info(String module_info) {
        this.module_info = module_info;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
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

    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public List<ActionBean> getActions() {
        return actions;
    }

    public void setActions(List<ActionBean> actions) {
        this.actions = actions;
    }
}
