/*
 * Holds a signed-in user's profile as plain strings with getters and setters; unlike ApiUserBean
 * it has an avatar but no state, job number or timestamps, so it carries only identity and
 * organization.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * The signed-in user's profile (name, avatar, sex, organization) returned by
 * getUserByToken.
 */
public class AuthorizationCodeUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field is a String and none is checked, so a missing value stays null.
     */
    private String user_id;
    private String username;
    private String real_name;
    private String sex;
    /**
     * The avatar is stored as a string; this bean doesn't check or change its form.
     */
    private String avatar;
    private String cellphone;
    /**
     * org_id, org_name and org_code give the user's organization inside the same object, so
     * readers need no second lookup for it.
     */
    private String org_id;
    private String org_name;
    private String org_code;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }
}
