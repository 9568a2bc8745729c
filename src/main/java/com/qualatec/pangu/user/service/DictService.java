package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.DictBean;

import java.util.List;

/**
 * Dictionary entries; all results are wrapped in ResultMap.
 */
public interface DictService {

  /**
   * 新增数据
   *
   * @param dict 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, DictBean> insert(DictBean dict);

  /**
   * 修改数据
   *
   * @param dict 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, DictBean> update(DictBean dict);

  /**
   * 根据主键删除数据
   *
   * @param id 主键
   * @return 操作结果
   */
  ResultMap<AResultCode, DictBean> delete(String id);

  /**
   * 分页查询列表
   *
   * @param bean 分页对象
   * @return 对象列表
   */
  ResultMap<AResultCode, PageBean<DictBean>> pageList(PageBean<DictBean> bean);

  /**
   * 查询列表
   *
   * @param dict 查询对象
   * @return 对象列表
   */
  ResultMap<AResultCode, List<DictBean>> list(DictBean dict);

  /**
   * 根据主键查询单条数据
   *
   * @param id 主键
   * @return 对象
   */
  ResultMap<AResultCode, DictBean> get(String id);

  /**
   * Used to find the next order number for a new dictionary entry.
   */
  ResultMap<AResultCode, Integer> getMaxOrderNo(DictBean dictBean);

  ResultMap<AResultCode, List<TreeBean>> getDictTree(DictBean dictBean);

  /**
   * Returns all entries of one dictionary type.
   */
  ResultMap<AResultCode, List<DictBean>> getDictByDictTypeId(String dictTypeId);

  ResultMap<AResultCode, String> getNameById(String id);
}
