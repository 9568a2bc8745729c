package com.qualatec.pangu.base.common.pojo;

/**
 * A node of a tree as the pages draw it: id, parent id (pId), name, whether it is checked, its icon,
 * its route (the ids from the root down to it), its node type (such as "user" or "button") and a
 * spare value the tree's query may fill (spare1).
 */
public class TreeBean {
    private String id;
    /**
     * A blank or null pId makes the node a root for TreeUtil.setRoute.
     */
    private String pId;
    private String name;
    /**
     * Checked is kept as text, not a boolean.
     */
    private String checked;
    private String iconSkin;
    /**
     * TreeUtil.setRoute fills this with the ids from the root down, joined by commas. For example,
     * root a, child b and grandchild c give "a,b,c".
     */
    private String route;
    private String node_type;
    private String spare1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getIconSkin() {
        return iconSkin;
    }

    public void setIconSkin(String iconSkin) {
        this.iconSkin = iconSkin;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getNode_type() {
        return node_type;
    }

    public void setNode_type(String node_type) {
        this.node_type = node_type;
    }

    public String getSpare1() {
        return spare1;
    }

    public void setSpare1(String spare1) {
        this.spare1 = spare1;
    }
}
