package com.qualatec.pangu.user.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A user with the chain of organizations from its unit down to its own organization.
 */
public class ApiUserOrgBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserBean user;
    /**
     * Order matters: the first entry is the unit and the last is the user's own organization.
     */
    private List<OrganizationBean> orgList;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<OrganizationBean> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<OrganizationBean> orgList) {
        this.orgList = orgList;
    }
}
