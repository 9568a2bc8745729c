/*
 * Spring REST controller under /role/ for role CRUD, paging, listing, lookup, maximum order
 * number, tree queries and saving role-user links, each delegating to RoleService. insert and
 * getOrgAndUserByRoleId read the caller id from the HEADER_USER_UNIQUE_ID request header and write
 * it into the bean before delegating. Unlike the resource controllers, most handlers here take
 * JSON bodies, and pageList wraps its page in a ResultMap. insert, update and delete each run in a
 * transaction that rolls back on any Exception.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.RoleBean;
import com.qualatec.pangu.user.service.RoleService;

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

/**
 * <p>
 * 基础角色表 前端控制器控
 * </p>
 */
@RestController
@RequestMapping(name = "基础角色表", value = "/role/")
@Api(tags = "基础角色表 Api 接口文档")
public class RoleController {

    private static final Logger log = LoggerFactory.getLogger(RoleController.class);

    /**
     * The controller's only dependency; all handlers delegate to it.
     */
    @Autowired
    private RoleService roleService;

    /**
     * 新增接口
     *
     * @param bean 数据对象
     * @return 返回前台结果集
     */
    @ApiOperation("新增接口")
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(name = "新增接口", value = "insert.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, RoleBean> insert(@ApiParam(value = "对象数据", required = true) @RequestBody RoleBean bean, HttpServletRequest request) {
        //从请求头中获取用户ID
        String userId = request.getHeader("HEADER_USER_UNIQUE_ID");
        // The setter runs after JSON binding, so any creator sent in the body is replaced by the
        // header value. If the header is absent, getHeader returns null and creator becomes null.
        bean.setCreator(userId);
        //调用roleService进行插入操作
        return roleService.insert(bean);
    }

    /**
     * 修改接口
     *
     * @param bean 数据对象
     * @return 返回前台结果集
     */
    @ApiOperation("修改接口")
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(name = "修改接口", value = "update.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, RoleBean> update(@ApiParam(value = "对象数据", required = true) @RequestBody RoleBean bean) {
        // Runs in a transaction that rolls back on any thrown Exception, checked or not.
        return roleService.update(bean);
    }

    /**
     * 删除接口
     *
     * @param id 主键ID
     * @return 返回前台结果集
     */
    @ApiOperation("删除接口")
    @ApiImplicitParam(name = "role_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "删除接口", value = "delete.json", method = RequestMethod.GET)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, RoleBean> delete(@RequestParam("id") String id) {
        // The role key is read from the required id query parameter.
        return roleService.delete(id);
    }

    /**
     * 分页查询列表接口
     *
     * @param pb 分页查询实体类
     * @return 返回前台结果集
     */
    @ApiOperation("分页查询列表接口")
    @RequestMapping(name = "分页查询列表接口", value = "pageList.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, PageBean<RoleBean>> pageList(@ApiParam(value = "分页对象数据", required = true) @RequestBody PageBean<RoleBean> pb) {
        // init receives the page object and RoleBean.class before the query. The result comes back
        // wrapped in a ResultMap rather than as a bare PageBean.
        pb.init(pb, RoleBean.class);
        return roleService.pageList(pb);
    }

    /**
     * 查询所有数据接口
     *
     * @param bean 对象数据
     * @return 返回前台结果集
     */
    @ApiOperation("查询所有数据接口")
    @RequestMapping(name = "查询所有数据接口", value = "list.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<RoleBean>> list(@ApiParam(value = "对象数据", required = true) @RequestBody(required = false) RoleBean bean) {
        // The body is optional (required = false), so an empty request passes a null bean to the
        // service.
        return roleService.list(bean);
    }

    /**
     * 根据主键获取数据接口
     *
     * @param role_id 主键ID
     * @return 返回前台结果集
     */
    @ApiOperation("根据主键获取数据接口")
    @ApiImplicitParam(name = "role_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "根据主键获取数据接口", value = "get.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, RoleBean> get(String role_id) {
        // role_id is bound by name without @RequestParam, so it is null when omitted.
        return roleService.get(role_id);
    }

    /**
     * 获取最大排序号接口
     *
     * @param bean 对象数据
     * @return 返回前台结果集
     */
    @ApiOperation("获取最大排序号接口")
    @RequestMapping(name = "获取最大排序号接口", value = "getMaxOrderNo.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, Integer> getMaxOrderNo(@ApiParam(value = "对象数据", required = true) @RequestBody(required = false) RoleBean bean) {
        // The body is optional here too, so the service may receive a null bean.
        return roleService.getMaxOrderNo(bean);
    }

    /**
     * 获取有效角色分类和角色
     *
     * @param bean 对象数据
     * @return 返回前台结果集
     */
    @ApiOperation("获取有效角色分类和角色")
    @RequestMapping(name = "获取有效角色分类和角色", value = "getValidRoleByTenantId.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<TreeBean>> getValidRoleByTenantId(@ApiParam(value = "对象数据", required = true) @RequestBody(required = false) RoleBean bean) {
        // The body is optional, so the service receives null when no body is sent.
        return roleService.getValidRoleByTenantId(bean);
    }

    /**
     * 根据角色ID获取有效机构和用户
     *
     * @param bean 对象数据
     * @return 返回前台结果集
     */
    @ApiOperation("根据角色ID获取有效机构和用户")
    @RequestMapping(name = "根据角色ID获取有效机构和用户", value = "getOrgAndUserByRoleId.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<TreeBean>> getOrgAndUserByRoleId(@ApiParam(value = "对象数据", required = true) @RequestBody RoleBean bean, HttpServletRequest request) {
        // The body is required here, so a request without one is rejected before this line runs.
        String userId = request.getHeader("HEADER_USER_UNIQUE_ID");
        // Overwrites any user_id from the JSON body with the header value, which is null when the
        // header is absent.
        bean.setUser_id(userId);
        return roleService.getOrgAndUserByRoleId(bean);
    }

    /**
     * 保存角色用户关系
     *
     * @param bean RoleBean
     * @return 返回前台结果集
     */
    @ApiOperation("保存角色用户关系")
    @RequestMapping(name = "保存角色用户关系", value = "saveRoleUser.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, RoleBean> saveRoleUser(@ApiParam(value = "对象数据", required = true) @RequestBody RoleBean bean) {
        // Calls saveRoleUser; saveRoleUsers below takes the same bean type but calls a different
        // service method. Neither handler is transactional in this class.
        return roleService.saveRoleUser(bean);
    }


    /**
     * 保存角色用户关系
     *
     * @param bean RoleBean
     * @return 返回前台结果集
     */
    @ApiOperation("保存角色用户关系")
    @RequestMapping(name = "保存角色用户关系", value = "saveRoleUsers.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, RoleBean> saveRoleUsers(@ApiParam(value = "对象数据", required = true) @RequestBody RoleBean bean) {
        // Delegates to saveRoleUsers, a separate service method from saveRoleUser.
        return roleService.saveRoleUsers(bean);
    }



}
