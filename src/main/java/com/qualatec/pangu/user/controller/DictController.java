/*
 * Serves the data dictionary over HTTP as the DictApi implementation, forwarding each request to
 * DictService and returning its ResultMap unchanged. Handlers marked @Override are the ones
 * declared in DictApi. Insert, update and delete run in a transaction that rolls back on any
 * exception, after which the global advice reports the failure.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.api.DictApi;
import com.qualatec.pangu.user.pojo.DictBean;
import com.qualatec.pangu.user.service.DictService;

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
@RequestMapping(name = "系统数据字典",value = "/dict/")
@Api(tags ={"系统数据字典 Api 接口文档"})
public class DictController implements DictApi {
private static final Logger log = LoggerFactory .getLogger(DictController.class);
	@Autowired
	private DictService dictService;

	// The transaction covers the service call, and because of rollbackFor it is also rolled back
	// for checked exceptions.
	@Override
	@ApiOperation("新增接口")
	@Transactional(rollbackFor = Exception.class)
	@RequestMapping(name = "新增接口",value = "insert.json",method= RequestMethod.POST)
	public ResultMap<AResultCode, DictBean> insert(@ApiParam(value = "对象数据", required = true) @RequestBody DictBean bean) {
		 return dictService.insert(bean);
	}

	@Override
	@ApiOperation("修改接口")
	@Transactional(rollbackFor = Exception.class)
	@RequestMapping(name = "修改接口",value = "update.json",method= RequestMethod.POST)
	public ResultMap<AResultCode, DictBean> update(@ApiParam(value = "对象数据", required = true) @RequestBody DictBean bean) {
		 return dictService.update(bean);
	}

	// The query parameter is named id here but dict_id in get and getNameById, so clients must use
	// different names for the same key.
	@ApiOperation("删除接口")
	@ApiImplicitParam(name = "id",value = "主键ID",required = true, paramType = "query")
	@RequestMapping(name = "删除接口",value = "delete.json",method= RequestMethod.GET)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, DictBean> delete(@RequestParam("id") String dict_id) {
		 return dictService.delete(dict_id);
	}

	// Unlike the action controller, the page bean comes from a JSON body and the page is returned
	// inside a ResultMap. init is applied with DictBean before the query.
	@Override
	@ApiOperation("分页查询列表接口")
	@RequestMapping(name = "分页查询列表接口",value = "pageList.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,PageBean<DictBean>> pageList(@ApiParam(value = "分页对象数据", required = true) @RequestBody PageBean<DictBean> pb) {
		 pb.init(pb, DictBean.class);
		 return dictService.pageList(pb);
	}

	// The body is optional, so an empty request passes a null bean to the service.
	@Override
	@ApiOperation("查询所有数据接口")
	@RequestMapping(name = "查询所有数据接口",value = "list.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,List<DictBean>> list(@ApiParam(value = "对象数据", required = true) @RequestBody(required = false) DictBean bean) {
		 return dictService.list(bean);
	}

	// Reads the key from the dict_id query parameter.
	@Override
	@ApiOperation("根据主键获取数据接口")
	@ApiImplicitParam(name = "dict_id",value = "主键ID",required = true, paramType = "query")
	@RequestMapping(name = "根据主键获取数据接口",value = "get.json",method= RequestMethod.GET)
	public ResultMap<AResultCode,DictBean> get(@RequestParam("dict_id") String dict_id) {
		 return dictService.get(dict_id);
	}

	// The optional body may likewise reach the service as null.
	@Override
	@ApiOperation("获取最大排序号接口")
	@RequestMapping(name = "获取最大排序号接口",value = "getMaxOrderNo.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,Integer> getMaxOrderNo(@ApiParam(value = "对象数据", required = true) @RequestBody(required = false) DictBean bean) {
		 return dictService.getMaxOrderNo(bean);
	}

	// The body is optional here too, so a null bean is passed through when none is sent.
	@ApiOperation("获取有效的字典树")
	@RequestMapping(name = "获取有效的字典树",value = "getDictTree.json",method= RequestMethod.POST)
	public ResultMap<AResultCode,List<TreeBean>> getDictTree(@ApiParam(value = "对象数据", required = true) @RequestBody(required = false) DictBean bean) {
		 return dictService.getDictTree(bean);
	}
	
	// Returns only the name as a String result, rather than the whole DictBean that get returns.
	@ApiOperation("根据字典id查询字典名称")
	@ApiImplicitParam(name = "dict_id",value = "主键ID",required = true, paramType = "query")
	public ResultMap<AResultCode,String> getNameById(@RequestParam("dict_id") String dict_id) {
		 return dictService.getNameById(dict_id);
	}
	
	
	
	
	
	
	
}
