/*
 * Holds a user's extended record as eight strings: the user_id it belongs to, post names and post
 * id, card number, job situation, old job number, old role and a state. Getters and setters pass
 * values through unchanged, nulls included.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * Extended information of a user, keyed by user_id.
 */
public class UserInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String user_id;
    /** Post names, comma-separated. */
    private String post;
    /**
     * Sits beside post, which holds comma-separated names; nothing in this class keeps the two in
     * step, so a caller changing one must change the other.
     */
    private String post_id;
    private String card_number;
    private String job_situation;
    private String old_job_no;
    private String old_role;
    private String state;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getJob_situation() {
        return job_situation;
    }

    public void setJob_situation(String job_situation) {
        this.job_situation = job_situation;
    }

    public String getOld_job_no() {
        return old_job_no;
    }

    public void setOld_job_no(String old_job_no) {
        this.old_job_no = old_job_no;
    }

    public String getOld_role() {
        return old_role;
    }

    public void setOld_role(String old_role) {
        this.old_role = old_role;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
