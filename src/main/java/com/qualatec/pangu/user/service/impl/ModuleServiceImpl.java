/*
 * Manages tenant-scoped modules through ModuleMapper and wraps each outcome in a ResultMap with a
 * result code. Insert works as an upsert by module name within a tenant. A new module gets an id,
 * a creation time and state "1", while an existing one only has its creation time refreshed. Other
 * methods check ids or tenant ids, delegate to the mapper and compute the next order number. A
 * server-name check reports whether a name can be used for a tenant.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.dao.ModuleMapper;
import com.qualatec.pangu.user.pojo.ModuleBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.ModuleService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ModuleService
 *
 */
@Service
public class ModuleServiceImpl implements ModuleService {
    private static final Logger log = LoggerFactory.getLogger(ModuleServiceImpl.class);
    @Autowired
    private ModuleMapper moduleMapper;

    @Override
    public ResultMap<AResultCode, ModuleBean> insert(ModuleBean bean) {
        ResultMap<AResultCode, ModuleBean> result = new ResultMap<AResultCode, ModuleBean>();
        // The tenant id is read null-safely so that a null bean reaches the IS_NULL check.
        String tenantId = bean == null ? null : bean.getTenant_id();
        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
            return result;
        } else if (StringUtil.isNull(tenantId)) {
            result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
            return result;
        } else {
            //判断数据库是否存在此模块名的模块，如果存在，只更新create_time字段
            ModuleBean moduleBean = moduleMapper.getByModuleName(bean.getModule_name(), tenantId);
            if (moduleBean == null) {
                if (StringUtil.isNull(bean.getModule_id())) {
                    bean.setModule_id(StringUtil.getUUID());
                }
                bean.setCreate_time(new Date());
                bean.setState("1");
                // actions is cleared before the insert, so this path does not write it.
                bean.setActions(null);
                moduleMapper.insertSelective(bean);
                result.setResult(bean);
            } else {
                //已存在此模块，把create_time更新为当前时间
                moduleBean.setCreate_time(new Date());
                // The stored bean is returned rather than the caller's, so other fields the caller
                // sent are dropped.
                moduleMapper.updateSelective(moduleBean);
                result.setResult(moduleBean);
            }
            result.setCode(AResultCode.OK);
        }
        return result;
    }

    @Override
    public ResultMap<AResultCode, ModuleBean> update(ModuleBean bean) {
        ResultMap<AResultCode, ModuleBean> result = new ResultMap<AResultCode, ModuleBean>();
        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
        } else if (StringUtil.isNull(bean.getModule_id())) {
            result.setCode(AResultCode.MISS_ID);
        } else {
            // There is no existence check, so updating an unknown id still returns OK with the
            // caller's bean.
            moduleMapper.updateSelective(bean);
            result.setCode(AResultCode.OK);
            result.setResult(bean);
        }
        return result;
    }

    @Override
    public ResultMap<AResultCode, ModuleBean> delete(String module_id) {
        ResultMap<AResultCode, ModuleBean> result = new ResultMap<AResultCode, ModuleBean>();
        if (StringUtil.isNull(module_id)) {
            result.setCode(AResultCode.MISS_ID);
        } else {
            // OK is returned whether or not a row matched.
            moduleMapper.delete(module_id);
            result.setCode(AResultCode.OK);
        }
        return result;
    }

    @Override
    public PageBean<ModuleBean> pageList(PageBean<ModuleBean> pb) {
        // Unlike the menu version, this returns the PageBean directly with no tenant check.
        pb.setData(moduleMapper.pageList(pb));
        pb.clear();
        return pb;
    }

    @Override
    public ResultMap<AResultCode, List<ModuleBean>> list(ModuleBean bean) {
        ResultMap<AResultCode, List<ModuleBean>> result = new ResultMap<AResultCode, List<ModuleBean>>();
        List<ModuleBean> list = new ArrayList<ModuleBean>();
        list = moduleMapper.list(bean);
        result.setCode(AResultCode.OK);
        result.setResult(list);
        return result;
    }

    @Override
    public ResultMap<AResultCode, ModuleBean> get(String module_id) {
        ResultMap<AResultCode, ModuleBean> result = new ResultMap<AResultCode, ModuleBean>();
        if (StringUtil.isNull(module_id)) {
            result.setCode(AResultCode.MISS_ID);
        } else {
            ModuleBean bean = moduleMapper.get(module_id);
            if (bean != null) {
                result.setCode(AResultCode.OK);
                result.setResult(bean);
            } else {
                result.setCode(AResultCode.UNEXIST);
            }
        }
        return result;
    }

    @Override
    public ResultMap<AResultCode, Integer> getMaxOrderNo(ModuleBean bean) {
        ResultMap<AResultCode, Integer> result = new ResultMap<AResultCode, Integer>();
        int order_no = 0;
        ModuleBean b = moduleMapper.getMaxOrderNo(bean);
        if (b != null) {
            // The next order number is the maximum plus one, so 7 gives 8. It is 1 when no module
            // matches.
            order_no = b.getOrder_no();
        }
        result.setCode(AResultCode.OK);
        result.setResult(order_no + 1);
        return result;
    }

    @Override
    public ResultMap<AResultCode, List<TreeBean>> getValidDataByTenantId(String tenantId) {
        log.info("ModuleServiceImpl class getValidDataByTenantId method ... tenantId : [{}]", tenantId);
        ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
        if (StringUtil.isNull(tenantId)) {
            result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
            return result;
        }
        // OK is returned with whatever the mapper yields for the tenant.
        List<TreeBean> treeBean = moduleMapper.getValidDataByTenantId(tenantId);
        result.setCode(AResultCode.OK);
        result.setResult(treeBean);
        return result;
    }

    @Override
    public ResultMap<AResultCode, String> checkServerNameByServerNameAndTenantId(String serverName, String tenantId) {
        log.info("ModuleServiceImpl class checkServerNameByServerNameAndTenantId method ... serverName : [{}] tenantId : [{}]", serverName, tenantId);
        ResultMap<AResultCode, String> result = new ResultMap<AResultCode, String>();
        if (StringUtil.isNull(serverName)) {
            result.setCode(ResultCodeOfUser.A_SERVERNAME_NULL);
            return result;
        }
        if (StringUtil.isNull(tenantId)) {
            result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
            return result;
        }
        // The first query looks up serverName without the tenant, and the second checks it within
        // the tenant.
        String server = moduleMapper.checkServerNameByServerNameAndTenantId(serverName);
        // The result is "error" only when the name exists but not for this tenant. A name that is
        // unknown everywhere, or already held by this tenant, gives "success". Both come with code
        // OK, so callers must read the string.
        if (server != null) {
            String tenantServer = moduleMapper.checkServerNameByServerNameAndTenantIds(serverName, tenantId);
            if (StringUtil.isNull(tenantServer)) {
                result.setCode(AResultCode.OK);
                result.setResult("error");
                return result;
            }
        }
        result.setCode(AResultCode.OK);
        result.setResult("success");
        return result;
    }

}
