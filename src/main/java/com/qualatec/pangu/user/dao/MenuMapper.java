package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.user.pojo.MenuBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis mapper for menus. delete and getMenuNameByParentId take arrays, so their SQL iterates
 * over several ids.
 */
@Mapper
public interface MenuMapper {
    /**
     * 新增
     *
     * @param menu
     */
    void insertSelective(MenuBean menu);

    /**
     * 根据id修改
     *
     * @param menu
     */
    void updateSelective(MenuBean menu);

    /**
     * 根据id逻辑删除
     *
     * @param ids
     */
    void delete(String[] ids);

    /**
     * 带条件分页查询
     *
     * @param menuBean
     * @return
     */
    List<MenuBean> pageList(PageBean<MenuBean> menuBean);

    /**
     * 带条件列表查询--平台管理列表
     *
     * @param menu
     * @return
     */
    List<MenuBean> list(MenuBean menu);

    /**
     * 带条件列表查询-用于页面目录同步
     *
     * @param tenantId
     * @return
     */
    List<MenuBean> listByTenantId(String tenantId);

    /**
     * 根据主键查询对象
     *
     * @param id
     * @return
     */
    MenuBean get(String id);

    /**
     * 获取最大order_no值
     *
     * @param menuBean
     * @return
     */
    MenuBean getMaxOrderNo(MenuBean menuBean);

    /**
     * Matches on both the code and the id held in the passed menu bean.
     */
    MenuBean getByCodeAndId(MenuBean menu);

    /**
     * 获取菜单目录树
     *
     * @param tenantId
     * @return
     */
    List<TreeBean> getMenuTree(String tenantId);

    /**
     * Accepts several parent ids at once and returns names only.
     */
    List<String> getMenuNameByParentId(String[] ids);

    /**
     * Loads the menus for a list of ids. An empty list still reaches the SQL as it is.
     */
    List<MenuBean> listMenuById(List<String> menuIds);
}
