package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.user.pojo.ActionBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis mapper for actions. The SQL lives outside this interface, and every method name must
 * match a statement id there.
 */
@Mapper
public interface ActionMapper {

    /**
     * 新增
     *
     * @param action
     */
    void insertSelective(ActionBean action);

    /**
     * 根据id修改
     *
     * @param action
     */
    void updateSelective(ActionBean action);

    /**
     * 根据id逻辑删除
     *
     * @param id
     */
    void delete(String id);

    /**
     * 带条件分页查询
     *
     * @param bean
     * @return
     */
    List<ActionBean> pageList(PageBean<ActionBean> bean);

    /**
     * 带条件列表查询
     *
     * @param action
     * @return
     */
    List<ActionBean> list(ActionBean action);

    /**
     * 根据id查询对象
     *
     * @param id
     * @return
     */
    ActionBean get(String id);

    /**
     * 获取最大order_no值
     *
     * @param action
     * @return
     */
    ActionBean getMaxOrderNo(ActionBean action);

    /**
     * Looks an action up by the module id and url carried in the passed bean.
     */
    ActionBean getByModuleIdAndUrl(ActionBean actionBean);

    List<TreeBean> getValidDataByTenantId(String tenantId);
}
