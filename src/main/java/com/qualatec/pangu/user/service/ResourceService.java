/*
 * Service contract for resources: plain CRUD, tree and list queries by code, menu or role,
 * per-user lookups that return resource-role links, and inserts built from an action, a menu or a
 * list of buttons. Every method except pageList wraps its result in ResultMap.
 */
package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ActionBean;
import com.qualatec.pangu.user.pojo.ClientResourceBean;
import com.qualatec.pangu.user.pojo.MenuBean;
import com.qualatec.pangu.user.pojo.ResourceBean;
import com.qualatec.pangu.user.pojo.ResourceRoleBean;

import java.util.List;

public interface ResourceService {

    /**
     * 新增数据
     *
     * @param resource 实例对象
     * @return 操作结果
     */
    ResultMap<AResultCode, ResourceBean> insert(ResourceBean resource);

    /**
     * 修改数据
     *
     * @param resource 实例对象
     * @return 操作结果
     */
    ResultMap<AResultCode, ResourceBean> update(ResourceBean resource);

    /**
     * 根据主键删除数据
     *
     * @param id 主键
     * @return 操作结果
     */
    ResultMap<AResultCode, ResourceBean> delete(String id);

    /**
     * 分页查询列表
     *
     * @param bean 分页对象
     * @return 对象列表
     */
    PageBean<ResourceBean> pageList(PageBean<ResourceBean> bean);

    /**
     * 查询列表
     *
     * @param resource 查询对象
     * @return 对象列表
     */
    ResultMap<AResultCode, List<ResourceBean>> list(ResourceBean resource);

    /**
     * 根据主键查询单条数据
     *
     * @param id 主键
     * @return 对象
     */
    ResultMap<AResultCode, ResourceBean> get(String id);

    ResultMap<AResultCode, Integer> getMaxOrderNo(ResourceBean resourceBean);

    ResultMap<AResultCode, List<TreeBean>> getValidDataByCode(String code);

    /**
     * Takes the same resource id and tenant id pair as ResourceRoleService.getRoleName.
     */
    ResultMap<AResultCode, List<String>> getRoleNameByResourceId(String resourceId, String tenantId);

    ResultMap<AResultCode, List<TreeBean>> getDataByRoleId(ResourceBean resourceBean);

    ResultMap<AResultCode, ResourceBean> saveRoleResource(ResourceBean resourceBean);

    ResultMap<AResultCode, List<ResourceBean>> batchSaveResource(List<ResourceBean> resourceList);

    /**
     * The per-user queries narrow step by step, first by code, then by label, then by parent id,
     * each also scoped by tenant id.
     */
    ResultMap<AResultCode, List<ResourceRoleBean>> getResourceByUserIdAndCode(String userId, String code, String tenantId);

    ResultMap<AResultCode, List<ResourceRoleBean>> getResourceByUserIdAndCodeAndLabel(String userId, String code, String label, String tenantId);

    ResultMap<AResultCode, List<ResourceRoleBean>> getResourceByUserIdAndParentIdAndCodeAndLabel(String userId, String parentId, String code, String label, String tenantId);

  /**
   * Takes the same three arguments, in the same order, as getResourceByUserIdAndCode.
   */
  ResultMap<AResultCode, List<ResourceRoleBean>> getResourceByUserIdAndCodeAndTenantId(String userId, String code, String tenantId);

   ResultMap<AResultCode, ResourceBean> batchDeleteByResourceId(String[] resourceIds);

    ResultMap<AResultCode, List<ClientResourceBean>> listByCode(String code, String tenantId);

    ResultMap<AResultCode, List<ResourceBean>> listByMenu(String menuId);

    /**
     * Unlike listByMenu, returns tree nodes and is scoped by tenant id.
     */
    ResultMap<AResultCode, List<TreeBean>> listByMenuId(String menuId, String tenantId);

    ResultMap<AResultCode, ResourceBean> updateResource(ResourceBean resource);

    /**
     * One of three insert overloads. The argument's static type picks ResourceBean, ActionBean or
     * MenuBean, so a bare insert(null) is ambiguous and does not compile.
     */
    ResultMap<AResultCode, ResourceBean> insert(ActionBean action);

    /**
     * Adds a list of button resources under one tenant id in a single call.
     */
    ResultMap<AResultCode, ResourceBean> insertButton(List<ResourceBean> buttons, String tenantId);

    ResultMap<AResultCode, ResourceBean> insert(MenuBean menu);
}
