package com.qualatec.pangu.user.api;

import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ApiDataBean;
import com.qualatec.pangu.user.pojo.ApiUserBean;
import com.qualatec.pangu.user.pojo.ApiUserOrgBean;
import com.qualatec.pangu.user.pojo.UserAuthBean;
import com.qualatec.pangu.user.pojo.UserBean;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Client contract of the user calls other services make, implemented by UserController under
 * /user/.
 */
public interface UserApi {

    /** 根据用户名加载用户信息 */
    @RequestMapping(value = "loadByUsername.json", method = RequestMethod.GET)
    ResultMap<AResultCode, UserAuthBean> loadByUsername(@RequestParam("username") String username);

    /** 认证审批通过，增加一条用户信息 */
    @RequestMapping(value = "saveUser.json", method = RequestMethod.POST)
    ResultMap<AResultCode, UserBean> saveUser(@RequestBody UserBean bean);

    /** 获取用户姓名 */
    @RequestMapping(value = "getUserName.json", method = RequestMethod.GET)
    ResultMap<AResultCode, String> getUserName(@RequestParam("userId") String userId);

    /** 获取用户信息 */
    @RequestMapping(value = "getUser.json", method = RequestMethod.GET)
    ResultMap<AResultCode, UserBean> getUser(@RequestParam("userId") String userId);

    /** 根据用户ID更新姓名 */
    @RequestMapping(value = "updateRealName.json", method = RequestMethod.GET)
    ResultMap<AResultCode, UserBean> updateRealName(@RequestParam("user_id") String user_id,
                                                    @RequestParam("real_name") String real_name);

    /** 获取机构和用户信息 */
    @RequestMapping(value = "getOrganizationAndUser.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<TreeBean>> getOrganizationAndUser();

    /** 获取数据权限信息通过用户 */
    @RequestMapping(value = "getDataIdByUser.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<String>> getDataIdByUser(@RequestParam("userId") String userId);

    /** 获取数据权限信息通过用户、租户id */
    @RequestMapping(value = "getDataIdByUserAndTenant.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<String>> getDataIdByUserAndTenant(@RequestParam("userId") String userId,
                                                                 @RequestParam("tenantId") String tenantId);

    /** 获取数据权限信息通过用户 */
    @RequestMapping(value = "getDataByUserId.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<ApiDataBean>> getDataByUserId(@RequestParam("userId") String userId);

    /** 获取数据权限信息通过用户、租户id */
    @RequestMapping(value = "getDataByUserIdAndTenant.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<ApiDataBean>> getDataByUserIdAndTenant(@RequestParam("userId") String userId,
                                                                      @RequestParam("tenantId") String tenantId);

    /** 获取数据权限信息通过用户和资源标签 */
    @RequestMapping(value = "getDataInfoByUserAndLabel.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserAndLabel(@RequestParam("userId") String userId,
                                                                       @RequestParam("resourceLabel") String resourceLabel);

    /** 获取数据权限信息通过用户和资源标签、租户id */
    @RequestMapping(value = "getDataInfoByUserAndLabelAndTenant.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserAndLabelAndTenant(@RequestParam("userId") String userId,
                                                                                @RequestParam("resourceLabel") String resourceLabel,
                                                                                @RequestParam("tenantId") String tenantId);

    /** 获取数据权限信息通过用户和资源id和资源标签 */
    @RequestMapping(value = "getDataInfoByUserAndResourceIdAndLabel.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserAndResourceIdAndLabel(@RequestParam("userId") String userId,
                                                                                    @RequestParam("resourceId") String resourceId,
                                                                                    @RequestParam("resourceLabel") String resourceLabel);

    /** 获取数据权限信息通过用户和资源id和资源标签和租户id */
    @RequestMapping(value = "getDataInfoByUserAndResourceIdAndLabelAndTenant.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserAndResourceIdAndLabelAndTenant(@RequestParam("userId") String userId,
                                                                                             @RequestParam("resourceId") String resourceId,
                                                                                             @RequestParam("resourceLabel") String resourceLabel,
                                                                                             @RequestParam("tenantId") String tenantId);

    /** 获取用户机构层级数据 */
    @RequestMapping(value = "getUserOrgListByUserId.json", method = RequestMethod.GET)
    ResultMap<AResultCode, ApiUserOrgBean> getUserOrgListByUserId(@RequestParam("userId") String userId);

    /** 通过用户所属机构获取该机构下所有用户 */
    @RequestMapping(value = "getOrgAllUserByUserId.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<ApiUserBean>> getOrgAllUserByUserId(@RequestParam("userId") String userId,
                                                                   @RequestParam(value = "roleId", required = false) String roleId);
}
