/*
 * Serves two GET endpoints under /api/v1/, orgs and users, through which outside callers page
 * through organization and user records. Both handlers follow the same path: an optional
 * update_time text is parsed into a Date, or stays null when StringUtil.isNull reports it absent.
 * The optional ID, that Date, and draw and length (defaulting to 1 and 50) then go unchanged to
 * the service. The service's ResultMap is returned as is. A time that fails to parse throws
 * ParseException before any service call.
 */
package com.qualatec.pangu.user.controller.v1;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.api.UserApiV1;
import com.qualatec.pangu.user.pojo.ApiOrgBean;
import com.qualatec.pangu.user.pojo.ApiUserBean;
import com.qualatec.pangu.user.service.OrganizationService;
import com.qualatec.pangu.user.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Because the class mapping ends in "/", the handler values resolve to /api/v1/orgs and
 * /api/v1/users; the name attributes and Swagger text only label them.
 */
@RestController
@RequestMapping(name = "系统对外接口", value = "/api/v1/")
@Api(tags = "系统对外 Api 接口文档")
public class ApiV1 implements UserApiV1 {

    /**
     * Used only by users().
     */
    @Autowired
    private UserService userService;

    /**
     * Used only by orgs().
     */
    @Autowired
    private OrganizationService organizationService;

    @ApiOperation(value = "对外接口同步机构数据")
    @RequestMapping(name = "对外接口获取机构数据", value = "orgs", method = RequestMethod.GET)
    public ResultMap<AResultCode, PageBean<ApiOrgBean>> orgs(@RequestParam(required = false, name = "org_id") String org_id,
                                                                 @RequestParam(required = false, name = "update_time") String update_time,
                                                                 @RequestParam(required = false, name = "draw",defaultValue = "1") int draw,
                                                                 @RequestParam(required = false, name = "length",defaultValue = "50") int length)
                                                                throws ParseException{
        Date time = null;
        if(!StringUtil.isNull(update_time)){
            // DateUtils.parseDate succeeds only when the pattern consumes the whole string, so a
            // date without the time part throws ParseException.
            time = DateUtils.parseDate(update_time, Locale.CHINA, "yyyy-MM-dd HH:mm:ss");
        }
        // The ID may be null here; how a null ID or null time narrows the result is left to the
        // service.
        return organizationService.pageListOfApiOrgs(org_id,time,draw,length);
    }

    @ApiOperation(value = "对外接口同步用户数据")
    @RequestMapping(name = "对外接口同步用户数据", value = "users", method = RequestMethod.GET)
    public ResultMap<AResultCode, PageBean<ApiUserBean>> users(@RequestParam(required = false, name = "user_id") String user_id,
                                                                    @RequestParam(required = false, name = "update_time") String update_time,
                                                                    @RequestParam(required = false, name = "draw",defaultValue = "1") int draw,
                                                                    @RequestParam(required = false, name = "length",defaultValue = "50") int length)
                                                                    throws ParseException{
        Date time = null;
        if(!StringUtil.isNull(update_time)){
            // Same parsing rule as orgs(): date and time are both required, or ParseException is
            // thrown.
            time = DateUtils.parseDate(update_time, Locale.CHINA, "yyyy-MM-dd HH:mm:ss");
        }
        return userService.pageListOfApiUsers(user_id,time,draw,length);
    }

}
