package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.user.pojo.TenantUserBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for the tenant-to-user link table, with deletes by tenant, by user and by pair.
 */
@Mapper
public interface TenantUserMapper {

    /**
     * 新增
     *
     * @param tenantUser 租户用户
     */
    void insertSelective(TenantUserBean tenantUser);

    /**
     * 根据ID更新
     *
     * @param tenantUser 租户用户
     */
    void updateSelective(TenantUserBean tenantUser);

    /**
     * 根据租户ID删除
     *
     * @param id 主键
     */
    void delete(String[] id);

    /**
     * 带条件分页查询
     *
     * @param tenantUserBean 租户用户
     * @return
     */
    List<TenantUserBean> pageList(PageBean<TenantUserBean> tenantUserBean);

    /**
     * 带条件列表查询
     *
     * @param tenantUser 租户用户
     * @return
     */
    List<TenantUserBean> list(TenantUserBean tenantUser);

    /**
     * 根据id查询对象
     *
     * @param id 主键
     * @return
     */
    TenantUserBean get(String id);

    /**
     * 得到租户下所有用户
     * @param id
     * @return
     */
    List<String> getValidUserIdByTenantId(String id);

    /**
     * Drops every link of one tenant.
     */
    void deleteByTenantId(String id);

    /**
     * Drops the links of several user ids given as an array.
     */
    void deleteByUserId(String[] id);

    /**
     * Drops the links between one tenantId and each user id in the list.
     */
    void deleteByTenantIdAndUserId(@Param("tenantId") String tenantId, @Param("list") List<String> list);


    /**
     * Inserts all the link beans in one statement.
     */
    void batchInsert(List<TenantUserBean> tenantUserBeans);

    /**
     * Returns tenant names, not ids, for one user.
     */
    List<String> getTenantNameByUserId(String userId);
}
