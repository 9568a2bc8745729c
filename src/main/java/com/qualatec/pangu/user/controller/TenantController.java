/*
 * Exposes tenant records and tenant-user links over HTTP under /tenant/, with each endpoint
 * handing its input to TenantService and returning the service's result unchanged. The methods
 * that change data (insert, update, delete and the two tenant-user saves) run in a Spring
 * transaction that is rolled back on any exception. The paged endpoints call init on the incoming
 * PageBean before querying. The org-and-user lookup first fills in the caller's user id from a
 * request header, then delegates.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.TenantBean;
import com.qualatec.pangu.user.service.TenantService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(name = "tenant_info", value = "/tenant/")
@Api(tags = "tenant_info Api 接口文档")
public class TenantController {

    private static final Logger log = LoggerFactory.getLogger(TenantController.class);

    @Autowired
    private TenantService tenantService;

    /**
     * Unlike the role-type insert, no creator is stamped; the bean is passed on exactly as
     * deserialized.
     */
    @ApiOperation(value = "新增接口")
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(name = "新增接口", value = "insert.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, TenantBean> insert(@ApiParam(value = "对象数据", required = true) @RequestBody TenantBean bean) {
        return tenantService.insert(bean);
    }

    @ApiOperation(value = "修改接口")
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(name = "修改接口", value = "update.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, TenantBean> update(@ApiParam(value = "对象数据", required = true) @RequestBody TenantBean bean) {
        return tenantService.update(bean);
    }

    @ApiOperation(value = "删除接口")
    @ApiImplicitParam(name = "id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "删除接口", value = "delete.json", method = RequestMethod.GET)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, TenantBean> delete(@RequestParam("tenant_id") String tenant_id) {
        return tenantService.delete(tenant_id);
    }

    @ApiOperation(value = "分页查询列表接口")
    @RequestMapping(name = "分页查询列表接口", value = "pageList.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, PageBean<TenantBean>> pageList(@ApiParam(value = "分页对象数据", required = true) @RequestBody PageBean<TenantBean> pb) {
        // init prepares the page object for TenantBean before the service runs the query; here the
        // page comes back wrapped in a ResultMap.
        pb.init(pb, TenantBean.class);
        return tenantService.pageList(pb);
    }

    @ApiOperation(value = "查询所有数据接口")
    @RequestMapping(name = "查询所有数据接口", value = "list.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<TenantBean>> list(@ApiParam(value = "对象数据", required = true) @RequestBody(required = false) TenantBean bean) {
        return tenantService.list(bean);
    }

    @ApiOperation(value = "根据主键获取数据接口")
    @ApiImplicitParam(name = "id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "根据主键获取数据接口", value = "get.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, TenantBean> get(@RequestParam("tenant_id") String tenant_id) {
        return tenantService.get(tenant_id);
    }

    @ApiOperation(value = "根据租户ID获取有效机构和用户")
    @RequestMapping(name = "根据租户ID获取有效机构和用户", value = "getOrgAndUserByTenantId.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<TreeBean>> getOrgAndUserByTenantId(@RequestBody TenantBean bean,HttpServletRequest request) {
        // The user id is overwritten with this header value, so the returned tree depends on who
        // is calling, not on any user_id in the body; a missing header sets it to null.
        String userId = request.getHeader("HEADER_USER_UNIQUE_ID");
        bean.setUser_id(userId);
        return tenantService.getOrgAndUserByTenantId(bean);
    }

    /**
     * The whole TenantBean goes to the service inside one transaction, so an exception part-way
     * through rolls back the writes made within it; which relation rows are written is decided by
     * the service.
     */
    @ApiOperation(value = "保存租户用户关系")
    @RequestMapping(name = "保存租户用户关系", value = "saveTenantUser.json", method = RequestMethod.POST)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, TenantBean> saveTenantUser(@ApiParam(value = "对象数据", required = true) @RequestBody TenantBean bean) {
        return tenantService.saveTenantUser(bean);
    }

    /**
     * Same request shape and transaction rule as saveTenantUser, but routed to saveTenantUsers on
     * the service.
     */
    @ApiOperation(value = "保存租户用户关系")
    @RequestMapping(name = "保存租户用户关系", value = "saveTenantUsers.json", method = RequestMethod.POST)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, TenantBean> saveTenantUsers(@ApiParam(value = "对象数据", required = true) @RequestBody TenantBean bean) {
        return tenantService.saveTenantUsers(bean);
    }

    @ApiOperation(value = "获取租户信息根据用户ID")
    @RequestMapping(name = "获取租户信息根据用户ID", value = "pageListByUserId.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, PageBean<TenantBean>> pageListByUserId(@ApiParam(value = "分页对象数据", required = true) @RequestBody PageBean<TenantBean> pb) {
        // Uses the same init step as pageList before the user-scoped paged query.
        pb.init(pb, TenantBean.class);
        return tenantService.pageListByUserId(pb);
    }

    @ApiOperation(value = "根据用户id获取租户列表")
    @ApiImplicitParam(name = "id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "根据用户id获取租户列表", value = "listByUserId.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, List<TenantBean>> listByUserId(@RequestParam("user_id")String user_id){
        // The user id is read from query parameter user_id and passed on without checks.
        return tenantService.listByUserId(user_id);
    }
}
