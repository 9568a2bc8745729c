package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * One organization id on the way from an organization up to its root.
 */
public class ParentId implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is null until set. equals is not overridden, so equal ids in separate objects are not
     * equal.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
