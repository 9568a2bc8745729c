/*
 * Serves role-type records over HTTP under /roletype/, turning each request into one call on
 * RoleTypeService and returning that service's result as the response body. Insert, update and
 * delete each run in a Spring transaction that rolls back on any exception, checked ones included,
 * so the service's database work commits only when the call returns normally. Insert is the only
 * write that adds data of its own: it copies the caller's user id from a request header onto the
 * bean.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.RoleTypeBean;
import com.qualatec.pangu.user.service.RoleTypeService;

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
@RequestMapping(name = "角色分类表", value = "/roletype/")
@Api(tags = "角色分类表 Api 接口文档")
public class RoleTypeController {
    private static final Logger log = LoggerFactory.getLogger(RoleTypeController.class);

    @Autowired
    private RoleTypeService roleTypeService;

    /**
     * The creator is set here rather than taken from the client, so any creator value in the JSON
     * body is replaced before the service sees it.
     */
    @ApiOperation(value = "新增接口")
    @RequestMapping(name = "新增接口", value = "insert.json", method = RequestMethod.POST)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, RoleTypeBean> insert(@ApiParam(value = "对象数据", required = true) @RequestBody RoleTypeBean bean,HttpServletRequest request) {
        // If the header is absent, getHeader returns null and the bean goes to the service with a
        // null creator.
        String userId = request.getHeader("HEADER_USER_UNIQUE_ID");
        bean.setCreator(userId);
        return roleTypeService.insert(bean);
    }

    @ApiOperation(value = "修改接口")
    @RequestMapping(name = "修改接口", value = "update.json", method = RequestMethod.POST)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, RoleTypeBean> update(@ApiParam(value = "对象数据", required = true) @RequestBody RoleTypeBean bean) {
        return roleTypeService.update(bean);
    }

    /**
     * The key is bound from the query parameter named id, so a call looks like delete.json?id=7.
     */
    @ApiOperation(value = "删除接口")
    @ApiImplicitParam(name = "role_type_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "删除接口", value = "delete.json", method = RequestMethod.GET)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, RoleTypeBean> delete(@RequestParam("id") String role_type_id) {
        return roleTypeService.delete(role_type_id);
    }

    @ApiOperation(value = "分页查询列表接口")
    @RequestMapping(name = "分页查询列表接口", value = "pageList.json", method = RequestMethod.POST)
    public PageBean<RoleTypeBean> pageList(@ApiParam(value = "分页对象数据", required = true) @RequestBody PageBean<RoleTypeBean> pb) {
        // init is called on the request body before the query, so the service receives the page
        // object already prepared for RoleTypeBean; this endpoint returns the PageBean itself,
        // with no ResultMap wrapper.
        pb.init(pb, RoleTypeBean.class);
        return roleTypeService.pageList(pb);
    }

    /**
     * With an empty request body the bean is null, and that null is passed straight to the
     * service.
     */
    @ApiOperation(value = "查询所有数据接口")
    @RequestMapping(name = "查询所有数据接口", value = "list.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<RoleTypeBean>> list(@ApiParam(value = "对象数据", required = true) @RequestBody(required = false) RoleTypeBean bean) {
        return roleTypeService.list(bean);
    }

    @ApiOperation(value = "根据主键获取数据接口")
    @ApiImplicitParam(name = "role_type_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "根据主键获取数据接口", value = "get.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, RoleTypeBean> get(String role_type_id) {
        return roleTypeService.get(role_type_id);
    }
}
