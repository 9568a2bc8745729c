/*
 * Holds one menu as a mutable Serializable bean: its own columns, its parent's id and name, its
 * tenant and role ids, and a list of button resources. Accessors read and write fields directly,
 * with no checks and no copies, so a caller that changes a Date or list it got from a getter
 * changes the bean too. Serializing a menu also serializes its buttons, which are ResourceBean
 * objects.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A menu of a tenant; menus form a tree (parent_id, menu_route, menu_level) and carry
 * their buttons when loaded for a user.
 */
public class MenuBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String menu_id;
    private String menu_name;
    private String menu_code;
    private String parent_id;
    private String parent_name;
    private String menu_route;
    /**
     * menu_level and order_no are Integer, so either may be null; unbox them only after a null
     * check, and compare two of them with equals, because == on Integer objects compares
     * references.
     */
    private Integer menu_level;
    private String tenant_id;
    private String role_id;
    private Integer order_no;
    private String state;
    private Date create_time;
    /**
     * Stays null until setButtons runs; nothing here puts an empty list in its place, so callers
     * must handle null. Java serialization writes the list object itself, so its implementation
     * has to be serializable as well as its elements.
     */
    private List<ResourceBean> buttons;

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getMenu_code() {
        return menu_code;
    }

    public void setMenu_code(String menu_code) {
        this.menu_code = menu_code;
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

    public String getMenu_route() {
        return menu_route;
    }

    public void setMenu_route(String menu_route) {
        this.menu_route = menu_route;
    }

    public Integer getMenu_level() {
        return menu_level;
    }

    public void setMenu_level(Integer menu_level) {
        this.menu_level = menu_level;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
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

    public List<ResourceBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ResourceBean> buttons) {
        this.buttons = buttons;
    }
}
