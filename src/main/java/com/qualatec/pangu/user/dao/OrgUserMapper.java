/*
 * Declares MyBatis statements for organization-user link records (OrgUserBean), each method
 * running the mapped statement with its own name as the id.
 */
package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.user.pojo.OrgUserBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrgUserMapper {

    void insertSelective(OrgUserBean orgUser);

    void batchInsert(List<OrgUserBean> orgUsers);

    void updateSelective(OrgUserBean orgUser);

    void delete(String id);

    List<OrgUserBean> pageList(PageBean<OrgUserBean> bean);

    List<OrgUserBean> list(OrgUserBean orgUser);

    OrgUserBean get(String id);

    OrgUserBean getMaxOrderNo(OrgUserBean orgUser);

    List<String> getValidData(String[] ids);

    void updateInvalid(List<OrgUserBean> invalidOrgUsers);

    /**
     * The list is exposed to the statement under the name list and the org under org_id, so those
     * keys must match the mapped SQL.
     */
    void deleteByOrgIdAndUserId(@Param("org_id") String org_id,@Param("list") List<String> list);

    String getOrgId(String userId);

    List<String> getUserByOrgIdAndUserRealName(@Param("orgId") String orgId, @Param("realName") String realName);

    OrgUserBean getByUserId(String userId);

    /**
     * The Java parameter userId is bound as user_id, and order_no is a boxed Integer that may be
     * null.
     */
    void updateByUserId(@Param("order_no") Integer order_no, @Param("user_id") String userId);
}
