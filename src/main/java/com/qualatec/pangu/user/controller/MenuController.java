/*
 * Serves menu records under /menu/ by binding each request to a MenuBean, PageBean or id and
 * forwarding it to MenuService, whose ResultMap goes back unchanged. The three write endpoints run
 * in a transaction rolled back on any Exception, while the read endpoints open none here. Query
 * endpoints mark their body optional, so a bodiless request reaches the service with null, except
 * pageList, which creates an empty PageBean instead.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.MenuBean;
import com.qualatec.pangu.user.service.MenuService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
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

@RestController
@RequestMapping(name = "菜单模块", value = "/menu/")
@Api(tags = "菜单模块 Api 接口文档")
public class MenuController {
    private static final Logger log = LoggerFactory.getLogger(MenuController.class);

    @Autowired
    private MenuService menuService;


    @ApiOperation("新增接口")
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(name = "新增接口", value = "insert.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, MenuBean> insert(@ApiParam(value = "对象数据", required = true) @RequestBody MenuBean bean) {
        // The transaction opens on this controller method, so the writes that join it commit only
        // after insert returns and roll back if it throws.
        return menuService.insert(bean);
    }


    @ApiOperation("修改接口")
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(name = "修改接口", value = "update.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, MenuBean> update(@ApiParam(value = "对象数据", required = true) @RequestBody MenuBean bean) {
        // The rollback rule is the same as for insert: an exception from the service aborts the
        // whole update.
        return menuService.update(bean);
    }


    @ApiOperation("删除接口")
    @ApiImplicitParam(name = "menu_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "删除接口", value = "delete.json", method = RequestMethod.GET)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, MenuBean> delete(@RequestParam("menu_id") String menu_id) {
        // menu_id is a required query parameter, so Spring rejects a GET without it before the
        // service runs; the deletion happens inside the rollback-on-any-Exception transaction.
        return menuService.delete(menu_id);
    }


    @ApiOperation("分页查询列表接口")
    @RequestMapping(name = "分页查询列表接口", value = "pageList.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, PageBean<MenuBean>> pageList(@ApiParam(value = "分页对象数据", required = true)
                                                                   @RequestBody(required = false) PageBean<MenuBean> pb) {
        // With no request body Spring passes null, so a new PageBean is created here; init and the
        // service therefore always receive an object.
        if (pb == null) {
            pb = new PageBean<>();
        }
        // init receives the page bean itself together with MenuBean.class before the query is
        // handed to the service.
        pb.init(pb, MenuBean.class);
        return menuService.pageList(pb);
    }

    @ApiOperation("查询所有数据接口")
    @RequestMapping(name = "查询所有数据接口", value = "list.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<MenuBean>> list(@ApiParam(value = "对象数据", required = true)
                                                           @RequestBody(required = false) MenuBean bean) {
        // There is no null check, so an empty body reaches MenuService.list as a null bean.
        return menuService.list(bean);
    }

    @ApiOperation("根据主键获取数据接口")
    @ApiImplicitParam(name = "menu_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "根据主键获取数据接口", value = "get.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, MenuBean> get(String menu_id) {
        // menu_id has no @RequestParam, so Spring binds it by parameter name as an optional value;
        // a request without it passes null to the service instead of being rejected.
        return menuService.get(menu_id);
    }


    @ApiOperation("获取最大排序号接口")
    @RequestMapping(name = "获取最大排序号接口", value = "getMaxOrderNo.json", method = RequestMethod.POST)
    public ResultMap<AResultCode,Integer> getMaxOrderNo(@ApiParam(value = "对象数据", required = true)
                                                         @RequestBody(required = false) MenuBean bean){
        // The optional body may be null here as in list, and the service's Integer is returned
        // inside the ResultMap.
        return menuService.getMaxOrderNo(bean);
    }

    @ApiOperation("获取菜单树接口")
    @RequestMapping(name = "获取菜单树接口", value = "getMenuTree.json", method = RequestMethod.POST)
    public ResultMap<AResultCode,List<TreeBean>> getMenuTree(@ApiParam(value = "对象数据", required = true)
                                                        @RequestBody(required = false) MenuBean bean){
        // The filter bean is optional and may be null; the service builds the TreeBean list from
        // it.
        return menuService.getMenuTree(bean);
    }


    @ApiOperation("根据角色ID获取菜单和按钮")
    @RequestMapping(name = "根据角色ID获取菜单和按钮", value = "getMenuAndButtonByRoleId.json", method = RequestMethod.POST)
    public ResultMap<AResultCode,List<TreeBean>> getMenuAndButtonByRoleId(@ApiParam(value = "对象数据", required = true)
                                                             @RequestBody(required = false) MenuBean bean){
        // The filter is taken from a posted MenuBean rather than a query parameter, and with no
        // body the service gets null.
        return menuService.getMenuAndButtonByRoleId(bean);
    }



}
