/*
 * Carries one role-user link as three String ids with plain accessors and no checks, so a link
 * whose role or user id is null can be built, and nothing here stops two beans from holding the
 * same pair.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * The link between a role and a user.
 */
public class RoleUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String role_user_id;
    private String role_id;
    private String user_id;

    public String getRole_user_id() {
        return role_user_id;
    }

    public void setRole_user_id(String role_user_id) {
        this.role_user_id = role_user_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
