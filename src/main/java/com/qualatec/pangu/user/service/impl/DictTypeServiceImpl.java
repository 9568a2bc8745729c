/*
 * Keeps dictionary types, which form their own parent-child tree, through the mapper: create,
 * update, paged and filtered listing, lookup, next order number and tree retrieval. Delete is
 * guarded twice: first a type with child types is refused, then a type still used by dictionary
 * entries, which are found through the injected DictService. That service in turn calls back into
 * this one to name an entry's type.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.dao.DictTypeMapper;
import com.qualatec.pangu.user.pojo.DictBean;
import com.qualatec.pangu.user.pojo.DictTypeBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.DictService;
import com.qualatec.pangu.user.service.DictTypeService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <!-- 功能描述：字典类别数据业务层实现-->
 * 
 */
@Service
public class DictTypeServiceImpl implements DictTypeService {
	
	private static final Logger log = LoggerFactory.getLogger(DictTypeServiceImpl.class);
	
	@Autowired
	private DictTypeMapper dictTypeMapper;
	@Autowired
	private DictService dictService;

	/**
	 * Generates a UUID only when dict_type_id is empty, and stores the type with state "1"; a
	 * given id is not checked against existing rows here.
	 */
	@Override
	public ResultMap<AResultCode, DictTypeBean> insert(DictTypeBean bean) {
		ResultMap<AResultCode, DictTypeBean> result = new ResultMap<AResultCode, DictTypeBean>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else {
			if (StringUtil.isNull(bean.getDict_type_id())) {
				bean.setDict_type_id(StringUtil.getUUID());
			}
			bean.setState("1");
			dictTypeMapper.insertSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, DictTypeBean> update(DictTypeBean bean) {
		ResultMap<AResultCode, DictTypeBean> result = new ResultMap<AResultCode, DictTypeBean>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else if (StringUtil.isNull(bean.getDict_type_id())) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			// No existence check: the mapper is called with whatever id is given, and OK is
			// returned.
			dictTypeMapper.updateSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		return result;
	}

	/**
	 * Child types are checked first (DICT_TYPE_IS_EXIST), then entries of this type
	 * (DICT_IS_EXIST); the row is deleted only when both come back empty.
	 */
	@Override
	public ResultMap<AResultCode, DictTypeBean> delete(String dict_type_id) {
		log.info("DictTypeServiceImpl class delete method ... dict_type_id : [{}]", dict_type_id);
		ResultMap<AResultCode, DictTypeBean> result = new ResultMap<AResultCode, DictTypeBean>();
		if (StringUtil.isNull(dict_type_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			List<String> dictTypeName = dictTypeMapper.getDictTypeNameByParentId(dict_type_id);
			if(dictTypeName.size()>0){
				result.setCode(ResultCodeOfUser.DICT_TYPE_IS_EXIST);
				return result;
			}
			// Entries are looked up through DictService.getDictByDictTypeId, which answers OK with
			// the mapper's list for a non-empty id.
			ResultMap<AResultCode, List<DictBean>> dictBean = dictService.getDictByDictTypeId(dict_type_id);
			if(dictBean.getResult().size()>0){
				result.setCode(ResultCodeOfUser.DICT_IS_EXIST);
				return result;
			}
			dictTypeMapper.delete(dict_type_id);
			result.setCode(AResultCode.OK);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, PageBean<DictTypeBean>> pageList(PageBean<DictTypeBean> pb) {
		ResultMap<AResultCode, PageBean<DictTypeBean>> result = new ResultMap<AResultCode, PageBean<DictTypeBean>>();
		pb.setData(dictTypeMapper.pageList(pb));
		pb.clear();
		result.setCode(AResultCode.OK);
		result.setResult(pb);
		return result;
	}

	@Override
	public ResultMap<AResultCode, List<DictTypeBean>> list(DictTypeBean bean) {
		ResultMap<AResultCode, List<DictTypeBean>> result = new ResultMap<AResultCode, List<DictTypeBean>>();
		List<DictTypeBean> list = dictTypeMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);
		return result;
	}

	/**
	 * Returns UNEXIST when the mapper finds nothing; DictServiceImpl.get passes a non-OK code from
	 * here on to its own caller.
	 */
	@Override
	public ResultMap<AResultCode, DictTypeBean> get(String dict_type_id) {
		ResultMap<AResultCode, DictTypeBean> result = new ResultMap<AResultCode, DictTypeBean>();
		if (StringUtil.isNull(dict_type_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			DictTypeBean bean = dictTypeMapper.get(dict_type_id);
			if (bean != null) {
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			} else {
				result.setCode(AResultCode.UNEXIST);
			}
		}
		return result;
	}

	/**
	 * Same rule as for entries: the highest order_no plus one, or 1 when none is found; max 2
	 * gives 3.
	 */
	@Override
	public ResultMap<AResultCode, Integer> getMaxOrderNo(DictTypeBean bean) {
		ResultMap<AResultCode, Integer> result = new ResultMap<AResultCode, Integer>();
		int order_no = 0;
		DictTypeBean b = dictTypeMapper.getMaxOrderNo(bean);
		if (b != null)
			order_no = b.getOrder_no();
		result.setCode(AResultCode.OK);
		result.setResult(order_no + 1);
		return result;
	}

	/**
	 * Returns every type node the mapper gives, with no filter or validation.
	 */
	@Override
	public ResultMap<AResultCode, List<TreeBean>> getDictTypeTree() {
		log.info("DictTypeServiceImpl class getDictTypeTree method ... ");
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		List<TreeBean> treeBean = dictTypeMapper.getDictTypeTree();
		result.setCode(AResultCode.OK);
		result.setResult(treeBean);
		return result;
	}
}
