/*
 * Implements organization management on top of OrganizationMapper: creating, renaming, marking
 * invalid and querying organizations and work periods, building org trees, and bulk import from a
 * file. Each org carries a route, a comma-separated chain of org ids from its top ancestor down to
 * itself. insert derives top_parent_id and org_level from that route, and getUnitOrgByUserId walks
 * it upward to find the nearest unit-type org. Methods report validation failures through the code
 * of the returned ResultMap rather than by throwing. importOrganization feeds each parsed row
 * through insert and records progress in the static uploadMap, which importSchedule reads by key
 * while the import runs.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.dao.OrganizationMapper;
import com.qualatec.pangu.user.pojo.ApiOrgBean;
import com.qualatec.pangu.user.pojo.OrganizationBean;
import com.qualatec.pangu.user.pojo.UploadBean;
import com.qualatec.pangu.user.pojo.UploadResult;
import com.qualatec.pangu.user.pojo.WorkPeriodBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.OrgUserService;
import com.qualatec.pangu.user.service.OrganizationService;
import com.qualatec.pangu.user.service.UserService;
import com.qualatec.pangu.user.util.ImporBeanUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrganizationServiceImpl implements OrganizationService{
	
	private static final Logger log = LoggerFactory.getLogger(OrganizationServiceImpl.class);
	
	@Autowired
    private OrganizationMapper organizationMapper;
	/**
	 * delete uses this to check whether an org still has members before changing anything.
	 */
	@Autowired
	private OrgUserService orgUserService;
	@Autowired
	private UserService userService;
	
	@Override
	public ResultMap<AResultCode, OrganizationBean> insert(OrganizationBean bean) {
		log.info("OrganizationServiceImpl class insert method ... {} ",bean);
		ResultMap<AResultCode, OrganizationBean> result = new ResultMap<AResultCode, OrganizationBean>();
		// An org name is required. The id may be missing, in which case a UUID is generated below.
		if(StringUtil.isNull(bean) || StringUtil.isNull(bean.getOrg_name())){
			result.setCode(AResultCode.IS_NULL);
			return result;
		}
		if(StringUtil.isNull(bean.getOrg_id())){
			bean.setOrg_id(StringUtil.getUUID());
		}
		// Names must be unique among siblings. The lookup takes both parent id and name, so the
		// same name may exist under a different parent.
		OrganizationBean idByName = organizationMapper.getIdByName(bean.getParent_id(),bean.getOrg_name());
		if(idByName != null){
			result.setCode(ResultCodeOfUser.ORG_NAME_EXIST);
			return result;
		}
		// A root org's route is just its own id, so the org is its own top parent and ends up at
		// level 1.
		if(StringUtil.isNull(bean.getParent_id())){
			bean.setRoute(bean.getOrg_id());
			bean.setTop_parent_id(bean.getOrg_id());
		}else{
		    String route = organizationMapper.getRoute(bean.getParent_id());
		    if(route == null){
		    	result.setCode(AResultCode.UNEXIST);
		    	return result;
		    }
		    // A child's route appends the new id to the parent's route. For example, parent route
		    // "A,B" and new id C give "A,B,C" with top parent A. If no route is found for the
		    // parent id, the method returns UNEXIST before anything is written.
		    bean.setRoute(route+","+bean.getOrg_id());
		    bean.setTop_parent_id(route.substring(0, route.indexOf(",")>-1 ? route.indexOf(","):route.length()));//截取功能:从0到","之间的字符串，如果""找不到","就匹配整个字符串
		}
		Date date = new Date();
		// The level counts the ids in the route: "A,B,C" gives 3, and a root gives 1.
		bean.setOrg_level(bean.getRoute().split(",").length);
		bean.setState("1");
		bean.setCreate_time(date);
		bean.setUpdate_time(date);
		// The same bean, now carrying the generated id, route, level, state and timestamps, is
		// returned to the caller.
		organizationMapper.insertSelective(bean);
		result.setCode(AResultCode.OK);
		result.setResult(bean);
		return result;
	}
	
	@Override
	public ResultMap<AResultCode, WorkPeriodBean> inserts(WorkPeriodBean bean) {
		log.info("OrganizationServiceImpl class insert method ... {} ",bean);
		// Work periods are stored without any null or duplicate checks. A fresh UUID always
		// overwrites any work_id the caller sent, so this method only creates rows.
		ResultMap<AResultCode, WorkPeriodBean> result = new ResultMap<AResultCode, WorkPeriodBean>();
		//设置值
		bean.setWork_id(StringUtil.getUUID());
		bean.setOperator_time(new Date());
		//调用dao层方法插入数据
		organizationMapper.insertWorkPeriod(bean);
		//根据枚举类设置code值
		result.setCode(AResultCode.OK);
		//设置result值
		result.setResult(bean);
		return result;
	}
	

	@Override
	public ResultMap<AResultCode, OrganizationBean> update(OrganizationBean bean) {
		log.info("OrganizationServiceImpl class update method ... {} ",bean);
		ResultMap<AResultCode, OrganizationBean> result = new ResultMap<AResultCode, OrganizationBean>();
		if(StringUtil.isNull(bean)){
			result.setCode(AResultCode.IS_NULL);
		}else if(StringUtil.isNull(bean.getOrg_id())){
			result.setCode(AResultCode.MISS_ID);
		}else{
		    OrganizationBean idByName = organizationMapper.getIdByName(bean.getParent_id(),bean.getOrg_name());
		    // A name match is ignored when it is this same org, so saving an org without renaming
		    // it passes. Only a different org with that name under the given parent blocks the
		    // update.
		    if(idByName != null && !bean.getOrg_id().equals(idByName.getOrg_id())){
		    	result.setCode(ResultCodeOfUser.ORG_NAME_EXIST);
		        return result;
		    }
		    bean.setUpdate_time(new Date());
			organizationMapper.updateSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		return result;
	}
	
	@Override
	public ResultMap<AResultCode, WorkPeriodBean> updates(WorkPeriodBean bean) {
		log.info("OrganizationServiceImpl class update method ... {} ",bean);
		ResultMap<AResultCode, WorkPeriodBean> result = new ResultMap<AResultCode, WorkPeriodBean>();
		// Only operator_time is stamped; the bean is handed to the mapper without checks.
		bean.setOperator_time(new Date());
		organizationMapper.updateWorkPeriod(bean);
		result.setCode(AResultCode.OK);
		result.setResult(bean);
		return result;
	}
	
	@Override
	public ResultMap<AResultCode, OrganizationBean> delete(String org_id) {
		log.info("OrganizationServiceImpl class delete method ... {} ",org_id);
		ResultMap<AResultCode,OrganizationBean> result = new ResultMap<AResultCode, OrganizationBean>();
		if(StringUtil.isNull(org_id)){
			result.setCode(AResultCode.MISS_ID);
			return result;
		}
		// 查询该组织下的子组织架构
		List<String> orgName = organizationMapper.getOrgNameByParentId(org_id.split(","));
		if(orgName.size()>0){
			result.setCode(ResultCodeOfUser.DELETE_ORG_IS_EXIST);
			return result;
		}
		// 判断该组织下是否存在人,有人不能删除
		ResultMap<AResultCode, List<String>> list = orgUserService.getValidData(org_id);
		if(list.getResult().size()>0){
			result.setCode(ResultCodeOfUser.ORG_USER_IS_EXIST);
			return result;
		}
		OrganizationBean bean = null;
		List<OrganizationBean> orgBeanList = new ArrayList<>();
		// Each id becomes a bean holding only its id and update time, and all are sent in one
		// batch call. So the listed orgs are changed together, and only after both checks above
		// pass for the whole list.
		String[] orgIds = org_id.split(",");
		for (String orgId : orgIds) {
			bean = new OrganizationBean();
			bean.setOrg_id(orgId);
			bean.setUpdate_time(new Date());
			orgBeanList.add(bean);
		}
		organizationMapper.batchUpdateInvalid(orgBeanList);
		result.setCode(AResultCode.OK);
		return result;
	}
	
	
	@Override
	public ResultMap<AResultCode, PageBean<OrganizationBean>> pageList(PageBean<OrganizationBean> pb) {
        ResultMap<AResultCode, PageBean<OrganizationBean>> result = new ResultMap<AResultCode, PageBean<OrganizationBean>>();
        log.info("OrganizationServiceImpl class pageList method ...");
        // The PageBean carries filters and paging in, and the mapper's rows are set back on the
        // same object, which is returned.
        pb.setData(organizationMapper.pageList(pb));
        pb.clear();
        result.setCode(AResultCode.OK);
        result.setResult(pb);
        return result;
	}
	
	@Override
	public ResultMap<AResultCode, PageBean<WorkPeriodBean>> pageLists(PageBean<WorkPeriodBean> pb) {
        ResultMap<AResultCode, PageBean<WorkPeriodBean>> result = new ResultMap<AResultCode, PageBean<WorkPeriodBean>>();
        log.info("OrganizationServiceImpl class pageLists method ...");
        // Same flow as pageList, applied to work periods.
        pb.setData(organizationMapper.pageLists(pb));
        pb.clear();
        result.setCode(AResultCode.OK);
        result.setResult(pb);
        return result;
	}
	
	
	@Override
	public ResultMap<AResultCode, List<OrganizationBean>> list(OrganizationBean bean) {
		ResultMap<AResultCode, List<OrganizationBean>> result = new ResultMap<AResultCode, List<OrganizationBean>>();
        List<OrganizationBean> list = new ArrayList<OrganizationBean>();
        // The empty list created above is replaced by whatever the mapper returns.
        list = organizationMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);
		return result;
	}
	@Override
	public ResultMap<AResultCode, OrganizationBean> get(String org_id) {
		ResultMap<AResultCode, OrganizationBean> result = new ResultMap<AResultCode, OrganizationBean>();
		if(StringUtil.isNull(org_id)){
			result.setCode(AResultCode.MISS_ID);
		}else{
			OrganizationBean bean = organizationMapper.get(org_id);
			if(bean != null){
				// parent_name is filled from the parent's own record so callers can show it. Root
				// orgs leave it unset.
				if(!StringUtil.isNull(bean.getParent_id())){
					OrganizationBean parentBean = organizationMapper.get(bean.getParent_id());
					bean.setParent_name(parentBean.getOrg_name());
				}
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			}else{
				result.setCode(AResultCode.UNEXIST);
			}
		}
		return result;
	}
	
	@Override
	public ResultMap<AResultCode, WorkPeriodBean> gets(String org_id) {
		ResultMap<AResultCode, WorkPeriodBean> result = new ResultMap<AResultCode, WorkPeriodBean>();
		if(StringUtil.isNull(org_id)){
			result.setCode(AResultCode.MISS_ID);
		}else{
			WorkPeriodBean bean = organizationMapper.gets(org_id);
			if(bean != null){
				// A work period's parent_id refers to an organization, so the parent's name comes
				// from the organization lookup.
				if(!StringUtil.isNull(bean.getParent_id())){
					OrganizationBean parentBean = organizationMapper.get(bean.getParent_id());
					bean.setParent_name(parentBean.getOrg_name());
				}
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			}else{
				result.setCode(AResultCode.UNEXIST);
			}
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, Integer> getMaxOrderNo(OrganizationBean bean) {
		ResultMap<AResultCode, Integer> result = new ResultMap<AResultCode, Integer>();
		int order_no = 0;
		OrganizationBean b = organizationMapper.getMaxOrderNo(bean);
		// When no row matches, the next order number is 1. Otherwise it is the stored maximum plus
		// one, so 7 gives 8.
		if(b != null){
			order_no = b.getOrder_no();
		}
		result.setCode(AResultCode.OK);
		result.setResult(order_no+1);
		return result;
	}

	@Override
	public ResultMap<AResultCode, List<TreeBean>> getOrgTree() {
		log.info("OrganizationServiceImpl class getOrgTree method ...");
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		// This returns the full tree with no user filter.
		List<TreeBean> bean = organizationMapper.getOrgTree();
		result.setCode(AResultCode.OK);
		result.setResult(bean);
		return result;
	}

	@Override
	public ResultMap<AResultCode, List<TreeBean>> getOrgTreeByUserId(String userId) {
		log.info("OrganizationServiceImpl class getOrgTreeByUserId method ... userId:[{}]", userId);
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		if(StringUtil.isNull(userId)){
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
			return result;
		}
		List<TreeBean> treeBean = new ArrayList<TreeBean>();
		//进行判断，当时超级管理员的时候，直接查询所有的机构树
		if(UserConstants.SUPER_ADMIN_USERNAME.equals(userId)){
			treeBean = organizationMapper.getOrgTree();
			result.setCode(AResultCode.OK);
			result.setResult(treeBean);
			return result;
		}

		//获取用户机构最近的单位级机构，查询该单位下的机构树
		ResultMap<AResultCode, String> unitOrg = getUnitOrgByUserId(userId);
		if(AResultCode.isFailed(unitOrg)) {
			log.error("getUnitOrgByUserId fail, userId:{}", userId);
			return result.setCode(unitOrg.getCode());
		}
		treeBean = organizationMapper.getOrgTreeByRoute(unitOrg.getResult());
		result.setCode(AResultCode.OK);
		result.setResult(treeBean);
		return result;
	}



	@Override
	public ResultMap<AResultCode, List<TreeBean>> getOrgTreeByRoute(String unitOrgId) {
		log.info("OrganizationServiceImpl class getOrgTreeByRoute method ... unitOrgId:[{}]", unitOrgId);
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();

		if(StringUtil.isNull(unitOrgId)){
			result.setCode(ResultCodeOfUser.ORGID_IS_NULL);
		}else{
			// The id is passed to the mapper as the route filter, the same way getOrgTreeByUserId
			// does with a user's unit id.
			List<TreeBean> orgTreeBean = organizationMapper.getOrgTreeByRoute(unitOrgId);

			result.setCode(AResultCode.OK);
			result.setResult(orgTreeBean);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, String> getUnitOrgByUserId(String userId) {
		log.info("OrganizationServiceImpl class getUnitOrgByUserId method ... userId:[{}]", userId);
		ResultMap<AResultCode, String> result = new ResultMap<AResultCode, String>();
		if(StringUtil.isNull(userId)){
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
		}else{
			OrganizationBean orgBean = organizationMapper.getOrgByUserId(userId);
			// A missing org or an empty route means there is nothing to walk, so the method
			// reports ORG_IS_NULL.
			if(orgBean == null || StringUtil.isNull(orgBean.getRoute())) {
				log.error("orgBean is null， userId : [{}]", userId);
				result.setCode(ResultCodeOfUser.ORG_IS_NULL);
				return result;
			}
			String[] orgArray = orgBean.getRoute().split(",");

			// The loop walks the route from its last id (the user's own org) back toward the top,
			// querying each org's type. Route "A,B,C" checks C, then B, then A, and the first
			// unit-type org found is returned. This costs one type query per level.
			for(int i = orgArray.length -1 ; i >= 0 ; i--){//从当前组织机构向上查找，直到找到单位级机构
				String orgType = organizationMapper.getOrgType(orgArray[i]);

				if(UserConstants.UNIT.equals(orgType)){
					result.setCode(ResultCodeOfUser.OK);
					result.setResult(orgArray[i]);
					return result;
				}
			}

		}
		// This line is reached when the user id is blank, or when no org on the route has the unit
		// type. In the second case neither a code nor a value has been set.
		return result;
	}
	
	@Override
	public ResultMap<AResultCode, List<TreeBean>> getClientOrgTree() {
		log.info("OrganizationServiceImpl class getClientOrgTree method ...");
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		List<TreeBean> treeBeans = organizationMapper.getClientOrgTree();
		result.setCode(AResultCode.OK);
		result.setResult(treeBeans);
		return result;
	}

	@Override
	public ResultMap<AResultCode, PageBean<ApiOrgBean>> pageListOfApiOrgs(String org_id, Date update_time, int draw, int length) {
		log.info("OrganizationServiceImpl class pageListOfApiOrgs method ... org_id is [{}], update_time is [{}], draw is [{}], length is [{}]", org_id, update_time, draw, length);
		ResultMap<AResultCode, PageBean<ApiOrgBean>> result = new ResultMap<>();
		// The org id and update time reach the mapper as filters inside a bean held by the
		// PageBean.
		ApiOrgBean apiOrgBean = new ApiOrgBean();
		apiOrgBean.setOrg_id(org_id);
		apiOrgBean.setUpdate_time(update_time);
		PageBean<ApiOrgBean> pageBean = new PageBean<>();
		pageBean.setDraw(draw);
		pageBean.setLength(length);
		// draw acts as a 1-based page number: draw 3 with length 20 gives start 40, which skips
		// the first two pages.
		pageBean.setStart((draw - 1) * length);
		pageBean.setBean(apiOrgBean);
		List<ApiOrgBean> list = organizationMapper.pageListOfApiOrgs(pageBean);
		pageBean.setData(list);
		pageBean.clear();
		result.setResult(pageBean);
		result.setCode(AResultCode.OK);
		return result;
	}

	@Override
	public ResultMap<AResultCode, OrganizationBean> getOrgByUserId(String userId) {
		log.info("OrganizationServiceImpl class getOrgByUserId method ... userId : {}",userId);
		ResultMap<AResultCode, OrganizationBean> result = new ResultMap<>();
		if(StringUtil.isNull(userId)){
			result.setCode(ResultCodeOfUser.A_USERID_IS_NULL);
			return result;
		}
		// A user with no org still gets OK, with a null result.
		OrganizationBean bean = organizationMapper.getOrgByUserId(userId);

		result.setCode(AResultCode.OK);
		result.setResult(bean);
		return result;
	}

	@Override
	public ResultMap<AResultCode, String> getOrgType(String orgId) {
		log.info("OrganizationServiceImpl class getOrgType method ... orgId : {}",orgId);
		ResultMap<AResultCode, String> result = new ResultMap<>();
		if(StringUtil.isNull(orgId)){
			result.setCode(ResultCodeOfUser.ORGID_IS_NULL);
			return result;
		}
		String orgType = organizationMapper.getOrgType(orgId);

		result.setCode(AResultCode.OK);
		result.setResult(orgType);
		return result;
	}

	@Override
	public ResultMap<AResultCode, List<OrganizationBean>> getOrgByOrgId(String[] orgId) {
		log.info("OrganizationServiceImpl class getOrgByOrgId method ... orgId : {}",orgId);
		ResultMap<AResultCode,List<OrganizationBean>> result = new ResultMap<>();
		// The id array goes to the mapper as given; blank entries inside it are not filtered.
		if(StringUtil.isNull(orgId)){
			result.setCode(ResultCodeOfUser.ORGID_IS_NULL);
			return result;
		}
		List<OrganizationBean> orgBean = organizationMapper.getOrgByOrgId(orgId);

		result.setCode(AResultCode.OK);
		result.setResult(orgBean);
		return result;
	}

	/**
	 * Shared by every instance and every caller; each import clears the finished ones, so a
	 * finished progress record survives only until the next import starts, whatever its key.
	 */
	private static Map<String, UploadResult> uploadMap = new ConcurrentHashMap<>();
	/**
	 * 导入机构
	 */
	@Override
	public ResultMap<AResultCode, UploadResult> importOrganization(String filePath,String key) throws IOException{
		log.info("OrganizationServiceImpl class importOrganization method ... filaPath :[{}]",filePath);
		ResultMap<AResultCode, UploadResult> result = new ResultMap<>();
		if (StringUtil.isNull(filePath)) {
			return result.setCode(AResultCode.IS_NULL);
		}else{
			UploadResult uploadResult = new UploadResult();
			// Only finished imports are cleared, so a poll for an import still running keeps its
			// progress while another import begins.
			uploadMap.values().removeIf(u -> u.getTotal() > 0 && u.getImported() == u.getTotal());
			// The progress record is registered under the caller's key before the file is parsed.
			// The loop below updates this same object, so importSchedule can report progress from
			// it while rows are processed.
			uploadMap.put(key, uploadResult);
			ResultMap<AResultCode, List<OrganizationBean>> orgBeanListResult = ImporBeanUtil.getOrganizationBean(filePath);
			if (!orgBeanListResult.getCode().isOk()) {
				return result.setCode(AResultCode.FILE_ERROR);
			}
			List<OrganizationBean> orgBeanList = orgBeanListResult.getResult();
			if (StringUtil.isNull(orgBeanList)) {
				return result.setCode(AResultCode.UNEXIST);
			}
			// Total is set once the file parses. imported is updated after every row, whether it
			// failed or not, so imported equal to total marks a finished import.
			uploadResult.setTotal(orgBeanList.size());
			List<UploadBean> uploadBeanList = new ArrayList<>();
			// map caches parent name to resolved parent id, which saves repeat lookups for later
			// rows. orgMap records each row's org name against its parent name, covering rows read
			// so far.
			Map<String, String> map = new HashMap<>();
			Map<String, String> orgMap = new HashMap<>();
			for (OrganizationBean bean:orgBeanList) {
				UploadBean uploadBean = new UploadBean();
				// Each row is labelled parent-org in the report, for example "HQ-Sales".
				uploadBean.setUsername(bean.getParent_name() + "-" + bean.getOrg_name());
				if (!StringUtil.isNull(bean.getParent_name())) {
					orgMap.put(bean.getOrg_name(), bean.getParent_name());
					// On a cache miss, the parent is looked up by name in the stored
					// organizations.
					if (StringUtil.isNull(map.get(bean.getParent_name()))) {
						List<OrganizationBean> parentBeans = organizationMapper.getOrgByOrgName(bean.getParent_name());
						if(StringUtil.isNull(parentBeans)){
							uploadBean.setState("0");
							uploadBean.setReason("上级机构'" + bean.getParent_name() + "'不存在");
							// This branch skips the shared tail with continue, so it records the
							// row and updates progress itself.
							uploadBeanList.add(uploadBean);
							uploadResult.setImported(uploadBeanList.size());
							uploadResult.setUploadBeans(uploadBeanList);
							continue;
						}
						// When several orgs share the parent name, a candidate is used only if its
						// stored name is a key of orgMap, meaning it names an org already read in
						// this file. The last such candidate wins and is cached.
						if(parentBeans.size()>1){
							for (OrganizationBean orgBean:parentBeans) {
								if(!StringUtil.isNull(orgMap.get(organizationMapper.get(orgBean.getOrg_id()).getOrg_name()))){
									bean.setParent_id(orgBean.getOrg_id());
									map.put(bean.getParent_name(),orgBean.getOrg_id());
								}
							}
						}else{
							bean.setParent_id(parentBeans.get(0).getOrg_id());
							map.put(bean.getParent_name(),parentBeans.get(0).getOrg_id());
						}
					}else{
						bean.setParent_id(map.get(bean.getParent_name()));
					}
					// Rows go through insert, so they get the same sibling-name check and the same
					// route and level derivation as single creation. Rows run in file order, so a
					// parent listed earlier in the file is stored before its children look it up.
					ResultMap<AResultCode, OrganizationBean> orgResult = insert(bean);
					if (orgResult.getCode().isOk()) {
						uploadBean.setState("1");
					} else {
						uploadBean.setState("0");
						uploadBean.setReason(ResultCodeOfUser.ORG_NAME_EXIST.getMsg());
					}
				}else{
					// A row with no parent name is rejected, so top-level orgs cannot be created
					// by import.
					uploadBean.setState("0");
					uploadBean.setReason("该机构的上级机构为空,无法导入该机构");
				}
				uploadBeanList.add(uploadBean);
				uploadResult.setImported(uploadBeanList.size());
				uploadResult.setUploadBeans(uploadBeanList);
			}
			result.setCode(AResultCode.OK);
			result.setResult(uploadResult);
			return result;
		}
	}

	/**
	 * 查询文件上传状态
	 */
	@Override
	public ResultMap<AResultCode, UploadResult> importSchedule(String key) throws IOException{
		log.info("OrganizationServiceImpl class importSchedule method ... key :[{}]",key);
		ResultMap<AResultCode, UploadResult> result = new ResultMap<>();
		if(StringUtil.isNull(key)){
			result.setCode(AResultCode.MISS_ID);
			return result;
		}
		result.setCode(AResultCode.OK);
		// An unknown or already cleared key still returns OK, with a null result.
		result.setResult(uploadMap.get(key));
		return result;
	}

	@Override
	public ResultMap<AResultCode, OrganizationBean> getOrgByParentNameAndOrgName(String name) {
		log.info("OrganizationServiceImpl class getOrgByTwo method name is {}",name);
		ResultMap<AResultCode, OrganizationBean> result = new ResultMap<>();
		if(StringUtil.isNull(name)){
			result.setCode(ResultCodeOfUser.ORG_IS_NULL);
			return result;
		}
		// The name has the form "company,department", for example "HQ,Sales". Any parts after the
		// second are ignored.
		String[] orgName = name.split(",");
		if(orgName.length < 2 || StringUtil.isNull(orgName[0]) || StringUtil.isNull(orgName[1])){
			result.setCode(ResultCodeOfUser.ORG_IS_NULL);
			return result;
		}
		String company = orgName[0]; // 公司
		String department = orgName[1]; // 部门
		List<OrganizationBean> beans = organizationMapper.getOrgByOrgName(company);// 根据公司名称查询数据
		if(StringUtil.isNull(beans)){
			result.setCode(ResultCodeOfUser.ORG_IS_NULL);
			return result;
		}
		OrganizationBean org = null;
		// The department is looked up by name within each company's route. When several companies
		// share the name, the last matching department wins.
		for (OrganizationBean bean:beans) {
			OrganizationBean orgBean = organizationMapper.getOrgByOrgNameAndRoute(department,bean.getOrg_id());
			if(!StringUtil.isNull(orgBean)){
				org=orgBean;
			}
		}
		if(StringUtil.isNull(org)){
			result.setCode(ResultCodeOfUser.ORG_IS_NULL);
			return result;
		}
		result.setResult(org);
		return result.setCode(AResultCode.OK);
	}

	@Override
	public ResultMap<AResultCode, List<OrganizationBean>> getLikeOrgByOrgName(String orgName) {
		log.info("OrganizationServiceImpl class getLikeOrgByOrgName method name is {}",orgName);
		ResultMap<AResultCode, List<OrganizationBean>> result = new ResultMap<>();
		if(StringUtil.isNull(orgName)){
			result.setCode(AResultCode.IS_NULL);
			return result;
		}
		// The mapper does the matching. Whatever StringUtil.isNull judges as no match is reported
		// as UNEXIST instead of OK.
		List<OrganizationBean> orgList = organizationMapper.getLikeOrgByOrgName(orgName);
		if(StringUtil.isNull(orgList)){
			result.setCode(AResultCode.UNEXIST);
			return result;
		}
		result.setResult(orgList);
		return result.setCode(AResultCode.OK);
	}

}
