package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.DictTypeBean;

import java.util.List;

/**
 * Dictionary types, which group the dictionary entries in DictService.
 */
public interface DictTypeService {

  /**
   * 新增数据
   *
   * @param dictType 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, DictTypeBean> insert(DictTypeBean dictType);

  /**
   * 修改数据
   *
   * @param dictType 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, DictTypeBean> update(DictTypeBean dictType);

  /**
   * 根据主键删除数据
   *
   * @param id 主键
   * @return 操作结果
   */
  ResultMap<AResultCode, DictTypeBean> delete(String id);

  /**
   * 分页查询列表
   *
   * @param bean 分页对象
   * @return 对象列表
   */
  ResultMap<AResultCode, PageBean<DictTypeBean>> pageList(PageBean<DictTypeBean> bean);

  /**
   * 查询列表
   *
   * @param dictType 查询对象
   * @return 对象列表
   */
  ResultMap<AResultCode, List<DictTypeBean>> list(DictTypeBean dictType);

  /**
   * 根据主键查询单条数据
   *
   * @param id 主键
   * @return 对象
   */
  ResultMap<AResultCode, DictTypeBean> get(String id);

  /**
   * Used to find the next order number for a new type.
   */
  ResultMap<AResultCode, Integer> getMaxOrderNo(DictTypeBean dictTypeBean);

    ResultMap<AResultCode, List<TreeBean>> getDictTypeTree();
}
