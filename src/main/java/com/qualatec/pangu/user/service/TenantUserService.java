/*
 * Declares the operations on TenantUserBean link records, such as single-record create, update and
 * delete, and paged and plain listing. It also covers batch insert, bulk delete by tenant, user or
 * both, and string-list reads of user ids or tenant names.
 */
package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.TenantUserBean;

import java.util.List;

public interface TenantUserService {

    ResultMap<AResultCode, TenantUserBean> insert(TenantUserBean bean);

    ResultMap<AResultCode, TenantUserBean> update(TenantUserBean bean);

    ResultMap<AResultCode, TenantUserBean> delete(String tenantUserId);

    ResultMap<AResultCode, PageBean<TenantUserBean>> pageList(PageBean<TenantUserBean> pageBean);

    ResultMap<AResultCode, List<TenantUserBean>> list(TenantUserBean bean);

    ResultMap<AResultCode, TenantUserBean> get(String tenantUserId);

    ResultMap<AResultCode, List<String>> getValidUserIdByTenantId(String tenantId);

    /**
     * The input is a list, but the result carries one TenantUserBean, not a per-row outcome.
     */
    ResultMap<AResultCode, TenantUserBean> batchInsert(List<TenantUserBean> raw);

    ResultMap<AResultCode, TenantUserBean> deleteByTenantId(String tenantId);

    ResultMap<AResultCode, TenantUserBean> deleteByUserId(String userId);

    ResultMap<AResultCode, TenantUserBean> deleteByTenantIdAndUserId(String tenantId, String userId);

    /**
     * This gives tenant names as plain strings rather than TenantBean records.
     */
    ResultMap<AResultCode, List<String>>  getTenantNameByUserId(String userId);
}
