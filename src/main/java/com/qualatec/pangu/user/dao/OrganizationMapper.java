/*
 * Declares MyBatis statements for organizations: paged and filtered lists, tree views, name and
 * route lookups, batch invalidation, and a second set for WorkPeriodBean records that shares this
 * mapper.
 */
package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.user.pojo.ApiOrgBean;
import com.qualatec.pangu.user.pojo.OrganizationBean;
import com.qualatec.pangu.user.pojo.ParentId;
import com.qualatec.pangu.user.pojo.WorkPeriodBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Paged queries here take a PageBean whose element type matches the returned rows, so the criteria
 * and paging travel inside one object.
 */
@Mapper
public interface OrganizationMapper {

    /**
     * 新增
     *
     * @param org
     */
    void insertSelective(OrganizationBean org);

    /**
     * 根据id修改
     *
     * @param org
     */
    void updateSelective(OrganizationBean org);

    /**
     * 根据id逻辑删除
     *
     * @param id
     */
    void delete(String id);

    /**
     * 带条件分页查询
     *
     * @param organizationBean
     * @return
     */
    List<OrganizationBean> pageList(PageBean<OrganizationBean> organizationBean);


    /**
     * Despite sitting among organization methods, it returns a WorkPeriodBean for the given id.
     */
    WorkPeriodBean gets(String id);
    /**
     * 带条件列表查询
     *
     * @param org
     * @return
     */
    List<OrganizationBean> list(OrganizationBean org);

    /**
     * 根据id查询对象
     *
     * @param id
     * @return
     */
    OrganizationBean get(String id);

    /**
     * 获取最大order_no值
     *
     * @param organizationBean
     * @return
     */
    OrganizationBean getMaxOrderNo(OrganizationBean organizationBean);

    /**
     * Returns a single route string for the org, which getOrgTreeByRoute then accepts as input.
     */
    String getRoute(String orgId);

    /**
     * Both parent_id and org_name are bound by name, so lookup uses the pair rather than the name
     * alone.
     */
    OrganizationBean getIdByName(@Param("parent_id") String parent_id, @Param("org_name") String org_name);

    List<OrganizationBean> getLikeOrgByOrgName(String orgName);

    List<String> getOrgNameByParentId(String[] ids);

    List<TreeBean> getOrgTree();

    /**
     * Takes the whole list in one call, so the statement must iterate it under MyBatis's default
     * name list.
     */
    void batchUpdateInvalid(List<OrganizationBean> lists);

    List<TreeBean> getClientOrgTree();

    /**
     * Paged listing in the ApiOrgBean shape rather than OrganizationBean.
     */
    List<ApiOrgBean> pageListOfApiOrgs(PageBean<ApiOrgBean> bean);

    OrganizationBean getOrgByUserId(String userId);

    String getOrgType(String orgId);

    List<TreeBean> getOrgTreeByRoute(String route);

    List<OrganizationBean> getOrgByOrgName(String orgName);

    /**
     * The Java parameter orgId is bound as orgId and orgName as orgName.
     */
    OrganizationBean getOrgByOrgNameAndRoute(@Param("orgName") String orgName,@Param("orgId") String orgId);

    /**
     * An unannotated array parameter is exposed to the statement as array.
     */
    List<OrganizationBean> getOrgByOrgId(String[] ids);

    /**
     * Pages WorkPeriodBean rows, pairing with insertWorkPeriod and updateWorkPeriod below.
     */
    List<WorkPeriodBean> pageLists(PageBean<WorkPeriodBean> workPeriodBean);

    void insertWorkPeriod(WorkPeriodBean workPeriodBean);

    void updateWorkPeriod(WorkPeriodBean workPeriodBean);

    List<OrganizationBean> listByOrgType(@Param("org_type") String org_type);

    /**
     * Returns ParentId objects rather than plain strings.
     */
    List<ParentId> listParentIdByOrgId(@Param("orgId") String orgId);

    List<OrganizationBean> listChildNodeByOrgId(@Param("orgId") String orgId);
}
