package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ActionBean;
import com.qualatec.pangu.user.pojo.InterfaceInfo;

import java.util.List;

/**
 * Every method except pageList wraps its result in ResultMap with a result code.
 */
public interface ActionService {

  /**
   * 新增数据
   *
   * @param action 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, ActionBean> insert(ActionBean action);

  /**
   * 修改数据
   *
   * @param action 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, ActionBean> update(ActionBean action);

  /**
   * 根据主键删除数据
   *
   * @param id 主键
   * @return 操作结果
   */
  ResultMap<AResultCode, ActionBean> delete(String id);

  /**
   * 分页查询列表
   *
   * @param bean 分页对象
   * @return 对象列表
   */
  PageBean<ActionBean> pageList(PageBean<ActionBean> bean);

  /**
   * 查询列表
   *
   * @param action 查询对象
   * @return 对象列表
   */
  ResultMap<AResultCode, List<ActionBean>> list(ActionBean action);

  /**
   * 根据主键查询单条数据
   *
   * @param id 主键
   * @return 对象
   */
  ResultMap<AResultCode, ActionBean> get(String id);

  /**
   * Used to find the next order number for a new action.
   */
  ResultMap<AResultCode, Integer> getMaxOrderNo(ActionBean actionBean);

  ResultMap<AResultCode, String> batchSaveInterface(InterfaceInfo interfaceInfo);

  /**
   * Needs both the role id and the tenant id set on the bean.
   */
  ResultMap<AResultCode, List<TreeBean>> getModuleAndActionByRoleIdAndTenantId(ActionBean action);


  ResultMap<AResultCode, List<TreeBean>> getActionTree(ActionBean action);
}
