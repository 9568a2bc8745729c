/*
 * Declares MyBatis statements for role-resource link rows: CRUD, deletion by role or resource,
 * batch insert and delete, and queries that turn role IDs into resource IDs or link rows filtered
 * by type code, label and parent.
 */
package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.user.pojo.ResourceRoleBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Several batch queries take role ID lists while the single-role queries take one string, so
 * callers pick the overload by how many roles they hold.
 */
@Mapper
public interface ResourceRoleMapper {

    /**
     * 新增
     *
     * @param resourceRole
     */
    void insertSelective(ResourceRoleBean resourceRole);

    /**
     * 根据id更新
     *
     * @param resourceRole
     */
    void updateSelective(ResourceRoleBean resourceRole);

    /**
     * 根据id删除
     *
     * @param id
     */
    void delete(String id);

    /**
     * 删除角色下的所有权限配置
     *
     * @param roleId
     */
    void deleteByRoleId(String roleId);

    /**
     * 删除权限下的所有角色配置
     *
     * @param id
     */
    void deleteByResourceId(String id);

    /**
     * 带条件分页查询
     *
     * @param resourceRoleBean
     * @return
     */
    List<ResourceRoleBean> pageList(PageBean<ResourceRoleBean> resourceRoleBean);

    /**
     * 带条件列表查询
     *
     * @param resourceRole
     * @return
     */
    List<ResourceRoleBean> list(ResourceRoleBean resourceRole);

    /**
     * 根据id查询对象
     *
     * @param id
     * @return
     */
    ResourceRoleBean get(String id);

    /**
     * Takes one role ID and returns resource ID strings.
     */
    List<String> getValidResourceByRoleId(String roleId);

    /**
     * Narrows the one-role lookup by resource type code.
     */
    List<String> getValidResourceIdByRoleIdAndCode(@Param("roleId") String roleId, @Param("resourceTypeCode") String resourceTypeCode);

    /**
     * 批量查询资源
     * @param roleIdList 角色Id列表
     * @param resourceTypeCode 资源类型
     * @return
     */
    List<ResourceRoleBean> getValidResourceByRoleIdAndCode(@Param("roleId") List<String> roleIdList, @Param("resourceTypeCode") String resourceTypeCode);

    /**
     * 批量查询资源
     * @param roleIdList
     * @param resourceTypeCode
     * @param resourceLabel
     * @return
     */
    List<ResourceRoleBean> getValidResourceByRoleIdAndCodeAndLabel(@Param("roleId") List<String> roleIdList, @Param("resourceTypeCode") String resourceTypeCode, @Param("resourceLabel") String resourceLabel);

    /**
     * Although bound under the singular name roleId, the value is a List, so the statement must
     * iterate it; parentId, code and label further narrow the rows.
     */
    List<ResourceRoleBean> getValidResourceByRoleIdAndParentIdAndCodeAndLabel(@Param("roleId") List<String> roleIdList,@Param("parentId") String parentId, @Param("resourceTypeCode") String resourceTypeCode, @Param("resourceLabel") String resourceLabel);

    /**
     * The resourceIds list is bound as resourceId, and the deletion is scoped to one roleId.
     */
    void batchDelete(@Param("roleId") String roleId, @Param("resourceId") List<String> resourceIds);

    /**
     * An unannotated array parameter, exposed to the statement as array.
     */
    void batchDeleteByResourceId(String[] id);

    /**
     * An unannotated List parameter, exposed to the statement as list.
     */
    void batchInsert(List<ResourceRoleBean> resourceRoleBeans);

    /**
     * Both resourceId and tenantId are bound, so role names are scoped to one tenant.
     */
    List<String> getRoleName(@Param("resourceId") String resourceId, @Param("tenantId") String tenantId);
}
