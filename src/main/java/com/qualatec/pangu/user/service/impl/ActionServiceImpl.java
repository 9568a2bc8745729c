/*
 * Manages function actions: it validates and saves them, hands each saved action to the resource
 * service, and builds module-and-action trees for a tenant. The action mapper works alongside
 * injected module, resource and resource-role services. insert is reused by batchSaveInterface,
 * which saves a server module first, then each listed module under it, then that module's actions
 * in list order. Each method answers with a ResultMap; a validation failure returns early with
 * only a code set.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.base.common.util.TreeUtil;
import com.qualatec.pangu.user.dao.ActionMapper;
import com.qualatec.pangu.user.pojo.ActionBean;
import com.qualatec.pangu.user.pojo.InterfaceInfo;
import com.qualatec.pangu.user.pojo.ModuleBean;
import com.qualatec.pangu.user.pojo.ResourceBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.ActionService;
import com.qualatec.pangu.user.service.ModuleService;
import com.qualatec.pangu.user.service.ResourceRoleService;
import com.qualatec.pangu.user.service.ResourceService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <!-- 功能描述：功能操作业务层实现 -->
 * 
 */
@Service
public class ActionServiceImpl implements ActionService {
	
	private static final Logger log = LoggerFactory.getLogger(ActionServiceImpl.class);
	
	@Autowired
	private ActionMapper actionMapper;
	@Autowired
	private ModuleService moduleService;
	@Autowired
	private ResourceService resourceService;
	@Autowired
	private ResourceRoleService resourceRoleService;

	/**
	 * Validates name, URL and tenant, then either creates a new action or updates the one that
	 * getByModuleIdAndUrl finds. When validation passes, the code is not set here: it is whatever
	 * resourceService.insert returns for the saved bean, so the reported code reflects the
	 * resource step.
	 */
	@Override
	public ResultMap<AResultCode, ActionBean> insert(ActionBean bean) {
		log.info("ActionServiceImpl class insert method ... {} "+bean);
		ResultMap<AResultCode, ActionBean> result = new ResultMap<AResultCode, ActionBean>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
			return result;
		}
		if (StringUtil.isNull(bean.getAction_name())) {
			result.setCode(ResultCodeOfUser.A_ACTIONNAME_IS_NULL);
			return result;
		}
		if (StringUtil.isNull(bean.getAction_url())) {
			result.setCode(ResultCodeOfUser.A_ACTIONURL_IS_NULL);
			return result;
		}
		if (StringUtil.isNull(bean.getTenant_id())) {
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		}
		
