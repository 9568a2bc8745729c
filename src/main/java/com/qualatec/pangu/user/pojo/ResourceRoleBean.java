/*
 * Holds one role-resource link (link id, role id, resource id) together with the resource's name,
 * code, value, label, parent id and extra field, as a mutable Serializable bean. It has no type
 * code, order number or state, so a reader that needs those must turn to ResourceBean. Accessors
 * neither validate nor copy.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * The link between a role and a resource, with the resource's columns when read joined.
 */
public class ResourceRoleBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String resource_role_id;
    private String role_id;
    /**
     * resource_id and the resource columns below are independent fields; setting resource_id does
     * not refresh them, so they can disagree if only one is changed.
     */
    private String resource_id;
    private String resource_name;
    private String resource_code;
    private String resource_value;
    private String resource_label;
    private String parent_id;
    /**
     * Same filed1 spelling as ResourceBean, so both classes expose getFiled1 and setFiled1.
     */
    private String filed1;

    public String getResource_role_id() {
        return resource_role_id;
    }

    public void setResource_role_id(String resource_role_id) {
        this.resource_role_id = resource_role_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getResource_name() {
        return resource_name;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public String getResource_code() {
        return resource_code;
    }

    public void setResource_code(String resource_code) {
        this.resource_code = resource_code;
    }

    public String getResource_value() {
        return resource_value;
    }

    public void setResource_value(String resource_value) {
        this.resource_value = resource_value;
    }

    public String getResource_label() {
        return resource_label;
    }

    public void setResource_label(String resource_label) {
        this.resource_label = resource_label;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getFiled1() {
        return filed1;
    }

    public void setFiled1(String filed1) {
        this.filed1 = filed1;
    }
}
