/*
 * Manages tenants and which users belong to them. Plain create, read, update and delete calls go
 * straight to TenantMapper, and each outcome is wrapped in a ResultMap code. The membership
 * methods keep two stores in step through TenantUserService and RoleUserService: tenant-user rows
 * are written first, then the shared tenant role is granted. On removal, membership rows are
 * deleted first, and only then is the role revoked, and only for users left in no tenant. The tree
 * builder reads the allUser setting on every call, so a config refresh changes which branch it
 * takes.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.dao.TenantMapper;
import com.qualatec.pangu.user.pojo.RoleUserBean;
import com.qualatec.pangu.user.pojo.TenantBean;
import com.qualatec.pangu.user.pojo.TenantUserBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.OrganizationService;
import com.qualatec.pangu.user.service.RoleUserService;
import com.qualatec.pangu.user.service.TenantService;
import com.qualatec.pangu.user.service.TenantUserService;
import com.qualatec.pangu.user.service.UserService;
import com.qualatec.pangu.user.util.DataUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;

/**
 * 租户 的 业务层实现类
 *
 */
@Service
@RefreshScope
public class TenantServiceImpl implements TenantService {
	
	private static final Logger log = LoggerFactory.getLogger(TenantServiceImpl.class);

	// 租户下用户被赋予的角色id
	private static final String USER_ROLE_ID = "29c8ddce4ec74316bbef26a19ca201d6";

	//配置中心读取   true：获取全部用户，false：非超级管理员根据所在单位的机构树获取
	@Value("${all.user:true}")
	public boolean allUser;
	
	@Autowired
	private TenantMapper tenantMapper;
	@Autowired
	private TenantUserService tenantUserService;
	@Autowired
	private OrganizationService organizationService;
	@Autowired
	private UserService userService;
	@Autowired
	private RoleUserService roleUserService;

	@Override
	public ResultMap<AResultCode, TenantBean> insert(TenantBean bean) {
		ResultMap<AResultCode, TenantBean> result = new ResultMap<>();

		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
			return result;
		}
		// 相同的名称不能重复出现
		String tenantName = tenantMapper.getTenantName(bean.getTenant_name());
		if (tenantName != null) {
			result.setCode(ResultCodeOfUser.A_TENANTNAME_IS_EXIST);
			return result;
		}
		if(StringUtil.isNull(bean.getTenant_id())) {
			bean.setTenant_id(StringUtil.getUUID());
		}
		Date date = new Date();
		bean.setState("1");
		bean.setCreate_time(date);
		bean.setUpdate_time(date);
		tenantMapper.insertSelective(bean);
		result.setCode(AResultCode.OK);
		result.setResult(bean);

