/*
 * Carries one granted data resource as four strings with plain accessors; parent_Id links a
 * resource to its parent, so a list of these can be assembled into a tree.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * A data resource granted to a user, as the data-permission calls of UserApi return it.
 */
public class ApiDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String resource_id;
    private String parent_Id;
    private String resource_name;
    private String resource_label;

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getParent_Id() {
        return parent_Id;
    }

    public void setParent_Id(String parent_Id) {
        this.parent_Id = parent_Id;
    }

    public String getResource_name() {
        return resource_name;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public String getResource_label() {
        return resource_label;
    }

    public void setResource_label(String resource_label) {
        this.resource_label = resource_label;
    }
}
