/*
 * Manages roles per tenant: it creates, renames and soft-deletes roles, answers lookups and lists,
 * builds trees that mark which users hold a role, and maintains the links between roles and users.
 * Every public method reports through a ResultMap code. When a collaborating service fails, its
 * code is copied into the returned result and the remaining steps are skipped. The configured
 * allUser flag is the only state shared between calls, and it picks which tree
 * getOrgAndUserByRoleId builds. Both role-user save methods write new links through
 * batchInsertRoleUser inside a transaction.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.dao.RoleMapper;
import com.qualatec.pangu.user.pojo.ResourceRoleBean;
import com.qualatec.pangu.user.pojo.RoleBean;
import com.qualatec.pangu.user.pojo.RoleTypeBean;
import com.qualatec.pangu.user.pojo.RoleUserBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.OrganizationService;
import com.qualatec.pangu.user.service.ResourceRoleService;
import com.qualatec.pangu.user.service.RoleService;
import com.qualatec.pangu.user.service.RoleTypeService;
import com.qualatec.pangu.user.service.RoleUserService;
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
import org.springframework.transaction.annotation.Transactional;

/**
 * RefreshScope makes Spring Cloud rebuild this bean on a configuration refresh, so a changed
 * all.user value reaches allUser without a restart.
 */
@Service
@RefreshScope
public class RoleServiceImpl implements RoleService {
	
	private static final Logger log = LoggerFactory.getLogger(RoleServiceImpl.class);

	// true : 全部放行; false : 除 super_admin 外需经过授权
	@Value("${all.user:true}")
	public boolean allUser;
	
	@Autowired
	private RoleMapper roleMapper;
	@Autowired
	private UserService userService;
	@Autowired
	private OrganizationService organizationService;
	@Autowired
	private RoleTypeService roleTypeService;
	@Autowired
	private RoleUserService roleUserService;
	@Autowired
	private ResourceRoleService resourceRoleService;

	/**
	 * <p>Description: 插入一个 role 1.判断传入的bean对象是否为空 AResultCode.IS_NULL
	 * 2.判断该租户下是否存在相同角色，因为一个租户下的角色名不能重复 ROLE_IS_EXIST
	 * 3.如果没有roleId,生成roleId 4.保存roleBean </p>
	 * 
	 * @param bean
	 */
	@Override
	public ResultMap<AResultCode, RoleBean> insert(RoleBean bean) {
		log.info("RoleServiceImpl calss insert method ... {} " + bean);
		
		ResultMap<AResultCode, RoleBean> result = new ResultMap<AResultCode, RoleBean>();

		// A null bean stops here with IS_NULL before any field is read.
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
			return result;
		}
		String tenantId = bean.getTenant_id();
		// The tenant is required because role names are unique only within a tenant, and the
		// duplicate lookup below is keyed on it.
		if(StringUtil.isNull(tenantId)){
			result.setCode(ResultCodeOfUser.A_TENANTIDS_IS_NULL);
			return result;
		}
		// The generated id is written into the caller's bean before the duplicate check, so the
		// bean keeps the new id even when ROLE_IS_EXIST is returned.
		if (StringUtil.isNull(bean.getRole_id())) {
			bean.setRole_id(StringUtil.getUUID());
		}
		
