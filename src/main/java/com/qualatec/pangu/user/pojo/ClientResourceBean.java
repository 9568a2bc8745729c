/*
 * Carries a client system's id, name and free-text information as a mutable Serializable bean; it
 * has only the implicit no-argument constructor and plain accessors, so each field stays null
 * until its setter runs, and no method checks or trims a value.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * A client system (resource of type "client") that a user may reach.
 */
public class ClientResourceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String client_id;
    private String client_name;
    private String information;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }
}
