package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.user.pojo.DictTypeBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis mapper for dictionary types. Renaming a method also requires renaming its SQL statement
 * id.
 */
@Mapper
public interface DictTypeMapper {

    /**
     * 新增
     *
     * @param dictType
     */
    void insertSelective(DictTypeBean dictType);

    /**
     * 根据id修改
     *
     * @param dictType
     */
    void updateSelective(DictTypeBean dictType);

    /**
     * 根据id逻辑删除
     *
     * @param id
     */
    void delete(String id);

    /**
     * 带条件分页查询
     *
     * @param dictTypeBean
     * @return
     */
    List<DictTypeBean> pageList(PageBean<DictTypeBean> dictTypeBean);

    /**
     * 带条件列表查询
     *
     * @param dictType
     * @return
     */
    List<DictTypeBean> list(DictTypeBean dictType);

    /**
     * 根据id查询对象
     *
     * @param id
     * @return
     */
    DictTypeBean get(String id);

    /**
     * 获取最大order_no值
     *
     * @param dictType
     * @return
     */
    DictTypeBean getMaxOrderNo(DictTypeBean dictType);

    /**
     * 字典类型树
     *
     * @return
     */
    List<TreeBean> getDictTypeTree();

    /**
     * Returns only the names found under the given parent id.
     */
    List<String> getDictTypeNameByParentId(String id);
}
