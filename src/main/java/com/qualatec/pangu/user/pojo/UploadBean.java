package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * The outcome of one imported row.
 */
public class UploadBean implements Serializable {

    /**
     * Kept at 1L; changing it makes instances serialized before the change unreadable.
     */
    private static final long serialVersionUID = 1L;

    /** Label of the row: a user name or an organization name. */
    private String username;
    /** "1" imported, "0" failed. */
    private String state;
    /**
     * Text explaining the outcome; read it together with state.
     */
    private String reason;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
