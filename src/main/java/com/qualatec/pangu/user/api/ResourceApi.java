package com.qualatec.pangu.user.api;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.user.pojo.ResourceBean;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Client contract of the resource permission calls, implemented by ResourceController under
 * /resource/.
 */
public interface ResourceApi {

    /** 新加权限资源 */
    @RequestMapping(value = "saveResource.json", method = RequestMethod.POST)
    ResultMap<AResultCode, ResourceBean> saveResource(@RequestBody ResourceBean bean);

    /** 修改权限资源 */
    @RequestMapping(value = "updateResource.json", method = RequestMethod.POST)
    ResultMap<AResultCode, ResourceBean> updateResource(@RequestBody ResourceBean bean);

    /** 批量删除权限资源(资源ID,多个逗号隔开) */
    @RequestMapping(value = "deleteResource.json", method = RequestMethod.GET)
    ResultMap<AResultCode, ResourceBean> deleteResource(@RequestParam("resource_id") String resource_id);

    /** 根据角色ID获取有效资源 */
    @RequestMapping(value = "getValidResourceByRoleId.json", method = RequestMethod.GET)
    ResultMap<AResultCode, List<String>> getValidResourceByRoleId(@RequestParam("role_id") String role_id);
}
