/*
 * Manages the rows that link roles to resources, through the injected ResourceRoleMapper, which is
 * the only state the class holds. Each method checks its arguments with StringUtil.isNull, calls
 * the mapper only if the check passes, and wraps the outcome in a ResultMap whose code is an
 * AResultCode or a ResultCodeOfUser value. A failed check sets an error code and makes no mapper
 * call. The batch operations are marked @Transactional, so their mapper calls share one
 * transaction.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.dao.ResourceRoleMapper;
import com.qualatec.pangu.user.pojo.ResourceRoleBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.ResourceRoleService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ResourceRoleServiceImpl implements ResourceRoleService {

	private static final  Logger log = LoggerFactory.getLogger(ResourceRoleServiceImpl.class);
	/**
	 * Spring injects this mapper, and every method shares it; the service keeps no other state
	 * between calls.
	 */
	@Autowired
	private ResourceRoleMapper resourceRoleMapper;

	@Override
	public ResultMap<AResultCode, ResourceRoleBean> insert(
			ResourceRoleBean bean) {
		ResultMap<AResultCode, ResourceRoleBean> result = new ResultMap<AResultCode, ResourceRoleBean>();
		// A null bean gets IS_NULL and nothing is inserted.
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else {
			// If the caller gave no id, a UUID is assigned before the insert. The same bean is
			// returned in the result, so the caller can read the generated id from it.
			if (StringUtil.isNull(bean.getResource_role_id())) {
				bean.setResource_role_id(StringUtil.getUUID());
			}
			resourceRoleMapper.insertSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, ResourceRoleBean> update(
			ResourceRoleBean bean) {
		ResultMap<AResultCode, ResourceRoleBean> result = new ResultMap<AResultCode, ResourceRoleBean>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else {
			// Update needs the id to find the row, so a missing id gets MISS_ID without touching
			// the mapper. On success the result echoes the bean as passed in, not a fresh read
			// from the store.
			if (StringUtil.isNull(bean.getResource_role_id())) {
				result.setCode(AResultCode.MISS_ID);
			} else {
				resourceRoleMapper.updateSelective(bean);
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			}
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, ResourceRoleBean> delete(
			String resource_role_id) {
		ResultMap<AResultCode, ResourceRoleBean> result = new ResultMap<AResultCode, ResourceRoleBean>();
		// A missing id gets MISS_ID and no delete is attempted.
		if (StringUtil.isNull(resource_role_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			resourceRoleMapper.delete(resource_role_id);
			result.setCode(AResultCode.OK);
		}
		return result;
	}
	/**
	 * 根据角色id - 将所有关系表数据删除
	 * @param roleId
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, ResourceRoleBean> deleteByRoleId(
			String roleId) {
		log.info("ResourceRoleServiceImpl class deleteByRoleId method ... roleId:[{}]",roleId);
		ResultMap<AResultCode, ResourceRoleBean> result = new ResultMap<AResultCode, ResourceRoleBean>();
		// Removes every link row for the role in a single mapper call, whatever the number of
		// resources.
		if (StringUtil.isNull(roleId)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			resourceRoleMapper.deleteByRoleId(roleId);
			result.setCode(AResultCode.OK);
		}
		return result;
	}
	@Override
	public ResultMap<AResultCode, ResourceRoleBean> deleteByResourceId(
			String resource_id) {
		log.info("ResourceRoleServiceImpl class deleteByResourceId method ... resource_id:[{}]",resource_id);
		ResultMap<AResultCode, ResourceRoleBean> result = new ResultMap<AResultCode, ResourceRoleBean>();
		// A missing resource id gets IS_NULL here, while deleteByRoleId gets MISS_ID for the same
		// case.
		if (StringUtil.isNull(resource_id)) {
			result.setCode(AResultCode.IS_NULL);
		} else {
			resourceRoleMapper.deleteByResourceId(resource_id);
			result.setCode(AResultCode.OK);
		}
		return result;
	}
	@Override
	public PageBean<ResourceRoleBean> pageList(PageBean<ResourceRoleBean> pb) {
		// The same PageBean carries the query parameters to the mapper and comes back holding the
		// rows. clear() is called only after the data has been set on it.
		pb.setData(resourceRoleMapper.pageList(pb));
		pb.clear();
		return pb;
	}

	@Override
	public ResultMap<AResultCode, List<ResourceRoleBean>> list(
			ResourceRoleBean bean) {
		ResultMap<AResultCode, List<ResourceRoleBean>> result = new ResultMap<AResultCode, List<ResourceRoleBean>>();
		List<ResourceRoleBean> list = new ArrayList<ResourceRoleBean>();
		// There is no argument check here: the bean goes to the mapper as given, and the code is
		// OK whenever the mapper returns.
		list = resourceRoleMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);
		return result;
	}

	@Override
	public ResultMap<AResultCode, ResourceRoleBean> get(
			String resource_role_id) {
		ResultMap<AResultCode, ResourceRoleBean> result = new ResultMap<AResultCode, ResourceRoleBean>();
		if (StringUtil.isNull(resource_role_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			ResourceRoleBean bean = resourceRoleMapper.get(resource_role_id);
			// A null from the mapper means no row has that id, and it is reported as UNEXIST with
			// no result.
			if(bean != null ){
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			}else{
				result.setCode(AResultCode.UNEXIST);
			}
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, List<String>> getValidResourceByRoleId(String role_id) {
		
		log.info("ResourceRoleServiceImpl class getValidResourceByRoleId method ... {} ",role_id);
		
		ResultMap<AResultCode, List<String>> result = new ResultMap<AResultCode, List<String>>();
		// The result holds only resource ids (strings), not full link beans.
		if (StringUtil.isNull(role_id)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		} else {
			List<String> resourceIdList = this.resourceRoleMapper.getValidResourceByRoleId(role_id);
			result.setCode(AResultCode.OK);
			result.setResult(resourceIdList);
		}
		return result;

	}

	@Transactional
	@Override
	public ResultMap<AResultCode, ResourceRoleBean> batchDelete(String role_id , String resource_id) {
		log.info("ResourceRoleServiceImpl class batchDelete method ... {} --> {} ",role_id,resource_id);
		ResultMap<AResultCode, ResourceRoleBean> result = new ResultMap<AResultCode, ResourceRoleBean>();
		// The role id is checked before the resource ids, so when both are missing only
		// A_ROLEID_IS_NULL is reported.
		if (StringUtil.isNull(role_id)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		} else if (StringUtil.isNull(resource_id)){
			result.setCode(ResultCodeOfUser.A_RESOURCEID_IS_NULL);
		}
		else {
			List<String> beanList = new ArrayList<String>();
			// resource_id is a comma-separated list, and each piece is kept exactly as split,
			// without trimming; for example, "a, b" gives "a" and " b".
			String[] resourceIds = resource_id.split(",");
			for (String resourceId : resourceIds) {
				beanList.add(resourceId);
			}
			if(beanList.size() >0){
				// 按每批 400 个资源id 分批删除
				int index = beanList.size();
				// With BATCH_INSERT_NUM = 400 and 900 ids, the loop runs 900/400 + 1 = 3 times and
				// passes the slices [0,400), [400,800) and [800,900). The last end is clamped from
				// 1200 down to 900.
				for (int i = 0; i < index/UserConstants.BATCH_INSERT_NUM + 1; i++) {
					int end = (i + 1)*UserConstants.BATCH_INSERT_NUM;
					if(end >= beanList.size()){
						end = beanList.size();
					}
					// subList is a view over beanList, so beanList must not change while a slice
					// is in use.
					List<String> list = beanList.subList(i*UserConstants.BATCH_INSERT_NUM, end);
					// Every batch runs inside the one @Transactional call, so a runtime exception
					// in a later batch also rolls back the deletions from earlier batches.
					this.resourceRoleMapper.batchDelete(role_id , list);
				}
				// OK is set only inside the size > 0 branch.
				result.setCode(AResultCode.OK);
			}
			
		}
		return result;
	}
	
	@Transactional
	@Override
	public ResultMap<AResultCode, ResourceRoleBean> batchDeleteByResourceId(String[] resource_id) {
		log.info("ResourceRoleServiceImpl class batchDeleteByResourceId method ... {} ",resource_id);
		ResultMap<AResultCode, ResourceRoleBean> result = new ResultMap<AResultCode, ResourceRoleBean>();
		// The whole array goes to the mapper in a single call, with none of the chunking that
		// batchDelete does.
		if (StringUtil.isNull(resource_id)) {
			result.setCode(ResultCodeOfUser.A_RESOURCEID_IS_NULL);
		}  else {
			this.resourceRoleMapper.batchDeleteByResourceId(resource_id);
			result.setCode(AResultCode.OK);
		}
		
		return result;
	}
	@Transactional
	@Override
	public ResultMap<AResultCode, ResourceRoleBean> batchInsert(
			List<ResourceRoleBean> bean) {
		log.info("ResourceRoleServiceImpl class batchInsert method ... {} ",bean);
		ResultMap<AResultCode, ResourceRoleBean> result = new ResultMap<AResultCode, ResourceRoleBean>();
		
		// Unlike insert, this method fills in no UUIDs; the beans reach the mapper with whatever
		// ids they already carry.
		if(StringUtil.isNull(bean)){
			result.setCode(AResultCode.IS_NULL);
		} else {
			this.resourceRoleMapper.batchInsert(bean);
			result.setCode(AResultCode.OK);
		}
		return result;
	}
	@Override
	public ResultMap<AResultCode, List<String>> getRoleName(String resourceId,
			String tenantId) {
		log.info("ResourceRoleServiceImpl class getRoleName method ... {} , {}",resourceId , tenantId);
		ResultMap<AResultCode, List<String>> result = new ResultMap<AResultCode, List<String>>();
		// The resource id is checked first and tenant id second. Each failure returns at once with
		// its own code.
		if (StringUtil.isNull(resourceId)) {
			result.setCode(AResultCode.MISS_ID);
			return result;
		} 
		if (StringUtil.isNull(tenantId)) {
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		} 
		List<String> roleName = this.resourceRoleMapper.getRoleName(resourceId,tenantId);
		result.setCode(AResultCode.OK);
		result.setResult(roleName);
		return result;
	}
	@Override
	public ResultMap<AResultCode, List<String>> getValidResourceIdByRoleIdAndCode(String role_id,String resource_type_code) {
		log.info("ResourceRoleServiceImpl class getValidResourceByRoleIdAndCode method ... {} --> {} ",role_id , resource_type_code);
		ResultMap<AResultCode, List<String>> result = new ResultMap<AResultCode, List<String>>();
		if (StringUtil.isNull(role_id)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		} else if(StringUtil.isNull(resource_type_code)){
			result.setCode(ResultCodeOfUser.A_RESOURCEID_IS_NULL);
		} else {
			List<String> resourceRoleBean = resourceRoleMapper.getValidResourceIdByRoleIdAndCode(role_id,resource_type_code);
			// A menu query makes a second mapper call for button ids and appends them to the same
			// list, after the menu ids.
			if(UserConstants.RESOURCE_TYPE_MENU.equals(resource_type_code)){//如果是menu 同时显示 button
				List<String> buttonResourceRoleBean = resourceRoleMapper.getValidResourceIdByRoleIdAndCode(role_id,UserConstants.RESOURCE_TYPE_BUTTON);
				resourceRoleBean.addAll(buttonResourceRoleBean);
			}
			result.setCode(AResultCode.OK);
			result.setResult(resourceRoleBean);
		}
		return result;
	}
	@Override
	public ResultMap<AResultCode, List<ResourceRoleBean>> getValidResourceByRoleIdAndCode(
			List<String> role_id, String resource_type_code) {
		log.info("ResourceRoleServiceImpl class getValidResourceByRoleIdAndCode method ... {} --> {} ",role_id , resource_type_code);
		ResultMap<AResultCode, List<ResourceRoleBean>> result = new ResultMap<AResultCode, List<ResourceRoleBean>>();
		// All the role ids in the list go to the mapper in one query, and full ResourceRoleBean
		// rows come back rather than bare ids.
		if (StringUtil.isNull(role_id)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		} else if(StringUtil.isNull(resource_type_code)){
			result.setCode(ResultCodeOfUser.A_RESOURCEID_IS_NULL);
		} else {
			List<ResourceRoleBean> resourceRoleBean = resourceRoleMapper.getValidResourceByRoleIdAndCode(role_id,resource_type_code);
			result.setCode(AResultCode.OK);
			result.setResult(resourceRoleBean);
		}
		return result;
	}
	
	/**
	 * 根据角色id + 资源类型编码 + 资源标签 查询有效资源
	 * @param roleId
	 * @param resourceTypeCode
	 * @param resourceLabel
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, List<ResourceRoleBean>> getValidResourceByRoleIdAndCodeAndLabel(List<String> roleId , String resourceTypeCode,String resourceLabel) {
		log.info("ResourceRoleServiceImpl class getValidResourceByRoleIdAndCodeAndLabel method ...roleId : [{}] --> resourceTypeCode : [{}] --> resourceLabel : [{}] ",roleId , resourceTypeCode , resourceLabel);
		ResultMap<AResultCode, List<ResourceRoleBean>> result = new ResultMap<AResultCode, List<ResourceRoleBean>>();
		// The three checks run in order, and only the first missing argument is reported.
		if (StringUtil.isNull(roleId)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		} else if(StringUtil.isNull(resourceTypeCode)){
			result.setCode(ResultCodeOfUser.A_RESOURCEID_IS_NULL);
		} else if(StringUtil.isNull(resourceLabel)) {
			result.setCode(ResultCodeOfUser.A_RESOURCE_LABEL_IS_NULL);
		} else {
			List<ResourceRoleBean> resourceRoleBean = resourceRoleMapper.getValidResourceByRoleIdAndCodeAndLabel(roleId,resourceTypeCode,resourceLabel);
			result.setCode(AResultCode.OK);
			result.setResult(resourceRoleBean);
		}
		return result;
	}
	
	/**
	 * 根据角色id + 父级id + 资源类型编码 + 资源标签 查询有效资源
	 * @param roleId
	 * @param parentId
	 * @param resourceTypeCode
	 * @param resourceLabel
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, List<ResourceRoleBean>> getValidResourceByRoleIdAndParentIdAndCodeAndLabel(List<String> roleId ,String parentId , String resourceTypeCode,String resourceLabel) {
		log.info("ResourceRoleServiceImpl class getValidResourceByRoleIdAndParentIdAndCodeAndLabel method ...roleId : [{}] --> parentId[{}] --> resourceTypeCode : [{}] --> resourceLabel : [{}] ",roleId , parentId , resourceTypeCode , resourceLabel);
		ResultMap<AResultCode, List<ResourceRoleBean>> result = new ResultMap<AResultCode, List<ResourceRoleBean>>();
		
		// A missing parentId is reported as A_VALUE; the other checks mirror the label query
		// above.
		if (StringUtil.isNull(roleId)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		} else if(StringUtil.isNull(parentId)){
			result.setCode(ResultCodeOfUser.A_VALUE);
		} else if(StringUtil.isNull(resourceTypeCode)){
			result.setCode(ResultCodeOfUser.A_RESOURCEID_IS_NULL);
		} else if(StringUtil.isNull(resourceLabel)) {
			result.setCode(ResultCodeOfUser.A_RESOURCE_LABEL_IS_NULL);
		} else {
			List<ResourceRoleBean> resourceRoleBean = resourceRoleMapper.getValidResourceByRoleIdAndParentIdAndCodeAndLabel(roleId,parentId,resourceTypeCode,resourceLabel);
			result.setCode(AResultCode.OK);
			result.setResult(resourceRoleBean);
		}
		return result;
	}

}
