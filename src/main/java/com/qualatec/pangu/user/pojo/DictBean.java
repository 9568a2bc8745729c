/*
 * Holds one dictionary entry together with its type's id, name and data type, as a mutable
 * Serializable bean with the implicit no-argument constructor. Every accessor reads or writes its
 * field directly, with no checks, so nothing here keeps parent_id, dict_route and dict_type_id
 * consistent with one another; whoever fills the bean has to do that.
 */
package com.qualatec.pangu.user.pojo;

import java.io.Serializable;

/**
 * A dictionary entry; entries form a tree (parent_id, dict_route) within a dictionary type.
 */
public class DictBean implements Serializable {

    /**
     * Set by hand, so Java serialization keeps the same value after fields are added or removed;
     * fields in a stream that this class lacks are skipped, and fields the stream lacks are left
     * at their defaults.
     */
    private static final long serialVersionUID = 1L;

    private String dict_id;
    private String dict_name;
    private String dict_type_id;
    private String dict_type_name;
    private String dict_data_type;
    private String parent_id;
    private String dict_route;
    /**
     * Integer rather than int, so an unset order number is null, not 0; unboxing it into an int
     * without a null check throws NullPointerException.
     */
    private Integer order_no;
    private String state;

    public String getDict_id() {
        return dict_id;
    }

    public void setDict_id(String dict_id) {
        this.dict_id = dict_id;
    }

    public String getDict_name() {
        return dict_name;
    }

    public void setDict_name(String dict_name) {
        this.dict_name = dict_name;
    }

    public String getDict_type_id() {
        return dict_type_id;
    }

    public void setDict_type_id(String dict_type_id) {
        this.dict_type_id = dict_type_id;
    }

    public String getDict_type_name() {
        return dict_type_name;
    }

    public void setDict_type_name(String dict_type_name) {
        this.dict_type_name = dict_type_name;
    }

    public String getDict_data_type() {
        return dict_data_type;
    }

    public void setDict_data_type(String dict_data_type) {
        this.dict_data_type = dict_data_type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getDict_route() {
        return dict_route;
    }

    public void setDict_route(String dict_route) {
        this.dict_route = dict_route;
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
}
