package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ModuleBean;

import java.util.List;

/**
 * pageList returns a plain PageBean; all other results are wrapped in ResultMap.
 */
public interface ModuleService {

  /**
   * 新增数据
   *
   * @param module 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, ModuleBean> insert(ModuleBean module);

  /**
   * 修改数据
   *
   * @param module 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, ModuleBean> update(ModuleBean module);

  /**
   * 根据主键删除数据
   *
   * @param id 主键
   * @return 操作结果
   */
  ResultMap<AResultCode, ModuleBean> delete(String id);

  /**
   * 分页查询列表
   *
   * @param bean 分页对象
   * @return 对象列表
   */
  PageBean<ModuleBean> pageList(PageBean<ModuleBean> bean);

  /**
   * 查询列表
   *
   * @param module 查询对象
   * @return 对象列表
   */
  ResultMap<AResultCode, List<ModuleBean>> list(ModuleBean module);

  /**
   * 根据主键查询单条数据
   *
   * @param id 主键
   * @return 对象
   */
  ResultMap<AResultCode, ModuleBean> get(String id);

  ResultMap<AResultCode, Integer> getMaxOrderNo(ModuleBean moduleBean);

  /**
   * Returns only valid modules, limited to one tenant.
   */
  ResultMap<AResultCode, List<TreeBean>> getValidDataByTenantId(String tenantId);

  /**
   * Checks the service name within one tenant only.
   */
  ResultMap<AResultCode, String> checkServerNameByServerNameAndTenantId(String serverName, String tenantId);
}
