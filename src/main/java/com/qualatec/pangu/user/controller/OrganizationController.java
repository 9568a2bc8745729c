/*
 * Handles two record kinds under /organization/: organisations (OrganizationBean) and work-number
 * ranges (WorkPeriodBean, served by the methods ending in s). Both are forwarded to
 * OrganizationService, and a sync endpoint goes to OrganizationExtService. The write endpoints
 * take JSON bodies and run in a transaction rolled back on any Exception. The import endpoint
 * saves the uploaded part to the JVM temp directory under a random name and passes that path plus
 * a caller-chosen beanKey to the service. importSchedule takes the same kind of beanKey to query
 * the service.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.pojo.OrganizationBean;
import com.qualatec.pangu.user.pojo.UploadResult;
import com.qualatec.pangu.user.pojo.WorkPeriodBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.OrganizationExtService;
import com.qualatec.pangu.user.service.OrganizationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
@RequestMapping(name = "组织机构表", value = "/organization/")
@Api(tags = "机构基础表 Api 接口文档")
public class OrganizationController {
    private static final Logger log = LoggerFactory.getLogger(OrganizationController.class);

    @Autowired
    private OrganizationService organizationService;

    @Autowired
    private OrganizationExtService organizationExtService;

    @ApiOperation("新增机构信息")
    @RequestMapping(name = "新增接口", value = "insert.json", method = RequestMethod.POST)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, OrganizationBean> insert(
            @ApiParam(value = "机构数据", required = true) @RequestBody OrganizationBean bean) {
        // All four write endpoints, this one included, follow one rule: any exception from the
        // service rolls back the transaction begun here.
        return organizationService.insert(bean);
    }

    @ApiOperation("新增工号段信息")
    @RequestMapping(name = "新增接口", value = "inserts.json", method = RequestMethod.POST)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, WorkPeriodBean> inserts(
            @ApiParam(value = "工号段数据", required = true) @RequestBody WorkPeriodBean bean) {
        return organizationService.inserts(bean);
    }

    @ApiOperation("修改工号段信息")
    @RequestMapping(name = "修改工号段信息", value = "updates.json", method = RequestMethod.POST)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, WorkPeriodBean> updates(
            @ApiParam(value = "机构数据", required = true) @RequestBody WorkPeriodBean bean) {
        return organizationService.updates(bean);
    }

    @ApiOperation("修改机构信息")
    @RequestMapping(name = "修改机构信息", value = "update.json", method = RequestMethod.POST)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, OrganizationBean> update(
            @ApiParam(value = "机构数据", required = true) @RequestBody OrganizationBean bean) {
        return organizationService.update(bean);
    }

    @ApiOperation("删除接口")
    @ApiImplicitParam(name = "org_id", value = "主键ID", required = true, paramType = "query")
    @RequestMapping(name = "删除接口", value = "delete.json", method = RequestMethod.GET)
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, OrganizationBean> delete(String org_id) {
        return organizationService.delete(org_id);
    }

    @ApiOperation("分页查询列表接口")
    @RequestMapping(name = "分页查询列表接口", value = "pageList.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, PageBean<OrganizationBean>> pageList(
            @ApiParam(value = "分页数据", required = true) @RequestBody PageBean<OrganizationBean> pb) {
        // The body is required, so a bodiless request is rejected before this method and pb is
        // never null when init runs.
        pb.init(pb, OrganizationBean.class);
        return organizationService.pageList(pb);
    }

    @ApiOperation("分页查询列表接口")
    @RequestMapping(name = "分页查询列表接口", value = "pageLists.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, PageBean<WorkPeriodBean>> pageLists(
            @ApiParam(value = "分页数据", required = true) @RequestBody PageBean<WorkPeriodBean> pb) {
        // The flow is the same as pageList, but the page is initialised for WorkPeriodBean and
        // handed to pageLists.
        pb.init(pb, WorkPeriodBean.class);
        return organizationService.pageLists(pb);
    }

    @RequestMapping(name = "查询所有数据接口", value = "list.json")
    public ResultMap<AResultCode, List<OrganizationBean>> list(OrganizationBean bean) {
        return organizationService.list(bean);
    }

    @RequestMapping(name = "根据主键获取数据接口", value = "get.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, OrganizationBean> get(String org_id) {
        return organizationService.get(org_id);
    }

    @RequestMapping(name = "根据主键获取数据接口", value = "gets.json", method = RequestMethod.GET)
    public ResultMap<AResultCode, WorkPeriodBean> gets(String org_id) {
        // gets looks up a WorkPeriodBean by the same optional org_id parameter that get uses for
        // OrganizationBean.
        return organizationService.gets(org_id);
    }

    @RequestMapping(name = "获取最大排序号接口", value = "getMaxOrderNo.json")
    public ResultMap<AResultCode, Integer> getMaxOrderNo(OrganizationBean bean) {
        // Like list, this endpoint accepts any method and binds its bean from form fields; the
        // result comes back as an Integer.
        return organizationService.getMaxOrderNo(bean);
    }

    @ApiOperation("获取机构接口")
    @RequestMapping(name = "获取机构接口", value = "getOrgTree.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<TreeBean>> getOrgTree() {
        // Takes no input, so the tree comes entirely from the service.
        return organizationService.getOrgTree();
    }

    @ApiOperation("获取机构接口通过用户过滤")
    @RequestMapping(name = "获取机构接口通过用户过滤", value = "getOrgTreeByUserId.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, List<TreeBean>> getOrgTreeByUserId(HttpServletRequest request) {
        // The user id comes from the HEADER_USER_UNIQUE_ID request header; a request without that
        // header passes null to the service.
        String userId = request.getHeader("HEADER_USER_UNIQUE_ID");
        return organizationService.getOrgTreeByUserId(userId);
    }

    @RequestMapping(name = "导入机构数据", value = "importOrganization.json")
    public ResultMap<AResultCode, UploadResult> importOrganization(HttpServletRequest request,
                                                                   @RequestParam("beanKey") String beanKey) throws IOException {
        ResultMap<AResultCode, UploadResult> result = new ResultMap<>();
        // The cast requires a multipart request, so any other request fails here with
        // ClassCastException before the file check.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        MultipartFile file = multipartRequest.getFile("file");
        // Uploads are staged in the directory named by the java.io.tmpdir system property, which
        // is created below if it does not exist.
        String realPath = System.getProperty("java.io.tmpdir");
        // A missing or empty upload returns FILE_UNEXIST without calling the service.
        if (file == null || file.isEmpty()) {
            result.setCode(ResultCodeOfUser.FILE_UNEXIST);
        } else {
            File fdir = new File(realPath);
            if (!fdir.exists()) {
                fdir.mkdirs();
            }
            // the temp dir path may lack a trailing separator
            File f = new File(fdir, StringUtil.getUUID() + "." + FilenameUtils.getExtension(file.getOriginalFilename()));
            // The file must be on disk before the service runs, because the service receives only
            // its path.
            file.transferTo(f);
            // The service's ResultMap replaces the local one, so on this branch its code and data
            // are what the caller sees.
            result = organizationService.importOrganization(f.getPath(), beanKey);
        }
        return result;
    }

    @RequestMapping(name = "获取导入数据进度", value = "importSchedule.json")
    public ResultMap<AResultCode, UploadResult> importSchedule(String beanKey)
            throws IOException {
        // beanKey is bound by name and optional, so a request without it passes null to the
        // service.
        return organizationService.importSchedule(beanKey);
    }

    @ApiOperation("同步基础数据收费站数据到关系表")
    @RequestMapping(name = "同步基础数据收费站数据到关系表", value = "syncData.json", method = RequestMethod.POST)
    public ResultMap<AResultCode, String> syncData() {
        // Takes no input and delegates to OrganizationExtService.syncTollStationData, the only
        // call into that service in this controller.
        return organizationExtService.syncTollStationData();
    }

}
