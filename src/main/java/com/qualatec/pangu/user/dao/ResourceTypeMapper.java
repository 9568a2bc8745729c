package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.user.pojo.ResourceTypeBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis mapper for resource types, with plain create, read, update and logical delete plus an
 * order_no lookup.
 */
@Mapper
public interface ResourceTypeMapper {

    /**
     * 新增
     *
     * @param resourceType
     */
    void insertSelective(ResourceTypeBean resourceType);

    /**
     * 根据id修改
     *
     * @param resourceType
     */
    void updateSelective(ResourceTypeBean resourceType);

    /**
     * 根据id逻辑删除
     *
     * @param id
     */
    void delete(String id);

    /**
     * 带条件分页查询
     *
     * @param resourceTypeBean
     * @return
     */
    List<ResourceTypeBean> pageList(PageBean<ResourceTypeBean> resourceTypeBean);

    /**
     * 带条件列表查询
     *
     * @param resourceType
     * @return
     */
    List<ResourceTypeBean> list(ResourceTypeBean resourceType);

    /**
     * 根据id查询对象
     *
     * @param id
     * @return
     */
    ResourceTypeBean get(String id);

    /**
     * 获取最大order_no值
     *
     * @param resourceTypeBean
     * @return
     */
    ResourceTypeBean getMaxOrderNo(ResourceTypeBean resourceTypeBean);
}
