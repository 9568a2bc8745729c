package com.qualatec.pangu.user.service;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.RoleTypeBean;

import java.util.List;

public interface RoleTypeService {

    ResultMap<AResultCode, RoleTypeBean> insert(RoleTypeBean roleType);

    ResultMap<AResultCode, RoleTypeBean> update(RoleTypeBean roleType);

    ResultMap<AResultCode, RoleTypeBean> delete(String typeId);

    /**
     * Unlike the other methods here, this returns the PageBean bare, with no AResultCode for the
     * caller to check.
     */
    PageBean<RoleTypeBean> pageList(PageBean<RoleTypeBean> pageBean);

    ResultMap<AResultCode, List<RoleTypeBean>> list(RoleTypeBean roleType);

    ResultMap<AResultCode, RoleTypeBean> get(String typeId);

    /**
     * The only argument is a tenant id, despite the method's name.
     */
    ResultMap<AResultCode, List<RoleTypeBean>> getRoleTypeByParentId(String tenantId);

    ResultMap<AResultCode, List<TreeBean>> getValidRoleTypeByTenantId(String tenantId);

}
