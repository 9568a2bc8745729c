/*
 * Maintains dictionary entries arranged as a tree, where each entry's dict_route is its parent's
 * route followed by a comma and its own id, and a root's route is just its id. Insert and update
 * derive that route from the parent's stored route; update also rewrites the routes beneath the
 * entry. Delete refuses any id that still has children. get adds the entry's type name and data
 * type through the injected DictTypeService, which in turn calls this service when deleting a
 * type.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.dao.DictMapper;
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
 * <!-- 功能描述：字典表业务层实现 -->
 * 
 */
@Service
public class DictServiceImpl implements DictService {
	
	private static final Logger log = LoggerFactory.getLogger(DictServiceImpl.class);
	
	@Autowired
	private DictMapper dictMapper;
	@Autowired
	DictTypeService dictTypeService;

	/**
	 * Generates an id when none is given; a given id that already exists returns EXIST. New
	 * entries get state "1".
	 */
	@Override
	public ResultMap<AResultCode, DictBean> insert(DictBean bean) {
		ResultMap<AResultCode, DictBean> result = new ResultMap<AResultCode, DictBean>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else {
			if (StringUtil.isNull(bean.getDict_id())) {
				bean.setDict_id(StringUtil.getUUID());
			} else {
				DictBean dictBean = dictMapper.get(bean.getDict_id());
				if(!StringUtil.isNull(dictBean)){
					return result.setCode(AResultCode.EXIST);
				}
			}
			// Route example: a root "a" gets route "a"; a child "c" under a parent whose route is
			// "a,b" gets "a,b,c".
			if (StringUtil.isNull(bean.getParent_id())) {
				bean.setDict_route(bean.getDict_id());
			} else {
				// A parent that is not found is refused with UNEXIST.
				String dictRoute = dictMapper.getDictRouteByDictId(bean.getParent_id());
				if (dictRoute == null) {
					return result.setCode(AResultCode.UNEXIST);
				}
				bean.setDict_route(dictRoute + "," + bean.getDict_id());
			}
			bean.setState("1");
			dictMapper.insertSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, DictBean> update(DictBean bean) {
		ResultMap<AResultCode, DictBean> result = new ResultMap<AResultCode, DictBean>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else if (StringUtil.isNull(bean.getDict_id())) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			// A given parent_id rebuilds the route, and the routes below it follow.
			if (!StringUtil.isNull(bean.getParent_id())) {
				String dictRoute = dictMapper.getDictRouteByDictId(bean.getParent_id());
				if (dictRoute == null) {
					return result.setCode(AResultCode.UNEXIST);
				}
				bean.setDict_route(dictRoute + "," + bean.getDict_id());
				// The entry's current route is read here, before updateSelective writes the bean,
				// so updateChildRoute receives both the old route and the new one.
				dictMapper.updateChildRoute(dictMapper.getDictRouteByDictId(bean.getDict_id()), bean.getDict_route());
			}
			// Without a parent_id, the route is left as the caller put it in the bean.
			dictMapper.updateSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, DictBean> delete(String dict_id) {
		ResultMap<AResultCode, DictBean> result = new ResultMap<AResultCode, DictBean>();
		if (StringUtil.isNull(dict_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			// The id may be a comma separated list. Deletion is refused while any entry names one
			// of the ids as parent, and then nothing is deleted.
			String[] ids = dict_id.split(",");
			for (String id : ids) {
				List<String> dictName = dictMapper.getDictNameByParentId(id);
				if(dictName.size()>0){
					result.setCode(ResultCodeOfUser.DICT_IS_EXIST);
					return result;
				}
			}
			// All ids go to the mapper in one call.
			dictMapper.delete(ids);
			result.setCode(AResultCode.OK);
		}
		return result;
	}

	/**
	 * Fills the page with the mapper's rows, calls pb.clear(), and wraps that same page object in
	 * an OK result.
	 */
	@Override
	public ResultMap<AResultCode, PageBean<DictBean>> pageList(PageBean<DictBean> pb) {
		ResultMap<AResultCode, PageBean<DictBean>> result = new ResultMap<AResultCode, PageBean<DictBean>>();
		pb.setData(dictMapper.pageList(pb));
		pb.clear();
		result.setCode(AResultCode.OK);
		result.setResult(pb);
		return result;
	}

	@Override
	public ResultMap<AResultCode, List<DictBean>> list(DictBean bean) {
		ResultMap<AResultCode, List<DictBean>> result = new ResultMap<AResultCode, List<DictBean>>();
		List<DictBean> list = dictMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);
		return result;
	}

	@Override
	public ResultMap<AResultCode, DictBean> get(String dict_id) {
		ResultMap<AResultCode, DictBean> result = new ResultMap<AResultCode, DictBean>();
		if (StringUtil.isNull(dict_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			DictBean bean = dictMapper.get(dict_id);
			if (bean != null) {
				// If the dictionary type lookup fails, its code is returned and the result stays empty.
				ResultMap<AResultCode, DictTypeBean> dictTypeBean = dictTypeService.get(bean.getDict_type_id());
				if (dictTypeBean.getCode().isOk()) {
					bean.setDict_type_name(dictTypeBean.getResult().getDict_type_name());
					bean.setDict_data_type(dictTypeBean.getResult().getDict_data_type());
					result.setCode(AResultCode.OK);
					result.setResult(bean);
				} else {
					result.setCode(dictTypeBean.getCode());
				}
			} else {
				result.setCode(AResultCode.UNEXIST);
			}
		}
		return result;
	}

	/**
	 * Next order number: the highest found plus one, or 1 when the mapper finds none; max 7 gives
	 * 8.
	 */
	@Override
	public ResultMap<AResultCode, Integer> getMaxOrderNo(DictBean bean) {
		ResultMap<AResultCode, Integer> result = new ResultMap<AResultCode, Integer>();
		int order_no = 0;
		DictBean b = dictMapper.getMaxOrderNo(bean);
		if (b != null)
			order_no = b.getOrder_no();
		result.setCode(AResultCode.OK);
		result.setResult(order_no + 1);
		return result;
	}

	/**
	 * A null bean gives MISS_ID; otherwise the mapper's tree list comes back with OK, even when it
	 * is empty.
	 */
	@Override
	public ResultMap<AResultCode, List<TreeBean>> getDictTree(DictBean bean) {
		log.info("DictServiceImpl class getDictTree method ... {} ", bean);
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			List<TreeBean> treeBean = dictMapper.getDictTree(bean);
			result.setCode(AResultCode.OK);
			result.setResult(treeBean);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, List<DictBean>> getDictByDictTypeId(String dict_type_id) {
		log.info("DictServiceImpl class getDictByDictTypeId method ... {} ", dict_type_id);
		ResultMap<AResultCode, List<DictBean>> result = new ResultMap<AResultCode, List<DictBean>>();
		if (StringUtil.isNull(dict_type_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			List<DictBean> dictBean = dictMapper.getDictByDictTypeId(dict_type_id);
			result.setCode(AResultCode.OK);
			result.setResult(dictBean);
		}
		return result;
	}

	/**
	 * OK is returned even when the mapper finds no name; the result is then whatever the mapper
	 * gave back.
	 */
	@Override
	public ResultMap<AResultCode, String> getNameById(String dict_id) {
		ResultMap<AResultCode, String> result = new ResultMap<AResultCode, String>();
		if (StringUtil.isNull(dict_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			String dict_name = dictMapper.getNameById(dict_id);
			result.setCode(AResultCode.OK);
			result.setResult(dict_name);
		}
		return result;
	}
}
