package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.MenuBean;

import java.util.List;

/**
 * list is overloaded: one version filters by a bean, the other by a parent id string.
 */
public interface MenuService {

    /**
     * 新增数据
     *
     * @param menu 实例对象
     * @return 操作结果
     */
    ResultMap<AResultCode, MenuBean> insert(MenuBean menu);

    /**
     * 修改数据
     *
     * @param menu 实例对象
     * @return 操作结果
     */
    ResultMap<AResultCode, MenuBean> update(MenuBean menu);

    /**
     * 根据主键删除数据
     *
     * @param id 主键
     * @return 操作结果
     */
    ResultMap<AResultCode, MenuBean> delete(String id);

    /**
     * 分页查询列表
     *
     * @param bean 分页对象
     * @return 对象列表
     */
    ResultMap<AResultCode, PageBean<MenuBean>> pageList(PageBean<MenuBean> bean);

    /**
     * 查询列表
     *
     * @param menu 查询对象
     * @return 对象列表
     */
    ResultMap<AResultCode, List<MenuBean>> list(MenuBean menu);


    /**
     * 根据主键查询列表
     *
     * @param parentId 主键
     * @return 对象列表
     */
    ResultMap<AResultCode, List<MenuBean>> list(String parentId);


    /**
     * 根据主键组查询列表
     *
     * @param ids 主键
     * @return 对象列表
     */
    ResultMap<AResultCode, List<MenuBean>> listMenuById(List<String> ids);

    /**
     * 根据主键查询单条数据
     *
     * @param id 主键
     * @return 对象
     */
    ResultMap<AResultCode, MenuBean> get(String id);

    /**
     * Used to find the next order number for a new menu.
     */
    ResultMap<AResultCode, Integer> getMaxOrderNo(MenuBean menuBean);

    ResultMap<AResultCode, List<TreeBean>> getMenuTree(MenuBean menuBean);

    /**
     * Returns menus and their buttons as one tree, using the role on the bean.
     */
    ResultMap<AResultCode, List<TreeBean>> getMenuAndButtonByRoleId(MenuBean menu);
}
