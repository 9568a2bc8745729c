/*
 * Holds one organization as a mutable Serializable bean: its id, name, code and type, its parent's
 * id and name, the id of its top ancestor, its route and level, an order number, a state, and
 * creation and update times. Each accessor only reads or writes its field, so parent_id,
 * top_parent_id, route and org_level stay consistent only through the code that sets them;
 * changing one without the others leaves a bean whose tree fields disagree.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * An organization; organizations form a tree (parent_id, route, top_parent_id,
 * org_level).
 */
public class OrganizationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String org_id;
    private String org_name;
    private String org_code;
    private String org_type;
    private String parent_id;
    private String parent_name;
    private String top_parent_id;
    /**
     * The route is a plain String; this class neither builds nor parses it.
     */
    private String route;
    /**
     * Integer, so an unset level or order number is null rather than 0, and unboxing it without a
     * null check throws NullPointerException.
     */
    private Integer org_level;
    private Integer order_no;
    private String state;
    private Date create_time;
    /**
     * Both times are java.util.Date objects stored and returned without copying.
     */
    private Date update_time;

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

    public String getOrg_type() {
        return org_type;
    }

    public void setOrg_type(String org_type) {
        this.org_type = org_type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getTop_parent_id() {
        return top_parent_id;
    }

    public void setTop_parent_id(String top_parent_id) {
        this.top_parent_id = top_parent_id;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public Integer getOrg_level() {
        return org_level;
    }

    public void setOrg_level(Integer org_level) {
        this.org_level = org_level;
    }

    public Integer getOrder_no() {
        return order_no;
    }

    public void setOrder_no(Integer order_no) {
        this.order_no = order_no;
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
}
