/*
 * Handles create, read, update, delete and listing of resource types through the injected
 * ResourceTypeMapper. Each method validates its arguments, calls the mapper only if they pass, and
 * reports the outcome as an AResultCode inside a ResultMap. getMaxOrderNo computes the next
 * ordering number from the mapper's current highest.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.dao.ResourceTypeMapper;
import com.qualatec.pangu.user.pojo.ResourceTypeBean;
import com.qualatec.pangu.user.service.ResourceTypeService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceTypeServiceImpl implements ResourceTypeService {

	private static final  Logger log = LoggerFactory.getLogger(ResourceTypeServiceImpl.class);
	@Autowired
	private ResourceTypeMapper resourceTypeMapper;

	@Override
	public ResultMap<AResultCode, ResourceTypeBean> insert(
			ResourceTypeBean bean) {
		ResultMap<AResultCode, ResourceTypeBean> result = new ResultMap<AResultCode, ResourceTypeBean>();
		// A null bean gets IS_NULL. Otherwise an id-less bean receives a UUID before the insert
		// and is returned carrying it.
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else {
			if (StringUtil.isNull(bean.getResource_type_id())) {
				bean.setResource_type_id(StringUtil.getUUID());
			}
			resourceTypeMapper.insertSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, ResourceTypeBean> update(
			ResourceTypeBean bean) {
		ResultMap<AResultCode, ResourceTypeBean> result = new ResultMap<AResultCode, ResourceTypeBean>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else {
			// Without an id there is no row to target, so MISS_ID is returned and the mapper is
			// not called.
			if (StringUtil.isNull(bean.getResource_type_id())) {
				result.setCode(AResultCode.MISS_ID);
			} else {
				resourceTypeMapper.updateSelective(bean);
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			}
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, ResourceTypeBean> delete(
			String resource_type_id) {
		ResultMap<AResultCode, ResourceTypeBean> result = new ResultMap<AResultCode, ResourceTypeBean>();
		if (StringUtil.isNull(resource_type_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			resourceTypeMapper.delete(resource_type_id);
			result.setCode(AResultCode.OK);
		}
		return result;
	}


	@Override
	public PageBean<ResourceTypeBean> pageList(PageBean<ResourceTypeBean> pb) {
		// The PageBean is both the query input and the returned container; clear() is called after
		// the rows are set.
		pb.setData(resourceTypeMapper.pageList(pb));
		pb.clear();
		return pb;
	}

	@Override
	public ResultMap<AResultCode, List<ResourceTypeBean>> list(
			ResourceTypeBean bean) {
		ResultMap<AResultCode, List<ResourceTypeBean>> result = new ResultMap<AResultCode, List<ResourceTypeBean>>();
		List<ResourceTypeBean> list = new ArrayList<ResourceTypeBean>();
		// The bean goes to the mapper without a null check, and the code is OK whenever the mapper
		// returns.
		list = resourceTypeMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);
		return result;
	}

	@Override
	public ResultMap<AResultCode, ResourceTypeBean> get(
			String resource_type_id) {
		ResultMap<AResultCode, ResourceTypeBean> result = new ResultMap<AResultCode, ResourceTypeBean>();
		if (StringUtil.isNull(resource_type_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			ResourceTypeBean bean = resourceTypeMapper.get(resource_type_id);
			// A null from the mapper is reported as UNEXIST.
			if(bean != null ){
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			}else{
				result.setCode(AResultCode.UNEXIST);
			}
		}
		return result;
	}
	/**
	 * 获取下一个排序号（当前最大排序号加一）
	 */
	@Override
	public ResultMap<AResultCode, Integer> getMaxOrderNo(ResourceTypeBean bean) {
		ResultMap<AResultCode, Integer> result = new ResultMap<AResultCode, Integer>();
        // Starts at 0, so when the mapper finds no row the result is 0 + 1 = 1.
        int order_no = 0;
        ResourceTypeBean b = resourceTypeMapper.getMaxOrderNo(bean);
        if(b != null){
        	order_no = b.getOrder_no();
        }
        result.setCode(AResultCode.OK);
        // If the highest stored order_no is 7, the result is 8.
        result.setResult(order_no+1);
        return result;
	}
}
