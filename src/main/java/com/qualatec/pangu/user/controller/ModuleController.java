/*
 * Exposes module records under /module/ by forwarding bound beans and ids to ModuleService and
 * returning its results. None of the bean parameters carries @RequestBody, so Spring fills
 * ModuleBean and PageBean from query or form fields and creates an instance even when no field is
 * sent. No method here opens a transaction. pageList is the only method that returns a bare
 * PageBean instead of a ResultMap.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ModuleBean;
import com.qualatec.pangu.user.service.ModuleService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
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

@RestController
@RequestMapping(name = "系统模块表", value = "/module/")
@Api(tags = "系统模块表 Api 接口文档")
public class ModuleController {
    private static final Logger log = LoggerFactory.getLogger(ModuleController.class);

    @Autowired
    private ModuleService moduleService;

    @ApiOperation("新增接口")
    @RequestMapping(name = "新增接口", value = "insert.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, ModuleBean> insert(@ApiParam(value = "对象数据", required = true) ModuleBean bean) {
        // Field values come from request parameters, so a JSON body posted here is not read into
        // the bean.
        return moduleService.insert(bean);
    }

    @ApiOperation("修改接口")
    @RequestMapping(name = "修改接口", value = "update.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, ModuleBean> update(@ApiParam(value = "对象数据", required = true) ModuleBean bean) {
        return moduleService.update(bean);
    }

    @ApiOperation("删除接口")
    @ApiImplicitParam(name = "module_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "删除接口", value = "delete.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, ModuleBean> delete(@RequestParam("module_id") String module_id) {
        // A GET without module_id is rejected by Spring because the parameter is required.
        return moduleService.delete(module_id);
    }

    @ApiOperation("分页查询列表接口")
    @RequestMapping(name = "分页查询列表接口", value = "pageList.json", method = RequestMethod.POST)
    public PageBean<ModuleBean> pageList(@ApiParam(value = "分页对象数据", required = true) PageBean<ModuleBean> pb) {
        // pb cannot be null here because Spring instantiates it for binding; init receives it with
        // ModuleBean.class before the service query.
        pb.init(pb, ModuleBean.class);
        // The page object goes out without a ResultMap wrapper, so callers read the page fields at
        // the top level of the response.
        return moduleService.pageList(pb);
    }

    @ApiOperation("查询所有数据接口")
    @RequestMapping(name = "查询所有数据接口", value = "list.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<ModuleBean>> list(@ApiParam(value = "对象数据", required = true) ModuleBean bean) {
        // As with insert, the filter is built from form or query fields and is never null.
        return moduleService.list(bean);
    }

    @ApiOperation("根据主键获取数据接口")
    @ApiImplicitParam(name = "module_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "根据主键获取数据接口", value = "get.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, ModuleBean> get(@RequestParam String module_id) {
        // A bare @RequestParam is required by default, so a missing module_id fails before the
        // service is called.
        return moduleService.get(module_id);
    }


    @ApiOperation("获取最大排序号接口")
    @RequestMapping(name = "获取最大排序号接口", value = "getMaxOrderNo.json", method = RequestMethod.POST)
    public ResultMap<AResultCode,Integer> getMaxOrderNo(@ApiParam(value = "对象数据", required = true)
                                                         ModuleBean bean){
        // The ModuleBean filter is form-bound, and the service's Integer is returned wrapped in a
        // ResultMap.
        return moduleService.getMaxOrderNo(bean);
    }

    @ApiOperation("根据服务名和租户ID检验该服务是否能加载数据")
    @ApiImplicitParams({@ApiImplicitParam(name = "serverName", value = "服务名", required = true, paramType = "query"),
            @ApiImplicitParam(name = "tenantId", value = "租户ID", required = true, paramType = "query")
    })
    @RequestMapping(name = "根据服务名和租户ID检验该服务是否能加载数据", value = "checkServerNameByServerNameAndTenantId.json", method = RequestMethod.GET)
    public ResultMap<AResultCode,String> checkServerNameByServerNameAndTenantId(@RequestParam String serverName,
                                                                               @RequestParam String tenantId){
        // serverName and tenantId are both required query parameters, and the service's String
        // result is returned in the ResultMap unchanged.
        return moduleService.checkServerNameByServerNameAndTenantId(serverName, tenantId);
    }





}
