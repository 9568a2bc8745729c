/*
 * Declares the role operations a caller can request: creating, changing, removing and looking up
 * RoleBean records, and reading role-related trees as TreeBean lists. Every method hands back a
 * ResultMap keyed by AResultCode, so the caller always gets an outcome code alongside the payload.
 */
package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.RoleBean;

import java.util.List;

public interface RoleService {

    ResultMap<AResultCode, RoleBean> insert(RoleBean bean);

    ResultMap<AResultCode, RoleBean> update(RoleBean bean);

    ResultMap<AResultCode, RoleBean> delete(String roleId);

    ResultMap<AResultCode, PageBean<RoleBean>> pageList(PageBean<RoleBean> pageBean);

    ResultMap<AResultCode, List<RoleBean>> list(RoleBean bean);

    ResultMap<AResultCode, RoleBean> get(String roleId);

    /**
     * The whole RoleBean is passed rather than an id, so any of its fields is available to scope
     * the maximum, which comes back as a single Integer.
     */
    ResultMap<AResultCode, Integer> getMaxOrderNo(RoleBean bean);

    ResultMap<AResultCode, List<String>> getValidData(String tenantId);

    ResultMap<AResultCode, List<TreeBean>> getValidRoleByTenantId(RoleBean bean);

    ResultMap<AResultCode, List<TreeBean>> getOrgAndUserByRoleId(RoleBean bean);

    /**
     * Unlike getOrgAndUserByRoleId above, this takes only a role id instead of a RoleBean.
     */
    ResultMap<AResultCode, List<TreeBean>> getOrgAndUserAllByRoleId(String roleId);

    ResultMap<AResultCode, RoleBean> saveRoleUser(RoleBean selected);

    ResultMap<AResultCode, RoleBean> saveRoleUsers(RoleBean selected);
}
