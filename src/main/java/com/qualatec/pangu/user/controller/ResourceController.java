/*
 * Spring REST controller under /resource/ for creating, updating, deleting, paging, listing and
 * looking up resource records, and for linking resources to roles and menus. Each handler passes
 * its bound input straight to ResourceService and returns that service's result unchanged. The one
 * exception is getValidResourceByRoleId, which goes to ResourceRoleService. The controller keeps
 * no per-request state; the injected services are its only shared fields. The four @Override
 * methods fulfil the ResourceApi contract and declare no request mapping of their own in this
 * class.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.api.ResourceApi;
import com.qualatec.pangu.user.pojo.ResourceBean;
import com.qualatec.pangu.user.service.ResourceRoleService;
import com.qualatec.pangu.user.service.ResourceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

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
 *  资源权限表  前端控制器控
 * </p>
 */
@RestController
@RequestMapping(name = "资源权限表", value = "/resource/")
@Api(tags ="资源权限表 Api 接口文档")
public class ResourceController implements ResourceApi{

    private static final Logger log = LoggerFactory.getLogger(ResourceController.class);

    /**
     * Field-injected, and used by every handler except getValidResourceByRoleId.
     */
    @Autowired
    private ResourceService resourceService;

    /**
     * Used only by getValidResourceByRoleId.
     */
    @Autowired
    private ResourceRoleService resourceRoleService;

    /**
     * 新增接口
     *
     * @param bean 数据对象
     * @return 返回前台结果集
     */
    @ApiOperation("新增接口")
    @RequestMapping(name = "新增接口", value = "insert.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, ResourceBean> insert(@ApiParam(value = "对象数据", required = true) ResourceBean bean){
        // With no @RequestBody, Spring fills the bean's fields from request parameters such as a
        // form or query string. saveResource calls the same service method but reads the same type
        // from a JSON body instead.
        return resourceService.insert(bean);
    }

    /**
     * 新增菜单按钮接口
     * @param beanList Resource数据集合
     * @return 返回前台结果集
     */
    @ApiOperation("新增菜单按钮接口")
    @RequestMapping(name = "新增菜单按钮接口", value = "insertButton.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, ResourceBean> insertButton(@RequestBody List<ResourceBean> beanList,@RequestParam("parentId") String parentId){
        // The list is read from the JSON body and parentId from a required query parameter. If
        // parentId is missing, Spring rejects the request before the service is called.
        return resourceService.insertButton(beanList,parentId);
    }
    /**
     * 修改接口
     *
     * @param bean 数据对象
     * @return 返回前台结果集
     */
    @ApiOperation("修改接口")
    @RequestMapping(name = "修改接口", value = "update.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, ResourceBean> update(@ApiParam(value = "对象数据", required = true) ResourceBean bean){
        // Binds from request parameters and calls service update. updateResource takes a JSON body
        // and calls a different service method, so the two routes are not interchangeable.
        return resourceService.update(bean);
    }

