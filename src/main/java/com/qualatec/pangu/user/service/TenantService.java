/*
 * Declares the operations on TenantBean records, along with reads and writes that tie users to a
 * tenant. Each method wraps its result in a ResultMap keyed by AResultCode, including both paged
 * listings.
 */
package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.TenantBean;

import java.util.List;

public interface TenantService {
    ResultMap<AResultCode, TenantBean> insert(TenantBean bean);

    ResultMap<AResultCode, TenantBean> update(TenantBean bean);

    ResultMap<AResultCode, TenantBean> delete(String tenantId);

    ResultMap<AResultCode, PageBean<TenantBean>> pageList(PageBean<TenantBean> pageBean);

    ResultMap<AResultCode, List<TenantBean>> list(TenantBean bean);

    ResultMap<AResultCode, TenantBean> get(String tenantId);

    /**
     * The TreeBean list takes the whole TenantBean as input, so it is not limited to an id lookup.
     */
    ResultMap<AResultCode, List<TreeBean>> getOrgAndUserByTenantId(TenantBean bean);

    ResultMap<AResultCode, TenantBean> saveTenantUser(TenantBean bean);

    ResultMap<AResultCode, TenantBean> saveTenantUsers(TenantBean bean);

    /**
     * This is the paged counterpart of listByUserId. Here the user filter travels inside the
     * PageBean rather than as a separate argument.
     */
    ResultMap<AResultCode, PageBean<TenantBean>> pageListByUserId(PageBean<TenantBean> pageBean);

    ResultMap<AResultCode, List<TenantBean>> listByUserId(String userId);
}
