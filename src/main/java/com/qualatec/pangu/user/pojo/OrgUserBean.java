/*
 * Holds one organization-user link as a mutable Serializable bean: ids of the link, organization
 * and user, an order number, a main flag, a state, and join and leave times. No method checks or
 * converts a value.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * The link between an organization and a user.
 */
public class OrgUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String org_user_id;
    private String org_id;
    private String user_id;
    private Integer order_no;
    /**
     * Kept as a String rather than a boolean, so its meaning depends on the exact text stored; it
     * may be null, and getIs_main returns it unchanged.
     */
    private String is_main;
    private String state;
    private Date create_time;
    /**
     * A null leave_time comes back as null; the getter hands back the stored Date itself, so
     * changing that object changes the bean.
     */
    private Date leave_time;

    public String getOrg_user_id() {
        return org_user_id;
    }

    public void setOrg_user_id(String org_user_id) {
        this.org_user_id = org_user_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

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

    public Date getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(Date leave_time) {
        this.leave_time = leave_time;
    }
}
