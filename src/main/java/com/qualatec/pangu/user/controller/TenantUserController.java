/*
 * Offers one read-only endpoint under /tenantUser/ that takes a user id from the query string and
 * returns the list of tenant names that TenantUserService reports for that user.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.service.TenantUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(name = "tenant_user", value = "/tenantUser/")
@Api(tags = "tenant_user Api 接口文档")
public class TenantUserController {
    @Autowired
    private TenantUserService tenantUserService;

    /**
     * No transaction is declared here; the required user_id query parameter goes to the service
     * unchanged, and the service's ResultMap of strings becomes the response.
     */
    @ApiOperation(value = "根据用户ID获取有效租户信息")
    @ApiImplicitParam(name = "user_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "根据用户ID获取有效租户信息", value = "getTenantNameByUserId.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, List<String>> getTenantNameByUserId(@RequestParam("user_id") String user_id) {
        return tenantUserService.getTenantNameByUserId(user_id);
    }
}
