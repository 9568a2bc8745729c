/*
 * Holds one resource type as a mutable Serializable bean with an id, name, code, order number and
 * state, each read and written directly. The code is free text here, and nothing in this class
 * checks that any ResourceBean's resource_type_code equals it.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * A resource type, such as menu, button, action or data.
 */
public class ResourceTypeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String resource_type_id;
    private String resource_type_name;
    private String resource_type_code;
    /**
     * Integer, so null means no order number was set, which differs from 0.
     */
    private Integer order_no;
    private String state;

    public String getResource_type_id() {
        return resource_type_id;
    }

    public void setResource_type_id(String resource_type_id) {
        this.resource_type_id = resource_type_id;
    }

    public String getResource_type_name() {
        return resource_type_name;
    }

    public void setResource_type_name(String resource_type_name) {
        this.resource_type_name = resource_type_name;
    }

    public String getResource_type_code() {
        return resource_type_code;
    }

    public void setResource_type_code(String resource_type_code) {
        this.resource_type_code = resource_type_code;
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
}
