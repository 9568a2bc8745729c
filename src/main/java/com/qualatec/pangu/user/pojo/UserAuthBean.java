package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.Set;

/**
 * A user as the authentication server loads it, with the action urls the user may call.
 */
public class UserAuthBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserBean user;
    /**
     * A set holds each url once, however many times it is granted.
     */
    private Set<String> actionUrls;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public Set<String> getActionUrls() {
        return actionUrls;
    }

    public void setActionUrls(Set<String> actionUrls) {
        this.actionUrls = actionUrls;
    }
}
