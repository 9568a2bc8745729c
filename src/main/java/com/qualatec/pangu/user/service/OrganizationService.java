package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ApiOrgBean;
import com.qualatec.pangu.user.pojo.OrganizationBean;
import com.qualatec.pangu.user.pojo.UploadResult;
import com.qualatec.pangu.user.pojo.WorkPeriodBean;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Covers both organizations and work periods; methods ending in s (inserts, updates, gets,
 * pageLists) act on WorkPeriodBean.
 */
public interface OrganizationService {

  /**
   * 新增数据
   *
   * @param organization 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, OrganizationBean> insert(OrganizationBean organization);

  /**
   * 新增数据
   *
   * @param workPeriod 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, WorkPeriodBean> inserts(WorkPeriodBean workPeriod);

  /**
   * 修改数据
   *
   * @param organization 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, OrganizationBean> update(OrganizationBean organization);

  /**
   * 修改数据
   *
   * @param workPeriod 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, WorkPeriodBean> updates(WorkPeriodBean workPeriod);

  /**
   * 根据主键删除数据
   *
   * @param id 主键
   * @return 操作结果
   */
  ResultMap<AResultCode, OrganizationBean> delete(String id);

  /**
   * 分页查询列表
   *
   * @param bean 分页对象
   * @return 对象列表
   */
  ResultMap<AResultCode, PageBean<OrganizationBean>> pageList(PageBean<OrganizationBean> bean);

  /**
   * 查询列表
   *
   * @param organization 查询对象
   * @return 对象列表
   */
  ResultMap<AResultCode, List<OrganizationBean>> list(OrganizationBean organization);

  /**
   * 根据主键查询单条数据
   *
   * @param id 主键
   * @return 对象
   */
  ResultMap<AResultCode, OrganizationBean> get(String id);


  /**
   * 根据工作日ID查询单条数据
   *
   * @param id 主键
   * @return 对象
   */
  ResultMap<AResultCode, WorkPeriodBean> gets(String id);


  /**
   * Used to find the next order number for a new organization.
   */
  ResultMap<AResultCode, Integer> getMaxOrderNo(OrganizationBean organizationBean);

  ResultMap<AResultCode, List<TreeBean>> getOrgTree();

  ResultMap<AResultCode, List<TreeBean>> getOrgTreeByUserId(String userId);

  /**
   * Builds the tree starting from a route string instead of an id.
   */
  ResultMap<AResultCode, List<TreeBean>> getOrgTreeByRoute(String route);


  ResultMap<AResultCode, List<TreeBean>> getClientOrgTree();

  ResultMap<AResultCode, String> getUnitOrgByUserId(String userId);

  /*分页获取单位信息*/
  ResultMap<AResultCode, PageBean<ApiOrgBean>> pageListOfApiOrgs(String key, Date date, int pageSize, int pageNo);

  ResultMap<AResultCode, OrganizationBean> getOrgByUserId(String userId);

  /**
   * Despite its name, only the organization name is passed.
   */
  ResultMap<AResultCode,OrganizationBean> getOrgByParentNameAndOrgName(String orgName);

    ResultMap<AResultCode, List<OrganizationBean>> getLikeOrgByOrgName(String name);

  /**
   * The parameter is the organization id.
   */
  ResultMap<AResultCode, String> getOrgType(String org_id);

  /**
   * Accepts many ids at once as an array.
   */
  ResultMap<AResultCode, List<OrganizationBean>> getOrgByOrgId(String[] org_ids);

  /**
   * 导入单位
   * @param type 类型
   * @param filePath 导入文件路径
   * @return ResultMap<AResultCode,UploadResult>
   * @throws IOException IOException
   */
  ResultMap<AResultCode, UploadResult> importOrganization(String type, String filePath) throws IOException;

  /**
   * Reads the file at filePath, so IO failures surface as IOException.
   */
  ResultMap<AResultCode, UploadResult> importSchedule(String filePath) throws IOException;

  /**
   * Paged listing of work periods.
   */
  ResultMap<AResultCode, PageBean<WorkPeriodBean>> pageLists(PageBean<WorkPeriodBean> pages);
}
