/*
 * Service contract for the links between resources and roles: single and batch creation and
 * deletion, plus queries that return the resources or role names valid for given roles, optionally
 * narrowed by code, label and parent id. Results come wrapped in ResultMap, except pageList, which
 * returns the PageBean directly.
 */
package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ResourceRoleBean;

import java.util.List;

public interface ResourceRoleService {

  /**
   * 新增数据
   *
   * @param resourceRole 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, ResourceRoleBean> insert(ResourceRoleBean resourceRole);

  /**
   * 修改数据
   *
   * @param resourceRole 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, ResourceRoleBean> update(ResourceRoleBean resourceRole);

  /**
   * 根据主键删除数据
   *
   * @param id 主键
   * @return 操作结果
   */
  ResultMap<AResultCode, ResourceRoleBean> delete(String id);


  /**
   * Removes links by role id rather than by a link's own key.
   */
  ResultMap<AResultCode, ResourceRoleBean> deleteByRoleId(String roleId);

  ResultMap<AResultCode, ResourceRoleBean> deleteByResourceId(String resourceId);

  /**
   * 分页查询列表
   *
   * @param bean 分页对象
   * @return 对象列表
   */
  PageBean<ResourceRoleBean> pageList(PageBean<ResourceRoleBean> bean);

  /**
   * 查询列表
   *
   * @param resourceRole 查询对象
   * @return 对象列表
   */
  ResultMap<AResultCode, List<ResourceRoleBean>> list(ResourceRoleBean resourceRole);

  /**
   * 根据主键查询单条数据
   *
   * @param id 主键
   * @return 对象
   */
  ResultMap<AResultCode, ResourceRoleBean> get(String id);

  ResultMap<AResultCode, ResourceRoleBean> batchDelete(String roleId, String actionId);

  ResultMap<AResultCode, ResourceRoleBean> batchDeleteByResourceId(String[] resourceIds);

  ResultMap<AResultCode, ResourceRoleBean> batchInsert(List<ResourceRoleBean> resourceRoles);

  /**
   * This and getValidResourceIdByRoleIdAndCode take one role id and return id strings; the methods
   * below take several role ids and return full link beans.
   */
  ResultMap<AResultCode, List<String>> getValidResourceByRoleId( String  roleId);

  ResultMap<AResultCode, List<String>> getRoleName(String resourceId, String tenantId);

  ResultMap<AResultCode, List<String>> getValidResourceIdByRoleIdAndCode(String roleId, String code);

  ResultMap<AResultCode, List<ResourceRoleBean>> getValidResourceByRoleIdAndCode(List<String> roleId, String code);

  ResultMap<AResultCode, List<ResourceRoleBean>> getValidResourceByRoleIdAndCodeAndLabel(List<String> roleId, String code, String label);

  /**
   * The narrowest query, filtering by role ids, parent id, code and label together.
   */
  ResultMap<AResultCode, List<ResourceRoleBean>> getValidResourceByRoleIdAndParentIdAndCodeAndLabel(List<String> roleId, String parentId,String code, String label);

}
