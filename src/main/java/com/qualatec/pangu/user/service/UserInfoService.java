/*
 * Declares create, update, delete, get, list and page operations on UserInfoBean records, plus two
 * old-job-number operations. Every method returns a ResultMap keyed by AResultCode.
 */
package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.UserInfoBean;

import java.util.List;

public interface UserInfoService {

    ResultMap<AResultCode, UserInfoBean> insert(UserInfoBean bean);

    ResultMap<AResultCode, UserInfoBean> update(UserInfoBean bean);

    ResultMap<AResultCode, UserInfoBean> delete(String userInfoId);

    ResultMap<AResultCode, PageBean<UserInfoBean>> pageList(PageBean<UserInfoBean> pageBean);

    ResultMap<AResultCode, List<UserInfoBean>> list(UserInfoBean bean);

    ResultMap<AResultCode, UserInfoBean> get(String userInfoId);

    /**
     * It takes no arguments, so its scope is not narrowed by tenant or user; the result is a list
     * of strings.
     */
    ResultMap<AResultCode, List<String>> updateOldJobNo();

    /**
     * The matches come back as a list of UserInfoBean records rather than a boolean, scoped by
     * both the old job number and the tenant id.
     */
    ResultMap<AResultCode, List<UserInfoBean>> existOldJobNo(String oldJobNo, String tenantId);
}
