/*
 * Exposes create, update, delete, lookup, paging, max-order and tree queries for action permission
 * records over HTTP. Each handler passes its input straight to ActionService and returns the
 * service result unchanged. Service exceptions propagate to the global advice, which turns them
 * into an EXCEPTION result.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ActionBean;
import com.qualatec.pangu.user.service.ActionService;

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
@RequestMapping(name = "具体接口动作权限表",value = "/action/")
@Api(tags ={"具体接口动作权限表 Api 接口文档"})
public class ActionController{
private static final Logger log = LoggerFactory .getLogger(ActionController.class);

	@Autowired
	private ActionService actionService;
	
	// The transaction wraps the service call. rollbackFor = Exception.class makes it roll back on
	// checked exceptions too, not only on the unchecked ones Spring rolls back by default, before
	// the global advice builds the error result.
	@ApiOperation("新增接口")
	@RequestMapping(name = "新增接口",value = "insert.json",method = RequestMethod.POST)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, ActionBean> insert(@ApiParam(value = "对象数据", required = true) @RequestBody ActionBean bean) {
		 return actionService.insert(bean);
	}
	
	@ApiOperation("修改接口")
	@RequestMapping(name = "修改接口",value = "update.json",method= RequestMethod.POST)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, ActionBean> update(@ApiParam(value = "对象数据", required = true) @RequestBody ActionBean bean) {
		 return actionService.update(bean);
	}
	
	// Unlike insert and update, this handler opens no transaction, so any atomicity depends on the
	// service. The id comes from the action_id query parameter.
	@ApiOperation("删除接口")
	@ApiImplicitParam(name = "action_id",value = "主键ID",required = true, paramType = "query")
	@RequestMapping(name = "删除接口",value = "delete.json",method= RequestMethod.GET)
	public ResultMap<AResultCode, ActionBean> delete(@RequestParam("action_id") String action_id) {
		 return actionService.delete(action_id);
	}
	
	// The page bean is bound from request parameters rather than a JSON body, and init runs with
	// the bean type before the query. The PageBean is returned as it is, not wrapped in a
	// ResultMap.
	@ApiOperation("分页查询列表接口")
	@RequestMapping(name = "分页查询列表接口",value = "pageList.json",method= RequestMethod.POST)
	public PageBean<ActionBean> pageList(@ApiParam(value = "分页对象数据", required = true) PageBean<ActionBean> pb) {
		 pb.init(pb, ActionBean.class);
		 return actionService.pageList(pb);
	}
	
	// The filter bean is bound from request parameters, so a JSON body posted here is not read.
	@ApiOperation("查询所有数据接口")
	@RequestMapping(name = "查询所有数据接口",value = "list.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,List<ActionBean>> list(@ApiParam(value = "对象数据", required = true) ActionBean bean) {
		 return actionService.list(bean);
	}
	
	@ApiOperation("根据主键获取数据接口")
	@ApiImplicitParam(name = "action_id",value = "主键ID",required = true, paramType = "query")
	@RequestMapping(name = "根据主键获取数据接口",value = "get.json",method= RequestMethod.GET)
	public ResultMap<AResultCode, ActionBean> get(@RequestParam("action_id") String action_id) {
		 return actionService.get(action_id);
	}
	
	// Like list, this handler binds its bean from request parameters rather than the body.
	@ApiOperation("获取最大排序号接口")
	@RequestMapping(name = "获取最大排序号接口",value = "getMaxOrderNo.json",method= RequestMethod.POST)
	public ResultMap<AResultCode, Integer> getMaxOrderNo(@ApiParam(value = "对象数据", required = true) ActionBean bean) {
		 return actionService.getMaxOrderNo(bean);
	}
	// This handler and getActionTree read their bean from a JSON body, unlike list and
	// getMaxOrderNo.
	@ApiOperation("根据角色ID和租户ID获取模块和接口")
	@RequestMapping(name = "根据角色ID获取模块和接口",value = "getModuleAndActionByRoleIdAndTenantId.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,List<TreeBean>> getModuleAndActionByRoleIdAndTenantId(@ApiParam(value = "对象数据", required = true) @RequestBody ActionBean bean) {
		 return actionService.getModuleAndActionByRoleIdAndTenantId(bean);
	}
	@ApiOperation("获取有效模块和接口权限")
	@RequestMapping(name = "获取有效模块和接口权限",value = "getActionTree.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,List<TreeBean>> getActionTree(@ApiParam(value = "对象数据", required = true) @RequestBody ActionBean bean) {
		 return actionService.getActionTree(bean);
	}
	
	
	
	
	
	
	
}
