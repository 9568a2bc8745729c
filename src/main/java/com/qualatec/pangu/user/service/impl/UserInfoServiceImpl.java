/*
 * Spring service that wraps user-info mapper calls in a ResultMap with a status code and, where
 * relevant, the bean or query result. Inserts require the caller to supply user_id, and updates
 * and deletes are keyed on it. updateOldJobNo rewrites each stored old job number as its first
 * five characters plus a key from LUHNUtil, writes back only the changed rows, and reports each
 * change. existOldJobNo reports through the status code alone whether the mapper found a matching
 * old job number.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.dao.UserInfoMapper;
import com.qualatec.pangu.user.pojo.UserInfoBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.UserInfoService;
import com.qualatec.pangu.user.util.LUHNUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

 @Service
    public class UserInfoServiceImpl implements UserInfoService{

   private static final Logger log = LoggerFactory.getLogger(UserInfoServiceImpl.class);
   @Autowired
   private UserInfoMapper userInfoMapper;	
	
	/**
	 * Unlike the tenant-user insert, no id is generated: a bean without user_id is rejected with
	 * A_USERID_IS_NULL.
	 */
	@Override
	public ResultMap<AResultCode, UserInfoBean> insert(UserInfoBean bean) {
	    log.info("UserInfoServiceImpl class insert method ... bean : [{}]",bean);    	
		ResultMap<AResultCode, UserInfoBean> result = new ResultMap<AResultCode, UserInfoBean>();
        if (StringUtil.isNull(bean)) {
        	result.setCode(AResultCode.IS_NULL);
        	return result;
        }
        
        if(StringUtil.isNull(bean.getUser_id())){
            log.error("UserInfoServiceImpl class insert method ... userId Is Null");
            result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
            return result;
         }else{
            userInfoMapper.insertSelective(bean);
            result.setCode(AResultCode.OK);
            result.setResult(bean);
            return result;
        }
	}

	@Override
	public ResultMap<AResultCode, UserInfoBean> update(UserInfoBean bean) {
	    ResultMap<AResultCode, UserInfoBean> result = new ResultMap<AResultCode, UserInfoBean>();
        if (StringUtil.isNull(bean)) {
        	result.setCode(AResultCode.IS_NULL);
        }else if(StringUtil.isNull(bean.getUser_id())){
        	result.setCode(AResultCode.MISS_ID);
        }else{
        	userInfoMapper.updateSelective(bean);
        	result.setCode(AResultCode.OK);
        	result.setResult(bean);
        }
	        return result;
	}

	/**
	 * Accepts one id or several joined by commas, all deleted in one mapper call.
	 */
	@Override
	public ResultMap<AResultCode, UserInfoBean> delete(String user_id) {
		ResultMap<AResultCode, UserInfoBean> result = new ResultMap<AResultCode, UserInfoBean>();
		if(StringUtil.isNull(user_id)){
            result.setCode(AResultCode.MISS_ID);
            return result;
        }
        String[] ids = user_id.split(",");
		userInfoMapper.delete(ids);
    	result.setCode(AResultCode.OK);
    	return result;
	}

	@Override
	public ResultMap<AResultCode, PageBean<UserInfoBean>> pageList(PageBean<UserInfoBean> pb) {
		ResultMap<AResultCode, PageBean<UserInfoBean>> result = new ResultMap<AResultCode, PageBean<UserInfoBean>>();
        pb.setData(userInfoMapper.pageList(pb));
        pb.clear();
        result.setCode(AResultCode.OK);
        result.setResult(pb);
        return result;
	}

	@Override
	public ResultMap<AResultCode, List<UserInfoBean>> list(UserInfoBean bean) {
		 ResultMap<AResultCode, List<UserInfoBean>> result = new ResultMap<AResultCode, List<UserInfoBean>>();
	       List<UserInfoBean> list = userInfoMapper.list(bean);
	       result.setCode(AResultCode.OK);
	       result.setResult(list);
		return result;
	}
  
	/**
	 * MISS_ID for a missing argument, UNEXIST when the mapper returns no row.
	 */
	@Override
	public ResultMap<AResultCode, UserInfoBean> get(String user_id) {
	   ResultMap<AResultCode, UserInfoBean> result = new ResultMap<AResultCode, UserInfoBean>();
        if (StringUtil.isNull(user_id)) {
            result.setCode(AResultCode.MISS_ID);
            return result;
        }
        UserInfoBean bean = userInfoMapper.get(user_id);
        if(bean != null){
        	result.setCode(AResultCode.OK);
        	result.setResult(bean);
        }else{
        	result.setCode(AResultCode.UNEXIST);
        }
	    return result;
	}

	/**
	 * Returns a list of "old-->new: false" strings, one per rewritten user; each entry ends in
	 * false because only changed values are recorded.
	 */
	@Override
	public ResultMap<AResultCode, List<String>> updateOldJobNo() {
		ResultMap<AResultCode, List<String>> result = new ResultMap<AResultCode, List<String>>();
		List<String> list = new ArrayList<String>();
		// A blank UserInfoBean is passed as the filter to fetch the user list.
		List<UserInfoBean> listUserInfo = userInfoMapper.list(new UserInfoBean());
		// With no users at all the result is returned with no code and no list.
		if(listUserInfo != null && listUserInfo.size()> 0){
			log.info("listUserInfo size is [{}]",listUserInfo.size());
			for(UserInfoBean ui : listUserInfo){
				String old_job_no = ui.getOld_job_no();
				if(!StringUtil.isNull(old_job_no)){
					String five = "";
					// Values shorter than five characters are left as they are.
					if(old_job_no.length()>=5){
						five = old_job_no.substring(0, 5);
	   					// For example "123456789" is cut to "12345" and, with key k from
	   					// LUHNUtil.validate, becomes "12345k"; anything after the fifth character
	   					// is discarded.
	   					int key = LUHNUtil.validate(five);
	   					ui.setOld_job_no(five+key);
	   					// Only rows whose value actually changed are written, so running the
	   					// method a second time performs no updates.
	   					if(!old_job_no.equals(ui.getOld_job_no())){
	   						// A fresh bean holding just the id and the new job number is used for
	   						// the update, so the other fields of the loaded row are not sent to
	   						// updateSelective.
	   						UserInfoBean u = new UserInfoBean();
	   						u.setUser_id(ui.getUser_id());
	   						u.setOld_job_no(ui.getOld_job_no());
	   						userInfoMapper.updateSelective(u);
	   						list.add(old_job_no+"-->"+ui.getOld_job_no()+": "+old_job_no.equals(ui.getOld_job_no()));
	   					}
					}
				}
			}
			result.setCode(AResultCode.OK);
			result.setResult(list);
		}
		return result;
	}

	/**
	 * Returns OLD_JOBNO_IS_EXIST when the mapper's list is not null by StringUtil.isNull,
	 * otherwise OK; the matching rows are not placed in the result.
	 */
	@Override
	public ResultMap<AResultCode, List<UserInfoBean>> existOldJobNo(String user_id, String old_job_no) {
	   log.info("UserInfoServiceImpl class insert method ... user_id : [{}]...old_job_no : [{}]",user_id,old_job_no);    	
		ResultMap<AResultCode, List<UserInfoBean>> result = new ResultMap<AResultCode, List<UserInfoBean>>();
        List<UserInfoBean> list = userInfoMapper.existOldJobNo(user_id,old_job_no);
        if (!StringUtil.isNull(list)) {
        	return result.setCode(ResultCodeOfUser.OLD_JOBNO_IS_EXIST);
        }
        return result.setCode(AResultCode.OK);
	}

	


}
