/*
 * Declares the broad user contract: CRUD on UserBean, password and profile changes, and login
 * lookups. It also covers tree and list reads of users, organisations and roles, data and client
 * queries for API callers, verification-code sends, and file imports. Every method except
 * getUserBeanByPhone wraps its result in a ResultMap keyed by AResultCode. The three import
 * methods also declare IOException.
 */
package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ApiDataBean;
import com.qualatec.pangu.user.pojo.ApiUserBean;
import com.qualatec.pangu.user.pojo.ApiUserOrgBean;
import com.qualatec.pangu.user.pojo.AuthorizationCodeUserBean;
import com.qualatec.pangu.user.pojo.ClientResourceBean;
import com.qualatec.pangu.user.pojo.UploadResult;
import com.qualatec.pangu.user.pojo.UserAuthBean;
import com.qualatec.pangu.user.pojo.UserBean;
import com.qualatec.pangu.user.pojo.UserLoginBean;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public interface UserService {

    ResultMap<AResultCode, UserBean> insert(UserBean bean);

    ResultMap<AResultCode, UserBean> update(UserBean bean);

    /**
     * Both a user id and a tenant id are needed here, so a delete is tied to one tenant.
     */
    ResultMap<AResultCode, UserBean> delete(String userId, String tenantId);

    ResultMap<AResultCode,UserBean> deleteThirdPartUser(String openId, String integrationSource);

    ResultMap<AResultCode, PageBean<UserBean>> pageList(PageBean<UserBean> pageBean);

    ResultMap<AResultCode, List<UserBean>> list(UserBean bean);

    ResultMap<AResultCode, UserBean> get(String userId, String tenantId);

    /**
     * This single-argument overload takes only the user id, while the one above also takes a
     * tenant id.
     */
    ResultMap<AResultCode, UserBean> get(String userId);

    ResultMap<AResultCode, UserBean> changeOrg(UserBean bean);

    ResultMap<AResultCode, List<String>> getRoleNameByUserIdAndTenantId(String userId, String tenantId);

    ResultMap<AResultCode, List<TreeBean>> getValidUserAll();

    ResultMap<AResultCode, List<TreeBean>> getValidUserByOrgId(String orgId);

    ResultMap<AResultCode, List<String>> getValidUserByRoleId(String roleId);

    ResultMap<AResultCode, UserBean> resetPassword(String userId);

    ResultMap<AResultCode, UserBean> modifyPassword(UserBean bean);

    ResultMap<AResultCode, UserBean> updateByUsername(UserBean bean);

    ResultMap<AResultCode, UserAuthBean> loadByUsername(String username);

    /**
     * Both a username and a password go in, and a UserLoginBean comes out, which differs from the
     * UserAuthBean that loadByUsername returns.
     */
    ResultMap<AResultCode, UserLoginBean> getUserInfo(String username, String password);

    ResultMap<AResultCode, UserBean> saveUser(UserBean user);

    ResultMap<AResultCode, List<TreeBean>> getClientUser();

    ResultMap<AResultCode, String> getUserName(String userId);

    ResultMap<AResultCode, UserBean> getUser(String userId);

    ResultMap<AResultCode, AuthorizationCodeUserBean> getUserbyToken(String code);

    ResultMap<AResultCode, UserBean> updateRealName(String userId, String realName);

    /**
     * Paging is driven by explicit int index and size plus a Date lower bound, not by a PageBean
     * as pageList is.
     */
    ResultMap<AResultCode, PageBean<ApiUserBean>> pageListOfApiUsers(String updateUserId, Date fromDate, int pageIndex, int pageSize);

    ResultMap<AResultCode, List<TreeBean>> getOrganizationAndUser();

    ResultMap<AResultCode, List<ClientResourceBean>> getClientInfoByUserId(String userId);

    /**
     * getDataInfoByUserId has three overloads. This one returns strings. The overloads that add an
     * organisation id, and optionally an invitation value, return ApiDataBean records.
     */
    ResultMap<AResultCode, List<String>> getDataInfoByUserId(String userId, String dataType);

    ResultMap<AResultCode, List<ApiDataBean>> getDataByUserId(String userId, String dataType);

    ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserId(String userId, String dataType, final String organizationId);

    /**
     * The parameter order differs from the three-argument overload: the invitation value comes
     * second and dataType third, so positional calls must not be swapped.
     */
    ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserId(String userId,final String invitationInfo, String dataType, final String organizationId);

    ResultMap<AResultCode, ApiUserOrgBean> getUserOrgListByUserId(final String userId);

    ResultMap<AResultCode, List<ApiUserBean>> getOrgAllUserByUserId(String userId, String organizationId);

    /**
     * This and sendVerificationCodeByCellphone share the same signature. Each takes a phone number
     * and yields a String payload.
     */
    ResultMap<AResultCode, String> sendVerificationCodeByUser(final String cellPhone);

    ResultMap<AResultCode, String> sendVerificationCodeByCellphone(final String cellPhone);

    ResultMap<AResultCode, String> updateAvatar(String userId,String avatarUrl);

    /**
     * importUserInfo and importJobAndRole take a file path and a tenant id, while importSchedule
     * takes only the path. Each may throw IOException rather than reporting it through the
     * ResultMap.
     */
    ResultMap<AResultCode, UploadResult> importUserInfo(String copyFilePath, String tenantId) throws IOException;

    ResultMap<AResultCode, UploadResult> importSchedule(String copyFilePath) throws IOException;

    ResultMap<AResultCode, UploadResult> importJobAndRole(String copyFilePath, String tenantId) throws IOException;

    ResultMap<AResultCode, List<TreeBean>> getUnitOrgOrUserTreeByuserId(String userId);

    /**
     * This is the only method here that returns a bare UserBean without an AResultCode.
     */
    UserBean getUserBeanByPhone(String phone);
}
