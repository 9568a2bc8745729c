/*
 * Spring service that wraps tenant-user mapper calls in a ResultMap carrying a status code and,
 * where relevant, the affected bean or query result. Each public method checks its input first and
 * returns an error code without touching the mapper when a required value is missing.
 * Comma-separated id strings are split before being handed to the mapper. The batch insert and the
 * tenant-plus-user delete cut their input into chunks of UserConstants.BATCH_INSERT_NUM and call
 * the mapper once per chunk.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.dao.TenantUserMapper;
import com.qualatec.pangu.user.pojo.TenantUserBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.TenantUserService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

 @Service
    public class TenantUserServiceImpl implements TenantUserService{

   /**
    * Used only by the tenant/user-id methods further down.
    */
   private static final Logger log = LoggerFactory.getLogger(TenantUserServiceImpl.class);
   @Autowired
   private TenantUserMapper tenantUserMapper;	
	
	/**
	 * Returns IS_NULL for a null bean; otherwise the returned bean is the same object that was
	 * inserted, so any generated id is visible to the caller.
	 */
	@Override
	public ResultMap<AResultCode, TenantUserBean> insert(TenantUserBean bean) {
		ResultMap<AResultCode, TenantUserBean> result = new ResultMap<AResultCode, TenantUserBean>();
        if (StringUtil.isNull(bean)) {
        	result.setCode(AResultCode.IS_NULL);
        }else{
        	// A caller-supplied id is kept; only a missing one is replaced by a fresh UUID before
        	// the insert.
        	if(StringUtil.isNull(bean.getTenant_user_id())){
        		bean.setTenant_user_id(StringUtil.getUUID());
        	}
        	tenantUserMapper.insertSelective(bean);
        	result.setCode(AResultCode.OK);
        	result.setResult(bean);
        }
		return result;
	}

	/**
	 * Rejects a bean without tenant_user_id with MISS_ID, since the mapper needs the id to find
	 * the row to update.
	 */
	@Override
	public ResultMap<AResultCode, TenantUserBean> update(TenantUserBean bean) {
	    ResultMap<AResultCode, TenantUserBean> result = new ResultMap<AResultCode, TenantUserBean>();
        if (StringUtil.isNull(bean)) {
        	result.setCode(AResultCode.IS_NULL);
        }else if(StringUtil.isNull(bean.getTenant_user_id())){
        	result.setCode(AResultCode.MISS_ID);
        }else{
        	tenantUserMapper.updateSelective(bean);
        	result.setCode(AResultCode.OK);
        	result.setResult(bean);
        }
	        return result;
	}

	/**
	 * Accepts one id or several joined by commas, for example "a,b,c".
	 */
	@Override
	public ResultMap<AResultCode, TenantUserBean> delete(String tenant_user_id) {
		ResultMap<AResultCode, TenantUserBean> result = new ResultMap<AResultCode, TenantUserBean>();
		if(StringUtil.isNull(tenant_user_id)){
            result.setCode(AResultCode.MISS_ID);
            return result;
        }
        // "a,b,c" becomes three ids passed to a single mapper call; trailing empty pieces such as
        // in "a,b," are dropped by String.split.
        String[] ids = tenant_user_id.split(",");
		tenantUserMapper.delete(ids);
    	result.setCode(AResultCode.OK);
    	return result;
	}

	@Override
	public ResultMap<AResultCode, PageBean<TenantUserBean>> pageList(PageBean<TenantUserBean> pb) {
		ResultMap<AResultCode, PageBean<TenantUserBean>> result = new ResultMap<AResultCode, PageBean<TenantUserBean>>();
        // The page bean is both the query input and the container returned to the caller, with the
        // mapper rows set as its data.
        pb.setData(tenantUserMapper.pageList(pb));
        pb.clear();
        result.setCode(AResultCode.OK);
        result.setResult(pb);
        return result;
	}

	@Override
	public ResultMap<AResultCode, List<TenantUserBean>> list(TenantUserBean bean) {
		 ResultMap<AResultCode, List<TenantUserBean>> result = new ResultMap<AResultCode, List<TenantUserBean>>();
	       List<TenantUserBean> list = tenantUserMapper.list(bean);
	       result.setCode(AResultCode.OK);
	       result.setResult(list);
		return result;
	}
  
	/**
	 * Distinguishes a missing argument (MISS_ID) from an id that matches no row (UNEXIST).
	 */
	@Override
	public ResultMap<AResultCode, TenantUserBean> get(String tenant_user_id) {
	   ResultMap<AResultCode, TenantUserBean> result = new ResultMap<AResultCode, TenantUserBean>();
        if (StringUtil.isNull(tenant_user_id)) {
            result.setCode(AResultCode.MISS_ID);
            return result;
        }
        TenantUserBean bean = tenantUserMapper.get(tenant_user_id);
        if(bean != null){
        	result.setCode(AResultCode.OK);
        	result.setResult(bean);
        }else{
        	result.setCode(AResultCode.UNEXIST);
        }
	    return result;
	}

	

	/**
	 * Returns the mapper's list of user ids for the tenant; a missing tenant id gives the
	 * user-specific A_TENANTID_IS_NULL code instead of a generic one.
	 */
	@Override
	public ResultMap<AResultCode, List<String>> getValidUserIdByTenantId(String tenantId) {
		log.info("TenantUserServiceImpl class getValidUserIdByTenantId method tenantId : [{}]",tenantId);
		ResultMap<AResultCode, List<String>> result = new ResultMap<AResultCode, List<String>>();
		if(StringUtil.isNull(tenantId)){
			log.error("TenantUserServiceImpl class getValidUserIdByTenantId method tenantId is null");
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		}
		List<String> userId = tenantUserMapper.getValidUserIdByTenantId(tenantId);
		result.setCode(AResultCode.OK);
		result.setResult(userId);
		return result;
	}

	@Override
	public ResultMap<AResultCode, TenantUserBean> deleteByTenantId(String tenantId) {
		log.info("TenantUserServiceImpl class deleteByTenantId method ... {} ", tenantId);
		ResultMap<AResultCode, TenantUserBean> result = new ResultMap<AResultCode, TenantUserBean>();
		if(StringUtil.isNull(tenantId)){
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		}
		tenantUserMapper.deleteByTenantId(tenantId);
		result.setCode(AResultCode.OK);
		return result;
	}

	/**
	 * Like delete, accepts comma-separated user ids and removes them in one mapper call.
	 */
	@Override
	public ResultMap<AResultCode, TenantUserBean> deleteByUserId(String userId) {
		log.info("TenantUserServiceImpl class deleteByUserId method ... userId : {} ", userId);
		ResultMap<AResultCode, TenantUserBean> result = new ResultMap<AResultCode, TenantUserBean>();
		if(StringUtil.isNull(userId)){
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
			return result;
		}
		String[] ids = userId.split(",");
		tenantUserMapper.deleteByUserId(ids);
		result.setCode(AResultCode.OK);
		return result;
	}

	/**
	 * Only userId is checked here; tenantId is passed to the mapper as given.
	 */
	@Override
	public ResultMap<AResultCode, TenantUserBean> deleteByTenantIdAndUserId(String tenantId, String userId) {
		log.info("TenantUserServiceImpl class deleteByTenantIdAndUserId method ... tenantId:{}, userId:{} ", tenantId, userId);
		ResultMap<AResultCode, TenantUserBean> result = new ResultMap<AResultCode, TenantUserBean>();
		if(StringUtil.isNull(userId)){
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
			return result;
		}
		//每次处理400个
		List<String> userIdList = new ArrayList<String>();
        // Each comma-separated piece becomes one list element so the list can be cut into
        // sublists.
        String[] userIds = userId.split(",");
        for (String id : userIds) {
            userIdList.add(id);
        }
        // If splitting yields no elements, the result goes back with no code set.
        if (userIdList.size() > 0) {
        	int index = userIdList.size();
        	// The loop runs size/BATCH_INSERT_NUM+1 times; for example with a chunk size of 400
        	// and 900 ids it runs 3 times, covering 0–400, 400–800 and 800–900.
        	for(int i = 0 ; i < index/UserConstants.BATCH_INSERT_NUM+1 ; i++){
        		int end = (i+1)*UserConstants.BATCH_INSERT_NUM;
        		// Clamps the last chunk to the list size; when the size is an exact multiple of
        		// the chunk size, the final pass gets an empty sublist.
        		if(end >= userIdList.size()){
        			end = userIdList.size();
        		}
        		 // subList returns a view over userIdList, so no ids are copied per chunk.
        		 List<String> list = userIdList.subList(i*UserConstants.BATCH_INSERT_NUM, end);
        		tenantUserMapper.deleteByTenantIdAndUserId(tenantId, list);
        	}
        	result.setCode(AResultCode.OK);
            return result;
		}
		return result;
	}

	/**
	 * Splits the beans into chunks of BATCH_INSERT_NUM and issues one mapper batchInsert per
	 * chunk, returning OK after all chunks have run.
	 */
	@Override
	public ResultMap<AResultCode, TenantUserBean> batchInsert(List<TenantUserBean> bean) {
		log.info("TenantUserServiceImpl class batchInsert method ... {} ", bean);
		ResultMap<AResultCode, TenantUserBean> result = new ResultMap<AResultCode, TenantUserBean>();
		if(StringUtil.isNull(bean)){
			result.setCode(AResultCode.IS_NULL);
			return result;
		}
		int index = bean.size();
		// Same chunk arithmetic as in deleteByTenantIdAndUserId: 900 beans with a chunk size of
		// 400 give passes 0–400, 400–800 and 800–900.
		for(int i = 0 ; i<index/UserConstants.BATCH_INSERT_NUM+1 ; i++){
			int end = (i+1)*UserConstants.BATCH_INSERT_NUM;
			if(end>=bean.size()){
				end = bean.size();
			}
			List<TenantUserBean> list = bean.subList(i*UserConstants.BATCH_INSERT_NUM, end);
			tenantUserMapper.batchInsert(list);
		}
		result.setCode(AResultCode.OK);
		return result;
	}

	/**
	 * Returns the tenant names linked to a single user id, as listed by the mapper.
	 */
	@Override
	public ResultMap<AResultCode, List<String>> getTenantNameByUserId(String userId) {
		log.info("TenantUserServiceImpl class getTenantNameByUserId method ... {} ", userId);
		ResultMap<AResultCode, List<String>> result = new ResultMap<AResultCode, List<String>>();
		if(StringUtil.isNull(userId)){
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
			return result;
		}
		List<String> tenantNameList = tenantUserMapper.getTenantNameByUserId(userId);
		result.setCode(AResultCode.OK);
		result.setResult(tenantNameList);

		return result;
	}




}
