/*
 * Wraps the org-user mapper in service methods that check their arguments, make one mapper call
 * each and report the outcome as a ResultMap code plus an optional result. When required input is
 * missing, the method returns a code such as IS_NULL, MISS_ID, USERID_IS_NULL or ORGID_IS_NULL
 * without reaching the mapper. Otherwise the code is OK, or UNEXIST where a lookup finds nothing.
 * Several methods take comma-separated id strings and split them into the lists or arrays the
 * mapper expects. Methods marked @Transactional roll back on any Exception, checked ones included.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.dao.OrgUserMapper;
import com.qualatec.pangu.user.pojo.OrgUserBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.OrgUserService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 机构用户业务实现类
 */
@Service
public class OrgUserServiceImpl implements OrgUserService {

    private static final Logger log = LoggerFactory.getLogger(OrgUserServiceImpl.class);

    /**
     * Every method does its database work through this mapper; the class holds no other state.
     */
    @Autowired
    private OrgUserMapper orgUserMapper;

    /**
     * Fills in defaults before inserting: a generated UUID when the bean has no id, and is_main
     * "1" when none is set. The returned bean therefore holds the values that were passed to
     * insertSelective.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, OrgUserBean> insert(OrgUserBean bean) {
        ResultMap<AResultCode, OrgUserBean> result = new ResultMap<AResultCode, OrgUserBean>();
        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
        } else {
            if (StringUtil.isNull(bean.getOrg_user_id())) {
                bean.setOrg_user_id(StringUtil.getUUID());
            }
            if (StringUtil.isNull(bean.getIs_main())) {
                bean.setIs_main("1");
            }
            orgUserMapper.insertSelective(bean);
            result.setCode(AResultCode.OK);
            result.setResult(bean);
        }
        return result;
    }

    /**
     * Passes the whole list to the mapper in one call. Only a missing list is rejected. The beans
     * get none of the id or is_main defaults that insert applies, and no result is set.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, OrgUserBean> batchInsert(List<OrgUserBean> bean) {
        log.info("OrgUserServiceImpl class batchInsert method ... {} ", bean);
        ResultMap<AResultCode, OrgUserBean> result = new ResultMap<AResultCode, OrgUserBean>();
        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
        } else {
            orgUserMapper.batchInsert(bean);
            result.setCode(AResultCode.OK);
        }
        return result;
    }

    /**
     * A bean without org_user_id gets MISS_ID before the mapper is reached. On success the same
     * bean object is returned as the result, not a fresh read from the database.
     */
    @Override
    public ResultMap<AResultCode, OrgUserBean> update(OrgUserBean bean) {
        ResultMap<AResultCode, OrgUserBean> result = new ResultMap<AResultCode, OrgUserBean>();
        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
        } else if (StringUtil.isNull(bean.getOrg_user_id())) {
            result.setCode(AResultCode.MISS_ID);
        } else {
            orgUserMapper.updateSelective(bean);
            result.setCode(AResultCode.OK);
            result.setResult(bean);
        }
        return result;
    }

    /**
     * Any value the mapper call returns is ignored, so OK is reported whenever the call completes
     * without an exception.
     */
    @Override
    public ResultMap<AResultCode, OrgUserBean> delete(String org_user_id) {
        ResultMap<AResultCode, OrgUserBean> result = new ResultMap<AResultCode, OrgUserBean>();
        if (StringUtil.isNull(org_user_id)) {
            result.setCode(AResultCode.MISS_ID);
        } else {
            orgUserMapper.delete(org_user_id);
            result.setCode(AResultCode.OK);
        }
        return result;
    }

    /**
     * Stores the mapper's rows in the caller's PageBean, calls its clear method, and returns that
     * same object. pb is dereferenced directly, so it must not be null.
     */
    @Override
    public PageBean<OrgUserBean> pageList(PageBean<OrgUserBean> pb) {
        pb.setData(orgUserMapper.pageList(pb));
        pb.clear();
        return pb;
    }

    /**
     * Always reports OK and hands back whatever list the mapper returns for the bean used as a
     * filter.
     */
    @Override
    public ResultMap<AResultCode, List<OrgUserBean>> list(OrgUserBean bean) {
        ResultMap<AResultCode, List<OrgUserBean>> result = new ResultMap<AResultCode, List<OrgUserBean>>();
        List<OrgUserBean> list = new ArrayList<OrgUserBean>();
        list = orgUserMapper.list(bean);
        result.setCode(AResultCode.OK);
        result.setResult(list);
        return result;
    }

    /**
     * Separates a missing id (MISS_ID) from an id with no row (UNEXIST). The second case is
     * decided by the mapper returning null.
     */
    @Override
    public ResultMap<AResultCode, OrgUserBean> get(String org_user_id) {
        ResultMap<AResultCode, OrgUserBean> result = new ResultMap<AResultCode, OrgUserBean>();
        if (StringUtil.isNull(org_user_id)) {
            result.setCode(AResultCode.MISS_ID);
        } else {
            OrgUserBean bean = orgUserMapper.get(org_user_id);
            if (bean != null) {
                result.setCode(AResultCode.OK);
                result.setResult(bean);
            } else {
                result.setCode(AResultCode.UNEXIST);
            }
        }
        return result;
    }

    /**
     * Gives the next order number for the group described by bean: the mapper's highest order_no
     * plus one, or 1 when the mapper returns no row. For example, a stored maximum of 7 yields 8.
     */
    @Override
    public ResultMap<AResultCode, Integer> getMaxOrderNo(OrgUserBean bean) {
        ResultMap<AResultCode, Integer> result = new ResultMap<AResultCode, Integer>();
        int order_no = 0;
        OrgUserBean b = orgUserMapper.getMaxOrderNo(bean);
        if (b != null) {
            order_no = b.getOrder_no();
        }
        result.setCode(AResultCode.OK);
        result.setResult(order_no + 1);
        return result;
    }

    /**
     * Builds one bean per user id, each stamped with the same leave_time, and passes the batch to
     * updateInvalid. Both arguments are comma-separated and paired by position. For example,
     * user_id "u1,u2" with org_id "o1,o2" builds (u1,o1) and (u2,o2). org_id must therefore have
     * at least as many entries as user_id.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, OrgUserBean> updateInvalid(String org_id, String user_id) {
        log.info("OrgUserServiceImpl class updateInvalid method ...{} --> {} ", org_id, user_id);
        ResultMap<AResultCode, OrgUserBean> result = new ResultMap<AResultCode, OrgUserBean>();
        List<OrgUserBean> userList = new ArrayList<OrgUserBean>();
        if (StringUtil.isNull(user_id)) {
            result.setCode(ResultCodeOfUser.USERID_IS_NULL);
        } else if (StringUtil.isNull(org_id)) {
            result.setCode(ResultCodeOfUser.ORGID_IS_NULL);
        } else {
            // Created once, so every bean in the batch carries an identical leave time.
            Date date = new Date();
            String[] userIds = user_id.split(",");
            String[] orgIds = org_id.split(",");
            OrgUserBean bean = null;
            for (int i = 0, index = userIds.length; i < index; i++) {
                bean = new OrgUserBean();
                bean.setUser_id(userIds[i]);
                bean.setOrg_id(orgIds[i]);
                bean.setLeave_time(date);
                userList.add(bean);
            }
            // A string made only of commas splits into no elements and leaves the list empty. That
            // path logs an error and returns with no code set.
            if (userList.size() > 0) {

                orgUserMapper.updateInvalid(userList);
                result.setCode(AResultCode.OK);
                return result;
            } else {
                log.error("OrgUserServiceImpl class updateInvalid method userList is null");
            }
        }
        return result;
    }

    /**
     * Deletes the links between one organization and each user in the comma-separated user_id.
     * Unlike updateInvalid, org_id is passed to the mapper whole and is not split.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, OrgUserBean> deleteByOrgIdAndUserId(String org_id, String user_id) {
        log.info("OrgUserServiceImpl class deleteByOrgIdAndUserId method ...{} --> {} ", org_id, user_id);
        ResultMap<AResultCode, OrgUserBean> result = new ResultMap<AResultCode, OrgUserBean>();
        List<String> userList = new ArrayList<String>();
        if (StringUtil.isNull(user_id)) {
            result.setCode(ResultCodeOfUser.USERID_IS_NULL);
        } else if (StringUtil.isNull(org_id)) {
            result.setCode(ResultCodeOfUser.ORGID_IS_NULL);
        } else {
            String[] userIds = user_id.split(",");
            for (int i = 0, index = userIds.length; i < index; i++) {
                userList.add(userIds[i]);
            }
            if (userList.size() > 0) {
                orgUserMapper.deleteByOrgIdAndUserId(org_id, userList);
                result.setCode(AResultCode.OK);
                return result;
            } else {
                log.error("OrgUserServiceImpl class deleteByOrgIdAndUserId method userList is null");
            }
        }
        return result;
    }

    /**
     * Splits the comma-separated org ids into an array for the mapper and returns the strings it
     * yields under OK.
     */
    @Override
    public ResultMap<AResultCode, List<String>> getValidData(String orgId) {
        log.info("OrgUserServiceImpl class getValidData method ... orgId :{} ", orgId);
        ResultMap<AResultCode, List<String>> result = new ResultMap<AResultCode, List<String>>();
        if (StringUtil.isNull(orgId)) {
            result.setCode(ResultCodeOfUser.ORGID_IS_NULL);
        } else {
            String[] orgIds = orgId.split(",");
            List<String> orgUserList = orgUserMapper.getValidData(orgIds);
            result.setCode(AResultCode.OK);
            result.setResult(orgUserList);
        }
        return result;
    }

    /**
     * The code is OK whatever the mapper returns, so an OK code alone does not show that an org id
     * was found.
     */
    @Override
    public ResultMap<AResultCode, String> getOrgId(String userId) {
        log.info("OrgUserServiceImpl class getOrgId method ... userId :{} ", userId);
        ResultMap<AResultCode, String> result = new ResultMap<AResultCode, String>();
        if (StringUtil.isNull(userId)) {
            result.setCode(ResultCodeOfUser.USERID_IS_NULL);
        } else {
            String orgId = orgUserMapper.getOrgId(userId);
            result.setCode(AResultCode.OK);
            result.setResult(orgId);
        }
        return result;
    }

    /**
     * Both arguments are required, and either one missing gives IS_NULL. A mapper result that
     * StringUtil.isNull flags gives UNEXIST instead of OK.
     */
    @Override
    public ResultMap<AResultCode, List<String>> getUserByOrgIdAndUserRealName(String org_id, String real_name) {
        log.info("OrgUserServiceImpl class getUserByOrgIdAndUserRealName method ... ...{} --> {} ", org_id, real_name);
        ResultMap<AResultCode, List<String>> result = new ResultMap<AResultCode, List<String>>();

        if (StringUtil.isNull(org_id)) {
            result.setCode(AResultCode.IS_NULL);
            return result;
        }
        if (StringUtil.isNull(real_name)) {
            result.setCode(AResultCode.IS_NULL);
            return result;
        }

        List<String> stringList = orgUserMapper.getUserByOrgIdAndUserRealName(org_id, real_name);
        if (StringUtil.isNull(stringList)) {
            result.setCode(AResultCode.UNEXIST);
            return result;
        }
        result.setResult(stringList);
        // setCode returns the ResultMap itself, so this sets the code and returns it in one step.
        return result.setCode(AResultCode.OK);
    }

    /**
     * As in getOrgId, OK is set whether or not the mapper found a row, so callers must check the
     * result itself.
     */
    @Override
    public ResultMap<AResultCode, OrgUserBean> getByUserId(String user_id) {
        log.info("OrgUserServiceImpl class getByUserId method ... userid : [{}]  ", user_id);
        ResultMap<AResultCode, OrgUserBean> result = new ResultMap<AResultCode, OrgUserBean>();
        if (StringUtil.isNull(user_id)) {
            return result.setCode(ResultCodeOfUser.USERID_IS_NULL);
        }

        OrgUserBean orgUser = orgUserMapper.getByUserId(user_id);
        result.setCode(AResultCode.OK);
        result.setResult(orgUser);
        return result;
    }

    /**
     * Only the user id is required. A null order_no is not rejected; 0 is passed to the mapper in
     * its place.
     */
    @Override
    public ResultMap<AResultCode, OrgUserBean> updateByUserId(Integer order_no, String userId) {
        log.info("OrgUserServiceImpl class updateByUserId method ...order-no : [{}] ... userid : [{}]  ", order_no, userId);
        ResultMap<AResultCode, OrgUserBean> result = new ResultMap<AResultCode, OrgUserBean>();

        if (StringUtil.isNull(userId)) {
            return result.setCode(ResultCodeOfUser.USERID_IS_NULL);
        }

        if (StringUtil.isNull(order_no)) {
            order_no = 0;
        }
        orgUserMapper.updateByUserId(order_no, userId);
        result.setCode(AResultCode.OK);
        return result;
    }

}
