/*
 * Spring REST controller under the /user/ path that exposes user management, password,
 * verification-code, data-permission and import endpoints. Most methods pass their bound
 * parameters straight to UserService and return its ResultMap unchanged. Several endpoints take
 * the caller's user id from the HEADER_USER_UNIQUE_ID request header rather than from a parameter.
 * The two upload endpoints first copy the multipart file into the JVM temp directory and then hand
 * its path to the service, while importSchedule reports progress for a beanKey. The station and
 * branch-center lookups combine two OrganizationExtService queries into one response.
 */
package com.qualatec.pangu.user.controller;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.api.UserApi;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.pojo.ApiDataBean;
import com.qualatec.pangu.user.pojo.ApiUserBean;
import com.qualatec.pangu.user.pojo.ApiUserOrgBean;
import com.qualatec.pangu.user.pojo.ApiUserStation;
import com.qualatec.pangu.user.pojo.AuthorizationCodeUserBean;
import com.qualatec.pangu.user.pojo.ClientResourceBean;
import com.qualatec.pangu.user.pojo.OrganizationExt;
import com.qualatec.pangu.user.pojo.UploadResult;
import com.qualatec.pangu.user.pojo.UserAuthBean;
import com.qualatec.pangu.user.pojo.UserBean;
import com.qualatec.pangu.user.pojo.UserLoginBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.OrganizationExtService;
import com.qualatec.pangu.user.service.OrganizationService;
import com.qualatec.pangu.user.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 用户基础表
 */
@RestController /* restful 风格 */
@RequestMapping(name = "用户基础表", value = "/user/") 
@Api(tags = "用户基础表 Api 接口文档")
public class UserController implements UserApi {

	private static final Logger log = LoggerFactory.getLogger(UserController.class);
	
	/**
	 * Every delegating endpoint below goes through this service, and its ResultMap is returned to
	 * the client as is.
	 */
	@Autowired
	private UserService userService;
	/**
	 * Used only by the toll-station and branch-center lookups near the end of the class.
	 */
	@Autowired
	private OrganizationExtService organizationExtService;
	@Autowired
	private OrganizationService organizationService;

	/**
	 * rollbackFor = Exception.class makes checked exceptions roll back as well, where Spring's
	 * default covers only unchecked exceptions and errors.
	 */
	@ApiOperation(value = "新增用户信息")
	@RequestMapping(name = "新增接口", value = "insert.json", method = RequestMethod.POST)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, UserBean> insert(@ApiParam(value = "用户数据", required = true) @RequestBody UserBean bean) {

		return userService.insert(bean);
	}

	@ApiOperation(value = "修改接口")
	@RequestMapping(name = "修改接口", value = "update.json", method = RequestMethod.POST)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, UserBean> update(@ApiParam(value = "用户数据", required = true) @RequestBody UserBean bean) {

		return userService.update(bean);
	}

	/**
	 * Both ids are required query parameters and are passed to the service in org_id, user_id
	 * order, which is the reverse of get.json below.
	 */
	@ApiOperation(value = "删除信息")
	@ApiImplicitParams(value = { 
			@ApiImplicitParam(name = "org_id", value = "部门ID", paramType = "query", required = true) ,
			@ApiImplicitParam(name = "user_id", value = "用户ID", paramType = "query", required = true) })
	@RequestMapping(name = "删除信息", value = "delete.json", method = RequestMethod.GET)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, UserBean> delete(@RequestParam ("org_id")String org_id,
			@RequestParam ("user_id")String user_id) {

		return userService.delete(org_id, user_id);
	}

	/**
	 * No method is given, so the mapping accepts any HTTP method, but the page bean is read from
	 * the JSON body.
	 */
	@RequestMapping(name = "分页查询列表接口", value = "pageList.json")
	public ResultMap<AResultCode, PageBean<UserBean>> pageList(@RequestBody PageBean<UserBean> pb) {
		// The bean is initialised with the UserBean element class before the service sees it, and
		// the same object is then passed on.
		pb.init(pb, UserBean.class);
		return userService.pageList(pb);
	}