		// Any existing role with the same name in this tenant rejects the insert, whatever its id.
		RoleBean idByName = roleMapper.getIdByNameAndTenantId(bean.getRole_name(),tenantId);
		if (idByName != null) {
			result.setCode(ResultCodeOfUser.ROLE_IS_EXIST);
			return result;
		}
		// The timestamp and state "1" overwrite whatever the caller supplied, so every inserted
		// role starts in the same state; delete later changes it through updateStateInvalid
		// instead of removing the row.
		bean.setUpdate_time(new Date());
		bean.setState("1");
		roleMapper.insertSelective(bean);
		result.setCode(AResultCode.OK);
		result.setResult(bean);
        return result;
	}

	/**
	 * <p>Description: 修改一个 Role 1.判断传入的bean对象是否为空 2.判断该租户下角色名是否重复 3.修改数据</p>
	 * @param bean
	 */
	@Override
	public ResultMap<AResultCode, RoleBean> update(RoleBean bean) {
		log.info("RoleServiceImpl class update method ... {} " + bean);
		
		ResultMap<AResultCode, RoleBean> result = new ResultMap<AResultCode, RoleBean>();
		// The tenant is read with a null guard so the chain of checks below can test it after the
		// bean itself has been checked.
		String tenantId = bean == null ? null : bean.getTenant_id();
		
		// Only the first failing check sets the code, in this order: bean, id, name, tenant. Only
		// the final branch touches the database.
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else if (StringUtil.isNull(bean.getRole_id())) {
            result.setCode(AResultCode.MISS_ID);
		}else if (StringUtil.isNull(bean.getRole_name())) {
            result.setCode(ResultCodeOfUser.A_ROLENAME_IS_NULL);
		}else if (StringUtil.isNull(tenantId)) {
            result.setCode(ResultCodeOfUser.A_TENANTIDS_IS_NULL);
		}else {
			RoleBean idByName = roleMapper.getIdByNameAndTenantId(bean.getRole_name(), tenantId);
			// A name match is allowed when it is this same role. For example, saving role A under
			// its own name passes, but a name already held by role B returns ROLE_IS_EXIST.
			if (idByName != null && !bean.getRole_id().equals(idByName.getRole_id())) {
				result.setCode(ResultCodeOfUser.ROLE_IS_EXIST);
				return result;
			}
			roleMapper.updateSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
        return result;
	}

	/**
	 * <p>Description: 删除一个 role: 删除角色与资源、用户之间的关系(不删除用户),并将角色置为无效</p>
	 * @param role_id
	 */
	@Override
	public ResultMap<AResultCode, RoleBean> delete(String role_id) {
        log.info("RoleServiceImpl class delete method ... role_id : [{}]", role_id);
		
		ResultMap<AResultCode, RoleBean> result = new ResultMap<AResultCode, RoleBean>();
		
		// Deletion runs in a fixed order: resource links first, then user links, then the role is
		// marked invalid. A failure code from either link step is returned as is, and the later
		// steps are skipped.
		if (StringUtil.isNull(role_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			//根据roleId删除t_resource_role表中的数据
            ResultMap<AResultCode, ResourceRoleBean> resourceRoleBean = resourceRoleService.deleteByRoleId(role_id);
            if (AResultCode.isFailed(resourceRoleBean)) {
                log.error("RoleServiceImpl class resourceRoleService.deleteByRoleId() fail code : " + "[{}] " + " roleId : " + "[{}]", resourceRoleBean.getCode(), role_id);
                return result.setCode(resourceRoleBean.getCode());
            }
            //根绝roleId删除t_role_user表中的数据
            ResultMap<AResultCode, RoleUserBean> roleUserBean = roleUserService.deleteByRoleId(role_id);
            if (AResultCode.isFailed(roleUserBean)) {
                log.error("RoleServiceImpl class roleUserService.deleteByRoleId() fail code : " + "[{}] " + " roleId : " + "[{}]", roleUserBean.getCode(), role_id);
                return result.setCode(roleUserBean.getCode());
            }
			// The role row is kept and only its state changes, so users are not removed and the
			// row can still be read by id.
			roleMapper.updateStateInvalid(role_id);
            result.setCode(AResultCode.OK);
		}
        return result;
	}

	/**
	 * <p>Description: 分页显示roles</p>
	 * @param pb
	 */
	@Override
	public ResultMap<AResultCode, PageBean<RoleBean>> pageList(PageBean<RoleBean> pb) {
		ResultMap<AResultCode, PageBean<RoleBean>> result = new ResultMap<AResultCode, PageBean<RoleBean>>();

		// The PageBean passed in is filled with the page's rows and returned as the result, rather
		// than a new PageBean being built.
		pb.setData(roleMapper.pageList(pb));
		pb.clear();
		result.setCode(AResultCode.OK);
        result.setResult(pb);
        return result;
	}

	@Override
	public ResultMap<AResultCode, List<RoleBean>> list(RoleBean bean) {
		
		ResultMap<AResultCode, List<RoleBean>> result = new ResultMap<AResultCode, List<RoleBean>>();
		List<RoleBean> list = new ArrayList<RoleBean>();
		list = roleMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);
		return result;
	}

	/**
	 * <p>Description: 根据roleid获取role</p>
	 * @param role_id
	 */
	@Override
	public ResultMap<AResultCode, RoleBean> get(String role_id) {
		
		ResultMap<AResultCode, RoleBean> result = new  ResultMap<AResultCode, RoleBean>();

		if(StringUtil.isNull(role_id)){
			result.setCode(AResultCode.MISS_ID);
		}else{
			RoleBean bean = roleMapper.get(role_id);
			if (bean != null) {
				// The role type name is added only when the role has a type id and the type lookup
				// succeeds. Otherwise the role is still returned with OK and no type name.
				if (!StringUtil.isNull(bean.getRole_type_id())) {
					ResultMap<AResultCode, RoleTypeBean> roleTypeResult = roleTypeService.get(bean.getRole_type_id());
					if (roleTypeResult.getCode().isOk()) {
						bean.setRole_type_name(roleTypeResult.getResult().getRole_type_name());
					}
				}
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			}else{
				// A blank id gives MISS_ID, and an id with no matching row gives UNEXIST.
				result.setCode(AResultCode.UNEXIST);
			}
		}
		return result;
	}

	/**
	 * <p>Description: 获取最大排序号</p>
	 * @param bean
	 */
	@Override
	public ResultMap<AResultCode, Integer> getMaxOrderNo(RoleBean bean) {
		
		ResultMap<AResultCode, Integer> result = new ResultMap<>();
		// The method returns the next free order number. For example, a stored maximum of 7 yields
		// 8, and when the mapper returns no row the result is 0 + 1 = 1.
		int order_no = 0;
		RoleBean b = roleMapper.getMaxOrderNo(bean);
		if (b != null) {
			order_no = b.getOrder_no();
		}
		result.setCode(AResultCode.OK);
		result.setResult(order_no+1);
		return result;
	}

    @Override
    public ResultMap<AResultCode, List<String>> getValidData(String role_type_id) {
		ResultMap<AResultCode, List<String>> result = new ResultMap<AResultCode, List<String>>();
		// A blank role type id gives MISS_ID without a query. Otherwise the mapper's list is
		// returned as is.
		if (StringUtil.isNull(role_type_id)) {
			result.setCode(AResultCode.MISS_ID);
		}else{
			List<String> roleName = roleMapper.getValidData(role_type_id);
			result.setCode(AResultCode.OK);
			result.setResult(roleName);
		}
        return result;
    }

    /**
     * <p>Description: 根据租户id获取role,roletype树</p>
     * @param roleBean
     */
    @Override
	public ResultMap<AResultCode, List<TreeBean>> getValidRoleByTenantId(RoleBean roleBean){
    	
        log.info("RoleServiceImpl calss getValidRoleByTenantId method ... roleBean :[{}]", roleBean);
		
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		
		// The tenant id is required because both the role type query and the role query below are
		// filtered by it.
		if(StringUtil.isNull(roleBean.getTenant_id())){
            log.error("RoleServiceImpl calss getValidRoleByTenantId method  tenantId is null");
            result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
            return result;
        }
        
        ResultMap<AResultCode, List<TreeBean>> roleTypeTreeBean = new ResultMap<AResultCode, List<TreeBean>>();
        List<TreeBean> treeBean = new ArrayList<>();
        List<TreeBean> roleTreeBean = new ArrayList<>();
        
        //查询数据库获取树的内容
		roleTypeTreeBean = roleTypeService.getValidRoleTypeByTenantId(roleBean.getTenant_id());
		// Roles are queried only when the role type lookup succeeds. The flat list then holds all
		// type nodes first, followed by the role nodes. On failure the type service's code is
		// returned with no result.
		if (roleTypeTreeBean.getCode().isOk()) {
            roleTreeBean = roleMapper.getValidRoleByTenantId(roleBean.getTenant_id());
            treeBean.addAll(roleTypeTreeBean.getResult());
            treeBean.addAll(roleTreeBean);
            result.setCode(AResultCode.OK);
            result.setResult(treeBean);
            return result;
        }
		return result.setCode(roleTypeTreeBean.getCode());
    }

	/**
	 * <p>Description: 通过roleId查询组织机构树</p>
	 * @param bean
	 */
	@Override
	public ResultMap<AResultCode, List<TreeBean>> getOrgAndUserByRoleId(RoleBean bean) {
        log.info("RoleServiceImpl calss getOrgAndUserByRoleId method ... {} ",bean);

		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<>();
		//1.获取变量
        String userIdFinal = bean == null ? null : bean.getUser_id();
        String roleIdFinal = bean == null ? null : bean.getRole_id();
		//2.判断参数
		if(StringUtil.isNull(bean)){
			result.setCode(AResultCode.IS_NULL);
		}else if(StringUtil.isNull(roleIdFinal)){
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		}else if(StringUtil.isNull(userIdFinal)){
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
        }else if (UserConstants.SUPER_ADMIN_USERNAME.equals(userIdFinal) || allUser) {
            //3.获取要返回的数据
            ResultMap<AResultCode, List<TreeBean>> OrgAndUserAll = getOrgAndUserAllByRoleId(roleIdFinal);
            //4.异常处理
            if (AResultCode.isFailed(OrgAndUserAll)) {
                log.error("getOrgAndUserByRoleId method getOrgAndUserAllByRoleId fain, roleIdFinal:{} ", roleIdFinal);
                // The failure code from the full-tree build is copied, so callers see the same
                // code as a direct call to getOrgAndUserAllByRoleId.
                return result.setCode(OrgAndUserAll.getCode());
            }
            
            //5.整理拼装树  
            List<TreeBean> OrgAndUserAllTree = DataUtil.splicePost(OrgAndUserAll.getResult());
            result.setCode(AResultCode.OK);
            result.setResult(OrgAndUserAllTree);
        } else {
            //3.处理变量
            List<TreeBean> treeBeanList = new ArrayList<>();
            // The user's own tree is fetched first, and then the ids of the role's valid users. A
            // failure in either returns that call's code.
            ResultMap<AResultCode, List<TreeBean>> userOrOrgTree = userService.getUnitOrgOrUserTreeByuserId(userIdFinal);
            //4.异常处理
            if (AResultCode.isFailed(userOrOrgTree)) {
                log.error("getOrgAndUserByRoleId method userService.getUnitOrgOrUserTreeByuserId() fain, userIdFinal:{} ", userIdFinal);
                return result.setCode(userOrOrgTree.getCode());
            }
            ResultMap<AResultCode, List<String>> userIds = userService.getValidUserByRoleId(roleIdFinal);
            if (AResultCode.isFailed(userIds)) {
                log.error("getOrgAndUserByRoleId method userService.getValidUserByRoleId() fain, roleIdFinal:{} ", roleIdFinal);
                return result.setCode(userIds.getCode());
            }
            
            //5.整理拼装树
            if (userIds.getResult().size() > 0) {
                for (TreeBean treeBean : userOrOrgTree.getResult()) {
                    if (userIds.getResult().contains(treeBean.getId()) && "user".equalsIgnoreCase(treeBean.getNode_type())) {
                        treeBean.setChecked("true");
                    }
                }
            }
            
            // The marked nodes are copied into a new list, which becomes the result.
            treeBeanList.addAll(userOrOrgTree.getResult());
            //6.封装返回对象
            result.setCode(AResultCode.OK);
            result.setResult(treeBeanList);
        }
		return result;
	}

	/**
	 * <p>Description: 通过roleId查询组织机构树</p>
	 * @param roleId
	 */
	@Override
    public ResultMap<AResultCode, List<TreeBean>> getOrgAndUserAllByRoleId(String roleId) {
        log.info("RoleServiceImpl calss getOrgAndUserAllByRoleId method ... {} ",roleId);

        ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<>();
        //1.判断参数
        if (StringUtil.isNull(roleId)) {
            result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
        } else {
            //2.定义变量
            List<TreeBean> treeBeans = new ArrayList<TreeBean>();
            // All five lookups run before any processing. Only the role's user ids have their code
            // checked. The other four results are used directly.
            ResultMap<AResultCode, List<TreeBean>> orgTreeBean = organizationService.getOrgTree();
            ResultMap<AResultCode, List<TreeBean>> userTreeBean = userService.getValidUserAll();
            //2.1错层数据
            ResultMap<AResultCode, List<String>> userIds = userService.getValidUserByRoleId(roleId);
            ResultMap<AResultCode, List<TreeBean>> clientOrg = organizationService.getClientOrgTree();
            ResultMap<AResultCode, List<TreeBean>> clientUser = userService.getClientUser();
            
            //3.处理
            //3.1 给选中的内部用户设置选中标识
            if (userIds.getCode().isOk() && userIds.getResult().size() > 0) {
                for (TreeBean treeBean : userTreeBean.getResult()) {
                    if (userIds.getResult().contains(treeBean.getId())) {
                        treeBean.setChecked("true");
                    }
                }
                //3.2 给选中的外部用户设置选中标识
                for (TreeBean treeClientUser : clientUser.getResult()) {
                    if (userIds.getResult().contains(treeClientUser.getId())) {
                        treeClientUser.setChecked("true");
                    }
                }
            }
            
            //4.封装从中层数据到底层数据的最终变量
            treeBeans.addAll(orgTreeBean.getResult());
            treeBeans.addAll(userTreeBean.getResult());
            treeBeans.addAll(clientOrg.getResult());
            treeBeans.addAll(clientUser.getResult());
    
            //5.封装返回对象
            result.setCode(AResultCode.OK);
            result.setResult(treeBeans);
        }
        return result;
    }

    /**
 	 * <p>Description: 给角色分配人员</p>
 	 * @param bean
 	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, RoleBean> saveRoleUser(RoleBean bean) {
        log.info("RoleServiceImpl calss saveRoleUser method ... {} " + bean);
		ResultMap<AResultCode, RoleBean> result = new ResultMap<>();
		//1.判断参数
		String roleIdFinal = bean == null ? null : bean.getRole_id();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
            return result;
		}else if(StringUtil.isNull(roleIdFinal)){
            return result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		}else{
            ResultMap<AResultCode, RoleUserBean> roleUserBean = null;
			//T_ROLE_USER表中角色原始数据
            ResultMap<AResultCode, List<String>> userIdList = roleUserService.getUserIdByRoleId(roleIdFinal);
            if (AResultCode.isFailed(userIdList)) {
                log.error("RoleServiceImpl calss saveRoleUser method roleUserService.getUserIdByRoleId fail, roleIdFinal : [{}]", roleIdFinal);
                return result.setCode(userIdList.getCode());
            }
            // When the role has no stored users, the whole requested user_id string is inserted,
            // and the insert's code becomes the result.
            if(userIdList.getResult().size() <= 0){
				//没有原始数据,直接存入新数据
                ResultMap<AResultCode, List<RoleUserBean>> insertResult = batchInsertRoleUser(roleIdFinal, bean.getUser_id());
                return result.setCode(insertResult.getCode());
            }
            //有原始数据
            List<String> userIdListFinal = userIdList.getResult();
            //a.删除操作
            String deleteUserId = DataUtil.delete(userIdListFinal, bean.getUser_id());
            if(!StringUtil.isNull(deleteUserId)){
                roleUserBean = roleUserService.deleteByRoleIdAndUserId(roleIdFinal, deleteUserId);
                if (AResultCode.isFailed(roleUserBean)) {
                    log.error("RoleServiceImpl calss saveRoleUser method roleUserService.deleteByRoleIdAndUserId fail, roleIdFinal:{} --> deleteUserId:{}", roleIdFinal, deleteUserId);
                    return result.setCode(roleUserBean.getCode());
                }
    		}
            
            //b.添加操作
            String insertUserId = DataUtil.add(userIdListFinal, bean.getUser_id());
            if(!StringUtil.isNull(insertUserId)){
                ResultMap<AResultCode, List<RoleUserBean>> insertResult = batchInsertRoleUser(roleIdFinal, insertUserId);
                return result.setCode(insertResult.getCode());
            }
        }
		// OK is reached when the role already had users and no insertion was needed, whether or
		// not a deletion ran.
		result.setCode(AResultCode.OK);
		return result;
	}

	/**
	 * <p>Description: 给角色分配人员</p>
	 * 传入的UserId是新增的与删除的(数据来自前端判断)
	 * @param bean
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public ResultMap<AResultCode, RoleBean> saveRoleUsers(RoleBean bean) {
		log.info("RoleServiceImpl calss saveRoleUsers method ... {} " + bean);
		//1.定义变量
		ResultMap<AResultCode, RoleBean> result = new ResultMap<AResultCode, RoleBean>();
		
		//2.判断参数
		if (StringUtil.isNull(bean)) {
            return result.setCode(AResultCode.IS_NULL);
        }
		String roleIdFinal = bean.getRole_id();
		String addUserIdFinal = bean.getAddUserId();
		String deleteUserIdFinal = bean.getDeleteUserId();
		if (StringUtil.isNull(roleIdFinal)) {
			return result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		}
		
		//3.进行增删操作
        //3.1增加角色用户
        if (!StringUtil.isNull(addUserIdFinal)) {
        	ResultMap<AResultCode, List<RoleUserBean>> insert = batchInsertRoleUser(roleIdFinal, addUserIdFinal);
        	if (AResultCode.isFailed(insert)) {
        		log.error("batchInsertRoleUser fail roleIdFinal:{} --> addUserIdFinal:{}", roleIdFinal, addUserIdFinal);
        		return result.setCode(insert.getCode());
        	}
		}
        //3.2删除角色用户
        if (!StringUtil.isNull(deleteUserIdFinal)) {
            // The whole deleteUserId string is passed to deleteByRoleIdAndUserId in a single call.
            ResultMap<AResultCode, RoleUserBean> delete = roleUserService.deleteByRoleIdAndUserId(roleIdFinal, deleteUserIdFinal);
            if (AResultCode.isFailed(delete)) {
                log.error("RoleServiceImpl calss saveRoleUsers method roleUserService.deleteByRoleIdAndUserId fail, roleIdFinal:{} --> deleteUserIdFinal:{}", roleIdFinal, deleteUserIdFinal);
                return result.setCode(delete.getCode());
            }
		}
        
		//4.封装返回值
		return result.setCode(AResultCode.OK);
	}

	/**
	 * <p>Description: 批量保存RoleUser表</p>
	 * @param roleId
	 * @param userId
	 */
	private ResultMap<AResultCode, List<RoleUserBean>> batchInsertRoleUser(String roleId, String userId) {
		 log.info("ResourceServiceImpl class batchInsertRoleUser method ... roleId : {} --> userId : {} ", roleId, userId);
		ResultMap<AResultCode, List<RoleUserBean>> result = new ResultMap<>();
		//转换RoleUserBean
		List<RoleUserBean> roleUserBean = DataUtil.assemblyRoleUser(roleId, userId);
		//保存
        ResultMap<AResultCode, RoleUserBean> insert = roleUserService.batchInsert(roleUserBean);
        // A failure code from batchInsert is copied into the result. On success only OK is set,
        // and no result list is attached.
        if (AResultCode.isFailed(insert)) {
        	log.error("roleUserService.batchInsert fail\uff0c roleUserBean : [{}]", roleUserBean);
            return result.setCode(insert.getCode());
		}
		return result.setCode(AResultCode.OK);
	}
}