		ActionBean actionBean = actionMapper.getByModuleIdAndUrl(bean);
		if(actionBean==null){//不存在
			// A caller-supplied action_id is kept; otherwise a UUID is generated. New rows start
			// with state "1" and both timestamps taken now.
			if (StringUtil.isNull(bean.getAction_id())) {
				bean.setAction_id(StringUtil.getUUID());
			}
			bean.setCreate_time(new Date());
			bean.setUpdate_time(new Date());
			bean.setState("1");
			actionMapper.insertSelective(bean);
			result.setResult(bean);
		}else{//更新
			// An existing row keeps its own id, URL and module; only its update time, name and
			// order number come from the input.
			actionBean.setUpdate_time(new Date());
			actionBean.setAction_name(bean.getAction_name());
			actionBean.setOrder_no(bean.getOrder_no());
			// tenant_id is nulled before the update, so the bean returned, and the one passed to
			// resourceService.insert, carries no tenant id in this branch.
			actionBean.setTenant_id(null);
			actionMapper.updateSelective(actionBean);
			result.setResult(actionBean);
		}
		// Called for both the new and the updated action, with whichever bean result now holds.
		ResultMap<AResultCode, ResourceBean> resourceresult = resourceService.insert(result.getResult());
		result.setCode(resourceresult.getCode());
		return result;
	}

	/**
	 * Requires an id and a tenant. It refuses with EXIST when getByModuleIdAndUrl finds a
	 * different action; finding none, or the same action_id, lets the update go ahead.
	 */
	@Override
	public ResultMap<AResultCode, ActionBean> update(ActionBean bean) {
		log.info("ActionServiceImpl class update method ... {} "+bean);
		ResultMap<AResultCode, ActionBean> result = new ResultMap<AResultCode, ActionBean>();
		String tenantId = bean == null ? null : bean.getTenant_id();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else if (StringUtil.isNull(bean.getAction_id())) {
			result.setCode(AResultCode.MISS_ID);
		} else if (StringUtil.isNull(tenantId)) {
			result.setCode(ResultCodeOfUser.A_TENANTIDS_IS_NULL);
		} else {
			ActionBean actionBean = actionMapper.getByModuleIdAndUrl(bean);
			// Example: input id "a" against a match with id "b" gives EXIST, while a match with id
			// "a" passes.
			if(actionBean!=null && !bean.getAction_id().equals(actionBean.getAction_id())){
				result.setCode(AResultCode.EXIST);
				return result;
			}
			// The tenant is required above, yet it is nulled before updateSelective, and the bean
			// returned to the caller carries null too.
			bean.setTenant_id(null);
			actionMapper.updateSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		return result;
	}

	/**
	 * Deletes by id with no existence check; OK comes back whatever the mapper affected.
	 */
	@Override
	public ResultMap<AResultCode, ActionBean> delete(String action_id) {
		ResultMap<AResultCode, ActionBean> result = new ResultMap<AResultCode, ActionBean>();
		if (StringUtil.isNull(action_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			actionMapper.delete(action_id);
			result.setCode(AResultCode.OK);
		}
		return result;
	}

	@Override
	public PageBean<ActionBean> pageList(PageBean<ActionBean> pb) {
		pb.setData(actionMapper.pageList(pb));
		pb.clear();
		return pb;
	}

	/**
	 * The bean is handed to the mapper as the filter, and the list comes back with OK.
	 */
	@Override
	public ResultMap<AResultCode, List<ActionBean>> list(ActionBean bean) {
		ResultMap<AResultCode, List<ActionBean>> result = new ResultMap<AResultCode, List<ActionBean>>();
		List<ActionBean> list = new ArrayList<ActionBean>();
		list = actionMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);
		return result;
	}

	/**
	 * Loads the action and copies module_info from its module. A missing action, or a module
	 * lookup whose code is not OK, yields UNEXIST and no result.
	 */
	@Override
	public ResultMap<AResultCode, ActionBean> get(String action_id) {
		ResultMap<AResultCode, ActionBean> result = new ResultMap<AResultCode, ActionBean>();
		if (StringUtil.isNull(action_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			ActionBean bean = actionMapper.get(action_id);
			ResultMap<AResultCode, ModuleBean> moduleBean = bean == null ? null : moduleService.get(bean.getModule_id());
			if ((bean != null) && moduleBean.getCode().isOk()) {
				bean.setModule_info(moduleBean.getResult().getModule_info());
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			} else {
				result.setCode(AResultCode.UNEXIST);
			}
		}
		return result;
	}

	/**
	 * Proposes the next order number: the mapper's highest order_no plus one, e.g. max 4 gives 5,
	 * or 1 when no row is found.
	 */
	@Override
	public ResultMap<AResultCode, Integer> getMaxOrderNo(ActionBean bean) {
		ResultMap<AResultCode, Integer> result = new ResultMap<AResultCode, Integer>();
		int order_no = 0;
		ActionBean b = actionMapper.getMaxOrderNo(bean);
		if (b != null){
			order_no = b.getOrder_no();
		}
		result.setCode(AResultCode.OK);
		result.setResult(order_no + 1);
		return result;
	}
	
	@Override
	public ResultMap<AResultCode, String> batchSaveInterface(InterfaceInfo interfaceInfo) {
		ResultMap<AResultCode, String> result = new ResultMap<AResultCode, String>();
		//如果为空 直接返回
		if(interfaceInfo==null) { 
			result.setCode(AResultCode.IS_NULL);
			return result;
		}
		//先保存应用
		if(interfaceInfo.getServerModuleBean()!=null){
			if(interfaceInfo.getServerModuleBean().getModule_name()==null ||
					"".equals(interfaceInfo.getServerModuleBean().getModule_name())){
				return result;//应用名称不能为空
			}
			ResultMap<AResultCode, ModuleBean> serverModuleResult = moduleService.insert(interfaceInfo.getServerModuleBean());
			if(!serverModuleResult.getCode().isOk()){//应用保存失败 返回
				return result;
			}
			// The server module's id becomes the parent_id of every listed module.
			String module_parent_id = serverModuleResult.getResult().getModule_id();
			List<ModuleBean> moduleBeans = interfaceInfo.getModuleBean();
			if(moduleBeans!=null && moduleBeans.size()>0){
				for(ModuleBean moduleBean : moduleBeans){
					List<ActionBean> actions = moduleBean.getActions();
					//循环保存 模块
					moduleBean.setParent_id(module_parent_id);
					ResultMap<AResultCode, ModuleBean> moduleResult = moduleService.insert(moduleBean);
					//保存成功再保存 功能点
					if(moduleResult.getCode().isOk()){
						String module_id = moduleResult.getResult().getModule_id();
						for(int i=0;i<actions.size();i++){
							ActionBean actionBean = actions.get(i);
							// Order 0 is replaced by the 1-based list position, so the third
							// action with order 0 gets 3; a non-zero order is kept.
							if(actionBean.getOrder_no()==0) {
								actionBean.setOrder_no(i+1);//设置功能点order_no
							} 
							actionBean.setModule_id(module_id);
							// Each action goes through insert, so a repeated module and URL
							// updates it. A failed action stops the batch with its code.
							ResultMap<AResultCode, ActionBean> actionResult = insert(actionBean);
							if (AResultCode.isFailed(actionResult)) {
								return result.setCode(actionResult.getCode());
							}
						}
					}
				}
				// OK is set only when the module list was non-empty and no action failed.
				result.setCode(AResultCode.OK);
			}
		}
		return result;
	}

	/**
	 * Builds the tenant's valid module and action nodes for one role, marking the actions that
	 * role holds. Checks run in order: null bean, tenant, then role id.
	 */
	@Override
	public ResultMap<AResultCode, List<TreeBean>> getModuleAndActionByRoleIdAndTenantId(ActionBean bean) {
		log.info("ActionServiceImpl class getModuleAndActionByRoleIdAndTenantId method ... {} ", bean);
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		String tenantId = bean == null ? null : bean.getTenant_id();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else if(StringUtil.isNull(tenantId)){
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
		} else  if(StringUtil.isNull(bean.getRole_id())){
			result.setCode(AResultCode.MISS_ID);
		} else {
			List<TreeBean> treeBean = new ArrayList<TreeBean>();
			ResultMap<AResultCode, List<TreeBean>> modelTreeBean = moduleService.getValidDataByTenantId(tenantId);
			List<TreeBean> actionTreeBean = actionMapper.getValidDataByTenantId(tenantId);
			ResultMap<AResultCode, List<String>> actionIdList = resourceRoleService.getValidResourceByRoleId(bean.getRole_id());
			// Action nodes whose id appears in the role's granted list get checked "true"; the
			// others keep what the mapper returned.
			if(actionIdList.getResult().size() >0){//该角色有授权数据
				for(TreeBean tb:actionTreeBean){
					if(actionIdList.getResult().contains(tb.getId())){
						tb.setChecked("true");
					}
				}
			}
			// Module nodes come first and action nodes after; only action nodes are ever marked.
			treeBean.addAll(modelTreeBean.getResult());
			treeBean.addAll(actionTreeBean);
			result.setCode(AResultCode.OK);
			result.setResult(treeBean);
		}
		return result;
	}

	/**
	 * Builds the same module-then-action list as above without role marking, and runs
	 * TreeUtil.setRoute on the combined list before returning it.
	 */
	@Override
	public ResultMap<AResultCode, List<TreeBean>> getActionTree(ActionBean bean) {
		log.info("ActionServiceImpl class getActionTree method ... bean : [{}]", bean);
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
		if(StringUtil.isNull(bean.getTenant_id())){
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		}
		String tenantId = bean.getTenant_id();
		List<TreeBean> treeBean = new ArrayList<TreeBean>();
		ResultMap<AResultCode, List<TreeBean>> modelTreeBean = moduleService.getValidDataByTenantId(tenantId);
		List<TreeBean> actionTreeBean = actionMapper.getValidDataByTenantId(tenantId);
		treeBean.addAll(modelTreeBean.getResult());
		treeBean.addAll(actionTreeBean);
		TreeUtil.setRoute(treeBean, "", null);
		result.setCode(AResultCode.OK);
		result.setResult(treeBean);
		return result;		
	}
}
