package com.qualatec.pangu.base.common.util;

import com.qualatec.pangu.base.common.pojo.TreeBean;

import java.util.List;
import java.util.Objects;

public class TreeUtil {

    /**
     * Gives every node under the parent pId (null: the roots) its route: the parent's route and its
     * own id, joined by commas; a root's route is its own id.
     */
    public static void setRoute(List<TreeBean> list, String route, String pId) {
        for (TreeBean node : list) {
            // A blank pId is treated as null, so it matches the roots call.
            String parent = StringUtil.isNull(node.getpId()) ? null : node.getpId();
            if (Objects.equals(parent, pId)) {
                node.setRoute(StringUtil.isNull(route) ? node.getId() : route + "," + node.getId());
                // The whole list is rescanned for each matched node. The pIds must form no cycle,
                // or this recursion never ends.
                setRoute(list, node.getRoute(), node.getId());
            }
        }
    }
}
