package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.user.pojo.ModuleBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ModuleMapper {

    /**
     * 新增
     *
     * @param module
     */
    void insertSelective(ModuleBean module);

    /**
     * 根据id修改
     *
     * @param module
     */
    void updateSelective(ModuleBean module);

    /**
     * 根据id逻辑删除
     *
     * @param id
     */
    void delete(String id);

    /**
     * 带条件分页查询
     *
     * @param moduleBean
     * @return
     */
    List<ModuleBean> pageList(PageBean<ModuleBean> moduleBean);

    /**
     * 带条件列表查询
     *
     * @param module
     * @return
     */
    List<ModuleBean> list(ModuleBean module);

    /**
     * 根据id查询对象
     *
     * @param id
     * @return
     */
    ModuleBean get(String id);

    /**
     * 获取最大order_no值
     *
     * @param moduleBean
     * @return
     */
    ModuleBean getMaxOrderNo(ModuleBean moduleBean);

    /**
     * 根据模块名称查询对象
     *
     * @param module_name
     * @param tenantId
     * @return
     */
    ModuleBean getByModuleName(@Param("module_name") String module_name,@Param("tenantId") String tenantId);

    /**
     * 模块树列表
     *
     * @param tenantId
     * @return
     */
    List<TreeBean> getValidDataByTenantId(String tenantId);

    /**
     * Takes only a server name, even though the method name also mentions a tenant id, so no
     * tenant value is bound.
     */
    String checkServerNameByServerNameAndTenantId(String server_name);

    String checkServerNameByServerNameAndTenantIds(@Param("serverName") String serverName,@Param("tenantId") String tenantId);
}
