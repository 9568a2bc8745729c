/*
 * Keeps the links between users and roles in RoleUserMapper and answers lookups both ways: from a
 * user to role ids or names, and from a role to user ids. Methods that take an id or a bean check
 * it first and return a ResultMap with a missing-field code before touching the mapper; otherwise
 * they set OK after the mapper call. Links can be deleted by link id, by role id, by
 * comma-separated user ids, or by a role together with comma-separated user ids. Batch insert and
 * the role-and-users delete split their lists into chunks of UserConstants.BATCH_INSERT_NUM, so
 * each mapper call gets a bounded list.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.dao.RoleUserMapper;
import com.qualatec.pangu.user.pojo.RoleUserBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.RoleUserService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleUserServiceImpl implements RoleUserService{
	private static final Logger log = LoggerFactory.getLogger(RoleUserServiceImpl.class);
	
	@Autowired
	private RoleUserMapper roleUserMapper;
	/**
	 * 方法说明：添加用户与角色对应关系
	 * @param bean
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, RoleUserBean> insert(RoleUserBean bean){

		ResultMap<AResultCode, RoleUserBean> result = new ResultMap<AResultCode, RoleUserBean>();
		if(StringUtil.isNull(bean)){
			result.setCode(AResultCode.IS_NULL);
		}else{
			// A link id is generated only when the caller left it empty, so a supplied id is kept.
			if(StringUtil.isNull(bean.getRole_user_id())){
				bean.setRole_user_id(StringUtil.getUUID());
			}
			// Nothing here looks for an existing link with the same user and role before
			// inserting.
			roleUserMapper.insertSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
			
		}
		return result;
	}

	/**
	 * 方法说明：编辑用户与角色对应关系
	 * @param bean
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, RoleUserBean> update(RoleUserBean bean){
		ResultMap<AResultCode, RoleUserBean> result = new ResultMap<AResultCode, RoleUserBean>();
		if(StringUtil.isNull(bean)){
			result.setCode(AResultCode.IS_NULL);
		}else if(StringUtil.isNull(bean.getRole_user_id())){
			result.setCode(AResultCode.MISS_ID);
		}else{
			// Only a non-empty link id is required, and updateSelective decides which fields
			// change.
			roleUserMapper.updateSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		
		return result;
	}

	/**
	 * 方法说明：删除用户与角色对应关系
	 * @param role_user_id
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, RoleUserBean> delete(String role_user_id){
		
		ResultMap<AResultCode, RoleUserBean> result = new ResultMap<AResultCode, RoleUserBean>();
		
		if(StringUtil.isNull(role_user_id)){
			result.setCode(AResultCode.MISS_ID);
		}else{
			// Removes the single link by its own id, and sets OK without looking at what the
			// mapper reports.
			roleUserMapper.delete(role_user_id);
			result.setCode(AResultCode.OK);
		}
		return result;
	}

	/**
	 * 方法说明：分页列表
	 * @param pb PageBean
	 * @return PageBean<RoleUserBean>
	 */
	@Override
	public PageBean<RoleUserBean> pageList(PageBean<RoleUserBean> pb){
		pb.setData(roleUserMapper.pageList(pb));
		pb.clear();
		return pb;	
	}

	/**
	 * 方法说明：获取表格数据
	 * @param bean
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, List<RoleUserBean>> list(RoleUserBean bean){
		ResultMap<AResultCode, List<RoleUserBean>> result = new ResultMap<AResultCode, List<RoleUserBean>>();
		List<RoleUserBean> list=new ArrayList<RoleUserBean>();
		list = roleUserMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);
		return result;
	}

	/**
	 * 方法说明：详情查看
	 * @param role_user_id
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, RoleUserBean> get(String role_user_id){
		ResultMap<AResultCode, RoleUserBean> result = new ResultMap<AResultCode, RoleUserBean>();
		if(StringUtil.isNull(role_user_id)){
			result.setCode(AResultCode.MISS_ID);
		}else{
			// A missing row gives UNEXIST rather than OK with an empty result.
			RoleUserBean bean = roleUserMapper.get(role_user_id);
			if(bean != null) {
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			}else {
				result.setCode(AResultCode.UNEXIST);
			}
		}
		return result;
	}

	/**
	 * 方法说明：获取用户对应角色名称
	 * @param userId 用户id
	 * @param tenantId 机构id
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, List<String>> getRoleName(String userId, String tenantId) {
		log.info("RoleUserServiceImpl class getRoleName method ... {} , {} ",userId,tenantId);
		
		ResultMap<AResultCode, List<String>> result = new ResultMap<>();
		if(StringUtil.isNull(userId)) {
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
			return result;
		}
		if(StringUtil.isNull(tenantId)) {
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		}
		// Both user and tenant must be present, because the names are looked up for that tenant.
		List<String> roleName = roleUserMapper.getRoleName(userId, tenantId);
		result.setCode(AResultCode.OK);
		result.setResult(roleName);
		return result;
	}

	/**
	 * 方法说明：根据userId获取角色Id
	 * @param user_id
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, List<String>> getRoleId(String user_id) {
		log.info("RoleUserServiceImpl class getRoleId method ... {} ",user_id);
		ResultMap<AResultCode, List<String>> result = new ResultMap<>();
		if(StringUtil.isNull(user_id)) {
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
		}else {
			// No tenant is passed here, unlike the two-argument overload below.
			List<String> roleId = roleUserMapper.getRoleId(user_id);
			result.setCode(AResultCode.OK);
			result.setResult(roleId);
		}
		return result;
	}

	/**
	 * 方法说明：根据机构Id和用户Id获取角色Id
	 * @param user_id
	 * @param tenantId
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, List<String>> getRoleId(String user_id, String tenantId) {
		log.info("RoleUserServiceImpl class getRoleId method ... user_id : [{}]  tenantId : [{}] ",user_id,tenantId);
		ResultMap<AResultCode, List<String>> result = new ResultMap<>();
		if(StringUtil.isNull(user_id)) {
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
		}else {
			// Only user_id is checked; tenantId is passed to getRoleIds as given, even when null
			// or empty.
			List<String> roleId = roleUserMapper.getRoleIds(user_id, tenantId);
			result.setCode(AResultCode.OK);
			result.setResult(roleId);
		}
		return result;
	}

	/**
	 * 方法说明：根据roleId删除用户对应关系
	 * @param role_id
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, RoleUserBean> deleteByRoleId(String role_id) {
		log.info("RoleUserServiceImpl class deleteByRoleId method ... {} ",role_id);
		ResultMap<AResultCode, RoleUserBean> result = new ResultMap<>();
		
		if(StringUtil.isNull(role_id)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		}else {
			// Removes the links of this role in one mapper call.
			roleUserMapper.deleteByRoleId(role_id);
			result.setCode(AResultCode.OK);
		}
		return result;
	}
	
	/**
	 * 方法说明：根据用户Id删除用户和角色对应关系
	 * @param user_id
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, RoleUserBean> deleteByUserId(String user_id){
		log.info("RoleUserServiceImpl class deleteByUserId method ... {} ",user_id);
		ResultMap<AResultCode, RoleUserBean> result = new ResultMap<>();
		if(StringUtil.isNull(user_id)) {
			result.setCode(ResultCodeOfUser.USERID_IS_NULL);
		}else {
			List<String> userIdList = new ArrayList<>();
			// user_id may hold several ids joined by commas, such as "u1,u2". That gives a list of
			// two, deleted in one mapper call with no chunking.
			String []user_ids = user_id.split(",");
			for (String userId : user_ids) {
				userIdList.add(userId);
			}
			roleUserMapper.deleteByUserId(userIdList);
			result.setCode(AResultCode.OK);
		}
		return result;
	}

	/**
	 * 方法说明：根据角色Id和用户Id删除用户和角色对应关系
	 * @param roleId
	 * @param userId
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, RoleUserBean> deleteByRoleIdAndUserId(String roleId, String userId) {
		log.info("RoleUserServiceImpl class deleteByRoleIdAndUserId method ... roleId:{} --> user_id:{}  ",roleId,userId);
		ResultMap<AResultCode, RoleUserBean> result = new ResultMap<>();
		if(StringUtil.isNull(roleId)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		}else if(StringUtil.isNull(userId)){
			result.setCode(ResultCodeOfUser.USERID_IS_NULL);
		}else{
			List<String> userIdList = new ArrayList<>();
			// The same comma-separated form is accepted here, and the ids are then deleted in
			// chunks for the one role.
			String []userIds = userId.split(",");
			for (String id : userIds) {
				userIdList.add(id);
			}
			if(userIdList.size() > 0){
				int index = userIdList.size();
				// The loop runs size/BATCH_INSERT_NUM + 1 times. With a chunk size of 100 and 250
				// ids, i goes from 0 to 2, and the sublists are [0,100), [100,200) and [200,250).
				for(int i=0; i<index/UserConstants.BATCH_INSERT_NUM + 1; i++){
					int end = (i+1)*UserConstants.BATCH_INSERT_NUM;
					// Clamping end to the list size keeps subList in bounds for the final, shorter
					// chunk.
					if(end >= userIdList.size()){
						end = userIdList.size();
					}
					// subList returns a view of userIdList, so the list must not change while the
					// chunks are handed to the mapper.
					List<String> list = userIdList.subList(i*UserConstants.BATCH_INSERT_NUM, end);
					roleUserMapper.deleteByRoleIdAndUserId(roleId,list);
				}
				result.setCode(AResultCode.OK);
			}
		}
		return result;
	}

	/**
	 * 方法说明：批量添加用户与角色对应关系
	 * @param bean
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, RoleUserBean> batchInsert(List<RoleUserBean> bean) {
		log.info("RoleUserServiceImpl class batchInsert method ... {} ", bean);
		ResultMap<AResultCode, RoleUserBean> result = new ResultMap<>();
		// Only a null list is rejected here, and unlike insert, no link ids are generated for the
		// beans.
		if(StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		}else {
			int index = bean.size();
			// The chunking is the same as in deleteByRoleIdAndUserId. For example, with a chunk
			// size of 100, 30 beans run one pass and insert items [0,30).
			for(int i=0; i<index/UserConstants.BATCH_INSERT_NUM + 1; i++){
				int end = (i+1)*UserConstants.BATCH_INSERT_NUM;
				if(end >= bean.size()){
					end = bean.size();
				}
				// Each chunk is a view of the caller's list, so the caller must not change that
				// list during the call.
				List<RoleUserBean> list = bean.subList(i*UserConstants.BATCH_INSERT_NUM, end);
				roleUserMapper.batchInsert(list);
			}
			result.setCode(AResultCode.OK);
		}
		return result;
	}

	/**
	 * 方法说明：根据角色Id获取用户Id
	 * @param roleId
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, List<String>> getUserIdByRoleId(String roleId) {
		log.info("RoleUserServiceImpl class getUserIdByRoleId method ... roleId :{} ",roleId);
		ResultMap<AResultCode, List<String>> result = new ResultMap<>();
		if(StringUtil.isNull(roleId)) {
			result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
		}else {
			// Whatever list the mapper returns for the role is passed back with OK.
			List<String> userIdList = roleUserMapper.getUserIdByRoleId(roleId);
			result.setCode(AResultCode.OK);
			result.setResult(userIdList);
		}
		return result;
	}

}
