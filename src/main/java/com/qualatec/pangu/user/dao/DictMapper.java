package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.user.pojo.DictBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for dictionary entries. Method names are bound to statement ids in the SQL
 * mapping.
 */
@Mapper
public interface DictMapper {

    /**
     * 新增
     *
     * @param dc 数据字典
     */
    void insertSelective(DictBean dc);

    /**
     * 根据id修改
     *
     * @param dict 数据字典
     */
    void updateSelective(DictBean dict);

    /**
     * 根据id逻辑删除
     *
     * @param id 主键
     */
    void delete(String[] id);
    /**
     * 带条件分页查询
     *
     * @param dict 数据字典
     * @return
     */
    List<DictBean> pageList(PageBean<DictBean> dict);

    /**
     * 列表查询，不带条件则查询全部
     *
     * @param dict 数据字典
     * @return
     */
    List<DictBean> list(DictBean dict);

    /**
     * 根据id获取对象
     *
     * @param id 主键
     */
    DictBean get(String id);

    /**
     * 获取最大order_no
     *
     * @param dict 数据字典
     */
    DictBean getMaxOrderNo(DictBean dict);

    /**
     * 数据字典树
     *
     * @param dict
     * @return
     */
    List<TreeBean> getDictTree(DictBean dict);

    /**
     * Takes one dictionary id and returns names, never whole beans.
     */
    List<String> getDictNameByParentId(String dictId);

    /**
     * Returns the entries that belong to one dictionary type id.
     */
    List<DictBean> getDictByDictTypeId(String id);
    /**
     * 根据id获取字典路由
     *
     * @param id 主键
     */
    String getDictRouteByDictId(String id);

    /**
     * Returns only the name column, or null when no row matches.
     */
    String getNameById(String id);

    /**
     * 修改下级字典路由：以旧路由开头的路由改为以新路由开头
     *
     * @param oldRoute 旧路由
     * @param newRoute 新路由
     */
    void updateChildRoute(@Param("oldRoute") String oldRoute, @Param("newRoute") String newRoute);
}