	/**
	 * Runs in one transaction that rolls back on any exception, so a failed move of the user
	 * between organisations leaves nothing half-applied.
	 */
	@ApiOperation(value = "机构调整")
	@RequestMapping(name = "机构调整", value = "/changeOrg.json", method = RequestMethod.POST)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, UserBean> changeOrg(@ApiParam(value = "对象数据", required = true) @RequestBody UserBean bean) {

		return userService.changeOrg(bean);
	}

	@RequestMapping(name = "查询所有数据接口", value = "list.json")
	public ResultMap<AResultCode, List<UserBean>> list(UserBean bean) {
		return userService.list(bean);
	}

	/**
	 * Takes user_id before org_id, the opposite order to delete.
	 */
	@RequestMapping(name = "根据主键获取数据接口", value = "get.json")
	public ResultMap<AResultCode, UserBean> get(@RequestParam String user_id, @RequestParam String org_id) {

		return userService.get(user_id, org_id);
	}

	/**
	 * Returns only role names as a list of strings for the given user within one tenant.
	 */
	@ApiOperation(value = "根据用户ID和租户ID获取用户详情和存在的角色")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "user_id", value = "用户ID", paramType = "query", required = true) ,
			@ApiImplicitParam(name = "tenant_id", value = "租户ID", paramType = "query", required = true)})
	@RequestMapping(name = "根据用户ID和租户ID获取用户详情和存在的角色", value = "getRoleNameByUserIdAndTenantId.json", method = RequestMethod.GET)
	public ResultMap<AResultCode, List<String>> getRoleNameByUserIdAndTenantId(@RequestParam String user_id,
			@RequestParam String tenant_id) {

		return userService.getRoleNameByUserIdAndTenantId(user_id, tenant_id);
	}

	/**
	 * A batch reset arrives as a single comma-separated user_id string, and this method passes it
	 * on without splitting it.
	 */
	@ApiOperation(value = "重置密码(支持批量 格式：xxxx,xxxx)")
	@ApiImplicitParam(name = "user_id", value = "主键ID", paramType = "query", required = true)
	@RequestMapping(name = "重置密码(支持批量 格式：xxxx,xxxx)", value = "resetPassword.json", method = RequestMethod.GET)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, UserBean> resetPassword(@RequestParam String user_id) {
		return userService.resetPassword(user_id);
	}

	/**
	 * 修改密码
	 */
	@ApiOperation(value = "修改密码")
	@RequestMapping(name = "修改密码", value = "modifyPassword.json", method = RequestMethod.POST)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, UserBean> modifyPassword(
			@ApiParam(value = "对象数据", required = true) @RequestBody UserBean bean) {
		// The whole bean from the body goes to the service, which decides which password fields
		// are checked and stored.
		return userService.modifyPassword(bean);
	}

	/**
	 * 修改密码
	 */
	@ApiOperation(value = "修改密码")
	@RequestMapping(name = "修改密码", value = "updateByUsername.json", method = RequestMethod.POST)
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, UserBean> updateByUsername(
			@ApiParam(value = "对象数据", required = true) @RequestBody UserBean bean) {

		// Same request shape as modifyPassword but routed to a service method that works from the
		// username.
		return userService.updateByUsername(bean);
	}

	/**
	 * 获取用户信息(姓名、头像、性别、机构 等等)
	 */
	@ApiOperation(value = "获取用户信息(姓名、头像、性别、机构 等等)")
	@RequestMapping(name = "获取用户信息(姓名、头像、性别、机构 等等)", value = "getUserByToken.json", method = RequestMethod.POST)
	public ResultMap<AResultCode, AuthorizationCodeUserBean> getUserbyToken(HttpServletRequest request) {
		// The id comes from the HEADER_USER_UNIQUE_ID header, not from the body; if the header is
		// absent getHeader returns null and that null is passed on.
		String userId =request.getHeader("HEADER_USER_UNIQUE_ID");
		return userService.getUserbyToken(userId);
	}

	/**
	 * 加载用户信息[菜单权限，按钮权限]
	 */
	@ApiOperation(value = "加载用户信息[菜单权限，按钮权限]")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "tenantId", value = "租户ID", paramType = "query", required = true) })
	@RequestMapping(name = "加载用户信息[菜单权限，按钮权限]", value = "getUserInfo.json", method = RequestMethod.GET)
	public ResultMap<AResultCode, UserLoginBean> getUserInfo(@RequestParam String tenantId, HttpServletRequest request) {
		// The same header supplies the user id, while the tenant comes from the required tenantId
		// query parameter.
		String userId =request.getHeader("HEADER_USER_UNIQUE_ID");

		return userService.getUserInfo(userId, tenantId);
	}

	/**
	 * 获取客户端权限信息
	 */
	@ApiOperation(value = "获取客户端权限信息")
	@RequestMapping(name = "获取客户端权限信息", value = "getClientInfoByUserId.json", method = RequestMethod.GET)
	public ResultMap<AResultCode, List<ClientResourceBean>> getClientInfoByUserId(HttpServletRequest request) {
		// Client resources are looked up for the header's user id only, with no tenant argument.
		String userId =request.getHeader("HEADER_USER_UNIQUE_ID");
		return userService.getClientInfoByUserId(userId);
	}

	/**
	 * 发送登录验证短信
	 */
	@ApiOperation(value = "发送登录验证短信")
	@RequestMapping(name = "发送登录验证短信", value = "sendVerificationCodeByUser.json", method = RequestMethod.GET)
	public ResultMap<AResultCode, String> sendVerificationCodeByUser(@RequestParam("username") String username) {
		// Looks the user up by login name, where the endpoint below works from a phone number.
		return userService.sendVerificationCodeByUser(username);
	}

	/**
	 * 发送登录验证短信
	 */
	@ApiOperation(value = "发送登录验证短信")
	@RequestMapping(name = "发送登录验证短信", value = "sendVerificationCodeByCellphone.json", method = RequestMethod.GET)
	public ResultMap<AResultCode, String> sendVerificationCodeByCellphone(@RequestParam("cellphone") String cellphone) {
		// The cellphone value is passed through unchanged, with no format check here.
		return userService.sendVerificationCodeByCellphone(cellphone);
	}

	@ApiOperation(value = "更新头像接口")
	@RequestMapping(name = "更新头像接口", value = "updateAvatar.json", method = RequestMethod.GET)
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "attachId", value = "附件ID", paramType = "query", required = true) })
	public ResultMap<AResultCode, String> updateAvatar(
			@RequestParam("userId") String userId,
			@RequestParam("attachId") String attachId) {
		// Links the user to an already stored attachment by its id; no file is uploaded through
		// this endpoint.
		return userService.updateAvatar(userId, attachId);
	}

	/**
	 * 根据用户名加载用户信息
	 */
	@ApiOperation(value = "根据用户名加载用户信息")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "username", value = "用户登录名", paramType = "query", required = true) })
	public ResultMap<AResultCode, UserAuthBean> loadByUsername(
			@RequestParam("username") String username) {
		// Returns a UserAuthBean for the given login name.
		return userService.loadByUsername(username);
	}

	/**
	 * 认证审批通过，增加一条用户信息
	 */
	@ApiOperation(value = "认证审批通过，增加一条用户信息")
	@Transactional
	public ResultMap<AResultCode, UserBean> saveUser(
			@ApiParam(value = "对象数据", required = true) @RequestBody UserBean bean) {
		// Runs inside the @Transactional above, which has no rollbackFor and so rolls back only on
		// unchecked exceptions and errors, unlike the endpoints marked rollbackFor =
		// Exception.class.
		return userService.saveUser(bean);
	}

	/**
	 * 获取用户姓名
	 */
	@ApiOperation(value = "获取用户姓名")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true) })
	public ResultMap<AResultCode, String> getUserName(
			@RequestParam("userId") String userId) {
		// Only the name string is returned, not the full user record.
		return userService.getUserName(userId);
	}

	/**
	 * 获取用户信息
	 */
	@ApiOperation(value = "获取用户信息")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true) })
	public ResultMap<AResultCode, UserBean> getUser(
			@RequestParam("userId") String userId) {
		// Looks the user up by id alone, where get.json also needs an org_id.
		return userService.getUser(userId);
	}

	/**
	 * 根据用户ID更新姓名
	 */
	@ApiOperation(value = "根据用户ID更新姓名")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "user_id", value = "用户ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "real_name", value = "用户姓名", paramType = "query", required = true) })
	public ResultMap<AResultCode, UserBean> updateRealName(
			@RequestParam("user_id") String user_id,
			@RequestParam("real_name") String real_name) {
		// Both user_id and real_name come from query parameters and are passed on unchanged.
		return userService.updateRealName(user_id, real_name);
	}

	/**
	 * 获取机构和用户信息
	 */
	@ApiOperation(value = "获取机构和用户信息")
	public ResultMap<AResultCode, List<TreeBean>> getOrganizationAndUser(){
		// Takes no arguments and returns the whole organisation and user tree as TreeBean nodes.
		return userService.getOrganizationAndUser();
	}

	/**
	 * 删除第三方用户
	 */
	@ApiOperation(value = "删除第三方用户")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "org_id", value = "部门ID", paramType = "query", required = true) ,
			@ApiImplicitParam(name = "user_id", value = "用户ID", paramType = "query", required = true) })
	@RequestMapping(name = "删除第三方用户", value = "deleteThirdPartUser.json", method = RequestMethod.GET)
	@Transactional
	public ResultMap<AResultCode, UserBean> deleteThirdPartUser(@RequestParam("org_id") String org_id,
			@RequestParam("user_id") String user_id){
		// The plain @Transactional here rolls back only on unchecked exceptions and errors, not on
		// checked ones.
		return userService.deleteThirdPartUser(org_id, user_id);
	}

	/**
	 * 获取数据权限信息通过用户
	 */
	@ApiOperation(value = "获取数据权限信息通过用户")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true) })
	public ResultMap<AResultCode, List<String>> getDataIdByUser(@RequestParam("userId") String userId){
		// The tenant is fixed to UserConstants.TENANT_ID_WEB; getDataIdByUserAndTenant is the
		// variant where the caller chooses it.
		return userService.getDataInfoByUserId(userId,UserConstants.TENANT_ID_WEB);
	}

	/**
	 * 获取数据权限信息通过用户、租户id
	 */
	@ApiOperation(value = "获取数据权限信息通过用户、租户id")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "tenantId", value = "租户id", paramType = "query", required = true) })
	public ResultMap<AResultCode, List<String>> getDataIdByUserAndTenant(@RequestParam("userId") String userId,
			 @RequestParam("tenantId") String tenantId){
		// Same two-argument service call as getDataIdByUser, with the tenant taken from the
		// request.
		return userService.getDataInfoByUserId(userId,tenantId);
	}

	/**
	 * 获取数据权限信息通过用户
	 */
	@ApiOperation(value = "获取数据权限信息通过用户")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true) })
	public ResultMap<AResultCode, List<ApiDataBean>> getDataByUserId(@RequestParam("userId") String userId){
		// Like getDataIdByUser but returns full ApiDataBean entries instead of id strings, again
		// for the TENANT_ID_WEB tenant.
		return userService.getDataByUserId(userId,UserConstants.TENANT_ID_WEB);
	}

	/**
	 * 获取数据权限信息通过用户、租户id
	 */
	@ApiOperation(value = "获取数据权限信息通过用户、租户id")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "tenantId", value = "租户id", paramType = "query", required = true) })
	public ResultMap<AResultCode, List<ApiDataBean>> getDataByUserIdAndTenant(@RequestParam("userId") String userId,
			 @RequestParam("tenantId") String tenantId){
		// Full ApiDataBean entries for a tenant the caller chooses.
		return userService.getDataByUserId(userId,tenantId);
	}

	/**
	 * 获取数据权限信息通过用户和资源标签
	 */
	@ApiOperation(value = "获取数据权限信息通过用户和资源标签")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "resourceLabel", value = "资源标签", paramType = "query", required = true) })
	public ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserAndLabel(@RequestParam("userId") String userId,
			 @RequestParam("resourceLabel") String resourceLabel){
		// The three-argument service overload narrows the result to one resource label within
		// TENANT_ID_WEB.
		return userService.getDataInfoByUserId(userId,resourceLabel,UserConstants.TENANT_ID_WEB);
	}

	/**
	 * 获取数据权限信息通过用户和资源标签、租户id
	 */
	@ApiOperation(value = "获取数据权限信息通过用户和资源标签、租户id")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "resourceLabel", value = "资源标签", paramType = "query", required = true),
			@ApiImplicitParam(name = "tenantId", value = "租户id", paramType = "query", required = true)})
	public ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserAndLabelAndTenant(@RequestParam("userId") String userId,
			 @RequestParam("resourceLabel") String resourceLabel, @RequestParam("tenantId") String tenantId){
		// Same label filter as above, with the tenant taken from the request.
		return userService.getDataInfoByUserId(userId,resourceLabel,tenantId);
	}

	/**
	 * 获取数据权限信息通过用户和资源id和资源标签
	 */
	@ApiOperation(value = "获取数据权限信息通过用户和资源id和资源标签")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "resourceId", value = "资源ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "resourceLabel", value = "资源标签", paramType = "query", required = true)})
	public ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserAndResourceIdAndLabel(@RequestParam("userId") String userId,
														@RequestParam("resourceId") String resourceId,
														@RequestParam("resourceLabel") String resourceLabel){
		// The four-argument overload filters by resource id and label together, with the tenant
		// fixed to TENANT_ID_WEB.
		return userService.getDataInfoByUserId(userId, resourceId, resourceLabel,UserConstants.TENANT_ID_WEB);
	}

	/**
	 * 获取数据权限信息通过用户和资源id和资源标签和租户id
	 */
	@ApiOperation(value = "获取数据权限信息通过用户和资源id和资源标签和租户id")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "resourceId", value = "资源ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "resourceLabel", value = "资源标签", paramType = "query", required = true),
			@ApiImplicitParam(name = "tenantId", value = "租户id", paramType = "query", required = true)})
	public ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserAndResourceIdAndLabelAndTenant(@RequestParam("userId") String userId,
																										 @RequestParam("resourceId") String resourceId,
																										 @RequestParam("resourceLabel") String resourceLabel,
																										 @RequestParam("tenantId") String tenantId){
		// The most specific variant, where resource id, label and tenant all come from the
		// request.
		return userService.getDataInfoByUserId(userId, resourceId, resourceLabel,tenantId);
	}

	/**
	 * 获取用户机构层级数据
	 */
	@ApiOperation(value = "获取用户机构层级数据")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true)
	})
	public ResultMap<AResultCode, ApiUserOrgBean> getUserOrgListByUserId(@RequestParam("userId") String userId){
		// Returns the user's organisation hierarchy as one ApiUserOrgBean.
		return userService.getUserOrgListByUserId(userId);
	}


	/**
	 * Although the Swagger entry lists roleId as required, binding uses required = false, so the
	 * service gets null when roleId is not sent.
	 */
	@ApiOperation(value = "通过用户所属机构获取该机构下所有用户")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true),
			 @ApiImplicitParam(name = "roleId", value = "角色ID", paramType = "query", required = true)
	})
	public ResultMap<AResultCode, List<ApiUserBean>> getOrgAllUserByUserId(@RequestParam("userId") String userId,
																 @RequestParam(value = "roleId",required = false) String roleId){
		// The user id identifies the organisation whose users are listed, and roleId, if given,
		// goes along with it.
		return userService.getOrgAllUserByUserId(userId,roleId);
	}

	/*
	 * 导入用户信息接口
	 */
	@RequestMapping(name = "导入用户信息接口", value = "importUser.json")
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, UploadResult> importUser(HttpServletRequest request, @RequestParam("beanKey") String beanKey) throws Exception {
		// 返回结果
		ResultMap<AResultCode, UploadResult> result = new ResultMap<AResultCode, UploadResult>();
		// 获取文件
		MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
		// The upload must be in the multipart part named "file". The cast above assumes a
		// multipart request and throws ClassCastException for any other request.
		MultipartFile file = multipartRequest.getFile("file");
		// 获取文件保存路径
		String realPath = System.getProperty("java.io.tmpdir");
		// A missing part and a zero-length upload are both answered with FILE_UNEXIST, and nothing
		// is written or imported.
		if (file == null || file.isEmpty()) {
			// Only the code is set here, so the result carries no UploadResult.
			result.setCode(ResultCodeOfUser.FILE_UNEXIST);
		} else {
			// 获取文件目录
			File fdir = new File(realPath);
			// 判断文件目录是否存在，不存在，则创建
			if (!fdir.exists()) {
				// The temp directory from java.io.tmpdir normally exists already; this only covers
				// a JVM started with a directory that has not been created.
				fdir.mkdirs();
			}

			// The stored name is a fresh UUID plus the original extension, so concurrent uploads
			// cannot overwrite each other, for example "users.xlsx" becomes "<uuid>.xlsx". A name
			// without an extension gives an empty extension and a name ending in ".".
			File f = new File(fdir, StringUtil.getUUID() + "." + FilenameUtils.getExtension(file.getOriginalFilename()));
			// The file must be on disk before the service call, because the service receives a
			// path and not the upload stream.
			file.transferTo(f);
			// 调用服务实现导入
			result = userService.importUserInfo(f.getPath(),beanKey);
		}
		// Either the FILE_UNEXIST result or the service's result, which replaces the empty
		// ResultMap made at the start.
		return result;
	}

	/*
	 * 获取导入数据进度接口
	 */
	@RequestMapping(name = "获取导入数据进度", value = "importSchedule.json")
	public ResultMap<AResultCode, UploadResult> importSchedule(String beanKey) throws IOException {
		// 返回结果
		ResultMap<AResultCode, UploadResult> result = new ResultMap<AResultCode, UploadResult>();
		// Progress is looked up by beanKey, the same key the import endpoints pass to the service,
		// and the service's ResultMap replaces the one created above.
		result = userService.importSchedule(beanKey);
		return result;
	}

	/*
	 * 导入用户旧信息接口
	 */
	@RequestMapping(name = "导入用户旧信息接口", value = "importUserInfo.json")
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, UploadResult> importUserInfo(HttpServletRequest request, @RequestParam("beanKey") String beanKey) throws Exception {
		// 返回结果
		ResultMap<AResultCode, UploadResult> result = new ResultMap<AResultCode, UploadResult>();
		// 获取文件
		MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
		// Same multipart "file" part and cast requirement as importUser.
		MultipartFile file = multipartRequest.getFile("file");
		// 获取文件保存路径
		String realPath = System.getProperty("java.io.tmpdir");
		// An empty or missing upload ends with FILE_UNEXIST before anything is saved.
		if (file == null || file.isEmpty()) {
			result.setCode(ResultCodeOfUser.FILE_UNEXIST);
		} else {
			// 获取文件目录
			File fdir = new File(realPath);
			// 判断文件目录是否存在，不存在，则创建
			if (!fdir.exists()) {
				fdir.mkdirs();
			}

			// Saved under a UUID name in the temp directory, exactly as in importUser.
			File f = new File(fdir, StringUtil.getUUID() + "." + FilenameUtils.getExtension(file.getOriginalFilename()));
			// After the transfer the path goes to importJobAndRole, not importUserInfo, so this
			// endpoint runs a different import than importUser.
			file.transferTo(f);
			// 调用服务实现导入
			result = userService.importJobAndRole(f.getPath(),beanKey);
		}
		// Returns either the FILE_UNEXIST result or the service's result.
		return result;
	}

	@ApiOperation(value = "根据用户id获取所属收费站和分中心接口")
	@GetMapping(name = "根据用户id获取所属收费站和分中心接口", value = "getOrgStationBranchCenter.json")
	public ResultMap<AResultCode, ApiUserStation> getOrgStationBranchCenter(String userId){
		ResultMap<AResultCode, ApiUserStation> result = new ResultMap<>();
		if(StringUtil.isNull(userId)){
			// When StringUtil.isNull reports the id, the response is A_USERID_IS_NULL and no
			// lookup runs.
			return result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
		}
		// Filled in from up to two independent lookups; any part whose lookup returns null stays
		// unset in the response.
		ApiUserStation userStation = new ApiUserStation();
		//查找所属收费站
		OrganizationExt ext =  organizationExtService.getStationExtByUserId(userId);
		if(ext != null){
			// The user's own station supplies the org code and name and the toll station id and
			// name.
			userStation.setOrg_code(ext.getOrgCode());
			userStation.setOrg_name(ext.getOrgName());
			userStation.setToll_station_id(ext.getTollStationid());
			userStation.setToll_station_name(ext.getTollStationname());
		}
		//查找所属分中心
		OrganizationExt extCenter = organizationExtService.getBranchCenterExtByUserId(userId);
		if(extCenter != null){
			// The branch center's id and name are read from the toll-station fields of the
			// branch-center record.
			userStation.setBranch_center_id(extCenter.getTollStationid());
			userStation.setBranch_center_name(extCenter.getTollStationname());
		}
		// Reached for every non-null id, so OK is returned even when both lookups found nothing
		// and userStation is empty.
		result.setCode(AResultCode.OK);
		result.setResult(userStation);
		return result;
	}

	@ApiOperation(value = "根据用户id获取所管辖的收费站")
	@GetMapping(name = "根据用户id获取所管辖的收费站", value = "listOrgStationByUserId.json")
	public ResultMap<AResultCode, List<OrganizationExt>> listOrgStationByUserId(String userId){
		ResultMap<AResultCode, List<OrganizationExt>> result = new ResultMap<>();
		if(StringUtil.isNull(userId)){
			return result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
		}
		//查找所属收费站
		OrganizationExt ext =  organizationExtService.getStationExtByUserId(userId);
		// A user who belongs to a station gets a one-element list with that station, and the
		// branch-center lookup is skipped.
		if(ext != null){
			List<OrganizationExt> exts = new ArrayList<>();
			exts.add(ext);
			result.setResult(exts);
			result.setCode(ResultCodeOfUser.OK);
			return result;
		}
		//查找所属分中心
		OrganizationExt extCenter = organizationExtService.getBranchCenterExtByUserId(userId);
		// A user with neither a station nor a branch center still gets OK, with no list in the
		// result.
		if(extCenter == null){
			return result.setCode(ResultCodeOfUser.OK);
		}else{
			// For a branch-center user, every station under the center's orgId is listed, so the
			// list can hold many entries or none.
			List<OrganizationExt> exts =  organizationExtService.getStationExtByOrgId(extCenter.getOrgId());
			result.setResult(exts);
			result.setCode(ResultCodeOfUser.OK);
			return result;
		}
	}

	@ApiOperation(value = "根据手机号码获取用户信息")
	@GetMapping(name = "根据手机号码获取用户信息", value = "getUserBeanByPhone.json")
	public ResultMap<AResultCode, UserBean> getUserBeanByPhone(@RequestParam("phone") String  phone){
		// The phone number is required here, and an empty value is answered with IS_NULL before
		// any lookup.
		ResultMap<AResultCode, UserBean> result = new ResultMap<>();
		if(StringUtil.isNull(phone)){
			return result.setCode(ResultCodeOfUser.IS_NULL);
		}
		UserBean  userBean = userService.getUserBeanByPhone(phone);
		// A user found by phone has both password fields blanked before the bean goes into the
		// response; a null bean is returned as a null result with code OK.
		if(userBean != null){
			userBean.setPassword("");
			userBean.setOldPassword("");
		}
		result.setCode(AResultCode.OK);
		result.setResult(userBean);
		return result;
	}

	@ApiOperation(value = "根据用户手机号码获取用户所属收费站和分中心接口")
	@GetMapping(name = "根据用户手机号码获取用户所属收费站和分中心接口", value = "getOrgStationBranchCenterByPhone.json")
	public ResultMap<AResultCode, ApiUserStation> getOrgStationBranchCenterByPhone(@RequestParam("phone") String  phone){
		// Unlike getOrgStationBranchCenter, this does no null check on the phone before the
		// lookup.
		ResultMap<AResultCode, ApiUserStation> result = new ResultMap<>();
		UserBean  userBean = userService.getUserBeanByPhone(phone);
		// An unknown phone, or a user without a user_id, gives OK with no result instead of an
		// error code.
		if(userBean ==null || StringUtil.isNull(userBean.getUser_id())){
			return result.setCode(AResultCode.OK);
		}
		// Reuses the id-based lookup, so its codes and partial-fill behaviour also apply when the
		// caller starts from a phone number.
		return getOrgStationBranchCenter(userBean.getUser_id());
	 }
}
