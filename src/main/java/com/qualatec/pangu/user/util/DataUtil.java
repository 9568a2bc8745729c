/*
 * Static helpers that compare comma-separated ID strings from the front end with IDs already
 * stored, or turn them into new link beans ready for insertion. Another helper appends post names
 * to user tree nodes. Each method works on its own arguments only, and no state is kept between
 * calls.
 */
package com.qualatec.pangu.user.util;

import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.pojo.ResourceRoleBean;
import com.qualatec.pangu.user.pojo.RoleUserBean;
import com.qualatec.pangu.user.pojo.TenantUserBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 数据处理
 */
public class DataUtil {
	/**
	 * Description: 判断所选关联数据ID是否存在，不存在，进行新增，存在，不操作 当选择每个级联的时候，右边表格会出现关联记录，每点击级联提交时，
	 * 这些已存在记录都会被提交到后台，这样数据库会出现很多重复的关联记录， 当第二天再次打开时，查看角色资源时，就会出现很多关联记录，所以会验证记录是否存在
	 * 
	 * @param bean
	 *            存储数据库已存在关联ID集合
	 * @param ids
	 *            前台传递过来储存级联数据ID
	 * @return
	 */
	public static String add(List<String> bean, String ids) {
		// The result is the comma-joined IDs from ids that bean does not contain, in input order.
		// For example, bean [a, b] with ids "a,c,d" gives "c,d". An ID that is repeated in ids and
		// absent from bean is emitted each time.
		StringBuffer addId = new StringBuffer(500);

		if (StringUtil.isNull(ids)) {
			return addId.toString();
		}

		/* 判断级联ID是否和数据库匹配 */
		String[] idArray = ids.split(",");
		for (String id : idArray) {
			if (!bean.contains(id)) {
				if (addId.length() > 0) {
					addId.append(",");
				}
				addId.append(id);
			}

		}
		return addId.toString();
	}

	/**
	 * @Description 拼接所有员工的岗位
	 * @param userTree
	 * @return
	 */
	public static List<TreeBean> splicePost(List<TreeBean> userTree) {
		// One buffer serves every node. It is reset with setLength(0) before each use, so a node
		// never inherits the previous node's posts.
		StringBuffer addId = new StringBuffer(60);

		for (TreeBean treeBean : userTree) {
			String post = treeBean.getSpare1();
			// Only nodes whose type is user (ignoring case) and whose spare1 holds posts are
			// renamed. The list is changed in place and the same list is returned.
			if (!StringUtil.isNull(post) && "user".equalsIgnoreCase(treeBean.getNode_type())) {
				String[] postArray = post.split(",");
				if (postArray.length <= 4) {
					treeBean.setName(treeBean.getName() + "（" + post + "）");
				} else {
					addId.setLength(0);
					// With more than four posts only the first four are kept, so spare1
					// "a,b,c,d,e" renames "X" to "X（a,b,c,d ...）".
					int index = 4;
					for (int i = 0; i < index; i++) {
						if (addId.length() > 0) {
							addId.append(",");
						}
						addId.append(postArray[i]);
					}
					treeBean.setName(treeBean.getName() + "（" + addId.toString() + " ...）");
				}

			}

		}
		return userTree;
	}

	/**
	 * @Description 拼接员工的岗位，超过4个时只保留前4个
	 * @param post
	 * @return
	 */
	public static String splicePost(String post) {
		StringBuffer bf = new StringBuffer(60);
		// post must be non-null. The same four-post cut applies: "a,b,c,d,e" becomes "a,b,c,d
		// ...", while "a,b" is returned unchanged.
		String[] postArray = post.split(",");
		if (postArray.length <= 4) {
			bf.append(post);
		} else {
			int index = 4;
			for (int i = 0; i < index; i++) {
				if (bf.length() > 0) {
					bf.append(",");
				}
				bf.append(postArray[i]);
			}
			bf.append(" ...");
		}
		return bf.toString();
	}

	/**
	 * @Description 返回已被删除的数据ID
	 * @param bean
	 * @param ids
	 * @return
	 */
	public static String delete(List<String> bean, String ids) {
		StringBuffer deleteId = new StringBuffer(500);
		if (StringUtil.isNull(bean)) {
			return deleteId.toString();
		}

		// Works the opposite way to add: it returns the stored IDs in bean that ids no longer
		// lists. Bean [a, b, c] with ids "a" gives "b,c", and an empty ids marks every stored ID.
		String[] idArray = StringUtil.isNull(ids) ? new String[0] : ids.split(",");
		List<String> idList = Arrays.asList(idArray);
		for (String id : bean) {
			if (!idList.contains(id)) {
				if (deleteId.length() > 0) {
					deleteId.append(",");
				}
				deleteId.append(id);
			}
		}
		return deleteId.toString();
	}

	/**
	 * Description: 收集前端所选的机构、部门、处室，进行转换成关联数据！
	 * 
	 * Title: assemblyResourceRole
	 * 
	 * @return List<ResourceRoleBean>
	 */
	public static List<ResourceRoleBean> assemblyResourceRole(String role_id, String resource_id) {
		List<ResourceRoleBean> beanList = new ArrayList<ResourceRoleBean>();
		ResourceRoleBean resourceRoleBean = null;

		if (StringUtil.isNull(role_id) || StringUtil.isNull(resource_id)) {
			return beanList;
		}

		// Each ID becomes its own link bean with a fresh UUID key. If either argument is empty, an
		// empty list is returned rather than null.
		String[] resourceId = resource_id.split(",");
		for (String string : resourceId) {
			resourceRoleBean = new ResourceRoleBean();
			resourceRoleBean.setResource_role_id(StringUtil.getUUID());
			resourceRoleBean.setRole_id(role_id);
			resourceRoleBean.setResource_id(string);
			beanList.add(resourceRoleBean);
		}
		return beanList;

	}

	/**
	 * Description: 组装成组织机构人员新增数据集
	 * 
	 * Title: assemblyTenantUser
	 * 
	 * @return List<TenantUserBean>
	 */
	public static List<TenantUserBean> assemblyTenantUser(String tenantId, String userIds) {
		List<TenantUserBean> beanList = new ArrayList<TenantUserBean>();
		TenantUserBean tenantUserBean = null;

		if (StringUtil.isNull(tenantId) || StringUtil.isNull(userIds)) {
			return beanList;
		}

		String[] userIdArray = userIds.split(",");

		for (String userId : userIdArray) {
			tenantUserBean = new TenantUserBean();
			tenantUserBean.setTenant_user_id(StringUtil.getUUID());
			tenantUserBean.setTenant_id(tenantId);
			tenantUserBean.setUser_id(userId);
			// Every new membership is created with state "1".
			tenantUserBean.setState("1");
			beanList.add(tenantUserBean);

		}
		return beanList;
	}

	/**
	 * Builds role memberships the same way as assemblyTenantUser: one RoleUserBean with a new UUID
	 * per user ID, and an empty list when either argument is empty.
	 */
	public static List<RoleUserBean> assemblyRoleUser(String roleId, String userIds) {
		List<RoleUserBean> beanList = new ArrayList<RoleUserBean>();
		RoleUserBean roleUserBean = null;

		if (StringUtil.isNull(roleId) || StringUtil.isNull(userIds)) {
			return beanList;
		}

		String[] userIdArray = userIds.split(",");

		for (String userId : userIdArray) {
			roleUserBean = new RoleUserBean();
			roleUserBean.setRole_user_id(StringUtil.getUUID());
			roleUserBean.setUser_id(userId);
			roleUserBean.setRole_id(roleId);
			beanList.add(roleUserBean);
		}

		return beanList;
	}

}
