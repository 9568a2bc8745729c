/*
 * Declares MyBatis statements for role types: CRUD, paging, lookup by name within a tenant,
 * children by parent, state invalidation, and tree and route queries.
 */
package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.user.pojo.RoleTypeBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RoleTypeMapper {

    /**
     * 新增
     *
     * @param roleTypeBean
     */
    void insertSelective(RoleTypeBean roleTypeBean);

    /**
     * 根据id修改
     *
     * @param roleTypeBean
     */
    void updateSelective(RoleTypeBean roleTypeBean);

    /**
     * 根据id逻辑删除
     *
     * @param id
     */
    void delete(String id);

    /**
     * 带条件分页查询
     *
     * @param pageBean
     * @return
     */
    List<RoleTypeBean> pageList(PageBean<RoleTypeBean> pageBean);

    /**
     * 带条件列表查询
     *
     * @param roleTypeBean
     * @return
     */
    List<RoleTypeBean> list(RoleTypeBean roleTypeBean);

    /**
     * 根据id查询对象
     *
     * @param id
     * @return
     */
    RoleTypeBean get(String id);

    RoleTypeBean getIdByName(@Param("roleTypeName") String roleTypeName, @Param("tenantId") String tenantId);

    List<String> getRoleTypeNameByParentId(String id);

    /**
     * Takes a single ID and changes its state, apart from delete above.
     */
    void updateStareInvalid(String id);

    List<TreeBean> getValidRoleTypeByTenantId(String tenantId);

    /**
     * Returns full RoleTypeBean children, while getRoleTypeNameByParentId returns only names.
     */
    List<RoleTypeBean> getRoleTypeByParentId(String parentId);

    /**
     * Returns one route string for the ID.
     */
    String getValidRouteById(String id);
}
