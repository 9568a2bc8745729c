/*
 * Spring REST controller under /resourcetype/ exposing insert, update, delete, paging, listing,
 * lookup by id and maximum order number for resource type records. Every handler hands its input
 * to ResourceTypeService and returns the service result as it is. No handler takes a JSON body:
 * beans and the page object are all bound from request parameters. No handler here is marked
 * transactional, so each call relies on whatever transaction handling the service itself applies.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ResourceTypeBean;
import com.qualatec.pangu.user.service.ResourceTypeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  资源分类记录表  前端控制器控
 * </p>
 */
@RestController
@RequestMapping(name = "资源分类记录表", value = "/resourcetype/")
@Api(tags ="资源分类记录表 Api 接口文档")
public class ResourceTypeController{

    private static final Logger log = LoggerFactory.getLogger(ResourceTypeController.class);

    /**
     * The controller's only dependency; all handlers delegate to it.
     */
    @Autowired
    private ResourceTypeService resourceTypeService;

    /**
     * 新增接口
     *
     * @param bean 数据对象
     * @return 返回前台结果集
     */
    @ApiOperation("新增接口")
    @RequestMapping(name = "新增接口", value = "insert.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, ResourceTypeBean> insert(@ApiParam(value = "对象数据", required = true) ResourceTypeBean bean){
        // The bean's fields come from form or query parameters, since there is no @RequestBody.
        return resourceTypeService.insert(bean);
    }

    /**
     * 修改接口
     *
     * @param bean 数据对象
     * @return 返回前台结果集
     */
    @ApiOperation("修改接口")
    @RequestMapping(name = "修改接口", value = "update.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, ResourceTypeBean> update(@ApiParam(value = "对象数据", required = true) ResourceTypeBean bean){
        // Binds from request parameters like insert, so clients must send form fields rather than
        // JSON.
        return resourceTypeService.update(bean);
    }

    /**
     * 删除接口
     *
     * @param resource_type_id 主键ID
     * @return 返回前台结果集
     */
    @ApiOperation("删除接口")
    @ApiImplicitParam(name = "resource_type_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "删除接口", value = "delete.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, ResourceTypeBean> delete(@RequestParam("resource_type_id") String resource_type_id){
        // @RequestParam makes resource_type_id required, so a request without it is rejected
        // before the service runs.
        return resourceTypeService.delete(resource_type_id);
    }

    /**
     * 分页查询列表接口
     * @param pb 分页查询实体类
     * @return 返回前台结果集
     */
    @ApiOperation("分页查询列表接口")
    @RequestMapping(name = "分页查询列表接口", value = "pageList.json", method = RequestMethod.POST)
    public PageBean<ResourceTypeBean> pageList(@ApiParam(value = "分页对象数据", required = true) PageBean<ResourceTypeBean> pb) {
        // init receives the page object and ResourceTypeBean.class. It must run before the query
        // so the service gets the prepared page.
        pb.init(pb, ResourceTypeBean.class);
        return resourceTypeService.pageList(pb);
    }

    /**
     * 查询所有数据接口
     *
     * @param bean 对象数据
     * @return 返回前台结果集
     */
    @ApiOperation("查询所有数据接口")
    @RequestMapping(name = "查询所有数据接口", value = "list.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<ResourceTypeBean>> list(@ApiParam(value = "对象数据", required = true) ResourceTypeBean bean){
        // The filter bean comes from request parameters. When none are sent, the service receives
        // an instance whose fields are unset.
        return resourceTypeService.list(bean);
    }

    /**
     * 根据主键获取数据接口
     *
     * @param resource_type_id 主键ID
     * @return 返回前台结果集
     */
    @ApiOperation("根据主键获取数据接口")
    @ApiImplicitParam(name = "resource_type_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "根据主键获取数据接口", value = "get.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, ResourceTypeBean> get(String resource_type_id){
        // Bound by parameter name without @RequestParam, so an absent id is passed on as null.
        return resourceTypeService.get(resource_type_id);
    }

    /**
     * 获取最大排序号接口
     *
     * @param bean 对象数据
     * @return 返回前台结果集
     */
    @ApiOperation("获取最大排序号接口")
    @RequestMapping(name = "获取最大排序号接口", value = "getMaxOrderNo.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, Integer> getMaxOrderNo(@ApiParam(value = "对象数据", required = true) ResourceTypeBean bean){
        // The filter comes from request parameters; the service computes the Integer result.
        return resourceTypeService.getMaxOrderNo(bean);
    }

}