    /**
     * 删除接口
     *
     * @param resource_id 主键ID
     * @return 返回前台结果集
     */
    @ApiOperation("删除接口")
    @ApiImplicitParam(name = "resource_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "删除接口", value = "delete.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, ResourceBean> delete(@RequestParam("resource_id") String resource_id){
        // The required resource_id is passed through as one value. deleteResource, by contrast,
        // splits its id on commas.
        return resourceService.delete(resource_id);
    }

    /**
     * 分页查询列表接口
     * @param pb 分页查询实体类
     * @return 返回前台结果集
     */
    @ApiOperation("分页查询列表接口")
    @RequestMapping(name = "分页查询列表接口", value = "pageList.json", method = RequestMethod.POST)
    public PageBean<ResourceBean> pageList(@ApiParam(value = "分页对象数据", required = true) PageBean<ResourceBean> pb) {
        // init receives the page object itself and ResourceBean.class, and it runs before the
        // service query, so the service only ever sees the initialised page.
        pb.init(pb, ResourceBean.class);
        return resourceService.pageList(pb);
    }

    /**
     * 查询所有数据接口
     *
     * @param bean 对象数据
     * @return 返回前台结果集
     */
    @ApiOperation("查询所有数据接口")
    @RequestMapping(name = "查询所有数据接口", value = "list.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<ResourceBean>> list(@ApiParam(value = "对象数据", required = true) ResourceBean bean){
        // The filter bean is bound from request parameters, not from a JSON body.
        return resourceService.list(bean);
    }

    /**
     * 根据主键获取数据接口
     *
     * @param resource_id 主键ID
     * @return 返回前台结果集
     */
    @ApiOperation("根据主键获取数据接口")
    @ApiImplicitParam(name = "resource_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "根据主键获取数据接口", value = "get.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, ResourceBean> get(String resource_id){
        // resource_id has no @RequestParam, so it is bound by matching the parameter name. An
        // absent value reaches the service as null; the Swagger required flag does not enforce it.
        return resourceService.get(resource_id);
    }

    /**
     * 获取最大排序号接口
     *
     * @param bean 对象数据
     * @return 返回前台结果集
     */
    @ApiOperation("获取最大排序号接口")
    @RequestMapping(name = "获取最大排序号接口", value = "getMaxOrderNo.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, Integer> getMaxOrderNo(@ApiParam(value = "对象数据", required = true) ResourceBean bean){
        return resourceService.getMaxOrderNo(bean);
    }

    /**
     * 根据资源ID和租户ID获取存在的角色
     * @param resource_id 资源ID
     * @param tenant_id 租户ID
     * @return 返回前台结果集
     */
    @ApiOperation("根据资源ID和租户ID获取存在的角色")
    @ApiImplicitParams({
            // These annotations only document the parameters. The actual requirement comes from
            // the plain @RequestParam on each argument, which defaults to required and takes its
            // name from the Java parameter.
            @ApiImplicitParam(name = "resource_id", value = "资源ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "tenant_id", value = "租户ID", required = true, paramType = "query")
    })
    @RequestMapping(name="根据资源ID和租户ID获取存在的角色",value = "getRoleNameByResourceId.json",method = RequestMethod.GET)
    public ResultMap<AResultCode, List<String>> getRoleNameByResourceId(@RequestParam String resource_id, @RequestParam String tenant_id){
        return resourceService.getRoleNameByResourceId(resource_id,tenant_id);
    }

    /**
     * 根据菜单ID获取全部按钮
     * @param parent_id 菜单ID
     * @return 返回前台结果集
     */
    @ApiOperation("根据菜单ID获取全部按钮")
    @ApiImplicitParam(name = "parent_id", value = "菜单ID", required = true, paramType = "query")
    @RequestMapping(name = "根据菜单ID获取全部按钮", value = "listByMenu.json",method = RequestMethod.GET)
    public ResultMap<AResultCode, List<ResourceBean>> listByMenu(String parent_id){
        // parent_id is bound by name without @RequestParam, so it is null when the request omits
        // it.
        return resourceService.listByMenu(parent_id);
    }

    /**
     * 根据角色ID获取数据权限
     * @param bean ResouceBean实体类
     * @return 返回前台结果集
     */
    @ApiOperation("根据角色ID获取数据权限")
    @RequestMapping(name = "根据角色ID获取数据权限", value = "getDataByRoleId.json",method = RequestMethod.POST)
    public ResultMap<AResultCode, List<TreeBean>> getDataByRoleId(@ApiParam(value = "对象数据", required = true) @RequestBody ResourceBean bean){
        // The bean is read from a JSON body, unlike the parameter-bound list and getMaxOrderNo
        // handlers.
        return resourceService.getDataByRoleId(bean);
    }

    /**
     * 添加角色资源关系表
     *
     * @param bean 角色ID和资源ID
     * @return 返回前台结果集
     */
    @ApiOperation("添加角色资源关系表")
    @RequestMapping(name = "添加角色资源关系表", value = "saveRoleResource.json", method = RequestMethod.POST)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, ResourceBean> saveRoleResource(@RequestBody ResourceBean bean) {
        // rollbackFor = Exception.class makes checked exceptions roll back as well as runtime
        // ones. A failure that the service reports inside the returned ResultMap, rather than by
        // throwing, does not roll anything back.
        return resourceService.saveRoleResource(bean);
    }

    /**
     * 批量插入资源数据
     *
     * @param beans ResourceBean集合
     * @return 返回前台结果集
     */
    @ApiOperation("批量插入资源数据")
    @RequestMapping(name = "批量插入资源数据", value = "batchSaveResource.json", method = RequestMethod.POST)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, List<ResourceBean>> batchSaveResource(@RequestBody List<ResourceBean> beans){
        // The whole list is saved in one transaction: an exception thrown partway through undoes
        // the earlier inserts too.
        return resourceService.batchSaveResource(beans);
    }

    /**
     * 新加权限资源
     */
    @Override
    public ResultMap<AResultCode, ResourceBean> saveResource(@RequestBody  ResourceBean bean){
        // Uses the same service insert as the insert handler, but the bean comes from a JSON body.
        return resourceService.insert(bean);
    }

    /**
     * 修改权限资源
     */
    @Override
    public ResultMap<AResultCode, ResourceBean> updateResource(@RequestBody  ResourceBean bean){
        // Calls service updateResource, not the update used by the parameter-bound update handler.
        return resourceService.updateResource(bean);
    }

    /**
     * 批量删除权限资源
     * @param resource_id 资源ID,多个逗号隔开
     */
    @Override
    public ResultMap<AResultCode, ResourceBean> deleteResource(@RequestParam("resource_id") String resource_id){
        // String.split drops trailing empty strings but keeps inner ones. For example, "a,,b,"
        // becomes ["a","","b"] and an empty string becomes [""]. All resulting ids go to the
        // service in one call.
        return  resourceService.batchDeleteByResourceId(resource_id.split(","));
    }

    /**
     * 根据角色ID获取有效资源
     * @param role_id 角色ID
     */
    @Override
    public ResultMap<AResultCode, List<String>> getValidResourceByRoleId(@RequestParam("role_id") String role_id){

        // The only handler that reaches ResourceRoleService rather than ResourceService.
        return resourceRoleService.getValidResourceByRoleId(role_id);

    }
}
