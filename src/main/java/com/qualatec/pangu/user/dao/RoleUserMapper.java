/*
 * Declares MyBatis statements for role-user link rows: CRUD, paging, role name and ID lookups per
 * user, user lookup per role, and batch insert and delete.
 */
package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.user.pojo.RoleUserBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * delete removes a row by id; the batch deletes below work by role, by user list, or by role plus
 * user list.
 */
@Mapper
public interface RoleUserMapper {

    /**
     * 新增
     *
     * @param roleUser
     */
    void insertSelective(RoleUserBean roleUser);

    /**
     * 根据id修改
     *
     * @param roleUser
     */
    void updateSelective(RoleUserBean roleUser);

    /**
     * 根据id物理删除
     *
     * @param id
     */
    void delete(String id);

    /**
     * 带条件分页查询
     *
     * @param roleUserBean
     * @return
     */
    List<RoleUserBean> pageList(PageBean<RoleUserBean> roleUserBean);

    /**
     * 带条件列表查询
     *
     * @param roleUser
     * @return
     */
    List<RoleUserBean> list(RoleUserBean roleUser);

    /**
     * 根据id查询对象
     *
     * @param id
     * @return
     */
    RoleUserBean get(String id);


    /**
     * Role names are scoped by both userId and tenantId.
     */
    List<String> getRoleName(@Param("userId") String userId,@Param("tenantId") String tenantId);

    /**
     * The single-user variant with no tenant filter; getRoleIds adds tenantId.
     */
    List<String> getRoleId(String userId);

    /**
     * The Java name user_id is bound under that same key alongside tenantId.
     */
    List<String> getRoleIds(@Param("user_id") String user_id, @Param("tenantId") String tenantId);

    void deleteByRoleId(String id);


    /**
     * An unannotated List, exposed to the statement as list.
     */
    void deleteByUserId(List<String> stringList);

    /**
     * The user list is bound as list and scoped to one roleId.
     */
    void deleteByRoleIdAndUserId(@Param("roleId") String roleId, @Param("list") List<String> list);


    /**
     * An unannotated List of beans, exposed to the statement as list for iteration.
     */
    void batchInsert(List<RoleUserBean> roleUserBeans);

    /**
     * Takes one role ID and returns user ID strings.
     */
    List<String> getUserIdByRoleId(String id);
}