		return result;
	}

	@Override
	public ResultMap<AResultCode, TenantBean> update(TenantBean bean) {
		ResultMap<AResultCode, TenantBean> result = new ResultMap<>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
			return result;
		}

		if (StringUtil.isNull(bean.getTenant_id())) {
			result.setCode(AResultCode.MISS_ID);
			return result;
		}

		Date date = new Date();
		bean.setUpdate_time(date);
		tenantMapper.updateSelective(bean);
		result.setCode(AResultCode.OK);
		result.setResult(bean);

		return result;
	}

	@Override
	public ResultMap<AResultCode, TenantBean> delete(String tenant_id) {
		ResultMap<AResultCode, TenantBean> result = new ResultMap<>();

		if (StringUtil.isNull(tenant_id)) {
			result.setCode(AResultCode.MISS_ID);
			return result;
		}
		String[] ids = tenant_id.split(",");
		tenantMapper.delete(ids);
		result.setCode(AResultCode.OK);
		return result;
	}

	@Override
	public ResultMap<AResultCode, PageBean<TenantBean>> pageList(PageBean<TenantBean> pb) {
		ResultMap<AResultCode, PageBean<TenantBean>> result = new ResultMap<>();

		pb.setData(tenantMapper.pageList(pb));
		// pb对象内容部分无用，减少传递数据量
		pb.clear();
		result.setCode(AResultCode.OK);
		result.setResult(pb);

		return result;
	}

	@Override
	public ResultMap<AResultCode, List<TenantBean>> list(TenantBean bean) {
		ResultMap<AResultCode, List<TenantBean>> result = new ResultMap<>();

		List<TenantBean> list = tenantMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);

		return result;
	}

	@Override
	public ResultMap<AResultCode, TenantBean> get(String tenant_id) {
		ResultMap<AResultCode, TenantBean> result = new ResultMap<>();

		if (StringUtil.isNull(tenant_id)) {
			result.setCode(AResultCode.MISS_ID);
			return result;
		}

		TenantBean bean = tenantMapper.get(tenant_id);
		if (bean != null) {
			result.setCode(AResultCode.OK);
			result.setResult(bean);
			return result;
		}
		result.setCode(AResultCode.UNEXIST);

		return result;
	}

	/**
	 * 根据租户id、登录账号id(tenantId和userId)
	 *  查询出组织机构及用户，并标记租户下已有的用户
	 *
	 * @param bean
	 * @return ResultMap<AResultCode, List<TreeBean>>
	 */
	@Override
	public ResultMap<AResultCode, List<TreeBean>> getOrgAndUserByTenantId(TenantBean bean) {
		log.info("TenantServiceImpl class getOrgAndUserByTenantId method ... {} ", bean);
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<>();
		// bean is dereferenced before any null check, so a null argument throws instead of
		// returning a code.
		String userIdFinal = bean.getUser_id();
		String tenantIdFinal = bean.getTenant_id();

		if (StringUtil.isNull(tenantIdFinal)) {
			log.error("TenantServiceImpl class getOrgAndUserByTenantId method tenantId is null");
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		}

		if (StringUtil.isNull(userIdFinal)) {
			log.error("TenantServiceImpl class getOrgAndUserByTenantId method userId is null");
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
			return result;
		}

		List<TreeBean> treeBeans = new ArrayList<>();
		/*
		 * 1：不是超级管理员的用户，根据登录账号所在单位获取下面的组织机构和人员
		 * 2：超级管理员用户，这类用户拥有全部用户权限且不根据所在单位筛选
		 * 3：配置中心allUser属性 false：根据登录账号所在单位，true：不根据登录账号所在单位，获取全部
		 */

		if (!UserConstants.SUPER_ADMIN_USERNAME.equals(userIdFinal) && !allUser) {
			ResultMap<AResultCode, List<TreeBean>> userOrOrgTree = userService.getUnitOrgOrUserTreeByuserId(userIdFinal);
			if (AResultCode.isFailed(userOrOrgTree)) {
				log.error("getOrgAndUserByTenantId method userService.getUnitOrgOrUserTreeByuserId() fain, userIdFinal:{} ", userIdFinal);
				return result.setCode(userOrOrgTree.getCode());
			}

			// This result's code is not checked before getResult() is read, so the call must
			// return a non-null list.
			ResultMap<AResultCode, List<String>> userIds = tenantUserService.getValidUserIdByTenantId(tenantIdFinal);
			if (userIds.getResult().size() > 0) {
				for (TreeBean treeBean : userOrOrgTree.getResult()) {
					// Only nodes whose type is "user", compared case-insensitively, are checked.
					// An organisation node whose id happens to match a member id stays unchecked.
					if (userIds.getResult().contains(treeBean.getId()) && "user".equalsIgnoreCase(treeBean.getNode_type())) {
						treeBean.setChecked("true");
					}
				}
			}

			treeBeans.addAll(userOrOrgTree.getResult());
			result.setCode(AResultCode.OK);
			result.setResult(treeBeans);
		} else {
			/*
			 * 根据租户id查询出租户下拥有的用户
			 */

			//查询全部机构
			ResultMap<AResultCode, List<TreeBean>> orgTreeBean = organizationService.getOrgTree();

			//查询全部用户
			ResultMap<AResultCode, List<TreeBean>> userTreeBean = userService.getValidUserAll();

			//查询选中的用户
			ResultMap<AResultCode, List<String>> userIds = tenantUserService.getValidUserIdByTenantId(bean.getTenant_id());
			// Member lookup success controls both marking and the title suffix. If the lookup
			// fails, user names are returned undecorated and nothing is checked.
			if (userIds.getCode().isOk()) {
				for (TreeBean treeBean : userTreeBean.getResult()) {
					//名字后面添加title
					String post = treeBean.getSpare1();
					if (!StringUtil.isNull(post)) {
						// A non-blank spare1 is formatted by DataUtil.splicePost and appended in
						// full-width parentheses, turning "Name" into "Name（title）".
						treeBean.setName(treeBean.getName() + "（" + DataUtil.splicePost(post) + "）");
					}
					if (userIds.getResult().contains(treeBean.getId())) {
						treeBean.setChecked("true");
					}
				}
			}

			// Organisation nodes come first in the flat list, followed by all user nodes.
			treeBeans.addAll(orgTreeBean.getResult());
			treeBeans.addAll(userTreeBean.getResult());
			result.setCode(AResultCode.OK);
			result.setResult(treeBeans);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, TenantBean> saveTenantUser(TenantBean bean) {
		log.info("TenantServiceImpl class saveTenantUser method ... bean : [{}] ", bean);
		ResultMap<AResultCode, TenantBean> result = new ResultMap<>();

		if (StringUtil.isNull(bean)) {
			log.error("TenantServiceImpl class saveTenantUser method bean is null");
			result.setCode(AResultCode.IS_NULL);
			return result;
		}

		String tenantIdFinal = bean.getTenant_id();
		String userIdFinal = bean.getUser_id();

		if (StringUtil.isNull(tenantIdFinal)) {
			log.error("TenantServiceImpl class saveTenantUser method tenantIdFinal is null");
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		}

		ResultMap<AResultCode, List<String>> userIdResult = tenantUserService.getValidUserIdByTenantId(tenantIdFinal);
		if (AResultCode.isFailed(userIdResult)) {
			log.error("TenantServiceImpl class tenantUserService.getValidUserIdByTenantId() fail, tenantIdFinal : [{}]", tenantIdFinal);
			return result.setCode(userIdResult.getCode());
		}

		List<String> userIdList = userIdResult.getResult();
		if (userIdList.size() > 0) {

			// Removal runs before insertion. If the removal step fails, nothing is inserted, but
			// any rows it already deleted are not restored here.
			ResultMap<AResultCode, TenantBean> delete = deleteTenantUserOrRoleUser(userIdList, tenantIdFinal, userIdFinal);
			if (AResultCode.isFailed(delete)) {
				log.error("TenantServiceImpl class saveTenantUser method deleteTenantUserOrRoleUser() fail, userIdList:[{}] " +
						"--> userIdFinal:[{}]", userIdList, userIdFinal);
				return result.setCode(delete.getCode());
			}

			// DataUtil.add picks, from the desired ids, those to insert. When it yields a blank
			// value, no insert call is made at all.
			String addUserId = DataUtil.add(userIdList, userIdFinal);
			if (!StringUtil.isNull(addUserId)) {
				ResultMap<AResultCode, TenantBean> insertResult = insertTenantUserOrRoleUser(tenantIdFinal, addUserId);
				if (AResultCode.isFailed(insertResult)) {
					log.error("TenantServiceImpl class saveTenantUser method insertTenantUserOrRoleUser() fail, " +
							"tenantIdFinal:[{}] --> addUserId:[{}]", tenantIdFinal, addUserId);
					return result.setCode(insertResult.getCode());
				}
			}
		} else {
			ResultMap<AResultCode, TenantBean> insertResult = insertTenantUserOrRoleUser(tenantIdFinal, userIdFinal);
			if (AResultCode.isFailed(insertResult)) {
				log.error("TenantServiceImpl class saveTenantUser method insertTenantUserOrRoleUser() fail, " +
						"tenantIdFinal:[{}] --> userIdFinal:[{}]", tenantIdFinal, userIdFinal);
				return result.setCode(insertResult.getCode());
			}
		}

		result.setCode(AResultCode.OK);
		return result;
	}

	@Override
	public ResultMap<AResultCode, TenantBean> saveTenantUsers(TenantBean bean) {
		log.info("TenantServiceImpl class saveTenantUsers method ... bean : [{}] ", bean);
		ResultMap<AResultCode, TenantBean> result = new ResultMap<>();

		if (StringUtil.isNull(bean)) {
			return result.setCode(AResultCode.IS_NULL);
		}

		String tenantIdFinal = bean.getTenant_id();
		//将要添加的用户id
		String addUserIdFinal = bean.getAddUserId();
		//将要删除的用户id
		String deleteUserIdFinal = bean.getDeleteUserId();

		if (StringUtil.isNull(tenantIdFinal)) {
			// This uses A_TENANTIDS_IS_NULL, which is a different code from the A_TENANTID_IS_NULL
			// that saveTenantUser returns for the same case.
			return result.setCode(ResultCodeOfUser.A_TENANTIDS_IS_NULL);
		}

		//将要添加的不为空的时候
		if (!StringUtil.isNull(addUserIdFinal)) {
			ResultMap<AResultCode, TenantBean> insertResult = insertTenantUserOrRoleUser(tenantIdFinal, addUserIdFinal);
			if (AResultCode.isFailed(insertResult)) {
				log.error("TenantServiceImpl class saveTenantUser method insertTenantUserOrRoleUser() fail, tenantIdFinal:[{}] " +
						"--> addUserIdFinal:[{}]", tenantIdFinal, addUserIdFinal);
				return result.setCode(insertResult.getCode());
			}
		}

		//将要删除的不为空的时候
		if (!StringUtil.isNull(deleteUserIdFinal)) {
			ResultMap<AResultCode, TenantBean> delete = deleteTenantUserOrRoleUser(tenantIdFinal, deleteUserIdFinal);
			if (AResultCode.isFailed(delete)) {
				log.error("TenantServiceImpl class saveTenantUsers method deleteTenantUserOrRoleUser() fail, tenantIdFinal:[{}] " +
						"--> deleteUserIdFinal:[{}]", tenantIdFinal, deleteUserIdFinal);
				return result.setCode(delete.getCode());
			}
		}
		return result.setCode(AResultCode.OK);
	}

	@Override
	public ResultMap<AResultCode, PageBean<TenantBean>> pageListByUserId(PageBean<TenantBean> pb) {
		log.info("TenantServiceImpl class pageListByUserId method ... userId  : [{}] ", pb);
		ResultMap<AResultCode, PageBean<TenantBean>> result = new ResultMap<>();

		// Both pb and pb.getBean() must be non-null, or this line throws.
		if (StringUtil.isNull(pb.getBean().getUser_id())) {
			log.error("TenantServiceImpl class pageListByUserId method userId is null");
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
			return result;
		}

		if(UserConstants.SUPER_ADMIN_USERNAME.equals(pb.getBean().getUser_id())) {
			// Clearing user_id changes the caller's bean, so the page returned to the super admin
			// carries a null user_id.
			pb.getBean().setUser_id(null);
			pb.setData(tenantMapper.pageListByUserId(pb));
			pb.clear();
		} else {
			pb.setData(tenantMapper.pageListByUserId(pb));
			pb.clear();
		}
		result.setCode(AResultCode.OK);
		result.setResult(pb);

		return result;
	}

	@Override
	public ResultMap<AResultCode, List<TenantBean>> listByUserId(String user_id) {
		log.info("TenantServiceImpl class listByUserId method ... userId  : [{}] ", user_id);
		ResultMap<AResultCode, List<TenantBean>> result = new ResultMap<>();

		if (StringUtil.isNull(user_id)) {
			log.error("TenantServiceImpl class listByUserId method userId is null");
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
			return result;
		}
		List<TenantBean> list = null;
		if(UserConstants.SUPER_ADMIN_USERNAME.equals(user_id)) {//根据super_admin 查询全部租户
			// Only the local parameter is reassigned, so the null reaches the mapper and the
			// caller sees no change.
			user_id = null;
		}

		list = tenantMapper.listByUserId(user_id);
		result.setCode(AResultCode.OK);
		result.setResult(list);

		return result;
	}

	/**
	 * 删除租户下不在将要保存的用户中的用户及其角色
	 * @param userIdList       根据租户id查询的用户id
	 * @param tenantIdFinal    租户id
	 * @param userIdFinal      将要添加的用户id
	 */
	private ResultMap<AResultCode, TenantBean> deleteTenantUserOrRoleUser(List<String> userIdList, String tenantIdFinal, String userIdFinal) {
		log.info("TenantServiceImpl class deleteTenantUserOrRoleUser method ... userIdList{} -->  tenantIdFinal:{} --> userIdFinal:{} ", userIdList, tenantIdFinal, userIdFinal);
		// The ids passed on are the current members left after DataUtil.delete is applied against
		// the desired set, which may be blank. The delegate then treats a blank value as nothing
		// to remove.
		return deleteTenantUserOrRoleUser(tenantIdFinal, DataUtil.delete(userIdList, userIdFinal));
	}

	/**
	 * 删除租户下指定的用户及其角色
	 * @param tenantIdFinal    租户id
	 * @param deleteUserId      将要删除的用户
	 */
	private ResultMap<AResultCode, TenantBean> deleteTenantUserOrRoleUser(String tenantIdFinal, String deleteUserId) {
		log.info("TenantServiceImpl class deleteTenantUserOrRoleUser method ... tenantIdFinal:{} --> deleteUserId:{} ", tenantIdFinal, deleteUserId);
		ResultMap<AResultCode, TenantBean> result = new ResultMap<>();

		// A blank id string returns OK without calling either service.
		if (!StringUtil.isNull(deleteUserId)) {
			ResultMap<AResultCode,TenantUserBean> delete = tenantUserService.deleteByTenantIdAndUserId(tenantIdFinal, deleteUserId);
			if (AResultCode.isFailed(delete)) {
				log.error("TenantServiceImpl class deleteTenantUserOrRoleUser method tenantUserService.deleteByTenantIdAndUserId() fail, " +
						"deleteUserId :[{}]", deleteUserId);
				return result.setCode(delete.getCode());
			}

			// Membership rows for this tenant must already be deleted at this point. Otherwise the
			// lookup would still see this tenant, and no role would ever be revoked.
			String roleUserId = userIdWithoutTenant(deleteUserId);
			if (!StringUtil.isNull(roleUserId)) {
				ResultMap<AResultCode, RoleUserBean> deleteRoleUser = roleUserService.deleteByRoleIdAndUserId(USER_ROLE_ID, roleUserId);
				if (AResultCode.isFailed(deleteRoleUser)) {
					log.error("TenantServiceImpl class deleteTenantUserOrRoleUser method roleUserService.deleteByRoleIdAndUserId() fail，" +
							" deleteUserId : [{}]", roleUserId);
					return result.setCode(deleteRoleUser.getCode());
				}
			}
		}
		result.setCode(AResultCode.OK);
		return result;
	}

	/**
	 * 从已移出租户的用户中取出不再属于任何租户的用户，仍属于其他租户的用户保留租户用户角色
	 * @param deleteUserId      已移出租户的用户id
	 */
	private String userIdWithoutTenant(String deleteUserId) {
		// Makes one lookup per id and keeps the ids whose tenant name comes back blank, joined by
		// commas with no leading separator. For "u1,u2,u3", where only u2 is still in some tenant,
		// the result is "u1,u3". When every user still has a tenant, the result is the empty
		// string.
		StringBuilder userIds = new StringBuilder();
		for (String userId : deleteUserId.split(",")) {
			if (StringUtil.isNull(tenantUserService.getTenantNameByUserId(userId).getResult())) {
				if (userIds.length() > 0) {
					userIds.append(",");
				}
				userIds.append(userId);
			}
		}
		return userIds.toString();
	}

	/**
	 * 根据租户id和将要添加的用户id添加到tenantUser表中，再根据角色id查询出已拥有该角色的用户id，
	 * 将尚未拥有该角色的用户添加到roleUser中，就相当于给租户下的用户赋予了角色
	 * @param tenantIdFinal    租户id
	 * @param addUserId         将要添加用户id
	 */
	private ResultMap<AResultCode, TenantBean> insertTenantUserOrRoleUser(String tenantIdFinal, String addUserId) {
		log.info("TenantServiceImpl class insertTenantUserOrRoleUser method ... tenantIdFinal : [{}] " +
				"--> addUserId : [{}] ", tenantIdFinal, addUserId);
		ResultMap<AResultCode, TenantBean> result = new ResultMap<>();

		// The comma-separated ids are turned into tenant-user beans. An empty list skips the batch
		// insert, but role assignment still runs afterwards.
		List<TenantUserBean> tenantUserBeanList = DataUtil.assemblyTenantUser(tenantIdFinal, addUserId);
		if (tenantUserBeanList.size() > 0) {
			ResultMap<AResultCode, TenantUserBean> insert = tenantUserService.batchInsert(tenantUserBeanList);
			if (AResultCode.isFailed(insert)) {
				log.error("TenantServiceImpl class insertTenantUserOrRoleUser method tenantUserService.batchInsert() fail，" +
						" tenantUserBeanList : [{}]", tenantUserBeanList);
				return result.setCode(insert.getCode());
			}
		}

		// Current role holders are read after the membership insert, so that only users not
		// already holding the role get new rows. If this read fails, the membership rows inserted
		// above stay in place.
		ResultMap<AResultCode, List<String>> userIds = roleUserService.getUserIdByRoleId(USER_ROLE_ID);
		if (AResultCode.isFailed(userIds)) {
			log.error("TenantServiceImpl calss insertTenantUserOrRoleUser method roleUserService.getUserIdByRoleId() fail, " +
					"roleIdFinal : [{}]", USER_ROLE_ID);
			return result.setCode(userIds.getCode());
		}
		String addUserIds = DataUtil.add(userIds.getResult(), addUserId);
		if (!StringUtil.isNull(addUserIds)) {
			// An empty bean list skips the batch call, and the result is still OK.
			List<RoleUserBean> roleUserBeanList = DataUtil.assemblyRoleUser(USER_ROLE_ID, addUserIds);
			if (roleUserBeanList.size() > 0) {
				ResultMap<AResultCode, RoleUserBean> insert = roleUserService.batchInsert(roleUserBeanList);
				if (AResultCode.isFailed(insert)) {
					log.error("TenantServiceImpl class insertTenantUserOrRoleUser method roleUserService.batchInsert() fail，" +
							" roleUserBeanList : [{}]", roleUserBeanList);
					return result.setCode(insert.getCode());
				}
			}
		}

		result.setCode(AResultCode.OK);
		return result;
	}
}
