package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.OrgUserBean;

import java.util.List;

/**
 * Links between organizations and users.
 */
public interface OrgUserService {

  /**
   * 新增数据
   *
   * @param orgUser 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, OrgUserBean> insert(OrgUserBean orgUser);

  /**
   * Inserts all links at once; the result carries no saved bean.
   */
  ResultMap<AResultCode, OrgUserBean> batchInsert(List<OrgUserBean> list);
  /**
   * 修改数据
   *
   * @param orgUser 实例对象
   * @return 操作结果
   */
  ResultMap<AResultCode, OrgUserBean> update(OrgUserBean orgUser);

  /**
   * 根据主键删除数据
   *
   * @param id 主键
   * @return 操作结果
   */
  ResultMap<AResultCode, OrgUserBean> delete(String id);

  /**
   * Removes the link for one specific organization and user pair.
   */
  ResultMap<AResultCode, OrgUserBean> deleteByOrgIdAndUserId(String orgId, String userId);

  /**
   * 分页查询列表
   *
   * @param bean 分页对象
   * @return 对象列表
   */
  PageBean<OrgUserBean> pageList(PageBean<OrgUserBean> bean);

  /**
   * 查询列表
   *
   * @param orgUser 查询对象
   * @return 对象列表
   */
  ResultMap<AResultCode, List<OrgUserBean>> list(OrgUserBean orgUser);

  /**
   * 根据主键查询单条数据
   *
   * @param id 主键
   * @return 对象
   */
  ResultMap<AResultCode, OrgUserBean> get(String id);

  ResultMap<AResultCode, Integer> getMaxOrderNo(OrgUserBean orgUserBean);

  /**
   * Marks a link invalid without deleting the row.
   */
  ResultMap<AResultCode, OrgUserBean> updateInvalid(String orgId, String userId);

  ResultMap<AResultCode, List<String>> getValidData(String orgId);

  ResultMap<AResultCode, String> getOrgId(String userId);

  /**
   * The second parameter is named cellphone although the method name refers to the real name.
   */
  ResultMap<AResultCode, List<String>> getUserByOrgIdAndUserRealName(String orgId, String cellphone);

  ResultMap<AResultCode, OrgUserBean> getByUserId(String userId);

  /**
   * status is a boxed Integer, so null can be passed.
   */
  ResultMap<AResultCode, OrgUserBean> updateByUserId(Integer status, String userId);
}
