package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.user.pojo.RoleBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for roles. Tenant scoping is passed as a separate argument rather than inside the
 * bean.
 */
@Mapper
public interface RoleMapper {

    /**
     * 新增
     *
     * @param role
     */
    void insertSelective(RoleBean role);

    /**
     * 根据id修改
     *
     * @param role
     */
    void updateSelective(RoleBean role);

    /**
     * 根据id逻辑删除
     *
     * @param id
     */
    void delete(String id);

    /**
     * 带条件分页查询
     *
     * @param roleBean
     * @return
     */
    List<RoleBean> pageList(PageBean<RoleBean> roleBean);

    /**
     * 带条件列表查询
     *
     * @param role
     * @return
     */
    List<RoleBean> list(RoleBean role);

    /**
     * 根据id查询对象
     *
     * @param id
     * @return
     */
    RoleBean get(String id);

    /**
     * 获取最大order_no值
     *
     * @param roleBean
     * @return
     */
    RoleBean getMaxOrderNo(RoleBean roleBean);

    /**
     * Returns role id strings for one tenant.
     */
    List<String> getValidData(String tenantId);

    /**
     * Changes the state of one role instead of removing the row.
     */
    void updateStateInvalid(String id);

    /**
     * Looks a role_name up within one tenant, so equal names in other tenants do not clash.
     */
    RoleBean getIdByNameAndTenantId(@Param("role_name") String role_name,@Param("tenantId") String tenantId);

    /**
     * Tree nodes for the roles of one tenant.
     */
    List<TreeBean> getValidRoleByTenantId(String tenantId);
}
