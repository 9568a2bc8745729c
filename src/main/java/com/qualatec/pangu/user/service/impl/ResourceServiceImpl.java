/*
 * Keeps resource records (menus, actions, buttons and data resources) in ResourceMapper, and
 * manages which roles are linked to them through ResourceRoleService. User-facing lookups go from
 * a user to role ids via RoleUserService, then to that user's resources. Each public method
 * returns a ResultMap that holds an AResultCode and, when it succeeds, a payload. A missing
 * argument sets an error code and returns before any data call is made. Action and menu inserts
 * are turned into a ResourceBean and routed through the one upsert. Role assignment compares the
 * current links with the requested ones, deletes links first, and then inserts new ones in
 * batches.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.dao.ResourceMapper;
import com.qualatec.pangu.user.pojo.ActionBean;
import com.qualatec.pangu.user.pojo.ClientResourceBean;
import com.qualatec.pangu.user.pojo.MenuBean;
import com.qualatec.pangu.user.pojo.ResourceBean;
import com.qualatec.pangu.user.pojo.ResourceRoleBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.ResourceRoleService;
import com.qualatec.pangu.user.service.ResourceService;
import com.qualatec.pangu.user.service.RoleUserService;
import com.qualatec.pangu.user.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton whose only fields are the logger and three injected collaborators, so calls
 * share no per-request state.
 */
@Service
public class ResourceServiceImpl implements ResourceService {
	private static final Logger log = LoggerFactory.getLogger(ResourceServiceImpl.class);
	@Autowired
	private ResourceMapper resourceMapper;
	@Autowired
	private ResourceRoleService resourceRoleService;
	@Autowired
	private RoleUserService roleUserService;

	@Override
	public ResultMap<AResultCode, ResourceBean> insert(ResourceBean bean) {
		log.info("ResourceServiceImpl class insert method ... bean : [{}]",bean);
		ResultMap<AResultCode, ResourceBean> result = new ResultMap<AResultCode, ResourceBean>();

		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
			return result;
		}

		// A bean without a resource value is not stored, and the result goes back before any code
		// or payload is set on it.
		if (StringUtil.isNull(bean.getResource_value())) {
			return result;
		}

