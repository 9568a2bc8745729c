/*
 * Serves dictionary type records over HTTP, forwarding each request to DictTypeService and
 * returning its ResultMap unchanged, including paging and a type tree. Insert, update and delete
 * run inside a transaction that also rolls back on checked exceptions. Failures are then reported
 * by the global advice.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.DictTypeBean;
import com.qualatec.pangu.user.service.DictTypeService;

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

/**
 * The /dicttype/ prefix combines with each handler's path, for example /dicttype/get.json.
 */
@RestController
@RequestMapping(name = "系统数据字典类型",value = "/dicttype/")
@Api(tags ={"系统数据字典类型 Api 接口文档"})
public class DictTypeController{
private static final Logger log = LoggerFactory .getLogger(DictTypeController.class);
	@Autowired
	private DictTypeService dictTypeService;

	// rollbackFor widens rollback to checked exceptions, which Spring's default transaction rules
	// would commit.
	@ApiOperation("新增接口")
	@Transactional(rollbackFor = Exception.class)
	@RequestMapping(name = "新增接口",value = "insert.json",method= RequestMethod.POST)
	public ResultMap<AResultCode, DictTypeBean> insert(@ApiParam(value = "对象数据", required = true) @RequestBody DictTypeBean bean) {
		 return dictTypeService.insert(bean);
	}

	@ApiOperation("修改接口")
	@Transactional(rollbackFor = Exception.class)
	@RequestMapping(name = "修改接口",value = "update.json",method= RequestMethod.POST)
	public ResultMap<AResultCode, DictTypeBean> update(@ApiParam(value = "对象数据", required = true) @RequestBody DictTypeBean bean) {
		 return dictTypeService.update(bean);
	}

	// The key arrives as the id query parameter, while get expects dict_type_id.
	@ApiOperation("删除接口")
	@ApiImplicitParam(name = "id",value = "主键ID",required = true, paramType = "query")
	@RequestMapping(name = "删除接口",value = "delete.json",method= RequestMethod.GET)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, DictTypeBean> delete(@RequestParam("id") String dict_type_id) {
		 return dictTypeService.delete(dict_type_id);
	}

	// The page bean is read from a JSON body, and init is applied with DictTypeBean before the
	// service query. The page comes back wrapped in a ResultMap.
	@ApiOperation("分页查询列表接口")
	@RequestMapping(name = "分页查询列表接口",value = "pageList.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,PageBean<DictTypeBean>> pageList(@ApiParam(value = "分页对象数据", required = true) @RequestBody PageBean<DictTypeBean> pb) {
		 pb.init(pb, DictTypeBean.class);
		 return dictTypeService.pageList(pb);
	}

	// With no body the bean is null, and the service receives null as its filter.
	@ApiOperation("查询所有数据接口")
	@RequestMapping(name = "查询所有数据接口",value = "list.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,List<DictTypeBean>> list(@ApiParam(value = "对象数据", required = true) @RequestBody(required = false) DictTypeBean bean) {
		 return dictTypeService.list(bean);
	}

	@ApiOperation("根据主键获取数据接口")
	@ApiImplicitParam(name = "dict_type_id",value = "主键ID",required = true, paramType = "query")
	@RequestMapping(name = "根据主键获取数据接口",value = "get.json",method= RequestMethod.GET)
	public ResultMap<AResultCode,DictTypeBean> get(@RequestParam("dict_type_id") String dict_type_id) {
		 return dictTypeService.get(dict_type_id);
	}

	// The optional body can likewise arrive as null.
	@ApiOperation("获取最大排序号接口")
	@RequestMapping(name = "获取最大排序号接口",value = "getMaxOrderNo.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,Integer> getMaxOrderNo(@ApiParam(value = "对象数据", required = true) @RequestBody(required = false) DictTypeBean bean) {
		 return dictTypeService.getMaxOrderNo(bean);
	}

	// Takes no input at all, so the service alone decides what the tree contains.
	@ApiOperation("获取有效的字典分类树")
	@RequestMapping(name = "获取有效的字典分类树",value = "getDictTypeTree.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,List<TreeBean>> getDictTypeTree() {
		 return dictTypeService.getDictTypeTree();
	}
	
	
	
	
	
	
}
