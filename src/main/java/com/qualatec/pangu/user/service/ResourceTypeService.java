package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ResourceTypeBean;

import java.util.List;

/**
 * Types that classify resources.
 */
public interface ResourceTypeService {

  /**
   * 新增数据
   *
   * @param resourceType 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, ResourceTypeBean> insert(ResourceTypeBean resourceType);

  /**
   * 修改数据
   *
   * @param resourceType 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, ResourceTypeBean> update(ResourceTypeBean resourceType);

  /**
   * 根据主键删除数据
   *
   * @param id 主键
   * @return 操作结果
   */
  ResultMap<AResultCode, ResourceTypeBean> delete(String id);

  /**
   * 分页查询列表
   *
   * @param bean 分页对象
   * @return 对象列表
   */
  PageBean<ResourceTypeBean> pageList(PageBean<ResourceTypeBean> bean);

  /**
   * 查询列表
   *
   * @param resourceType 查询对象
   * @return 对象列表
   */
  ResultMap<AResultCode, List<ResourceTypeBean>> list(ResourceTypeBean resourceType);

  /**
   * 根据主键查询单条数据
   *
   * @param id 主键
   * @return 对象
   */
  ResultMap<AResultCode, ResourceTypeBean> get(String id);

  /**
   * Used to find the next order number for a new resource type.
   */
  ResultMap<AResultCode, Integer> getMaxOrderNo(ResourceTypeBean resourceTypeBean);
}
