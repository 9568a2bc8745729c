package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.user.pojo.TenantBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for tenants. delete takes an array, so several tenants can go in one call.
 */
@Mapper
public interface TenantMapper {

    /**
     *  新增
     *
     * @param tenant 租户
     */
    void insertSelective(TenantBean tenant);

    /**
     * 根据id修  改
     *
     * @param tenant 租户
     */
    void updateSelective(TenantBean tenant);

    /**
     * 根据id逻辑删除
     *
     * @param id 主键
     */
    void delete(String[] id);

    /**
     * 带条件分页查询
     *
     * @param tenantPageBean 租户分页
     * @return
     */
    List<TenantBean> pageList(PageBean<TenantBean> tenantPageBean);

    /**
     * 带条件列表查询
     *
     * @param tenant 租户
     * @return
     */
    List<TenantBean> list(TenantBean tenant);

    /**
     * 根据id查询对象
     *
     * @param id 主键
     * @return
     */
    TenantBean get(String id);

    /**
     * 根据用户id查询租户信息的分页数据
     * @param pageBean
     * @return
     */
    List<TenantBean> pageListByUserId(PageBean<TenantBean> pageBean);
    /**
     * Returns every tenant of a user, unpaged; the id binds as user_id.
     */
    List<TenantBean> listByUserId(@Param("user_id") String userId);

    /**
     * Returns only the tenant name, by id.
     */
    String getTenantName(String tenant_id);
}
