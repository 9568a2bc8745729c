/*
 * Implements the user service: it creates, edits, deactivates and deletes users together with
 * their detail, organisation-membership, role and tenant links, answers user lookups, trees and
 * paged lists, and turns a login name into a user with action URLs or into a login payload of
 * menus and buttons. insert and update run verifyUser first. Most write paths then call the
 * injected services in a fixed order and turn the first non-OK ResultMap into the method's own
 * code. update, delete and resetPassword evict the user_cache entry keyed by the user id argument.
 * Verification codes are sent through sendMsgApi and then stored under a username-based key. Two
 * spreadsheet imports publish per-row progress into a static map, and importSchedule reads that
 * map by key.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.ConstantsOfSys;
import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.CodeGenerate;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.swap.api.SendMsgApi;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.dao.UserMapper;
import com.qualatec.pangu.user.pojo.ApiDataBean;
import com.qualatec.pangu.user.pojo.ApiUserBean;
import com.qualatec.pangu.user.pojo.ApiUserOrgBean;
import com.qualatec.pangu.user.pojo.AuthorizationCodeUserBean;
import com.qualatec.pangu.user.pojo.ClientResourceBean;
import com.qualatec.pangu.user.pojo.DictBean;
import com.qualatec.pangu.user.pojo.MenuBean;
import com.qualatec.pangu.user.pojo.OrgUserBean;
import com.qualatec.pangu.user.pojo.OrganizationBean;
import com.qualatec.pangu.user.pojo.ResourceBean;
import com.qualatec.pangu.user.pojo.ResourceRoleBean;
import com.qualatec.pangu.user.pojo.RoleUserBean;
import com.qualatec.pangu.user.pojo.TenantUserBean;
import com.qualatec.pangu.user.pojo.UploadBean;
import com.qualatec.pangu.user.pojo.UploadResult;
import com.qualatec.pangu.user.pojo.UserAuthBean;
import com.qualatec.pangu.user.pojo.UserBean;
import com.qualatec.pangu.user.pojo.UserInfoBean;
import com.qualatec.pangu.user.pojo.UserLoginBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.DictService;
import com.qualatec.pangu.user.service.MenuService;
import com.qualatec.pangu.user.service.OrgUserService;
import com.qualatec.pangu.user.service.OrganizationService;
import com.qualatec.pangu.user.service.ResourceService;
import com.qualatec.pangu.user.service.RoleUserService;
import com.qualatec.pangu.user.service.TenantUserService;
import com.qualatec.pangu.user.service.UserInfoService;
import com.qualatec.pangu.user.service.UserService;
import com.qualatec.pangu.user.util.CacheUtil;
import com.qualatec.pangu.user.util.DataUtil;
import com.qualatec.pangu.user.util.ImporBeanUtil;
import com.qualatec.pangu.user.util.PasswordUtil;
import com.qualatec.pangu.user.util.PatternUtil;
import com.qualatec.pangu.user.util.RedisUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;

@Service
@RefreshScope
public class UserServiceImpl implements UserService {

    private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);

    /**
     * Collaborators injected by Spring. Methods hand each concern to one of them: user details,
     * org membership, roles, resources, menus, tenants and dictionaries. A non-OK ResultMap from
     * any of them usually becomes the calling method's own return code.
     */
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private OrgUserService orgUserService;
    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private RoleUserService roleUserService;
    @Autowired
    private ResourceService resourceService;
    @Autowired
    private MenuService menuService;
    @Autowired
    private UserInfoService userInfoService;
    /**
     * sendMsgApi and redisUtils are used together only by sendVerificationCodeByUser, where the
     * code is sent first and stored second.
     */
    @Autowired
    private SendMsgApi sendMsgApi;
    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private DictService dictService;
    @Autowired
    private TenantUserService tenantUserService;
    /**
     * cacheUtil.clearCache is called by modifyPassword and updateByUsername just before the
     * password write, and its return value is the bean handed to the mapper.
     */
    @Autowired
    private CacheUtil cacheUtil;

    /**
     * Hash type handed to PasswordUtil.encode in insert and resetPassword; when the property is
     * absent it falls back to "bcrypt". The match checks in modifyPassword and updateByUsername
     * call PasswordUtil.matches without this value.
     */
    @Value("${user.password.encrypt_type:bcrypt}")
    private String encrypt_type;
    /**
     * The placeholder has no fallback value, so the property must be defined for the bean to be
     * created. resetPassword encodes this value for every reset user, and importUserInfo passes it
     * to the spreadsheet reader.
     */
    @Value("${user.password.default}")
    private String default_password;

    private final static String USER_CACHE="user_cache";

    /**
     * Creates the user row, then its detail row, its membership in bean.org_id and a default role,
     * in that order. Each later step can stop the method with the failing service's code, and rows
     * written by earlier steps are left in place. bean.getUserInfo() must be non-null, because
     * both verifyUser and this method dereference it.
     */
    @Override
    public ResultMap<AResultCode, UserBean> insert(UserBean bean) {
        log.info("UserServiceImpl class insert method .... {} ", bean);
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();

        // The caller's id is stashed and cleared, so verifyUser runs its existUsername,
        // existJobno, existCellphone and existIdCardNo checks with a null user id instead of the
        // supplied one.
        String user_id = bean.getUser_id();
        if (!StringUtil.isNull(user_id)) {
            bean.setUser_id(null);
        }

        // logo selects the insert-only branches of verifyUser's job number checks.
        String logo = "insert";
        ResultMap<AResultCode, UserBean> verifyResult = this.verifyUser(bean, logo);
        if (!verifyResult.getCode().isOk()) {
            return verifyResult;
        }

        // The stashed id is restored after validation, and a fresh UUID is generated only when
        // none was supplied. Callers such as importUserInfo can therefore either choose the id or
        // leave it to this method.
        bean.setUser_id(user_id);
        if (StringUtil.isNull(bean.getUser_id())) {
            bean.setUser_id(StringUtil.getUUID());
        }

        // One timestamp serves as both create and update time, so a new row starts with equal
        // values.
        Date date = new Date();
        bean.setCreate_time(date);
        bean.setUpdate_time(date);
        // Hashing comes after verifyUser because the password pattern check there needs the plain
        // text; the bean then holds the PasswordUtil.encode output for encrypt_type.
        bean.setPassword(PasswordUtil.encode(bean.getPassword(),encrypt_type));
        // State "1" is the value that getAuthBean, getUserInfo and the duplicate filters treat as
        // active.
        bean.setState("1");
        // 插入用户
        userMapper.insertSelective(bean);

        //插入机构关系表
        OrgUserBean orgUser = new OrgUserBean();
        // Membership row for the organisation in bean.org_id, carrying the caller's order_no and
        // is_main flag. It is inserted only after the user-info insert below succeeds.
        orgUser.setUser_id(bean.getUser_id());
        orgUser.setOrg_id(bean.getOrg_id());
        orgUser.setState("1");
        orgUser.setOrder_no(bean.getOrder_no());
        orgUser.setCreate_time(new Date());
        orgUser.setIs_main(bean.getIs_main());

        //设置新增用户信息
        bean.getUserInfo().setUser_id(bean.getUser_id());
        // User info goes in before the membership row. If it fails, the user row already exists
        // but has no membership or role.
        ResultMap<AResultCode, UserInfoBean> userInfo = userInfoService.insert(bean.getUserInfo());
        if (AResultCode.isFailed(userInfo)) {
            log.error("UserServiceImpl class userInfoService.insert() fail  bean.getUserInfo() : [{}]", bean.getUserInfo());
            result.setCode(userInfo.getCode());
            return result;
        }

        ResultMap<AResultCode, OrgUserBean> orgUserBeanResult = orgUserService.insert(orgUser);
        if (AResultCode.isFailed(orgUserBeanResult)) {
            log.error("UserServiceImpl class orgUserService.insert() fail,  orgUser : [{}]", orgUser);
            result.setCode(orgUserBeanResult.getCode());
            return result;
        }


        // pg_pangu_user -----》 pg_pangu_user_role
        RoleUserBean roleUserBean = new RoleUserBean();
        roleUserBean.setUser_id(bean.getUser_id());
        // Every new user gets UserConstants.DEFAULT_ROLE; no other role is assigned here.
        roleUserBean.setRole_id(UserConstants.DEFAULT_ROLE);
        ResultMap<AResultCode, RoleUserBean> roleUser = roleUserService.insert(roleUserBean);
        if (AResultCode.isFailed(roleUser)) {
            log.error("UserServiceImpl class roleUserService.insert() fail, roleUserBean : [{}]", roleUserBean);
            result.setCode(roleUser.getCode());
            return result;
        }
        // The OK result carries the same bean, now holding the final user id and the encoded
        // password.
        result.setCode(AResultCode.OK);
        result.setResult(bean);
        return result;
    }

    /**
     * 方法名:
     * 功能描述: 更新用户、用户详情、机构与用户表
     *
     * @param: [bean]
     */
    @Override
    @CacheEvict(value=USER_CACHE,key="#bean.user_id",condition="#bean != null  &&  #bean.user_id != null ")
    public ResultMap<AResultCode, UserBean> update(UserBean bean) {
        // Updates the user row, its detail row and the membership order number, in that order,
        // after validation. Each later failure returns its code and keeps the earlier writes. The
        // user_cache entry for bean.user_id is evicted by the annotation.
        log.info("UserServiceImpl class update method .... {} ", bean);
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        String userId = bean.getUser_id();
        if (StringUtil.isNull(bean)) {
            return result.setCode(AResultCode.IS_NULL);
        }
        if (StringUtil.isNull(userId)) {
            return result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
        }

        // verifyUser rejects a missing or badly formed password, and this method does not change
        // passwords, so a constant from UserConstants is set here just to pass those two checks.
        bean.setPassword(UserConstants.PASSWORD);
        String logo = "update";

        ResultMap<AResultCode, UserBean> verifyResult = this.verifyUser(bean, logo);
        if (!verifyResult.getCode().isOk()) {
            return verifyResult;
        }

        // The placeholder is removed before the write so it is not passed on to updateSelective.
        // Passwords change through modifyPassword, updateByUsername or resetPassword.
        bean.setPassword(null);
        //公共字段更新
        bean.setUpdate_time(new Date());
        userMapper.updateSelective(bean);

        //更新用户详情信息
        bean.getUserInfo().setUser_id(userId);
        ResultMap<AResultCode, UserInfoBean> userInfo = userInfoService.update(bean.getUserInfo());
        if (AResultCode.isFailed(userInfo)) {
            log.error("UserServiceImpl class userInfoService.update() method fail  userInfo : [{}]", bean.getUserInfo());
            result.setCode(userInfo.getCode());
            return result;
        }

        //更新机构用户表中的排序
        ResultMap<AResultCode, OrgUserBean> orgUser = orgUserService.updateByUserId(bean.getOrder_no(), userId);
        if (!orgUser.getCode().isOk()) {
            return result.setCode(orgUser.getCode());
        }
        return result.setCode(AResultCode.OK).setResult(bean);
    }

    /**
     * 方法名:userService.delete
     * 功能描述: 删除用户
     *
     * @param: [org_id, user_id]
     */
    @Override
    @CacheEvict(value=USER_CACHE,key= "#user_id",condition = "#user_id != null ")
    public ResultMap<AResultCode, UserBean> delete(String org_id, String user_id) {
        // Deactivates one user or a comma-separated list. Roles, membership in org_id, user info
        // and tenant links are each handled by their service with the raw id string, and then each
        // user row is marked through batchUpdateInvalid. The first failing service ends the call
        // with its code, leaving earlier steps applied.
        log.info("UserServiceImpl class delete method ... {} --> {} ", org_id, user_id);
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(user_id) || StringUtil.isNull(org_id)) {
            result.setCode(AResultCode.MISS_ID);
            return result;
        }
        List<UserBean> userList = new ArrayList<>();

        //批量更新用户角色表
        ResultMap<AResultCode, RoleUserBean> roleUser = roleUserService.deleteByUserId(user_id);
        if (AResultCode.isFailed(roleUser)) {
            log.error("UserServiceImpl class roleUserService.deleteByUserId() method fail,  user_id :[{}]", user_id);
            result.setCode( roleUser.getCode());
            return result;
        }

        //pg_pangu_org_user 批量更新  机构id  -----》 用户id
        ResultMap<AResultCode, OrgUserBean> orgUser = orgUserService.updateInvalid(org_id, user_id);
        if (AResultCode.isFailed(orgUser)) {
            log.error("UserServiceImpl class orgUserService.updateInvalid() method fail, org_id :[{}]  user_id : [{}]", org_id, user_id);
            result.setCode( orgUser.getCode());
            return result;
        }

        //更新 userInfo state
        ResultMap<AResultCode, UserInfoBean> userInfo = userInfoService.delete(user_id);
        if (AResultCode.isFailed(userInfo)) {
            log.error("UserServiceImpl class userInfoService.delete method fail, user_id : [{}]", user_id);
            result.setCode(userInfo.getCode());
            return result;
        }

        ResultMap<AResultCode, TenantUserBean> tenantUserBean = tenantUserService.deleteByUserId(user_id);
        if (AResultCode.isFailed(tenantUserBean)) {
            log.error("UserServiceImpl class tenantUserService.deleteByUserId() method fail, user_id : [{}]", user_id);
            result.setCode(tenantUserBean.getCode());
            return result;
        }


        Date date = new Date();
        // Splitting "u1,u2" gives two UserBeans sharing one update time. A string made only of
        // commas splits into an empty array, so no batch update runs and the method returns
        // without setting any code.
        String[] userIds = user_id.split(",");
        UserBean bean = null;
        for (String userId : userIds) {
            bean = new UserBean();
            bean.setUser_id(userId);
            bean.setUpdate_time(date);
            userList.add(bean);
        }


        if (userList.size() > 0) {
            userMapper.batchUpdateInvalid(userList);
            result.setCode(AResultCode.OK);
            return result;
        }

        return result;
    }


    /**
     * 方法名:userService.deleteThirdPartUser
     * 功能描述: 删除第三方用户
     * @return: result
     */
    @Override
    public ResultMap<AResultCode, UserBean> deleteThirdPartUser(String org_id, String user_id){
        // Unlike delete, this removes rows: role links and membership rows for org_id go first,
        // then the user rows through deleteThirdPartUser. There is no user info or tenant step and
        // no cache eviction here.
        log.info("UserServiceImpl class deleteThirdPartUser method ... {} --> {} ", org_id, user_id);
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(user_id) || StringUtil.isNull(org_id)) {
            result.setCode( AResultCode.MISS_ID);
            return result;
        }
        List<String> userList = new ArrayList<>();

        //批量更新用户角色关联表
        ResultMap<AResultCode, RoleUserBean> roleUser = roleUserService.deleteByUserId(user_id);
        //批量删除机构-用户表
        ResultMap<AResultCode, OrgUserBean> orgUser = orgUserService.deleteByOrgIdAndUserId(org_id ,user_id );
        // Both deletions were issued before either result is checked, so when one fails the other
        // may already have taken effect; the method then returns with no code set.
        if(!orgUser.getCode().isOk() || !roleUser.getCode().isOk()){
            log.error("UserServiceImpl class delete method orgUserService.updateInvalid  failure Or userList is null");
            return result;
        }
        //删除用户表中的用户
        String[] userIds = user_id.split(",");
        for (String userId : userIds) {
            userList.add(userId);
        }
        if (userList.size() > 0) {
            userMapper.deleteThirdPartUser(userList );
            result.setCode(AResultCode.OK);
            return result;
        }
        log.error("UserServiceImpl class delete method orgUserService.updateInvalid  failure Or userList is null");
        return result;
    }


    /**
     * 方法名:userService.pageList
     * 功能描述: 分页列表
     * @return: PageBean<UserBean> KEY [OK]
     */
    @Override
    public ResultMap<AResultCode, PageBean<UserBean>> pageList(PageBean<UserBean> pb) {

        // The mapper reads paging and filter values from pb itself. The rows are stored back into
        // the same PageBean, clear is then called on it, and that same object is returned.
        ResultMap<AResultCode, PageBean<UserBean>> result = new ResultMap<>();
        pb.setData(userMapper.pageList(pb));
        pb.clear();
        result.setCode(AResultCode.OK);
        result.setResult(pb);
        return result;
    }

    /**
     * 方法名:userService.list
     * 功能描述: 列表
     * @return: List<UserBean> KEY [OK]
     */
    @Override
    public ResultMap<AResultCode, List<UserBean>> list(UserBean bean) {
        ResultMap<AResultCode, List<UserBean>> result = new ResultMap<>();

        // The empty list is replaced by the mapper's list, which is returned with OK whatever its
        // size.
        List<UserBean> list = new ArrayList<>();
        list = userMapper.list(bean);
        result.setCode( AResultCode.OK);
        result.setResult( list);
        return result;
    }

    /**
     * 方法名:userService.get
     * 功能描述: 根据user_id获取用户
     *
     * @return: UserBean KEY [OK]
     */
    @Override
    public ResultMap<AResultCode, UserBean> get(String user_id, String org_id) {
        // Both ids are required. The organisation name comes from the org_id argument, not from
        // the user's membership. order_no comes from the membership found by getByUserId and is
        // copied only when such a row exists.
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(user_id) || StringUtil.isNull(org_id)) {
            result.setCode(AResultCode.MISS_ID);
            return result;
        } else {
            UserBean bean = userMapper.get(user_id);
            ResultMap<AResultCode, OrganizationBean> orgName = organizationService.get(org_id);
            ResultMap<AResultCode, OrgUserBean> orgUser = orgUserService.getByUserId(user_id);
            ResultMap<AResultCode, UserInfoBean> userInfo = userInfoService.get(user_id);
            // UNEXIST covers three cases: no user row, a failed organisation lookup or a failed
            // user-info lookup. A missing membership alone does not fail the call.
            if (bean != null && orgName.getCode().isOk() && userInfo.getCode().isOk()) {
                bean.setOrg_name(orgName.getResult().getOrg_name());
                bean.setUserInfo(userInfo.getResult());
                if (!StringUtil.isNull(orgUser.getResult())) {
                    bean.setOrder_no(orgUser.getResult().getOrder_no());
                }
                result.setCode(AResultCode.OK);
                result.setResult(bean);

            } else {
                result.setCode(AResultCode.UNEXIST);
            }
            return result;
        }
    }

    /**
     * 方法名:
     * 功能描述:根据user_id 获取用户信息
     *
     * @param: [userId]
     */
    @Override
    public ResultMap<AResultCode, UserBean> get(String userId) {
        // Returns OK even when no row matches, with a null result; existence has to be judged from
        // the result.
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
        } else {
            UserBean user = userMapper.get(userId);
            result.setCode(AResultCode.OK);
            result.setResult(user);
        }
        return result;
    }


    /**
     * 改变所属机构
     *
     * @param bean (user_id, originalOrg_id, org_id)
     */
    @Override
    public ResultMap<AResultCode, UserBean> changeOrg(UserBean bean) {
        // Moves the listed users from originalOrg_id to org_id. The old memberships are
        // invalidated, the card number and post fields are cleared, and one new membership row per
        // comma-separated id is inserted with a fresh UUID. Only org_id and user_id are checked
        // for presence.
        log.info("UserServiceImpl.class changeOrg... {} ", bean);
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(bean) || StringUtil.isNull(bean.getOrg_id()) || StringUtil.isNull(bean.getUser_id())) {
            result.setCode(AResultCode.IS_NULL);
            return result;
        }
        //pg_pangu_org_user 批量更新  机构id  -----》 用户id
        ResultMap<AResultCode, OrgUserBean> orgUser = orgUserService.updateInvalid(bean.getOriginalOrg_id(), bean.getUser_id());
        // This clearing call runs before the invalidation result is checked, so it takes effect
        // even when the method goes on to return FAILURE.
        userMapper.updateCard_numberPost_idPostNull(bean.getUser_id());
        if (orgUser.getCode().isOk()) {
            // For user_id "u1,u2" two OrgUserBeans are built, each with state "1", the new org_id
            // and its own create time.
            String[] userIds = bean.getUser_id().split(",");
            List<OrgUserBean> orgUserBeanList = new ArrayList<>();
            OrgUserBean orgUserBean = null;
            for (String userid : userIds) {
                orgUserBean = new OrgUserBean();
                orgUserBean.setOrg_user_id(StringUtil.getUUID());
                orgUserBean.setOrg_id(bean.getOrg_id());
                orgUserBean.setUser_id(userid);
                orgUserBean.setState("1");
                orgUserBean.setCreate_time(new Date());
                orgUserBeanList.add(orgUserBean);
            }
            // The method sets OK once batchInsert has been called, without reading the ResultMap
            // that batchInsert returns.
            orgUserService.batchInsert(orgUserBeanList);
            result.setCode( AResultCode.OK);
            return result;
        }
        result.setCode( ResultCodeOfUser.FAILURE);
        log.error("UserServiceImpl class changeOrg method orgUserService.updateInvalid failure");
        return result;
    }


    /**
     * 方法名:
     * 功能描述: 根据用户id和租户id 获取用户角色名称集合
     *
     * @param: [user_id, tenant_id]
     */
    @Override
    public ResultMap<AResultCode, List<String>> getRoleNameByUserIdAndTenantId(String user_id, String tenant_id) {
        // Both ids are required. A non-OK answer from roleUserService leaves the result with no
        // code and no list.
        log.info("UserServiceImpl.class getRoleNameByUserIdAndTenantId method ... userId :[{}]  , tenantId : [{}] ", user_id, tenant_id);
        ResultMap<AResultCode, List<String>> result = new ResultMap<>();
        if (StringUtil.isNull(user_id)) {
            result.setCode( AResultCode.MISS_ID);
            return result;
        }
        if (StringUtil.isNull(tenant_id)) {
            result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
            return result;
        }

        ResultMap<AResultCode, List<String>> roleName = roleUserService.getRoleName(user_id, tenant_id);
        if (roleName.getCode().isOk()) {
            result.setCode(AResultCode.OK);
            result.setResult(roleName.getResult());
            return result;
        }
        return result;
    }

    /**
     * 方法名:
     * 功能描述: 无分页用户树查询
     */
    @Override
    public ResultMap<AResultCode, List<TreeBean>> getValidUserAll() {
        // Returns each valid user as a tree node, without paging, straight from the mapper.
        log.info("UserServiceImpl.class getValidUser method ...");
        ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<>();
        List<TreeBean> treeBeanList = userMapper.getValidUserAll();
        result.setCode(AResultCode.OK);
        result.setResult(treeBeanList);
        return result;
    }

    /**
     * 方法名:
     * 功能描述: 根据orgId查询用户树型列表（无分页）
     * @param: [orgId]
     * @return: ResultMap<AResultCode, List<TreeBean>>
     */
    @Override
    public ResultMap<AResultCode, List<TreeBean>> getValidUserByOrgId(String orgId) {
        log.info("UserServiceImpl.class getValidUserByOrgId method ... orgId:{}", orgId);
        ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<>();

        if (StringUtil.isNull(orgId)) {
            result.setCode( ResultCodeOfUser.ORGID_IS_NULL);
        } else {
            List<TreeBean> treeBeanList = userMapper.getValidUserByOrgId(orgId);
            result.setCode(AResultCode.OK);
            result.setResult(treeBeanList);
        }
        return result;

    }

    /**
     * 方法名:
     * 功能描述:根据role_id获取具有当前角色的用户id集合
     *
     * @param: [role_id]
     */
    @Override
    public ResultMap<AResultCode, List<String>> getValidUserByRoleId(String role_id) {
        // Returns the list the mapper finds for role_id; an empty list is still OK.
        log.info("UserServiceImpl.class getValidUserByRoleId method ... {} ", role_id);
        ResultMap<AResultCode, List<String>> result = new ResultMap<>();

        if (StringUtil.isNull(role_id)) {
            result.setCode(AResultCode.MISS_ID);
        } else {
            List<String> roleIDList = userMapper.getValidUserByRoleId(role_id);
            result.setCode(AResultCode.OK);
            result.setResult(roleIDList);
        }
        return result;
    }


    /**
     * 方法名:UserService.resetPassword
     * 功能描述: 重置密码
     */
    @Override
    @CacheEvict(value=USER_CACHE,key= "#user_id",condition = "#user_id != null ")
    public ResultMap<AResultCode, UserBean> resetPassword(String user_id) {
        // Sets each listed user's password to the configured default, encoded with encrypt_type.
        // encode is called once per id, so with a salted scheme such as bcrypt each user gets a
        // different stored hash for the same default.
        log.info("UserServiceImpl.class resetPassword method ... {} ", user_id);
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();

        if (StringUtil.isNull(user_id)) {
            result.setCode( AResultCode.MISS_ID);
            return result;
        }
        List<UserBean> userBean = new ArrayList<>();
        // For "u1,u2,u3" three beans go into one resetPassword batch. An input made only of commas
        // yields no beans, and the method returns without a code.
        String[] userIds = user_id.split(",");
        UserBean bean = null;
        for (String userid : userIds) {
            bean = new UserBean();
            bean.setUser_id(userid);
            bean.setPassword(PasswordUtil.encode(default_password,encrypt_type));
            bean.setUpdate_time(new Date());
            userBean.add(bean);
        }
        if (userBean.size() > 0) {
            userMapper.resetPassword(userBean);
            result.setCode(AResultCode.OK);
            return result;
        }
        return result;
    }

    /**
     * 方法名:UserService.modifyPassword
     * 功能描述: 修改密码
     * @return: result
     */
    @Override
    public ResultMap<AResultCode, UserBean> modifyPassword(UserBean bean) {
        // Changes a password after checking the old one. The user is loaded by id and the supplied
        // old password is matched against the stored hash. Only on a match is the bean, now
        // carrying newPassword and oldPassword, passed through cacheUtil.clearCache and on to
        // userMapper.modifyPassword. No encode call happens in this method.
        log.info("UserServiceImpl class modifyPassword method ... {} ", bean);
        String userIdFinal = bean.getUser_id();
        String oldPasswordFinal = bean.getOldPassword();
        String newPasswordFinal = bean.getNewPassword();
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
        } else if (StringUtil.isNull(userIdFinal) || StringUtil.isNull(oldPasswordFinal) ||
                StringUtil.isNull(newPasswordFinal)) {
            result.setCode(ResultCodeOfUser.A_VALUE);

        } else {
            UserBean userBean = userMapper.get(userIdFinal);
            // A missing user gives FAIL rather than UNEXIST.
            if (userBean == null) {
                result.setCode(AResultCode.FAIL);
                return result;
            }
            userBean.setNewPassword(newPasswordFinal);
            userBean.setOldPassword(oldPasswordFinal);
            //密码验证
            boolean flag = PasswordUtil.matches(oldPasswordFinal, userBean.getPassword());
            if (!flag) {
                return result.setCode(ResultCodeOfUser.PASSWORD_INCORRECT);
            }
            UserBean newUserBean =cacheUtil.clearCache(userBean);
            userMapper.modifyPassword(newUserBean);
            result.setCode(AResultCode.OK);
        }
        return result;
    }

    @Override
    public ResultMap<AResultCode, UserBean> updateByUsername(UserBean bean) {
        // Same flow as modifyPassword, but the account is found through the value of
        // bean.getUsername(). When several rows share that username, the first row returned is the
        // one checked and updated.
        log.info("UserServiceImpl class updateByUsername method ... {} ", bean);
        String userIdFinal = bean.getUsername();
        String oldPasswordFinal = bean.getOldPassword();
        String newPasswordFinal = bean.getNewPassword();
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
        } else if (StringUtil.isNull(userIdFinal) || StringUtil.isNull(oldPasswordFinal) ||
                StringUtil.isNull(newPasswordFinal)) {
            result.setCode(ResultCodeOfUser.A_VALUE);

        } else {
            List<UserBean> userBeans = userMapper.getByUsername(userIdFinal);
            // An empty lookup gives FAIL.
            if (userBeans.size() == 0){
                result.setCode(AResultCode.FAIL);
                return result;
            }
            UserBean userBean =userBeans.get(0);
            userBean.setNewPassword(newPasswordFinal);
            userBean.setOldPassword(oldPasswordFinal);
            //密码验证
            boolean flag = PasswordUtil.matches(oldPasswordFinal, userBean.getPassword());
            if (!flag) {
                return result.setCode(ResultCodeOfUser.PASSWORD_INCORRECT);
            }
            UserBean newUserBean =cacheUtil.clearCache(userBean);
            userMapper.modifyPassword(newUserBean);
            result.setCode(AResultCode.OK);
        }
        return result;
    }

    /**
     * 方法名:user.loadByUsername
     * 功能描述: 根据用户名（手机号）加载用户信息
     * @return: UserAuthBean KEY [OK]
     */
    @Override
    public ResultMap<AResultCode, UserAuthBean> loadByUsername(String username) {
        // Wraps getAuthBean for the login path. A null bean becomes USER_INVALID. More than one
        // active match, signalled by IllegalArgumentException, becomes USER_MULTIPLE_VALID with a
        // null result. Anything else is OK with the bean.
        ResultMap<AResultCode, UserAuthBean> result = new ResultMap<>();
        if (StringUtil.isNull(username)) {
            result.setCode(ResultCodeOfUser.A_USERNAME_IS_NULL);
            return result;
        }
        UserAuthBean userAuthBean = null;
        AResultCode ok = AResultCode.OK;
        try {
            userAuthBean = getAuthBean(username);
            if (userAuthBean == null) {
                ok = ResultCodeOfUser.USER_INVALID;
            }
        } catch (IllegalArgumentException ex) {
            ok = ResultCodeOfUser.USER_MULTIPLE_VALID;
        }
        result.setCode(ok);
        result.setResult( userAuthBean);
        return result;
    }

    /**
     * Resolves a login name to one user and its action URLs. The input is tried as a cellphone
     * number, then as a UUID looked up as a user id, and otherwise as a username. Returns null
     * when nothing matches and throws IllegalArgumentException when more than one matching row is
     * active.
     */
    public UserAuthBean getAuthBean(String username) {
        log.info("UserServiceImpl class getAuthBean method ... username:[{}]", username);
        UserAuthBean userAuthBean = new UserAuthBean();
        List<UserBean> users = new ArrayList<>();
        if (PatternUtil.patternCellPhone(username)) {
            users = userMapper.getByCellphone(username);
        } else if(PatternUtil.patternUUID(username)){
            users = userMapper.getByUserId(username);
        }else{
            users = userMapper.getByUsername(username);
        }
        // A single row is used as is. With several rows, those in state "1" are kept. Example:
        // states [0,1,0] pick the middle row, [1,0,1] throws, and [0,0] fall back to the first row
        // whatever its state.
        if (users != null && users.size() > 0) {
            UserBean bean = new UserBean();
            if (users.size() == 1) {
                bean = users.get(0);
            }
            List<UserBean> validUsers = new ArrayList<>();
            if (users.size() > 1) {
                for (UserBean user : users) {
                    if ("1".equals(user.getState())) {
                        validUsers.add(user);
                    }
                }
            }
            if (validUsers.size() > 1) {
                throw new IllegalArgumentException (ResultCodeOfUser.USER_MULTIPLE_VALID.getCode().toString());
            }
            if (validUsers.size() == 1) {
                bean = validUsers.get(0);
            }
            if (validUsers.size() < 1) {
                bean = users.get(0);
            }

            Set<String> set = new HashSet<>();

            // Permissions are loaded for users that are active or have UserConstants.USER_TYPE,
            // except the super-admin username, which gets the SUPER_ADMIN_ACTIONURLS entry below
            // instead. A user meeting neither condition is still returned, with an empty action
            // set.
            boolean state = ("1".equals(bean.getState()) || UserConstants.USER_TYPE.equals(bean.getUser_type())) && !UserConstants.SUPER_ADMIN_USERNAME.equals(username);
            if (state ) {
                   // Loads the user's action resources with a null tenant argument. Each
                   // resource_value becomes one set entry, so duplicates granted through several
                   // roles collapse.
                   ResultMap<AResultCode, List<ResourceRoleBean>>  resourceRoleBean = resourceService.getResourceByUserIdAndCode(bean.getUser_id(), UserConstants.RESOURCE_TYPE_ACTION, null);
                   if(resourceRoleBean.getCode().isOk()){
                       List<ResourceRoleBean> resourceRoles = resourceRoleBean.getResult();
                       if(!StringUtil.isNull(resourceRoles) ){
                           for(ResourceRoleBean resourceRole : resourceRoles){
                               set.add(resourceRole.getResource_value());
                           }
                       }
                   }
            }

            if(UserConstants.SUPER_ADMIN_USERNAME.equals(username)){
                set.add(UserConstants.SUPER_ADMIN_ACTIONURLS);
            }

            userAuthBean.setUser(bean);
            userAuthBean.setActionUrls(set);
            return userAuthBean;
        }
        return null;
    }

    /**
     * 方法名: getUserInfo
     * 功能描述: 根据用户id和租户id获取用户信息及其菜单、按钮
     * @param: [userId, tenantId]
     */
    @Override
    public ResultMap<AResultCode, UserLoginBean> getUserInfo(final String userId, final String tenantId) {
        // Builds the login payload for a user in a tenant: the user row plus menus with their
        // buttons. The user must exist and be in state "1". The super-admin branch takes every
        // tenant menu, while the other branch fills org fields on the user and keeps only the
        // menus and buttons granted through the user's roles.
        log.info("UserServiceImpl class getUserInfo method ... userId :[{}] --> tenantId : [{}]", userId, tenantId);
        ResultMap<AResultCode, UserLoginBean> result = new ResultMap<>();
        UserLoginBean userLoginBean = new UserLoginBean();
        if (StringUtil.isNull(userId)) {
            return result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
        }
        if (StringUtil.isNull(tenantId)) {
            return result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
        }
        UserBean user = userMapper.get(userId);
        if (user == null) {
            return result.setCode(AResultCode.UNEXIST);
        }
        if (!"1".equals(user.getState())) {
            return result.setCode(ResultCodeOfUser.USER_INVALID);
        }
        List<MenuBean> menuList = new ArrayList<>();
        // The comparison uses the userId argument, so this branch runs when the id equals
        // UserConstants.SUPER_ADMIN_USERNAME.
        if (UserConstants.SUPER_ADMIN_USERNAME.equals(userId)) {
            //超级管理员获取租户下全部菜单及按钮
            ResultMap<AResultCode, List<MenuBean>> menuResult = menuService.list(tenantId);
            if (!menuResult.getCode().isOk()) {
                return result.setCode(menuResult.getCode());
            }
            menuList = menuResult.getResult();
            for (MenuBean menuBean : menuList) {
                // One resourceService call per menu. A non-null ResultMap is enough for its
                // result, which may itself be null, to be set as the menu's buttons.
                ResultMap<AResultCode, List<ResourceBean>> resourceBeanResult = resourceService.listByMenu(menuBean.getMenu_id());
                if (!StringUtil.isNull(resourceBeanResult)) {
                    menuBean.setButtons(resourceBeanResult.getResult());
                }
            }
        } else {
            // A failed lookup and an empty organisation both give USER_EXIST_ORG. Otherwise the
            // org id, name and code are copied onto the returned user.
            ResultMap<AResultCode, OrganizationBean> orgBean = organizationService.getOrgByUserId(user.getUser_id());
            if (AResultCode.isFailed(orgBean)) {
                log.error("organizationService.getOrgByUserId() fail, userId : [{}]", user.getUser_id());
                return result.setCode(ResultCodeOfUser.USER_EXIST_ORG);
            }
            OrganizationBean org = orgBean.getResult();
            if (StringUtil.isNull(org)) {
                log.error("org is null userId : [{}]", userId);
                return result.setCode(ResultCodeOfUser.USER_EXIST_ORG);
            }
            user.setOrg_id(org.getOrg_id());
            user.setOrg_name(org.getOrg_name());
            user.setOrg_code(org.getOrg_code());

            //获取用户有权限的菜单
            ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleResult = resourceService.getResourceByUserIdAndCodeAndTenantId(user.getUser_id(), UserConstants.RESOURCE_TYPE_MENU, tenantId);
            if (!resourceRoleResult.getCode().isOk()) {
                return result.setCode(resourceRoleResult.getCode());
            }
            // Menu ids are the resource_id values of MENU-type grants. With none, listMenuById is
            // skipped and the menu list stays empty, though buttons are still queried.
            List<String> menu_ids = new ArrayList<>();
            if (!StringUtil.isNull(resourceRoleResult.getResult())) {
                for (ResourceRoleBean resourceRole : resourceRoleResult.getResult()) {
                    menu_ids.add(resourceRole.getResource_id());
                }
            }
            if (menu_ids.size() > 0) {
                ResultMap<AResultCode, List<MenuBean>> menuResult = menuService.listMenuById(menu_ids);
                if (!menuResult.getCode().isOk()) {
                    return result.setCode(menuResult.getCode());
                }
                menuList = menuResult.getResult();
            }

            //获取用户有权限的按钮并挂到所属菜单
            ResultMap<AResultCode, List<ResourceRoleBean>> buttonResult = resourceService.getResourceByUserIdAndCodeAndTenantId(user.getUser_id(), UserConstants.RESOURCE_TYPE_BUTTON, tenantId);
            if (AResultCode.isFailed(buttonResult)) {
                log.error("getUserInfo method, resourceService.getResourceByUserIdAndCodeAndTenantId() fail, userId:{} --> resourceCode:{} --> tenantId:{}", user.getUser_id(), UserConstants.RESOURCE_TYPE_BUTTON, tenantId);
                return result.setCode(buttonResult.getCode());
            }
            // Each menu receives a new list of the granted buttons whose parent_id equals its
            // menu_id. Example: buttons b1 (parent m1) and b2 (parent m2) give m1 [b1] and m2
            // [b2]. A menu with no matching button gets an empty list.
            if (!StringUtil.isNull(buttonResult.getResult())) {
                for (MenuBean menuBean : menuList) {
                    List<ResourceBean> buttons = new ArrayList<>();
                    for (ResourceRoleBean resourceRoleBean : buttonResult.getResult()) {
                        if (resourceRoleBean.getParent_id().equals(menuBean.getMenu_id())) {
                            ResourceBean resourceButton = new ResourceBean();
                            resourceButton.setResource_id(resourceRoleBean.getResource_id());
                            resourceButton.setResource_name(resourceRoleBean.getResource_name());
                            resourceButton.setResource_code(resourceRoleBean.getResource_code());
                            buttons.add(resourceButton);
                        }
                        menuBean.setButtons(buttons);
                    }
                }
            }
        }
        result.setCode(AResultCode.OK);
        userLoginBean.setUser(user);
        userLoginBean.setMenus(menuList);
        result.setResult(userLoginBean);
        return result;
    }

    /**
     * 方法名: saveUser
     * 功能描述: 保存客户端用户，已存在时只更新姓名
     * @param: [bean]
     */
    @Override
    public ResultMap<AResultCode, UserBean> saveUser(UserBean bean) {
        // Upserts a client user by id. An existing client user only has its real name changed. A
        // new one is written with the USER_TYPE and STATE constants and joined to
        // UserConstants.ORG_ID.
        log.info("UserServiceImpl class saveUser method ... bean : {}", bean);
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
        } else if (StringUtil.isNull(bean.getUser_id()) || StringUtil.isNull(bean.getUsername()) ||
                StringUtil.isNull(bean.getReal_name())) {
            result.setCode(ResultCodeOfUser.A_VALUE);
        } else {
            UserBean userBean = userMapper.getClientUserByUserId(bean.getUser_id());
            if (userBean == null) {
                Date date = new Date();
                bean.setUser_type(UserConstants.USER_TYPE);
                bean.setState(UserConstants.STATE);
                bean.setCreate_time(date);
                userMapper.saveUser(bean);
                OrgUserBean orgUserBean = new OrgUserBean();
                orgUserBean.setOrg_user_id(StringUtil.getUUID());
                orgUserBean.setUser_id(bean.getUser_id());
                orgUserBean.setOrg_id(UserConstants.ORG_ID);
                orgUserBean.setCreate_time(date);
                orgUserBean.setState(UserConstants.STATE);
                ResultMap<AResultCode, OrgUserBean> orgUser = orgUserService.insert(orgUserBean);
                // When the membership insert is not OK, the user row stays and the method returns
                // with no code or result set.
                if (orgUser.getCode().isOk()) {
                    result.setCode(AResultCode.OK);
                    result.setResult(bean);
                }
            } else {
                userMapper.updateRealName(bean.getUser_id(), bean.getReal_name());
                result.setCode(AResultCode.OK);
                result.setResult(bean);
            }
        }
        return result;
    }

    /**
     * 方法名: getClientUser
     * 功能描述: 获取客户端用户树
     */
    @Override
    public ResultMap<AResultCode, List<TreeBean>> getClientUser() {
        log.info("UserServiceImpl class getClientUser method ... ");
        ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<>();
        // Client users as tree nodes straight from the mapper, with no filter argument.
        List<TreeBean> clientUser = userMapper.getClientUser();
        result.setCode(AResultCode.OK);
        result.setResult(clientUser);
        return result;
    }

    /**
     * Import progress shared by importUserInfo, importJobAndRole and importSchedule, keyed by the
     * caller's key. As a static ConcurrentHashMap it lets one thread run an import while another
     * reads progress through importSchedule. Each UploadResult is changed in place after every
     * row, and its entry stays until a later import purges finished entries.
     */
    private  static  Map<String, UploadResult> userMap =new ConcurrentHashMap<String , UploadResult>();
    @Override
    public ResultMap<AResultCode, UploadResult> importUserInfo(String filePath , String key) throws IOException {
        log.info("UserServiceImpl class importUserInfo method ...  filePath : [{}] ,key : [{}]", filePath , key);
        ResultMap<AResultCode, UploadResult> result = new ResultMap<>();
        if(StringUtil.isNull(filePath)){
            return result.setCode( AResultCode.IS_NULL);
        }
        UploadResult uploadResult= new UploadResult();
        // 只清除已导入完的进度，正在进行的导入的进度保留
        userMap.values().removeIf(u -> u.getTotal() > 0 && u.getImported() == u.getTotal());
        // The entry is registered before the file is read, so progress can be polled right away.
        // ConcurrentHashMap rejects a null key with NullPointerException, and key is not checked
        // above.
        userMap.put(key,uploadResult);
        // The reader receives default_password along with the path. A non-OK read maps to
        // FILE_ERROR, and an empty list maps to UNEXIST.
        ResultMap<AResultCode, List<UserBean>> userBeanListResult = ImporBeanUtil.getUserBean(filePath, default_password);
        if(!userBeanListResult.getCode().isOk()){
            return result.setCode(AResultCode.FILE_ERROR);
        }
        List<UserBean> userBeanList = userBeanListResult.getResult();
        if(StringUtil.isNull(userBeanListResult.getResult())){
            return result.setCode( AResultCode.UNEXIST);
        }
        uploadResult.setTotal(userBeanList.size());
        // Fixed dictionary type id; its entries become a post-name to dict-id map for the rows
        // below.
        String dictTypeId="2b354b36a09f45e79bde1ce6a1e9c5e4";
        ResultMap<AResultCode, List<DictBean>> dictResult = dictService.getDictByDictTypeId(dictTypeId);
        Map<String, String> dictMap = new HashMap<>();
        if(!StringUtil.isNull(dictResult.getResult())){
            for(DictBean dictBean : dictResult.getResult()){
                dictMap.put(dictBean.getDict_name(), dictBean.getDict_id());
            }
        }

        Map<String, String> orgMap = new HashMap<>();
        List<UploadBean> uploadBeanList = new ArrayList<>();
        for(UserBean bean : userBeanList){
            // A post name found in the dictionary sets post_id; an unknown name is blanked to ""
            // rather than kept.
            String postId= dictMap.get(bean.getUserInfo().getPost()) ;
            if(!StringUtil.isNull(postId)){
                bean.getUserInfo().setPost_id( postId);
            }else {
                bean.getUserInfo().setPost( "");
            }
            UploadBean uploadBean = new UploadBean();
            uploadBean.setUsername( bean.getUsername());
            String org_id = "";
            // orgMap caches org ids by org name for this import only. Only successful lookups are
            // stored, so a name that is not found is looked up again on every row that uses it.
            if(StringUtil.isNull(orgMap.get(bean.getOrg_name()))){
                ResultMap<AResultCode, OrganizationBean> orgResult = organizationService.getOrgByParentNameAndOrgName(bean.getOrg_name());
                if(orgResult.getCode().isOk()){
                    org_id = orgResult.getResult().getOrg_id();
                    orgMap.put(bean.getOrg_name(), org_id);
                }
            }else {
                   org_id = orgMap.get(bean.getOrg_name());
            }
            if(!StringUtil.isNull(org_id)){
                bean.setOrg_id(org_id);
                bean.setUser_type("1");
                // Rows go through insert, so each one is validated and gets user info, a
                // membership and the default role as in a manual create; user_type is forced to
                // "1". The insert's code message is recorded as the reason on both success and
                // failure.
                ResultMap<AResultCode, UserBean> resultMap = this.insert(bean);
                if(!resultMap.getCode().isOk()){
                    uploadBean.setState("0");
                    uploadBean.setReason( resultMap.getCode().getMsg());
                }else{
                    uploadBean.setState("1");
                    uploadBean.setReason( resultMap.getCode().getMsg());
                }
            }else{
                uploadBean.setState("0");
                uploadBean.setReason("未找到相关机构部门信息："+bean.getOrg_name());
            }
            // Progress is published after every row: imported becomes the number of rows processed
            // so far, and uploadBeans points at the growing list. Example: 3 rows where the second
            // has an unknown organisation end with imported 3 and states [1, 0, 1].
            uploadBeanList.add( uploadBean);
            uploadResult.setImported( uploadBeanList.size());
            uploadResult.setUploadBeans( uploadBeanList);
        }
        result.setResult( uploadResult);
        return result.setCode(AResultCode.OK);
    }

    /**
     * @Description: 查询导入进度
     */
    @Override
    public ResultMap<AResultCode, UploadResult> importSchedule(String key) throws IOException {
        // Returns OK with whatever UploadResult is stored for key. A key never registered, or
        // already purged, gives OK with a null result.
        log.info("UserServiceImpl class importSchedule method ...  key : [{}] ", key);
        ResultMap<AResultCode, UploadResult> result = new ResultMap<>();
        if(StringUtil.isNull( key)){
            result.setCode( AResultCode.MISS_ID);
            return result;
        }
        result.setCode( AResultCode.OK);
        result.setResult(userMap.get(key));
        return result;
    }

    /**
     * @Description: 根据userId获取机构和用户树型
     * @param userId 从token中获取的用户id
     */
    @Override
    public ResultMap<AResultCode, List<TreeBean>> getUnitOrgOrUserTreeByuserId(String userId) {
        // Builds one flat tree list for the unit organisation nearest to the user. Organisation
        // nodes from getOrgTreeByRoute come first, followed by the user nodes of that unit's org
        // id with post text joined in by DataUtil.splicePost.
        log.info("UserServiceImpl class getUnitOrgOrUserTreeByuserId method ...  userId:{}" , userId);
        ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            return result.setCode( ResultCodeOfUser.A_USERID_IS_NULL);
        }
        List<TreeBean> treeBeanList = new ArrayList<>();
        //获取最近的单位机构Id
        ResultMap<AResultCode, String> unitOrgId = organizationService.getUnitOrgByUserId(userId);
        if(AResultCode.isFailed(unitOrgId)){
            log.error("getOrgAndUserByRoleId method organizationService.getUnitOrgByUserId() fain, userId:{} ", userId);
            return result.setCode(unitOrgId.getCode());
        }
        //根据单位机构Id,查询所有部门
        ResultMap<AResultCode, List<TreeBean>> orgTree = organizationService.getOrgTreeByRoute(unitOrgId.getResult());
        if (AResultCode.isFailed(orgTree)) {
            log.error("getOrgAndUserByRoleId method organizationService.getOrgTreeByRoute() fain, unitOrgId:{} ", unitOrgId);
            return result.setCode(orgTree.getCode());
        }
        //根据单位机构Id,查询所有用户
        List<TreeBean> userTree = userMapper.getValidUserByOrgId(unitOrgId.getResult());
        //将用户与岗位进行拼接
        userTree = DataUtil.splicePost(userTree);
        treeBeanList.addAll(orgTree.getResult());
        treeBeanList.addAll(userTree);
        result.setCode(AResultCode.OK);
        result.setResult( treeBeanList);
        return result;
    }
    
    /**
     * @Description: 通过 user_id 查询 user name
     * @param user_id 
     * @return name
     */
    @Override
    public ResultMap<AResultCode, String> getUserName(String user_id){
        // OK with a possibly null name when no user matches.
        ResultMap<AResultCode, String> result = new ResultMap<>();
        if (StringUtil.isNull(user_id)) {
            result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
        } else {
            String userName = userMapper.getUserName(user_id);
            result.setCode(AResultCode.OK);
            result.setResult(userName);
        }
        return result;
    }

    @Override
    public ResultMap<AResultCode, UserBean> getUser(String userId){
        // Same lookup and result rules as get(String).
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
        } else {
            UserBean user = userMapper.get(userId);
            result.setCode(AResultCode.OK);
            result.setResult(user);
        }
        return result;
    }

    /**
     * @Description: 根据token查询user信息
     * @param userId 
     * @return user
     */
    @Override
    public ResultMap<AResultCode, AuthorizationCodeUserBean> getUserbyToken(String userId){

        // The lookup key is the userId argument. A missing row gives UNEXIST, unlike get(String),
        // which returns OK with null.
        ResultMap<AResultCode, AuthorizationCodeUserBean> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            result.setCode( ResultCodeOfUser.A_USERID_IS_NULL);
        } else {
            AuthorizationCodeUserBean user = userMapper.getUserbyToken(userId);
            if(StringUtil.isNull( user)){
                result.setCode( AResultCode.UNEXIST);
            }else{
                result.setCode(AResultCode.OK);
                result.setResult(user);
            }
        }
        return result;
    }

    /**
     * @Description: 根据user_id 更新用户姓名
     * @param user_id 用户id
     * @param real_name 真实姓名
     */
    @Override
    public ResultMap<AResultCode, UserBean> updateRealName(String user_id, String real_name) {
        // Sets a client user's real name, creating the client user through saveUser when none
        // exists; a new user also takes user_id as its username. Success returns OK with a null
        // result.
        log.info("UserServiceImpl class updateRealName method ... user_id : [{}] --> real_name : [{}]", user_id, real_name);
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(user_id)) {
            return result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);

        } else if (StringUtil.isNull(real_name)) {
            return result.setCode(ResultCodeOfUser.A_REAL_NAME_IS_NULL);

        } else {
            UserBean userBean = userMapper.getClientUserByUserId(user_id);
            if(userBean == null){
                UserBean newUserBean = new UserBean();
                newUserBean.setUser_id(user_id);
                newUserBean.setUsername(user_id);
                newUserBean.setReal_name(real_name);
                // saveUser requires user_id, username and real_name, all filled here, and any
                // failure code it returns is passed back.
                ResultMap<AResultCode, UserBean> user = this.saveUser(newUserBean);
                if(AResultCode.isFailed(user)){
                    result.setCode( user.getCode());
                    return result;
                }
            }else{
                userMapper.updateRealName(user_id, real_name);
            }
        }
        result.setCode( AResultCode.OK);
        result.setResult( null);
        return result;
    }

    /**
     * 方法名:  pageListOfApiUsers
     * 功能描述:分页获取用户数据
     *
     * @param: [user_id,update_time,draw,length]
     * @return: ResultMap<AResultCode,PageBean<ApiUserBean>>
     */
    @Override
    public ResultMap<AResultCode, PageBean<ApiUserBean>> pageListOfApiUsers(String user_id, Date update_time, int draw, int length) {
        log.info("UserServiceImpl class pageListOfApiUsers method ... org_id is [{}], update_time is [{}]", user_id, update_time);
        ResultMap<AResultCode, PageBean<ApiUserBean>> result = new ResultMap<>();
        ApiUserBean apiUserBean = new ApiUserBean();
        // user_id and update_time go into the filter bean that the mapper reads through the
        // PageBean; how they filter is decided in the mapper.
        apiUserBean.setUser_id(user_id);
        apiUserBean.setUpdate_time(update_time);
        PageBean<ApiUserBean> pageBean = new PageBean<>();
        //计算页面起始行
        pageBean.setDraw(draw);
        pageBean.setLength(length);
        // draw is used as a 1-based page number with start = (draw - 1) * length. Draw 3 with
        // length 20 starts at row 40, and draw 1 starts at row 0.
        pageBean.setStart((draw - 1) * length);
        pageBean.setBean(apiUserBean);
        //获取页面数据
        List<ApiUserBean> list = userMapper.pageListOfApiUsers(pageBean);
        pageBean.setData(list);
        pageBean.clear();
        result.setResult(pageBean);
        result.setCode(AResultCode.OK);
        return result;
    }

    /**
     * 方法名:getOrganizationAndUser
     * 功能描述: 获取组织机构、用户树
     * @param: []
     * @return: ResultMap<AResultCode,List<TreeBean>>
     */
    @Override
    public ResultMap<AResultCode, List<TreeBean>> getOrganizationAndUser() {
        // Joins the full organisation tree and every valid user into one list, organisations
        // first. The organisation lookup's code is not checked; only its result is used.
        log.info("UserServiceImpl class getOrganizationAndUser method ... ");
        ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<>();
        List<TreeBean> treeBeans = new ArrayList<>();
        ResultMap<AResultCode, List<TreeBean>> orgTreeBean = organizationService.getOrgTree();
        List<TreeBean> userTreeBean = userMapper.getValidUserAll();
        treeBeans.addAll(orgTreeBean.getResult());
        treeBeans.addAll(userTreeBean);
        result.setCode(AResultCode.OK);
        result.setResult(treeBeans);
        return result;
    }

    /**
     * @Description: 根据用户id查询绑定业务系统关系
     */
    @Override
    public ResultMap<AResultCode, List<ClientResourceBean>> getClientInfoByUserId(final String userId) {
        // Lists the client systems a user can reach. When the id equals SUPER_ADMIN_USERNAME,
        // every client resource registered with GRANT_TYPE_SSO is returned. Other users get the
        // client resources granted through their roles, with id, name and the filed1 value copied
        // into ClientResourceBean. A missing id gives UNEXIST.
        log.info("UserServiceImpl class getClientInfoByUserId method ...  userId : [{}]", userId);
        ResultMap<AResultCode, List<ClientResourceBean>> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            result.setCode(AResultCode.UNEXIST);
            return result;
        }

        List<ClientResourceBean> clientResourceList = new ArrayList<>();
        if (UserConstants.SUPER_ADMIN_USERNAME.equals(userId)) {
            ResultMap<AResultCode, List<ClientResourceBean>> clientResource = resourceService.listByCode(UserConstants.RESOURCE_TYPE_CLIENT, UserConstants.GRANT_TYPE_SSO);
            if (!clientResource.getCode().isOk()) {
                result.setCode( clientResource.getCode());
                return result;
            }
            clientResourceList = clientResource.getResult();
        } else {
            ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleResult = resourceService.getResourceByUserIdAndCode(userId, UserConstants.RESOURCE_TYPE_CLIENT, null);
            if (AResultCode.isFailed(resourceRoleResult)) {
                log.error("resourceService.getResourceByUserIdAndCode() fail userId : [{}]", userId);
                result.setCode(resourceRoleResult.getCode());
                return result;
            }
            if(!StringUtil.isNull(resourceRoleResult.getResult())){
                ClientResourceBean clientResourceBean =null;
                for(ResourceRoleBean resourceRole : resourceRoleResult.getResult()){
                    clientResourceBean = new ClientResourceBean();
                    clientResourceBean.setClient_id( resourceRole.getResource_id());
                    clientResourceBean.setClient_name( resourceRole.getResource_name());
                    clientResourceBean.setInformation( resourceRole.getFiled1());
                    clientResourceList.add( clientResourceBean);
                }
            }
        }
        result.setCode(AResultCode.OK);
        result.setResult( clientResourceList);
        return result;
    }

    /**
     * @Description: 根据用户id查询挂载的数据资源
     */
    @Override
    public ResultMap<AResultCode, List<String>> getDataInfoByUserId(String userId, String tenantId) {
        // Returns only the resource ids of DATA-type resources granted to the user in the tenant.
        // Both ids are required, and a missing tenant reports A_TENANTIDS_IS_NULL.
        log.info("UserServiceImpl class getDataInfoByUserId method ...  userId : [{}]", userId);
        ResultMap<AResultCode, List<String>> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
            return result;
        }

        if(StringUtil.isNull( tenantId)){
            return result.setCode( ResultCodeOfUser.A_TENANTIDS_IS_NULL);
        }

        List<String> dataResourceList = new ArrayList<>();
        ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleResult = resourceService.getResourceByUserIdAndCode(userId, UserConstants.RESOURCE_TYPE_DATA, tenantId);
        if (AResultCode.isFailed(resourceRoleResult)) {
            log.error("resourceService.getResourceByUserIdAndCode() fail userId : [{}]", userId);
            result.setCode(resourceRoleResult.getCode());
            return result;
        }

        if(!StringUtil.isNull(resourceRoleResult.getResult())){
            for(ResourceRoleBean resourceRole : resourceRoleResult.getResult()){
                dataResourceList.add( resourceRole.getResource_id());
            }
        }

        result.setCode(AResultCode.OK);
        result.setResult( dataResourceList);
        return result;
    }

    /**
     *
     * @Description: 根据用户id查询挂载的数据资源
     * @param userId, tenantId
     */
    @Override
    public ResultMap<AResultCode, List<ApiDataBean>> getDataByUserId(String userId, String tenantId) {
        // Uses the same grant query as the two-argument getDataInfoByUserId, but tenantId is not
        // required and may reach resourceService as null. Each entry also carries the parent id,
        // name and label.
        log.info("UserServiceImpl class getDataByUserId method ...  userId : [{}], tenantId : [{}]", userId, tenantId);
        ResultMap<AResultCode, List<ApiDataBean>> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            return result.setCode( ResultCodeOfUser.A_USERID_IS_NULL);
        }

        List<ApiDataBean> dataResourceList = new ArrayList<>();
        ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleResult = resourceService.getResourceByUserIdAndCode(userId, UserConstants.RESOURCE_TYPE_DATA, tenantId);
        if (AResultCode.isFailed(resourceRoleResult)) {
            log.error("resourceService.getResourceByUserIdAndCode() fail userId : [{}]", userId);
            return result.setCode( resourceRoleResult.getCode());
        }
        if(!StringUtil.isNull(resourceRoleResult.getResult())){
            for(ResourceRoleBean resourceRole : resourceRoleResult.getResult()){
                ApiDataBean bean = new ApiDataBean();
                bean.setResource_id( resourceRole.getResource_id());
                bean.setParent_Id(resourceRole.getParent_id());
                bean.setResource_name( resourceRole.getResource_name());
                bean.setResource_label( resourceRole.getResource_label());
                dataResourceList.add( bean);
            }
        }
        result.setCode(AResultCode.OK);
        result.setResult( dataResourceList);
        return result;
    }

    /**
     * @Description: 根据用户id resourceLabel tenantId 查询挂载的数据资源
     */
    @Override
    public ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserId(String userId, String resourceLabel,  String tenantId) {
        // Narrows DATA grants to one resource label within the tenant. All three arguments are
        // required, and each missing one has its own code.
        log.info("UserServiceImpl class getDataInfoByUserId method ...  userId : [{}] --> resourceLabel : [{}]--> tenantId : [{}]", userId, resourceLabel, tenantId);
        ResultMap<AResultCode, List<ApiDataBean>> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            return result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
        }
        if (StringUtil.isNull(resourceLabel)) {
            return result.setCode( ResultCodeOfUser.A_RESOURCE_LABEL_IS_NULL);
        }
        if(StringUtil.isNull( tenantId)){
            return result.setCode( ResultCodeOfUser.A_TENANTIDS_IS_NULL);
        }

        List<ApiDataBean> dataResourceList = new ArrayList<>();
        ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleResult = resourceService.getResourceByUserIdAndCodeAndLabel(userId, UserConstants.RESOURCE_TYPE_DATA, resourceLabel, tenantId);
        if (AResultCode.isFailed(resourceRoleResult)) {
            log.error("resourceService.getResourceByUserIdAndCodeAndLabel() fail userId : [{}] --> resourceLabel : [{}]", userId, resourceLabel);
            result.setCode( resourceRoleResult.getCode());
            return result;
        }

        if(!StringUtil.isNull(resourceRoleResult.getResult())){
            for(ResourceRoleBean resourceRole : resourceRoleResult.getResult()){
                ApiDataBean bean = new ApiDataBean();
                bean.setResource_id( resourceRole.getResource_id());
                bean.setResource_label( resourceRole.getResource_label());
                bean.setResource_name( resourceRole.getResource_name());
                dataResourceList.add( bean);
            }
        }

        result.setCode(AResultCode.OK);
        result.setResult( dataResourceList);
        return result;
    }
    /**
     * @Description: 根据用户id resourceLabel resource_id 查询挂载的数据资源
     */
    @Override
    public ResultMap<AResultCode, List<ApiDataBean>> getDataInfoByUserId(String userId, String resourceId,String resourceLabel,  String tenantId) {
        // Adds resourceId to the label query, passed right after userId to
        // getResourceByUserIdAndParentIdAndCodeAndLabel. Checks run in the order userId,
        // resourceLabel, resourceId, tenantId, so the first missing one decides the code.
        log.info("UserServiceImpl class getDataInfoByUserId method ...  userId : [{}], resourceId:[{}], resourceLabel : [{}], tenantId : [{}]", userId,resourceId,resourceLabel, tenantId);
        ResultMap<AResultCode, List<ApiDataBean>> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            return result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
        }
        if (StringUtil.isNull(resourceLabel)) {
            return result.setCode( ResultCodeOfUser.A_RESOURCE_LABEL_IS_NULL);
        }

        if (StringUtil.isNull(resourceId)){
            return result.setCode(ResultCodeOfUser.A_RESOURCEID_IS_NULL); 
        }
        if(StringUtil.isNull( tenantId)){
            return result.setCode( ResultCodeOfUser.A_TENANTIDS_IS_NULL);
        }

        List<ApiDataBean> dataResourceList = new ArrayList<>();
        ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleResult = resourceService.getResourceByUserIdAndParentIdAndCodeAndLabel(userId,resourceId, UserConstants.RESOURCE_TYPE_DATA, resourceLabel, tenantId);
        if (AResultCode.isFailed(resourceRoleResult)) {
            log.error("resourceService.getResourceByUserIdAndParentIdAndCodeAndLabel() fail, userId : [{}] --> resourceId:[{}] -->  resourceLabel : [{}]", userId,resourceId, resourceLabel);
            return result.setCode(  resourceRoleResult.getCode());
        }

        if(!StringUtil.isNull(resourceRoleResult.getResult())){
            for(ResourceRoleBean resourceRole : resourceRoleResult.getResult()){
                ApiDataBean bean = new ApiDataBean();
                bean.setResource_id( resourceRole.getResource_id());
                bean.setResource_label( resourceRole.getResource_label());
                bean.setResource_name( resourceRole.getResource_name());
                dataResourceList.add( bean);
            }
        }

        result.setCode(AResultCode.OK);
        result.setResult( dataResourceList);
        return result;
    }

    /**
     * 方法名: getUserOrgListByUserId
     * 功能描述:根据用户id获取用户机构信息
     * @param: [userId]
     * @return: ResultMap<AResultCode,ApiUserOrgBean>
     */
    @Override
    public ResultMap<AResultCode, ApiUserOrgBean> getUserOrgListByUserId(String userId) {
        // Returns the user, with detail and main organisation fields filled, plus the organisation
        // chain from the nearest unit down to that organisation. A missing user gives UNEXIST; a
        // failed or empty organisation lookup returns with no code set.
        log.info("UserServiceImpl class getUserOrgListByUserId method ...  userId : [{}]", userId);
        ResultMap<AResultCode, ApiUserOrgBean> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
            return result;
        }

        ApiUserOrgBean apiUserOrg = new ApiUserOrgBean();
        List<OrganizationBean> orgBeanList = new ArrayList<>();
        UserBean userBean = userMapper.get(userId);
        if(StringUtil.isNull( userBean)){
            log.error("userBean is null, userId:[{}]", userId);
            result.setCode (AResultCode.UNEXIST);
            return result;
        }
        ResultMap<AResultCode, UserInfoBean> userInfoBean = userInfoService.get(userBean.getUser_id());
        // User info is attached only when the lookup succeeds with a non-null result; otherwise
        // the user is returned without it.
        if (!AResultCode.isFailed(userInfoBean)) {
            if(!StringUtil.isNull(userInfoBean.getResult())){
                userBean.setUserInfo( userInfoBean.getResult());
            }
        }

        ResultMap<AResultCode, OrganizationBean> organizationBean = organizationService.getOrgByUserId(userBean.getUser_id());
        if (AResultCode.isFailed(organizationBean) ||StringUtil.isNull(organizationBean.getResult())) {
            log.error("organizationService.getOrgByUserId() fail or orgBean is null, userId:[{}] --> orgBean:[{}]", userBean.getUser_id(), organizationBean);
            return result;
        }
        OrganizationBean orgBean = organizationBean.getResult();
        String route = orgBean.getRoute();
        String routes = "";
        // route is a comma-separated chain of org ids. The loop walks it from the last id
        // backwards and stops at the first id whose type equals UserConstants.UNIT, keeping the
        // text from that id to the end. Example: route "r,u,d1,d2" with u as the unit gives
        // "u,d1,d2". If no id is a unit, routes stays empty.
        String[] orgArray = route.split(",");

        for (int i = (orgArray.length - 1); i >= 0; i--) {
             //判断机构是否为单位
             ResultMap<AResultCode, String> orgType = organizationService.getOrgType(orgArray[i]);
             if(UserConstants.UNIT.equals(orgType.getResult())){
               routes = route.substring(route.indexOf(orgArray[i]), route.length());
               break;
             }
        }

        //获取从单位机构到其下面的子机构
        String[] orgIds = routes.split(",");
        //获取机构名称
        for (String orgId : orgIds) {
            ResultMap<AResultCode, OrganizationBean> organizationBeans = organizationService.get(orgId);
            orgBeanList.add(organizationBeans.getResult());
        }
        //设置机构集合
        userBean.setOrg_id( orgBean.getOrg_id());
        userBean.setOrg_name( orgBean.getOrg_name());
        userBean.setOrg_code( orgBean.getOrg_code());
        apiUserOrg.setUser(userBean);
        apiUserOrg.setOrgList(orgBeanList);
        result.setCode(AResultCode.OK);
        result.setResult( apiUserOrg);
        return result;
    }

    /**
     * 方法名: getOrgAllUserByUserId
     * 功能描述: 根据用户id获取该用户所在部门的所有用户信息，可按角色过滤
     * @param: [userId, roleId]
     * @return: ResultMap<AResultCode,List<ApiUserBean>>
     */
    @Override
    public ResultMap<AResultCode, List<ApiUserBean>> getOrgAllUserByUserId(String userId,String roleId) {
        // Lists users in the same organisation as userId, as given by orgUserService.getOrgId.
        // When roleId is set and users were found, the list is cut down to users who also hold the
        // role; a null id list from roleUserService leaves it unfiltered. A failed or empty org
        // lookup returns with no code set.
        log.info("UserServiceImpl class getOrgAllUserByUserId method ...  userId : [{}] --> roleId:[{}]", userId, roleId);
        ResultMap<AResultCode, List<ApiUserBean>> result = new ResultMap<>();
        if (StringUtil.isNull(userId)) {
            result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
            return result;
        }

        ResultMap<AResultCode, String> orgId = orgUserService.getOrgId(userId);
        if (AResultCode.isFailed(orgId) || StringUtil.isNull(orgId.getResult())) {
            log.error("orgUserService.getOrgId() fail or orgId is null, userId :{} --> orgId :{}", userId, orgId);
            return result;
        }
        String orgIdFinal = orgId.getResult();
        List<ApiUserBean> apiUserList = new ArrayList<>();
        apiUserList = userMapper.getOrgAllUserByOrgId(orgIdFinal);
        if(!StringUtil.isNull( roleId) && apiUserList.size() >0){
           ResultMap<AResultCode, List<String>> userIdLists = roleUserService.getUserIdByRoleId(roleId);
           if(AResultCode.isFailed(userIdLists)){
              log.error("roleUserService.getUserIdByRoleId fail, roleId :{}", roleId);
              return result.setCode(userIdLists.getCode());
           }
           List<String> userIdList = userIdLists.getResult();
           List<ApiUserBean> apiUserBeans = new ArrayList<>();
           if(userIdList != null){
              for(ApiUserBean bean: apiUserList) {
                  // contains scans the role's id list once for each org user, so cost grows with
                  // both list sizes; the org list's order is kept.
                  if (userIdList.contains(bean.getUser_id())) {
                      apiUserBeans.add(bean);
                  }
              }
              apiUserList = apiUserBeans;
           }
        }
        result.setCode( AResultCode.OK);
        result.setResult( apiUserList);
        return result;
    }

    @Override
    public ResultMap<AResultCode, String> sendVerificationCodeByUser(String username) {
        // Finds the account for a cellphone, job number or username, sends it a verification code
        // through sendMsgApi and stores the code under a key built from the account's username.
        // Matches are chosen as in getAuthBean, except that several active matches return
        // USER_MULTIPLE_VALID instead of throwing, and job numbers take the place of UUIDs.
        log.info("UserServiceImpl class sendVerificationCodeByUser method ... username : [{}]", username);
        ResultMap<AResultCode, String> result = new ResultMap<>();
        if(StringUtil.isNull(username)){
            return result.setCode( ResultCodeOfUser.A_USERNAME_IS_NULL);
        }
        List<UserBean> users = new ArrayList<>();
        if (PatternUtil.patternCellPhone(username)) {
            users = userMapper.getByCellphone(username);
        } else if(PatternUtil.patternJobno(username)){
            users = userMapper.getByJobno(username);
        }else{
            users = userMapper.getByUsername(username);
        }

        if (users != null && users.size() > 0) {
            UserBean bean = new UserBean();
            if (users.size() == 1) {
                bean = users.get(0);
            }
            List<UserBean> validUsers = new ArrayList<>();
            if (users.size() > 1) {
                for (UserBean user : users) {
                    if ("1".equals(user.getState())) {
                        validUsers.add(user);
                    }
                }
            }
            if (validUsers.size() > 1) {
                result.setCode(ResultCodeOfUser.USER_MULTIPLE_VALID);
                return result;
            }

            if (validUsers.size() == 1) {
                bean = validUsers.get(0);
            }
            if (validUsers.size() < 1) {
                bean = users.get(0);
            }
            log.info("send msg user is : [{}]", bean );
            // The stored key uses the account's username, not the input, so a code requested by
            // cellphone is later found under the username.
            String user = bean.getUsername();
            String cellphone = bean.getCellphone();
            if(StringUtil.isNull( cellphone)){
                return result.setCode( ResultCodeOfUser.A_CELLPHONE_IS_NULL);
            }

            // The code comes from CodeGenerate.generateNum(4) and is stored only after sendMsgApi
            // reports success; a failed send returns its code and stores nothing.
            String code = CodeGenerate.generateNum(4);
            ResultMap<AResultCode, String> sendResult = sendMsgApi.sendVerificationCode(cellphone, code);
            log.info("sendMsgApi.sendVerificationCode. cellphone is [{}], result is [{}]", cellphone, sendResult);
            if (!sendResult.getCode().isOk()) {
                return result.setCode( sendResult.getCode());
            }
            // 5 * 60 = 300 is passed as the expiry argument to redisUtils.set.
            redisUtils.set(ConstantsOfSys.getRedisOfUserVerifyCode(user), code, 5 * 60);
            return result.setCode( AResultCode.OK);
        }else{
            result.setCode( AResultCode.UNEXIST);
            return result;
        }
    }

    @Override
    public ResultMap<AResultCode, String> sendVerificationCodeByCellphone(String cellphone) {
        // Anything that fails the cellphone pattern gets A_CELLPHONE_IS_NOT_MATCH. A valid number
        // then takes the cellphone lookup branch of sendVerificationCodeByUser.
        ResultMap<AResultCode, String> result = new ResultMap<>();
        if(!PatternUtil.patternCellPhone(cellphone) ){
            return result.setCode( ResultCodeOfUser.A_CELLPHONE_IS_NOT_MATCH);
        }
        return this.sendVerificationCodeByUser(cellphone);
    }

    /**
     * 方法名: updateAvatar
     * 功能描述:修改头像
     * @param: [userId,attachId]
     * @return: ResultMap<AResultCode,String>
    */
    @Override
    public ResultMap<AResultCode, String> updateAvatar(String userId, String attachId){
        // Stores attachId as the user's avatar reference after checking both ids; no user_cache
        // entry is evicted here.
        log.info("UserServiceImpl class updateAvatar method ... userId :[{}] --> attachId :[{}]", userId,attachId);
        ResultMap<AResultCode, String> result = new ResultMap<>();
        if(StringUtil.isNull( userId)){
            return result.setCode( ResultCodeOfUser.A_USERID_IS_NULL);
        }
        if(StringUtil.isNull( attachId)){
            return result.setCode(ResultCodeOfUser.ATTACH_ID_IS_NULL);
             }
        userMapper.updateAvatar(userId , attachId);
        return result.setCode(AResultCode.OK);
    }

    /**
     * @Description: 通过手机号查询user
     */
    @Override
    public UserBean getUserBeanByPhone(String phone) {
        // Never returns null: no match, or a null list, gives a new empty UserBean, and with
        // several matches the first one is returned.
        List<UserBean> userBeanList = userMapper.getByCellphone(phone);
        if(CollectionUtils.isEmpty(userBeanList)){
            UserBean userBean = new UserBean();
            return userBean;
        }
        return userBeanList.get(0);
    }

    @Override
    public ResultMap<AResultCode, UploadResult> importJobAndRole(String filepath, String key) throws IOException {
        // Updates the old job number and old role on existing users from a spreadsheet, matching
        // each row by organisation name and real name. Per-row progress is published in userMap as
        // in importUserInfo.
        log.info("UserServiceImpl class importJobAndRole method ...  filepath : [{}] ", filepath);
        ResultMap<AResultCode, UploadResult> result = new ResultMap<>();
        if(StringUtil.isNull(filepath)){
            return result.setCode( AResultCode.IS_NULL);
        }
        UploadResult uploadResult= new UploadResult();
        userMap.values().removeIf(u -> u.getTotal() > 0 && u.getImported() == u.getTotal());
        userMap.put(key, uploadResult);
        ResultMap<AResultCode, List<UserBean>> userBeanListResult = ImporBeanUtil.getTemp(filepath);
        if(!userBeanListResult.getCode().isOk()){
            return result.setCode(AResultCode.FILE_ERROR);
        }
        List<UserBean> userBeanList = userBeanListResult.getResult();
        if(StringUtil.isNull(userBeanList)){
            return result.setCode( AResultCode.UNEXIST);
        }
        uploadResult.setTotal(userBeanList.size());
        Map <String,String> map=new HashMap<>();
        List<UploadBean> uploadBeanList = new ArrayList<>();
        for(UserBean bean : userBeanList){
            String orgName=bean.getOrg_name();
            String userName=bean.getReal_name();
            UploadBean uploadBean = new UploadBean();
            uploadBean.setUsername( userName);
            if(!StringUtil.isNull(orgName) && !StringUtil.isNull(userName)) {
                String org_id = "";
                // map caches the org id per org name. On a miss, getLikeOrgByOrgName may return
                // several organisations, and the loop leaves the last one's id in both map and
                // org_id. When none is found, org_id stays "" and is still passed to the user
                // search.
                if (!StringUtil.isNull(map.get(orgName))) {
                    org_id = map.get(orgName);
                } else {
                    ResultMap<AResultCode, List<OrganizationBean>> orgResult = organizationService.getLikeOrgByOrgName(orgName);
                    if (!StringUtil.isNull(orgResult.getResult())) {
                        for (OrganizationBean orgBean : orgResult.getResult()) {
                            map.put(orgName, orgBean.getOrg_id());
                            org_id = orgBean.getOrg_id();
                        }
                    }
                }
                ResultMap<AResultCode, List<String>> resultMap = orgUserService.getUserByOrgIdAndUserRealName(org_id, userName);
                if (!StringUtil.isNull(resultMap.getResult())) {
                    // Every user with that real name in the organisation is updated, and the row's
                    // state and reason reflect the users processed in order. Example: two matches
                    // where the first update fails and the second succeeds end with state "1"
                    // while the first failure's reason stays set.
                    for (String userId : resultMap.getResult()) {
                        ResultMap<AResultCode, UserInfoBean> userInfoResult = userInfoService.get(userId);
                        if (!StringUtil.isNull(userInfoResult.getResult())) {
                            userInfoResult.getResult().setOld_job_no(bean.getUserInfo().getOld_job_no());
                            userInfoResult.getResult().setOld_role(bean.getUserInfo().getOld_role());
                            ResultMap<AResultCode, UserInfoBean> userInfoBeanResultMap = userInfoService.update(userInfoResult.getResult());
                            if (userInfoBeanResultMap.getCode().isOk()) {
                                uploadBean.setState("1");
                            } else {
                                uploadBean.setState("0");
                                uploadBean.setReason(userInfoBeanResultMap.getCode().getMsg());
                            }
                        } else {
                            uploadBean.setState("0");
                            uploadBean.setReason(userInfoResult.getCode().getMsg());
                        }
                    }
                } else {
                    uploadBean.setState("0");
                    uploadBean.setReason("查询数据为空");
                }
            }else{
                uploadBean.setState("0");
                uploadBean.setReason("传入数据为空");
            }
            // Progress is updated after each row; rows missing an org name or real name still
            // count as processed, with state "0".
            uploadBeanList.add( uploadBean);
            uploadResult.setImported( uploadBeanList.size());
            uploadResult.setUploadBeans( uploadBeanList);
        }
        result.setResult( uploadResult);
        return result.setCode(AResultCode.OK);
    }

    /**
     * insert update 字段验证
     * @param bean
     * @param logo "insert" 或 "update"
     */
    private ResultMap<AResultCode, UserBean> verifyUser(UserBean bean, String logo) {
        // Shared checks for insert and update, run in this order. Username, cellphone and password
        // must be present. A given job number and old job number must be found by
        // existJobnoInBlock for the org. Cellphone, id card and password must match their
        // patterns. Username, job number, cellphone, id card and old job number must be unique.
        // The first failing check returns its code, and empty job_no and old_job_no are rewritten
        // as "" on the bean.
        ResultMap<AResultCode, UserBean> result = new ResultMap<>();
        if (StringUtil.isNull(bean)) {
            return result.setCode(AResultCode.IS_NULL);

        }
        if (StringUtil.isNull(bean.getUsername())) {
            return result.setCode(ResultCodeOfUser.A_USERNAME_IS_NULL);

        }
        if (StringUtil.isNull(bean.getCellphone())) {
            return result.setCode(ResultCodeOfUser.A_CELLPHONE_IS_NULL);

        }
        if (StringUtil.isNull(bean.getPassword())) {
            return result.setCode(ResultCodeOfUser.A_PASSWORD_IS_NULL);

        }
        //判断job_no是否在block中
        if (!StringUtil.isNull(bean.getJob_no())) {
            // On update the block check is skipped when the job number equals the stored user's,
            // so an unchanged number passes even if existJobnoInBlock would now return 0; a
            // missing stored user is treated as a change.
            if ("update".equals(logo)) {
                UserBean oldUser = userMapper.get(bean.getUser_id());
                if (oldUser == null || !bean.getJob_no().equals(oldUser.getJob_no())) {
                    int jobnoIsInBlock = userMapper.existJobnoInBlock(bean.getJob_no(), bean.getOrg_id());
                    if (jobnoIsInBlock <= 0) {
                        return result.setCode(ResultCodeOfUser.A_JOBNO_IS_NOT_IN_BLOCK);
                    }
                }
            }
            // On insert, any non-empty job number must give existJobnoInBlock a count above zero.
            if ("insert".equals(logo)) {
                int jobnoIsInBlock = userMapper.existJobnoInBlock(bean.getJob_no(), bean.getOrg_id());
                if (jobnoIsInBlock <= 0) {
                    return result.setCode(ResultCodeOfUser.A_JOBNO_IS_NOT_IN_BLOCK);
                }
            }
        }else{
            // An empty job number is set to "", so the job number uniqueness check further down is
            // skipped.
            bean.setJob_no("");
        }
        // bean.getUserInfo() must be non-null here. On update the stored old job number is read
        // using the caller's userInfo.user_id, and the block check runs only when the number
        // differs; if that read is not OK, the check is skipped.
        if (!StringUtil.isNull(bean.getUserInfo().getOld_job_no())) {
            if ("update".equals(logo)) {
                ResultMap<AResultCode, UserInfoBean> userInfoResult =  userInfoService.get(bean.getUserInfo().getUser_id());
                if(userInfoResult.getCode().isOk()){
                    if (!bean.getUserInfo().getOld_job_no().equals( userInfoResult.getResult().getOld_job_no())) {
                        int jobnoIsInBlock = userMapper.existJobnoInBlock(bean.getUserInfo().getOld_job_no(), bean.getOrg_id());
                        if (jobnoIsInBlock <= 0) {
                            return result.setCode(ResultCodeOfUser.A_JOBNO_IS_NOT_IN_BLOCK);
                        }
                    }
                }
            }
            if ("insert".equals(logo)) {
                int jobnoIsInBlock = userMapper.existJobnoInBlock(bean.getUserInfo().getOld_job_no(), bean.getOrg_id());
                if (jobnoIsInBlock <= 0) {
                    return result.setCode(ResultCodeOfUser.A_JOBNO_IS_NOT_IN_BLOCK);
                }
            }
        }else{
            bean.getUserInfo().setOld_job_no("");
        }

        // Pattern checks come after the block checks, so a malformed cellphone combined with a job
        // number outside the block reports the job number error first.
        if (!PatternUtil.patternCellPhone(bean.getCellphone())) {
            return result.setCode(ResultCodeOfUser.A_CELLPHONE_IS_NOT_MATCH);

        }
        if ((!StringUtil.isNull(bean.getId_card_no())) && (!PatternUtil.patternIdCardNo(bean.getId_card_no()))) {
            return result.setCode(ResultCodeOfUser.A_IDCARDNO_IS_NOT_MATCH);

        }
        if (!PatternUtil.patternPassword(bean.getPassword())) {
            return result.setCode(ResultCodeOfUser.A_PASSWORD_IS_NOT_MATCH);

        }
        // The uniqueness checks pass bean.getUser_id() along with the value; insert clears that id
        // before calling, update keeps it.
        if (userMapper.existUsername(bean.getUser_id(), bean.getUsername()) > 0) {
            return result.setCode(ResultCodeOfUser.USER_IS_EXIST);

        }
        if (!StringUtil.isNull(bean.getJob_no())) {
            if (userMapper.existJobno(bean.getUser_id(), bean.getJob_no()) > 0) {
                return result.setCode(ResultCodeOfUser.JOBNO_IS_EXIST);

            }
        }
        if (userMapper.existCellphone(bean.getUser_id(), bean.getCellphone()) > 0) {
            return result.setCode(ResultCodeOfUser.CELLPHONE_IS_EXIST);

        }
        if (!StringUtil.isNull(bean.getId_card_no())) {
            if (userMapper.existIdCardNo(bean.getUser_id(), bean.getId_card_no()) > 0) {
                return result.setCode(ResultCodeOfUser.IDCARDNO_IS_EXIST);

            }
        }

        if(!StringUtil.isNull(bean.getUserInfo().getOld_job_no())){

            // Old job number uniqueness is delegated to userInfoService.existOldJobNo, and its
            // non-OK code is returned as is.
            ResultMap<AResultCode, List<UserInfoBean>> resultMap =  userInfoService.existOldJobNo(bean.getUser_id(), bean.getUserInfo().getOld_job_no());
            if(!resultMap.getCode().isOk()){
                return result.setCode( resultMap.getCode());
            }
        }
        return result.setCode(AResultCode.OK);
    }
}
