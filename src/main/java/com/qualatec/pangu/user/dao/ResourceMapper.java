/*
 * Declares MyBatis statements for resources: CRUD, paging, lookups by value, menu or type code,
 * tree views, and batch deletion by ID array.
 */
package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.user.pojo.ClientResourceBean;
import com.qualatec.pangu.user.pojo.ResourceBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Tree methods return TreeBean, and the client-facing listing returns ClientResourceBean instead
 * of ResourceBean.
 */
@Mapper
public interface ResourceMapper {

    /**
     * 新增
     *
     * @param resource
     */
    void insertSelective(ResourceBean resource);

    /**
     * 根据id修改
     *
     * @param resource
     */
    void updateSelective(ResourceBean resource);

    /**
     * 根据id逻辑删除
     *
     * @param id
     */
    void delete(String id);

    /**
     * 带条件分页查询
     *
     * @param resourceBean
     * @return
     */
    List<ResourceBean> pageList(PageBean<ResourceBean> resourceBean);

    /**
     * 带条件列表查询
     *
     * @param resource
     * @return
     */
    List<ResourceBean> list(ResourceBean resource);

    /**
     * 根据id查询对象
     *
     * @param id
     * @return
     */
    ResourceBean get(String id);

    /**
     * 根据parent_id获取最大order_no值
     *
     * @param resourceBean
     * @return
     */
    ResourceBean getMaxOrderNo(ResourceBean resourceBean);

    /**
     * A single unannotated string parameter, so the statement may name it freely.
     */
    ResourceBean getByValue(String resource_value);

    List<TreeBean> getValidDataByCode(String resource_type_code);

    /**
     * An unannotated array, exposed to the statement as array.
     */
    void batchDeleteByResourceId(String[] id);

    List<ClientResourceBean> listByCode(@Param("resourceTypeCode") String resourceTypeCode, @Param("resourceLabel") String resourceLabel);

    List<String> getDataByCode(String resource_type_code);

    List<ResourceBean> listByMenu(String menuId);

    /**
     * Both parentId and resourceCode are bound together for a single-row lookup.
     */
    ResourceBean getByMenuAndCode(@Param("parentId") String parentId, @Param("resourceCode") String resourceCode);

    /**
     * Same parentId and resourceTypeCode pair as above, but the result comes back as tree nodes.
     */
    List<TreeBean> listByMenuId(@Param("parentId") String parentId, @Param("resourceTypeCode") String resourceTypeCode);
}
