package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user with the menus (and their buttons) the user may see.
 */
public class UserLoginBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserBean user;
    /**
     * Holds only the menus the user may see. Each carries its buttons, so they need no second
     * lookup.
     */
    private List<MenuBean> menus;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<MenuBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuBean> menus) {
        this.menus = menus;
    }
}
