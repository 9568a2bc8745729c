/*
 * Fills and reads the organization extension tables that link internal organizations to toll
 * stations from a remote basic-data service. syncTollStationData loads station-type organizations
 * and fetches the remote toll station list. matchingData then pairs the two by name, and
 * syncTollStationData replaces the stored extension and extension-error rows for that data type in
 * one transaction. The remaining methods read the extension table back: by user, by a user's
 * ancestor organizations filtered to the centre data type, or by an organization's child
 * organizations.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.dao.OrgUserMapper;
import com.qualatec.pangu.user.dao.OrganizationExtErrorMapper;
import com.qualatec.pangu.user.dao.OrganizationExtMapper;
import com.qualatec.pangu.user.dao.OrganizationMapper;
import com.qualatec.pangu.user.pojo.OrganizationBean;
import com.qualatec.pangu.user.pojo.OrganizationExt;
import com.qualatec.pangu.user.pojo.OrganizationExtError;
import com.qualatec.pangu.user.pojo.OroTollstationOutBean;
import com.qualatec.pangu.user.pojo.ParentId;
import com.qualatec.pangu.user.remoteapi.IBasicDataApi;
import com.qualatec.pangu.user.service.OrganizationExtService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrganizationServiceExtImpl implements OrganizationExtService {

    private static final Logger log = LoggerFactory.getLogger(OrganizationServiceExtImpl.class);

    /**
     * Remote source of the toll station list; its result code is checked before its data is used.
     */
    @Autowired
    private IBasicDataApi iBasicDataApi;
    @Autowired
    private OrganizationMapper organizationMapper;
    @Autowired
    private OrganizationExtMapper organizationExtMapper;
    @Autowired
    private OrganizationExtErrorMapper organizationExtErrorMapper;
    @Autowired
    private OrgUserMapper orgUserMapper;


    /**
     * Returns FAIL with a message in three cases: no station organizations, a failed remote call,
     * or an empty remote list. In each case the extension tables are left untouched. On success
     * the message counts all station organizations, those matched, and those left for manual
     * upkeep.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResultMap<AResultCode, String> syncTollStationData() {

        ResultMap<AResultCode, String> re = new ResultMap<AResultCode, String>();

        List<OrganizationBean> organizationBeanList = organizationMapper.listByOrgType(UserConstants.ORG_TYPE_STATION);

        if (organizationBeanList.isEmpty()) {

            log.error("机构表中未查到收费站初始数据!");
            re.setCode(AResultCode.FAIL);
            re.setResult("机构表中未查到收费站初始数据!");
            return re;
        }

        ResultMap<AResultCode, List<OroTollstationOutBean>> listResultMap = iBasicDataApi.orotollstationList();

        if (AResultCode.isFailed(listResultMap)) {
            log.error("查基础数据收费站报错!");
            re.setCode(AResultCode.FAIL);
            re.setResult("查基础数据收费站报错!");
            return re;
        }


        if (listResultMap.getResult().isEmpty()) {
            log.error("基础数据收费站没有查到数据!");
            re.setCode(AResultCode.FAIL);
            re.setResult("基础数据收费站没有查到数据!");
            return re;
        }

        //模糊匹配数据
        //扩展数据(最后要保存到机构扩展表的数据))
        List<OrganizationExt> extList = new ArrayList<OrganizationExt>();
        //模糊匹配不到或者多个匹配的数据
        List<OrganizationExtError> extListError = new ArrayList<OrganizationExtError>();

        // Matching runs in memory before the deletes below, so old rows are removed only once the
        // new ones are built. Because the method is transactional, an exception during any insert
        // also restores the deleted rows.
        matchingData(organizationBeanList, listResultMap, extList, extListError);

        //先把机构扩展表数据清空
        organizationExtMapper.deleteByDataType(UserConstants.ORG_EXT_DATA_TYPE);
        // Error rows are cleared as well, so organizations that now match no longer appear as
        // needing manual upkeep.
        organizationExtErrorMapper.deleteByDataType(UserConstants.ORG_EXT_DATA_TYPE);

        //取出模糊匹配关联上的数据,组装机构扩展表数据,保存
        for (OrganizationExt ext : extList) {
            organizationExtMapper.insert(ext);
        }
        for (OrganizationExtError ext : extListError) {
            organizationExtErrorMapper.insert(ext);
        }
        re.setCode(AResultCode.OK);
        re.setResult("总共" + organizationBeanList.size() + "条需要同步映射关联的数据,同步成功" + extList.size() + "条记录,还需手动进行维护的数据有" + extListError.size() + "条");
        return re;
    }

    /**
     * Classifies each organization by how many remote toll stations contain its trimmed name
     * followed by 站. No hit gives an error row remarked 未匹配上. Exactly one hit gives an extension
     * row carrying that station's id and name. More than one gives an error row remarked 匹配有多个.
     * For example, an organization named 东门 matches both 东门站 and 新东门站, so it is recorded as
     * ambiguous. Results are appended to the caller's two lists.
     */
    private void matchingData(List<OrganizationBean> organizationBeanList, ResultMap<AResultCode, List<OroTollstationOutBean>> listResultMap, List<OrganizationExt> extList, List<OrganizationExtError> extListError) {
        for (OrganizationBean organizationBean : organizationBeanList) {

            List<OroTollstationOutBean> oroTollstationOutBeans = listResultMap.getResult();
            List<OroTollstationOutBean> oroTollstationOutMatchingList = new ArrayList<OroTollstationOutBean>();
            List<OrganizationBean> organizationBeanMatchingList = new ArrayList<OrganizationBean>();

            for (OroTollstationOutBean outBean : oroTollstationOutBeans) {
                // indexOf finds the text anywhere in the station name, so this is a containment
                // test, not an equality test.
                if (outBean.getTollstationname().indexOf(organizationBean.getOrg_name().trim() + "站") >= 0) {
                    //匹配上的数据放入Matching里面
                    oroTollstationOutMatchingList.add(outBean);
                    // The same organization is added once per hit, so element 0 of this list is
                    // always the organization being examined. Only the station list's size decides
                    // the outcome.
                    organizationBeanMatchingList.add(organizationBean);
                }
            }

            //匹配不上的,记录扩展错误数据
            if (oroTollstationOutMatchingList.size() == 0) {
                OrganizationExtError ext = new OrganizationExtError();
                ext.setDatatype(UserConstants.ORG_EXT_DATA_TYPE);
                ext.setOrgCode(organizationBean.getOrg_code());
                ext.setOrgId(organizationBean.getOrg_id());
                ext.setOrgName(organizationBean.getOrg_name());
                ext.setRemark("未匹配上");
                extListError.add(ext);

            } else if (oroTollstationOutMatchingList.size() == 1) {
                //匹配上一条的,直接记录扩展正确数据
                OrganizationBean organizationBeanMatching = organizationBeanMatchingList.get(0);
                OroTollstationOutBean oroTollstationOutBeanMatching = oroTollstationOutMatchingList.get(0);
                OrganizationExt ext = new OrganizationExt();
                ext.setDatatype(UserConstants.ORG_EXT_DATA_TYPE);
                ext.setOrgCode(organizationBeanMatching.getOrg_code());
                ext.setOrgId(organizationBeanMatching.getOrg_id());
                ext.setOrgName(organizationBeanMatching.getOrg_name());
                ext.setTollStationid(oroTollstationOutBeanMatching.getTollstationid());
                ext.setTollStationname(oroTollstationOutBeanMatching.getTollstationname());
                extList.add(ext);

            } else if (oroTollstationOutMatchingList.size() > 1) {
                //匹配上多条的,直接记录扩展错误数据
                OrganizationExtError ext = new OrganizationExtError();
                ext.setDatatype(UserConstants.ORG_EXT_DATA_TYPE);
                ext.setOrgCode(organizationBean.getOrg_code());
                ext.setOrgId(organizationBean.getOrg_id());
                ext.setOrgName(organizationBean.getOrg_name());
                ext.setRemark("匹配有多个");
                extListError.add(ext);
            }
        }
    }

    /**
     * Passes the user id straight to the extension mapper with no argument check.
     */
    @Override
    public OrganizationExt getStationExtByUserId(String userId) {
        return organizationExtMapper.selectByUserId(userId);
    }

    /**
     * Returns a new empty OrganizationExt rather than null in three cases: the user has no
     * organization, the parent lookup yields no ids, or no centre-type extension row exists.
     * Otherwise it returns the first row the mapper gives.
     */
    @Override
    public OrganizationExt getBranchCenterExtByUserId(String userId) {
        //①找到对于用户所在机构ID
        //②用步骤①找到的机构ID,向所有父级递推,查找机构的层级关系,找到机构类型是分中心的那一级机构,并返回出来
        OrganizationExt ext = new OrganizationExt();
        String orgId = orgUserMapper.getOrgId(userId);
        if (StringUtil.isNull(orgId)) {
            return ext;
        }
        List<ParentId> orgList = organizationMapper.listParentIdByOrgId(orgId);
        // Only the ids from the parent lookup are kept, as the filter for the extension query.
        List<String> orgListStr = orgList.stream().map(o -> o.getId()).collect(Collectors.toList());
        if (orgListStr == null || orgListStr.isEmpty()) {
            return ext;
        }
        List<OrganizationExt> exts = organizationExtMapper.selectExtByOrgId(orgListStr, UserConstants.ORG_EXT_DATA_TYPE_CENTER);

        if (exts == null || exts.isEmpty()) {
            return ext;
        }
        return exts.get(0);
    }

    /**
     * When the organization has no child organizations, returns an empty list without running the
     * extension query.
     */
    @Override
    public List<OrganizationExt> getStationExtByOrgId(String orgId) {
        //入参是机构id,查机构表,找到这个机构的所有下级机构,把所有下级机构按照机构id,作为条件查询
        //机构扩展表.机构扩展表的机构类型是 数据类型 (1 收费站 2 分中心 3 监控中心)
        List<OrganizationExt> exts = new ArrayList<OrganizationExt>();
        List<OrganizationBean> organizationBeans = organizationMapper.listChildNodeByOrgId(orgId);
        List<String> orgListStr = organizationBeans.stream().map(o -> o.getOrg_id()).collect(Collectors.toList());

        if (orgListStr == null || orgListStr.isEmpty()) {
            return exts;
        }
        exts = organizationExtMapper.selectExtByOrgId(orgListStr, UserConstants.ORG_EXT_DATA_TYPE);
        return exts;
    }

}