		if (StringUtil.isNull(bean.getResource_id())) {
			bean.setResource_id(StringUtil.getUUID());
		}
		 // 已存在则只更新名称
	    ResourceBean resourceBean = resourceMapper.get(bean.getResource_id());
       // New rows start with state "1". insertButton treats state "0" as the signal to drop a
       // resource's role links.
       if(resourceBean == null){
       	
       	bean.setState("1");
		 resourceMapper.insertSelective(bean);
		 result.setResult(bean);
       }else{
    	   // For an existing row the incoming value, code and type are ignored; only the name
    	   // changes.
    	   resourceBean.setResource_name(bean.getResource_name());
    	   resourceMapper.updateSelective(resourceBean);
    	   result.setResult(resourceBean);
       }
		
		
		result.setCode(AResultCode.OK);
		return result;
	}

	@Override
	public ResultMap<AResultCode, ResourceBean> insert(ActionBean bean) {

		ResourceBean resourceBean = new ResourceBean();
		resourceBean.setResource_id(bean.getAction_id());
		resourceBean.setResource_value(bean.getAction_url());
		resourceBean.setResource_code(bean.getAction_url());
		resourceBean.setResource_name(bean.getAction_name());
		resourceBean.setResource_type_code(UserConstants.RESOURCE_TYPE_ACTION);

		return insert(resourceBean);
	}
	
	@Override
	public ResultMap<AResultCode, ResourceBean> insert(MenuBean bean) {

		ResourceBean resourceBean = new ResourceBean();
		resourceBean.setResource_id(bean.getMenu_id());
		resourceBean.setResource_value(bean.getMenu_code());
		resourceBean.setResource_code(bean.getMenu_code());
		resourceBean.setResource_name(bean.getMenu_name());
		resourceBean.setResource_type_code(UserConstants.RESOURCE_TYPE_MENU);

		return insert(resourceBean);
	}
	
	@Override
	public ResultMap<AResultCode, ResourceBean> insertButton(List<ResourceBean> beanList, String parentId) {
		log.info("ResourceServiceImpl class insertButton method ... beanList : [{}]",beanList);
    	ResultMap<AResultCode, ResourceBean> result = new ResultMap<AResultCode, ResourceBean>();
    	
    	if (StringUtil.isNull(parentId)) {
    		return result.setCode(AResultCode.MISS_ID);
    	}
    	
    	for (ResourceBean bean :  beanList) {
        	if (StringUtil.isNull(bean.getResource_id())) {
        		bean.setResource_id(StringUtil.getUUID());
        		bean.setResource_type_code(UserConstants.RESOURCE_TYPE_BUTTON);
        		resourceMapper.insertSelective(bean);
        	} else {
        		if ("0".equals(bean.getState())) {
        			// Dropping the links of a resource being switched to state "0" keeps roles
        			// from holding a disabled button.
        			resourceRoleService.deleteByResourceId(bean.getResource_id());
        		}
        		resourceMapper.updateSelective(bean);
        	}
        }
    	
    	return result.setCode(AResultCode.OK);

    }

	@Override
	public ResultMap<AResultCode, ResourceBean> update(ResourceBean bean) {
		ResultMap<AResultCode, ResourceBean> result = new ResultMap<AResultCode, ResourceBean>();

		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else if (StringUtil.isNull(bean.getResource_id())) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			resourceMapper.updateSelective(bean);

			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}

		return result;
	}
	
	
	@Override
	public ResultMap<AResultCode, ResourceBean> updateResource(ResourceBean bean) {
		log.info("ResourceServiceImpl class updateResource method ... bean : [{}]",bean);
		ResultMap<AResultCode, ResourceBean> result = new ResultMap<AResultCode, ResourceBean>();

		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else if (StringUtil.isNull(bean.getResource_id())) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			ResourceBean resourceBean = resourceMapper.get(bean.getResource_id());
			if(resourceBean ==null){
				
				bean.setState("1");
				resourceMapper.insertSelective(bean);
			}else{
				resourceMapper.updateSelective(bean);
			}
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, ResourceBean> delete(String resource_id) {
		ResultMap<AResultCode, ResourceBean> result = new ResultMap<AResultCode, ResourceBean>();

		if (StringUtil.isNull(resource_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			resourceMapper.delete(resource_id);

			result.setCode(AResultCode.OK);
		}

		return result;
	}

	@Override
	public PageBean<ResourceBean> pageList(PageBean<ResourceBean> pb) {
		pb.setData(resourceMapper.pageList(pb));
		pb.clear();
		return pb;
	}

	@Override
	public ResultMap<AResultCode, List<ResourceBean>> list(ResourceBean bean) {
		ResultMap<AResultCode, List<ResourceBean>> result = new ResultMap<AResultCode, List<ResourceBean>>();
		List<ResourceBean> list = new ArrayList<ResourceBean>();
		list = resourceMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);
		return result;
	}

	@Override
	public ResultMap<AResultCode, ResourceBean> get(String resource_id) {
		ResultMap<AResultCode, ResourceBean> result = new ResultMap<AResultCode, ResourceBean>();

		if (StringUtil.isNull(resource_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			ResourceBean bean = resourceMapper.get(resource_id);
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
	public ResultMap<AResultCode, Integer> getMaxOrderNo(ResourceBean bean) {
		ResultMap<AResultCode, Integer> result = new ResultMap<AResultCode, Integer>();
		int order_no=0;
		
        ResourceBean b = resourceMapper.getMaxOrderNo(bean);
   	 if(b!=null){
   		order_no=b.getOrder_no();
   	 }
		result.setCode(AResultCode.OK);
		result.setResult(order_no+1);
		return result;
	}
	
	@Override
	public 	ResultMap<AResultCode, List<TreeBean>> getValidDataByCode(String resource_type_code) {
		log.info("ResourceServiceImpl class getvalidDataByCode method ... {} ", resource_type_code);
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		if (StringUtil.isNull(resource_type_code)) {
			result.setCode(ResultCodeOfUser.A_RESOURCETYPECODE_IS_NULL);
		} else {
			List<TreeBean> treeBean = resourceMapper.getValidDataByCode(resource_type_code);
			result.setCode(AResultCode.OK);
			result.setResult(treeBean);
		}
		
		return result;
		
	}

	/**
	 * 查询当前空间绑定角色名称
	 * 
	 */
	@Override
	public ResultMap<AResultCode, List<String>> getRoleNameByResourceId(String resourceId, String tenantId) {
		// Checks the resource id first and then the tenant id, so a call missing both reports
		// MISS_ID.
		log.info("ResourceServiceImpl class getRoleNameByResourceId method ... {} , {} ", resourceId,tenantId);
		ResultMap<AResultCode, List<String>> result = new ResultMap<AResultCode, List<String>>();
		if (StringUtil.isNull(resourceId)) {
			result.setCode(AResultCode.MISS_ID);
			return result ;
		}
		
		if (StringUtil.isNull(tenantId)) {
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		}
		

		ResultMap<AResultCode, List<String>> roleName = resourceRoleService.getRoleName(resourceId, tenantId);
		// When getRoleName fails, its failure code is returned.
		if (roleName.getCode().isOk()) {
			result.setCode(AResultCode.OK);
			result.setResult(roleName.getResult());
			return result;
		}
		return result.setCode(roleName.getCode());
	}
	
	@Override
	public ResultMap<AResultCode, List<TreeBean>> getDataByRoleId(ResourceBean bean) {
		log.info("ResourceServiceImpl class getDataByRoleId method ... ResourceBean : {}",bean);
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
			return result;
		}
		/* 获取前台传过来的角色id */
		String roleIdFinal = bean.getRole_id();

		if (StringUtil.isNull(roleIdFinal)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
			return result;
		}

		// These ids decide which tree nodes get marked; they are read before the tree so that a
		// failure here skips the tree query.
		ResultMap<AResultCode, List<String>> resourceIdList = resourceRoleService.getValidResourceByRoleId(roleIdFinal);

		if (AResultCode.isFailed(resourceIdList)) {
			log.error("resourceRoleService.getValidResourceByRoleId() fail roleFinal :[{}]",roleIdFinal);
			result.setCode(resourceIdList.getCode());
			return result;
		}
	
	/* 若没有当前角色没有数据则直接返回所有的数据 */
		/* 查询出所有数据 */
		List<TreeBean> resourceTreeBean = resourceMapper.getValidDataByCode(UserConstants.RESOURCE_TYPE_DATA);
		/* 标记当前角色已绑定的资源 */
		for (TreeBean tree : resourceTreeBean) {
			// Each node's id is compared against the role's linked-id list, and a match sets
			// checked to the string "true". Unmatched nodes keep whatever checked value the mapper
			// gave them.
			if (resourceIdList.getResult().contains(tree.getId())) {
				tree.setChecked("true");
			}
		}
		result.setCode(AResultCode.OK);
		result.setResult(resourceTreeBean);

		return result;
	}

	@Override
	public ResultMap<AResultCode, ResourceBean> saveRoleResource(ResourceBean bean) {
		log.info("ResourceServiceImpl class saveRoleResource method ... {}",bean);
		String roleIdFinal = bean.getRole_id();

		ResultMap<AResultCode, ResourceBean> result = new ResultMap<AResultCode, ResourceBean>();

		if (StringUtil.isNull(roleIdFinal)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
			return result;
		}

		// Resource_type_code 判断资源类型是否为空
		if (StringUtil.isNull(bean.getResource_type_code())) {
			result.setCode(ResultCodeOfUser.A_RESOURCETYPECODE_IS_NULL);
			return result;
		}
		// Scoping the current links to this resource type keeps the comparison from unlinking
		// resources of other types.
		ResultMap<AResultCode, List<String>> resourceRoleList = resourceRoleService
				.getValidResourceIdByRoleIdAndCode(roleIdFinal, bean.getResource_type_code());
		if (AResultCode.isFailed(resourceRoleList)) {
			return result.setCode(resourceRoleList.getCode());
		}

		// 批量删除中间表,批量新增中间表
		/* 判断批量删除中间表部分 */
		/* 如果已绑定的资源不为空 */
		
		if (resourceRoleList.getResult().size() > 0) {
			// DataUtil.delete compares the current ids with the requested value, and its non-empty
			// output goes unchanged to batchDelete for this role.
			String deleteResourceId = DataUtil.delete(resourceRoleList.getResult(), bean.getResource_id());
			if (!StringUtil.isNull(deleteResourceId)) {

				ResultMap<AResultCode, ResourceRoleBean> delete = resourceRoleService.batchDelete(roleIdFinal,
						deleteResourceId);
				if (!delete.getCode().isOk()) {
					log.error("resourceRoleService.batchDelete() fail, roleIdFinal : [{}] --> deleteResourceId : [{}]",roleIdFinal,deleteResourceId);
					result.setCode(delete.getCode());
					return result;
				}

			}

			// DataUtil.add gives the ids still to link. When it is empty, the role already matches
			// the request and OK is returned without an insert.
			String addResourceId = DataUtil.add(resourceRoleList.getResult(), bean.getResource_id());
			if (!StringUtil.isNull(addResourceId)) {
				ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleBean = batchInsertResourceRole(roleIdFinal,
						addResourceId);
				result.setCode(resourceRoleBean.getCode());
				return result;
			} else {
				result.setCode(AResultCode.OK);
				return result;
			}

		} else {
			// 新增中间表
			ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleBean = batchInsertResourceRole(roleIdFinal,
					bean.getResource_id());
			result.setCode(resourceRoleBean.getCode());
			return result;
		}

	}
	
	@Override
	public ResultMap<AResultCode, List<ResourceBean>> batchSaveResource(List<ResourceBean> beans) {
		log.info("ResourceServiceImpl class batchSaveResource method ... beans : {} ", beans);
		ResultMap<AResultCode, List<ResourceBean>> result = new ResultMap<AResultCode, List<ResourceBean>>();
		if (StringUtil.isNull(beans)) {
			log.error("ResourceServiceImpl class batchSaveResource method .... beans is null");
			result.setCode(AResultCode.IS_NULL);
			return result;
		}

		List<String> resourceIds = resourceMapper.getDataByCode(UserConstants.RESOURCE_TYPE_DATA);

		for (ResourceBean resourceBean : beans) {
			if (resourceIds.contains(resourceBean.getResource_id())) {
				resourceMapper.updateSelective(resourceBean);
			} else {
				resourceMapper.insertSelective(resourceBean);
			}
		}

		result.setCode(AResultCode.OK);
		return result;
	}

	
	@Override
	public ResultMap<AResultCode, List<ResourceRoleBean>> getResourceByUserIdAndCode(String user_id, String resource_type_code, String tenantId) {
		log.info("ResourceServiceImpl class getResourceByUserIdAndCode method ... user_id:{} --> resource_type_code:{} --> tenantId:{} ", user_id, resource_type_code, tenantId);
		ResultMap<AResultCode, List<ResourceRoleBean>> result = new ResultMap<AResultCode, List<ResourceRoleBean>>();
		if (StringUtil.isNull(user_id)) {
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
		} else if (StringUtil.isNull(resource_type_code)) {
			result.setCode(ResultCodeOfUser.A_RESOURCETYPECODE_IS_NULL);
		} else {	
			
			// This placeholder is replaced in both branches below, so roleId always holds a
			// RoleUserService result.
			ResultMap<AResultCode, List<String>> roleId = new ResultMap<AResultCode, List<String>> ();
			if (StringUtil.isNull(tenantId)) { //如果没有传租户id，查询所有的
				roleId = roleUserService.getRoleId(user_id);
			} else {
				roleId = roleUserService.getRoleId(user_id, tenantId);
			}
			
			
			// A successful role lookup that finds no roles falls into the else branch, so the
			// result carries OK with no list set instead of an empty list.
			if (roleId.getCode().isOk() && roleId.getResult().size()>0) {
				ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleBean = resourceRoleService.getValidResourceByRoleIdAndCode(roleId.getResult(), resource_type_code);
				if (resourceRoleBean.getCode().isOk()) {
					result.setCode(AResultCode.OK);
					result.setResult(resourceRoleBean.getResult());
				} else {
					result.setCode(resourceRoleBean.getCode());
				}
			} else {
				result.setCode(roleId.getCode());
			}
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, List<ResourceRoleBean>> getResourceByUserIdAndCodeAndLabel(String userId,String resourceTypeCode,String resourceLabel,String tenantId) {
		log.info("ResourceServiceImpl class getResourceByUserIdAndCodeAndLabel method ...userId : [{}] --> resourceTypeCode : [{}] -->  resourceLabel : [{}] -->  tenantId : [{}] ",userId,resourceTypeCode,resourceLabel,tenantId);
		ResultMap<AResultCode, List<ResourceRoleBean>> result = new ResultMap<AResultCode, List<ResourceRoleBean>>();
		if (StringUtil.isNull(userId)) {
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
		} else if (StringUtil.isNull(resourceTypeCode)) {
			result.setCode(ResultCodeOfUser.A_RESOURCETYPECODE_IS_NULL);
		} else if (StringUtil.isNull(resourceLabel)) {
			result.setCode(ResultCodeOfUser.A_RESOURCE_LABEL_IS_NULL);
		} else {	
			ResultMap<AResultCode, List<String>> roleId = roleUserService.getRoleId(userId,tenantId);
			if (roleId.getCode().isOk() && roleId.getResult().size()>0) {
				ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleBean = resourceRoleService.getValidResourceByRoleIdAndCodeAndLabel(roleId.getResult(), resourceTypeCode, resourceLabel);
				if (resourceRoleBean.getCode().isOk()) {
					result.setCode(AResultCode.OK);
					result.setResult(resourceRoleBean.getResult());
				} else {
					result.setCode(resourceRoleBean.getCode());
				}
			} else {
				result.setCode(roleId.getCode());
			}
		}
		return result;
	}
	
	@Override
	public ResultMap<AResultCode, List<ResourceRoleBean>> getResourceByUserIdAndParentIdAndCodeAndLabel(String userId, String parentId,String resourceTypeCode,String resourceLabel,String tenantId) {
		log.info("ResourceServiceImpl class getResourceByUserIdAndParentIdAndCodeAndLabel method ...userId : [{}] --> parentId :[{}] --> resourceTypeCode : [{}] -->  resourceLabel : [{}] -->  tenantId : [{}]",userId,parentId,resourceTypeCode,resourceLabel,tenantId);
		ResultMap<AResultCode, List<ResourceRoleBean>> result = new ResultMap<AResultCode, List<ResourceRoleBean>>();
		if (StringUtil.isNull(userId)) {
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
		} else if (StringUtil.isNull(resourceTypeCode)) {
			result.setCode(ResultCodeOfUser.A_RESOURCETYPECODE_IS_NULL);
		} else if (StringUtil.isNull(resourceLabel)) {
			result.setCode(ResultCodeOfUser.A_RESOURCE_LABEL_IS_NULL);
		} else {	
			ResultMap<AResultCode, List<String>> roleId = roleUserService.getRoleId(userId,tenantId);
			if (roleId.getCode().isOk() && roleId.getResult().size()>0) {
				ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleBean = resourceRoleService.getValidResourceByRoleIdAndParentIdAndCodeAndLabel(roleId.getResult(), parentId, resourceTypeCode, resourceLabel);
				if (resourceRoleBean.getCode().isOk()) {
					result.setCode(AResultCode.OK);
					result.setResult(resourceRoleBean.getResult());
				} else {
					log.error("ResourceServiceImpl class resourceRoleService.getValidResourceByRoleIdAndParentIdAndCodeAndLabel fail, roleId : [{}] --> parentId :[{}] --> resourceTypeCode : [{}] -->  resourceLabel : [{}]",roleId.getResult(),parentId,resourceTypeCode,resourceLabel);
					result.setCode(resourceRoleBean.getCode());
				}
			} else {
				result.setCode(roleId.getCode());
			}
		}
		return result;
	}
	
	@Override
	public ResultMap<AResultCode, List<ResourceRoleBean>> getResourceByUserIdAndCodeAndTenantId(String user_id, String resource_type_code, String tenantId) {
		log.info("ResourceServiceImpl class getResourceByUserIdAndCodeAndTenantId method ... {} --> {}  --> {} ", user_id, resource_type_code, tenantId);
		ResultMap<AResultCode, List<ResourceRoleBean>> result = new ResultMap<AResultCode, List<ResourceRoleBean>>();
		if (StringUtil.isNull(user_id)) {
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
		} else if (StringUtil.isNull(resource_type_code)) {
			result.setCode(ResultCodeOfUser.A_RESOURCETYPECODE_IS_NULL);
		} else if (StringUtil.isNull(tenantId)) {
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
		} else {	
			ResultMap<AResultCode, List<String>> roleId = roleUserService.getRoleId(user_id, tenantId);
			if (roleId.getCode().isOk() && roleId.getResult().size()>0) {
				ResultMap<AResultCode, List<ResourceRoleBean>> resourceRoleBean = resourceRoleService.getValidResourceByRoleIdAndCode(roleId.getResult(), resource_type_code);
				if (resourceRoleBean.getCode().isOk()) {
					result.setCode(AResultCode.OK);
					result.setResult(resourceRoleBean.getResult());
				} else {
					result.setCode(resourceRoleBean.getCode());
				}
			} else {
				result.setCode(roleId.getCode());
			}
		}
		return result;
	}
	
	@Override
	public ResultMap<AResultCode, ResourceBean> batchDeleteByResourceId(String[] resource_id) {
		log.info("ResourceServiceImpl class batchDeleteByResourceId method ... resource_id : {} ", resource_id);
		ResultMap<AResultCode, ResourceBean> result = new ResultMap<AResultCode, ResourceBean>();
		if (StringUtil.isNull(resource_id)) {
			result.setCode(ResultCodeOfUser.A_RESOURCEID_IS_NULL);
		} else {
			resourceMapper.batchDeleteByResourceId(resource_id);
			result.setCode(AResultCode.OK);
		}
		return result;
	}
	/*
	 * 通过resource_type_code 获取资源
	 */
	@Override
	public ResultMap<AResultCode, List<ClientResourceBean>> listByCode(String resourceTypeCode,String resourceLabel) {
		log.info("ResourceServiceImpl class listByCode method ... resourceTypeCode : {}  --> resourceLabel : [{}]",resourceTypeCode,resourceLabel);
		ResultMap<AResultCode, List<ClientResourceBean>> result = new ResultMap<AResultCode, List<ClientResourceBean>>();
		if (StringUtil.isNull(resourceTypeCode)) {
			result.setCode(ResultCodeOfUser.A_RESOURCETYPECODE_IS_NULL);
		} else if (StringUtil.isNull(resourceLabel)) {
			result.setCode(ResultCodeOfUser.RESOURCE_LABEL_IS_NULL);
		} else {
			List<ClientResourceBean> clientResource = resourceMapper.listByCode(resourceTypeCode,resourceLabel);
			result.setCode(AResultCode.OK);
			result.setResult(clientResource);
		}
		
		return result;
	}
	
	/*   
	 * 菜单,按钮····
	 */

	@Override
	public ResultMap<AResultCode, List<ResourceBean>> listByMenu(String parent_id) {
		log.info("ResourceServiceImpl class listByMenu method ... menu_id : {}", parent_id);
		ResultMap<AResultCode, List<ResourceBean>> result = new ResultMap<AResultCode, List<ResourceBean>>();
		if (StringUtil.isNull(parent_id)) {
			result.setCode(ResultCodeOfUser.A_MUENID_IS_NULL);
		} else {
			List<ResourceBean> buttonResource = resourceMapper.listByMenu(parent_id);
			result.setCode(AResultCode.OK);
			result.setResult(buttonResource);
		}
		return result;
	}
	
	@Override
	public ResultMap<AResultCode, List<TreeBean>> listByMenuId(String parent_id, String resource_type_code) {
		log.info("ResourceServiceImpl class listByMenuId method ... parent_id : [{}]...resource_type_code : [{}]",parent_id,resource_type_code);
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		if (StringUtil.isNull(parent_id)) {
			return result.setCode(ResultCodeOfUser.A_MUENID_IS_NULL);
		} 
		if (StringUtil.isNull(resource_type_code)) {
			return result.setCode(ResultCodeOfUser.A_RESOURCETYPECODE_IS_NULL);
		} 
		List<TreeBean> buttonResource = resourceMapper.listByMenuId(parent_id, resource_type_code);
		result.setCode(AResultCode.OK);
		result.setResult(buttonResource);
		return result;
		
	}

	/*
	 * 新增中间表
	 */
	private ResultMap<AResultCode, List<ResourceRoleBean>> batchInsertResourceRole(String roleId, String resourceId) {
		log.info("ResourceServiceImpl class batchInsertResourceRole method ... roleId : {} --> resourceId : {} ",roleId,resourceId);
		ResultMap<AResultCode, List<ResourceRoleBean>> result = new ResultMap<AResultCode, List<ResourceRoleBean>>();
		List<ResourceRoleBean> resourceRoleBean = DataUtil.assemblyResourceRole(roleId, resourceId);
		if (resourceRoleBean.size() > 0) {
			int index = resourceRoleBean.size();
			// Splits the links into batches of at most 400. Example: 950 links gives (950-1)/400+1 = 3
			// passes over [0,400), [400,800) and [800,950); an exact multiple such as 800 gives two
			// passes and no empty batch (which batchInsert would answer IS_NULL). The first failing
			// batch stops the loop, but the batches before it stay inserted.
			for (int i = 0; i < (index - 1) / UserConstants.BATCH_INSERT_NUM + 1; i++) {// 进行批量新增中间表，每批最多400条
				// The batch end is clamped to the list size. For example, the third pass over 950
				// links computes 1200 and cuts it to 950.
				int end = (i + 1) * UserConstants.BATCH_INSERT_NUM;
				if (end >= resourceRoleBean.size()) {
					end = resourceRoleBean.size();
				}
				// subList is a view over the assembled list, so each batch reads from that list
				// without copying it.
				List<ResourceRoleBean> list = resourceRoleBean.subList(i * UserConstants.BATCH_INSERT_NUM, end);
				ResultMap<AResultCode, ResourceRoleBean> insert = resourceRoleService.batchInsert(list);
				if (AResultCode.isFailed(insert)) {
					// The log shows the whole assembled list, not just the batch that failed.
					log.error("resourceRoleService.batchInsert() fail resourceRoleBean : [{}]",resourceRoleBean);
					result.setCode(insert.getCode());
					return result;
				}
			}
		}
		result.setCode(AResultCode.OK);
		return result;
	}

}
