/*
 * Exposes a single GET endpoint under /userinfo/ that triggers UserInfoService.updateOldJobNo and
 * returns the list of strings it reports.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.service.UserInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(name = "用户扩展表", value = "/userinfo/")
@Api(tags = "用户扩展表 Api 接口文档")
public class UserInfoController {
    private static final Logger log = LoggerFactory.getLogger(UserInfoController.class);

    @Autowired
    private UserInfoService userInfoService;

    /**
     * Takes no parameters and declares no transaction of its own, so whether the update work is
     * atomic depends on the service; each GET calls it again.
     */
    @ApiOperation(value = "修改旧工号接口")
    @RequestMapping(name = "修改旧工号接口", value = "updateOldJobNo.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, List<String>> updateOldJobNo() {
        return userInfoService.updateOldJobNo();
    }
}
