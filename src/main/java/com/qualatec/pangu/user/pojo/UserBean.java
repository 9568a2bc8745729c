/*
 * Carries one user between layers as a plain mutable bean: identity and contact strings, type and
 * state codes, creation and update times, the organization the user is linked to, and request-only
 * fields for organization moves and password changes, plus a nested UserInfoBean. Every getter
 * returns the field as stored and every setter overwrites it without checks, so nulls and blanks
 * pass through and any validation happens in the code that uses the bean.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * A user.
 */
public class UserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Field names stay in snake_case; a mapper that derives names from getters, as Jackson does,
     * exposes them as user_id, real_name and so on, while getOriginalOrg_id, getOldPassword and
     * getNewPassword give originalOrg_id, oldPassword and newPassword.
     */
    private String user_id;
    private String username;
    /**
     * Stored as whatever string the caller sets, since nothing in this class transforms it;
     * because the class is Serializable, the value travels with any serialized copy of the bean.
     */
    private String password;
    private String real_name;
    private String sex;
    private String cellphone;
    private String id_card_no;
    private String job_no;
    /** Attachment id of the avatar. */
    private String avatar;
    private String user_type;
    private String state;
    /**
     * Date is mutable, and the getter and setter hand over the same instance, so changing a
     * returned Date changes this bean's value too.
     */
    private Date create_time;
    private Date update_time;
    /** Organization of the user (from the organization-user link). */
    private String org_id;
    private String org_name;
    private String org_code;
    /** Organization the user leaves when changing organization (request only). */
    private String originalOrg_id;
    /** Order of the user within the organization (from the organization-user link). */
    private Integer order_no;
    /** Whether the organization is the user's main one (from the organization-user link). */
    private String is_main;
    /** Current password when changing the password (request only). */
    private String oldPassword;
    /** New password when changing the password (request only). */
    private String newPassword;
    /** Extended information of the user. */
    private UserInfoBean userInfo;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public String getJob_no() {
        return job_no;
    }

    public void setJob_no(String job_no) {
        this.job_no = job_no;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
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

    public String getOriginalOrg_id() {
        return originalOrg_id;
    }

    public void setOriginalOrg_id(String originalOrg_id) {
        this.originalOrg_id = originalOrg_id;
    }

    /**
     * Boxed Integer, so it can be null when no link order is set; unboxing it into an int without
     * a check throws NullPointerException.
     */
    public Integer getOrder_no() {
        return order_no;
    }

    public void setOrder_no(Integer order_no) {
        this.order_no = order_no;
    }

    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Keeps a reference to the given UserInfoBean, not a copy; since that class is Serializable
     * too, serializing the user carries the extended information along.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
