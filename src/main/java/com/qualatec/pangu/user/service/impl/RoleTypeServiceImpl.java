/*
 * Manages role types per tenant through RoleTypeMapper and reports each outcome of the write and
 * lookup methods through a ResultMap code that names the check that stopped it. Each role type
 * stores a comma-separated route of ids running from its root down to itself. Insert and update
 * reject a name already used in the same tenant by a different role type. Delete keeps the row and
 * hands its id to updateStareInvalid, but only when no child role type and no role from
 * RoleService still point at it. Reads return beans or TreeBean lists as the mapper gives them,
 * and get also fills in the parent's name.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.dao.RoleTypeMapper;
import com.qualatec.pangu.user.pojo.RoleTypeBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.RoleService;
import com.qualatec.pangu.user.service.RoleTypeService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleTypeServiceImpl implements RoleTypeService {
	private static final Logger log = LoggerFactory.getLogger(RoleTypeServiceImpl.class);

	@Autowired
	private RoleTypeMapper roleTypeMapper;
	/**
	 * Used only by delete, to find roles that still belong to a role type.
	 */
	@Autowired
	private RoleService roleService;

	@Override
	public ResultMap<AResultCode, RoleTypeBean> insert(RoleTypeBean bean) {
		log.info("RoleTypeServiceImpl class insert method... {} ", bean);

		ResultMap<AResultCode, RoleTypeBean> result = new ResultMap<>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
			return result;
		}
		if (StringUtil.isNull(bean.getTenant_id())) {
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		}
		// The id must exist before the route is built, because the route ends with this id.
		if (StringUtil.isNull(bean.getRole_type_id())) {
			bean.setRole_type_id(StringUtil.getUUID());
		}

		// Names are unique per tenant, so any row already holding this name and tenant id blocks
		// the insert.
		RoleTypeBean roleBean = roleTypeMapper.getIdByName(bean.getRole_type_name(), bean.getTenant_id());
		if (roleBean != null) {
			result.setCode(ResultCodeOfUser.ROLE_TYPE_NAME_IS_EXIST);
			return result;
		}

		// A root's route is just its own id. A child's route is the parent's route plus its own
		// id, so parent route "a,b" and new id "c" give "a,b,c".
		if (StringUtil.isNull(bean.getParent_id())) {
			bean.setRoute(bean.getRole_type_id());
		} else {
			String route = roleTypeMapper.getValidRouteById(bean.getParent_id());
			// When getValidRouteById finds no route for the parent, the method logs and returns
			// before inserting, and no code is set on the result.
			if (StringUtil.isNull(route)) {
				log.error("route is null parentId : [{}]", bean.getParent_id());
				return result;
			}
			bean.setRoute(route + "," + bean.getRole_type_id());
		}
		bean.setUpdate_time(new Date());
		// 添加的数据默认有效
		bean.setState("1");
		roleTypeMapper.insertSelective(bean);
		result.setCode(AResultCode.OK);
		result.setResult(bean);
		return result;
	}

	@Override
	public ResultMap<AResultCode, RoleTypeBean> update(RoleTypeBean bean) {
		log.info("RoleTypeServiceImpl class update method... {} ", bean);
		ResultMap<AResultCode, RoleTypeBean> result = new ResultMap<>();
		if (StringUtil.isNull(bean)) {
			result.setCode(AResultCode.IS_NULL);
		} else if (StringUtil.isNull(bean.getRole_type_id())) {
			result.setCode(AResultCode.MISS_ID);
		} else if (StringUtil.isNull(bean.getRole_type_name())) {
			result.setCode(ResultCodeOfUser.A_ROLE_TYPE_NAME_IS_NULL);
		} else {
			RoleTypeBean roleBean = roleTypeMapper.getIdByName(bean.getRole_type_name(), bean.getTenant_id());
			// A row found by name counts as a clash only when it is a different role type, so
			// saving a bean that keeps its own name passes.
			if (roleBean != null && !bean.getRole_type_id().equals(roleBean.getRole_type_id())) {
				result.setCode(ResultCodeOfUser.ROLE_TYPE_NAME_IS_EXIST);
				return result;
			}
			roleTypeMapper.updateSelective(bean);
			result.setCode(AResultCode.OK);
			result.setResult(bean);
		}
		return result;
	}

	@Override
	public ResultMap<AResultCode, RoleTypeBean> delete(String role_type_id) {
		log.info("RoleTypeServiceImpl class delete method... {} ", role_type_id);
		ResultMap<AResultCode, RoleTypeBean> result = new ResultMap<>();
		if (StringUtil.isNull(role_type_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			// Deletion is refused while any role type names this one as its parent.
			List<String> roleTypeName = roleTypeMapper.getRoleTypeNameByParentId(role_type_id);
			if (roleTypeName.size() > 0) {
				result.setCode(ResultCodeOfUser.ROLE_TYPE_S_IS_EXIST);
				return result;
			}
			// It is also refused while getValidData lists any role under this type. Its result
			// list is read directly, so that call must return a non-null list.
			ResultMap<AResultCode, List<String>> roleNameList = roleService.getValidData(role_type_id);
			if (roleNameList.getResult().size() > 0) {
				result.setCode(ResultCodeOfUser.ROLE_TYPE_IS_EXIST);
				return result;
			}
			// The row is not removed; only its id is passed to updateStareInvalid.
			roleTypeMapper.updateStareInvalid(role_type_id);
			result.setCode(AResultCode.OK);
		}
		return result;
	}

	/**
	 * 方法说明：
	 * @param pb PageBean
	 * @return PageBean<RoleTypeBean>
	 */
	@Override
	public PageBean<RoleTypeBean> pageList(PageBean<RoleTypeBean> pb) {
		// The mapper reads paging and filter fields from pb, the rows are stored back into the
		// same pb, and clear is called on it before it is returned.
		pb.setData(roleTypeMapper.pageList(pb));
		pb.clear();
		return pb;
	}

	@Override
	public ResultMap<AResultCode, List<RoleTypeBean>> list(RoleTypeBean bean) {
		ResultMap<AResultCode, List<RoleTypeBean>> result = new ResultMap<>();
		List<RoleTypeBean> list = new ArrayList<>();
		// The mapper's list replaces the empty one, so the result is whatever the mapper returns
		// for the filter bean.
		list = roleTypeMapper.list(bean);
		result.setCode(AResultCode.OK);
		result.setResult(list);
		return result;
	}

	/**
	 * 方法说明：
	 * @param role_type_id 角色类别Id
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, RoleTypeBean> get(String role_type_id) {
		ResultMap<AResultCode, RoleTypeBean> result = new ResultMap<>();
		if (StringUtil.isNull(role_type_id)) {
			result.setCode(AResultCode.MISS_ID);
		} else {
			RoleTypeBean bean = roleTypeMapper.get(role_type_id);
			if (bean != null) {
				// For a child, parent_name is copied from the parent's role_type_name. If the
				// parent row is not found, the field stays unset and the code is still OK.
				if (!StringUtil.isNull(bean.getParent_id())) {
					RoleTypeBean parentBean = roleTypeMapper.get(bean.getParent_id());
					if (parentBean != null) {
						bean.setParent_name(parentBean.getRole_type_name());
					}
				}
				result.setCode(AResultCode.OK);
				result.setResult(bean);
			} else {
				result.setCode(AResultCode.UNEXIST);
			}
		}
		return result;
	}

	/**
	 * 方法说明：获取直接子级角色类别
	 * @param roleTypeId 父级角色类别Id
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, List<RoleTypeBean>> getRoleTypeByParentId(String roleTypeId) {
		log.info("RoleTypeServiceImpl class getRoleTypeByParentId method... roleTypeId : [{}]", roleTypeId);
		ResultMap<AResultCode, List<RoleTypeBean>> result = new ResultMap<>();
		if (StringUtil.isNull(roleTypeId)) {
			result.setCode(ResultCodeOfUser.MISS_ID);
		} else {
			// Only direct children of the given id are fetched, and an empty list still comes back
			// with code OK.
			List<RoleTypeBean> roleTypeList = roleTypeMapper.getRoleTypeByParentId(roleTypeId);

			if (roleTypeList.size() < 0) {
				return result.setCode(AResultCode.UNEXIST);
			} else {
				result.setCode(AResultCode.OK);
				result.setResult(roleTypeList);
			}
		}
		return result;
	}

	/**
	 * 方法说明：根据机构Id获取所有有效角色类别信息，生成树结构
	 * @param tenantId 机构Id
	 * @return
	 */
	@Override
	public ResultMap<AResultCode, List<TreeBean>> getValidRoleTypeByTenantId(String tenantId) {
		log.info("RoleTypeServiceImpl class getValidRoleTypeByTenantId method... tenantId : [{}]", tenantId);
		ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<>();
		if (StringUtil.isNull(tenantId)) {
			log.error("RoleTypeServiceImpl class getValidRoleTypeByTenantId method tenantId is null");
			result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
			return result;
		}
		// The TreeBean list is passed on exactly as the mapper builds it for the tenant, with no
		// further shaping here.
		List<TreeBean> roleTypeTreeBean = roleTypeMapper.getValidRoleTypeByTenantId(tenantId);
		result.setCode(AResultCode.OK);
		result.setResult(roleTypeTreeBean);
		return result;
	}

}
