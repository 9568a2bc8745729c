/*
 * Declares the operations on RoleUserBean records. Besides single-record create, update and
 * delete, it offers bulk deletes by role, by user or by both, a batch insert, and reads that
 * return role names, role ids or user ids as string lists.
 */
package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.RoleUserBean;

import java.util.List;

public interface RoleUserService {
    ResultMap<AResultCode, RoleUserBean> insert(RoleUserBean bean);

    ResultMap<AResultCode, RoleUserBean> update(RoleUserBean bean);

    ResultMap<AResultCode, RoleUserBean> delete(String roleUserId);

    /**
     * This returns the page directly, not wrapped in a ResultMap, so no result code reaches the
     * caller.
     */
    PageBean<RoleUserBean> pageList(PageBean<RoleUserBean> pageBean);

    ResultMap<AResultCode, List<RoleUserBean>> list(RoleUserBean bean);

    ResultMap<AResultCode, RoleUserBean> get(String roleUserId);

    ResultMap<AResultCode, List<String>> getRoleName(String tenantId,String userId);

    /**
     * Two getRoleId overloads exist: this one filters by tenant only, and the next one also
     * filters by user.
     */
    ResultMap<AResultCode, List<String>> getRoleId(String tenantId);

    ResultMap<AResultCode, List<String>> getRoleId(String tenantId,String userId);

    ResultMap<AResultCode, RoleUserBean> deleteByRoleId(String roleId);

    ResultMap<AResultCode, RoleUserBean> deleteByUserId(String userId);

    ResultMap<AResultCode, RoleUserBean> deleteByRoleIdAndUserId(String roleId, String userId);

    /**
     * A whole list goes in, but the ResultMap carries a single RoleUserBean, not one per inserted
     * row.
     */
    ResultMap<AResultCode, RoleUserBean> batchInsert(List<RoleUserBean> raw);

    ResultMap<AResultCode, List<String>> getUserIdByRoleId(String roleId);

}
