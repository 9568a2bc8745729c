/*
 * Manages tenant-scoped menus and keeps a resource-table entry in step with each menu through
 * ResourceService, while ResourceRoleService clears role grants. Insert builds a comma-separated
 * route of menu ids from the parent's route plus the new id, and sets the level to the number of
 * ids in that route. Delete refuses any menu that still has children. It then removes the menus,
 * their resource rows and role links, and the button resources under each menu. Read methods wrap
 * MenuMapper queries in a ResultMap with a result code, and the role view merges menus and buttons
 * and marks those granted to the role.
 */
package com.qualatec.pangu.user.service.impl;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.dao.MenuMapper;
import com.qualatec.pangu.user.pojo.MenuBean;
import com.qualatec.pangu.user.pojo.ResourceBean;
import com.qualatec.pangu.user.pojo.ResourceRoleBean;
import com.qualatec.pangu.user.result.ResultCodeOfUser;
import com.qualatec.pangu.user.service.MenuService;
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
 * MenuService
 *
 */
@Service
public class MenuServiceImpl implements MenuService {
    private static final Logger log = LoggerFactory.getLogger(MenuServiceImpl.class);
    @Autowired
    private MenuMapper menuMapper;
    @Autowired
    private ResourceService resourceService;
    @Autowired
    private ResourceRoleService resourceRoleService;

    @Override
    public ResultMap<AResultCode, MenuBean> insert(MenuBean bean) {
        ResultMap<AResultCode, MenuBean> result = new ResultMap<AResultCode, MenuBean>();
        String tenantId = bean.getTenant_id();
        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
        } else if (StringUtil.isNull(tenantId)) {
            result.setCode(ResultCodeOfUser.A_TENANTIDS_IS_NULL);
        } else {
            if (StringUtil.isNull(bean.getMenu_code())) {

            } else {
                // A non-null match from getByCodeAndId is treated as a duplicate code, so EXIST is
                // returned before any id is assigned or anything is written.
                MenuBean menuBean = menuMapper.getByCodeAndId(bean);
                if (menuBean != null) {
                    result.setCode(AResultCode.EXIST);
                    return result;
                }
                // A caller-supplied menu_id is kept, otherwise a UUID is generated. The id must
                // exist before the route is built, because the route ends with it.
                if (StringUtil.isNull(bean.getMenu_id())) {
                    bean.setMenu_id(StringUtil.getUUID());
                }
                String menu_route = bean.getMenu_id();
                if (!StringUtil.isNull(bean.getParent_id())) {
                    MenuBean parentBean = menuMapper.get(bean.getParent_id());
                    if (parentBean == null) {
                        // If parent_id points at a missing menu, nothing is inserted and
                        // UNEXIST is returned.
                        return result.setCode(AResultCode.UNEXIST);
                    } else {
                        // The route extends the parent's stored route: parent route "a,b" and new
                        // id "c" give "a,b,c". A menu without a parent_id has only its own id as
                        // its route.
                        menu_route = parentBean.getMenu_route() + "," + bean.getMenu_id();
                    }
                }
                // The level counts the ids in the route, so "a,b,c" gives 3 and a top-level "c"
                // gives 1.
                int menu_level = menu_route.split(",").length;
                bean.setMenu_route(menu_route);
                bean.setMenu_level(menu_level);
                // Each new menu is stamped with the current time and state "1" before
                // insertSelective writes the bean.
                bean.setCreate_time(new Date());
                bean.setState("1");
                menuMapper.insertSelective(bean);

                //将资源也放到资源表中
                ResultMap<AResultCode, ResourceBean> resourceResult = resourceService.insert(bean);
                // The menu row is already written when the resource insert runs. If that insert
                // fails, its code is passed back and this method does not undo the menu row.
                if (resourceResult.getCode().isOk()) {
                    result.setCode(AResultCode.OK);
                    result.setResult(bean);
                } else {
                    result.setCode(resourceResult.getCode());
                }
            }
        }
        return result;
    }

    @Override
    public ResultMap<AResultCode, MenuBean> update(MenuBean bean) {
        ResultMap<AResultCode, MenuBean> result = new ResultMap<AResultCode, MenuBean>();
        String tenantId = bean.getTenant_id();
        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
        } else if (StringUtil.isNull(bean.getMenu_id())) {
            result.setCode(AResultCode.MISS_ID);
        } else if (StringUtil.isNull(tenantId)) {
            result.setCode(ResultCodeOfUser.A_TENANTIDS_IS_NULL);
        } else {
            if (StringUtil.isNull(bean.getMenu_code())) {

            } else {
                // The menu must exist before the duplicate-code check runs, and a missing id
                // returns UNEXIST.
                MenuBean menu = menuMapper.get(bean.getMenu_id());
                if (menu == null) {
                    result.setCode(AResultCode.UNEXIST);
                    return result;
                }
                MenuBean menuBean = menuMapper.getByCodeAndId(bean);
                if (menuBean != null) {
                    result.setCode(AResultCode.EXIST);
                    return result;
                }
                bean.setParent_id(null);//parent_id 不让修改
                // With parent_id and tenant_id cleared, the selective update leaves them out, so
                // the stored route and level stay consistent with the stored parent.
                bean.setTenant_id(null);
                menuMapper.updateSelective(bean);

                //将菜单名修改后，资源名也需要修改
                ResultMap<AResultCode, ResourceBean> resourceResult = resourceService.insert(bean);
                // Resource sync reuses resourceService.insert with the menu bean. Its failure code
                // is returned even though the menu row has already been updated.
                if (resourceResult.getCode().isOk()) {
                    result.setCode(AResultCode.OK);
                    result.setResult(bean);
                } else {
                    result.setCode(resourceResult.getCode());
                }
            }
        }
        return result;
    }

    @Override
    public ResultMap<AResultCode, MenuBean> delete(String menu_id) {
        ResultMap<AResultCode, MenuBean> result = new ResultMap<AResultCode, MenuBean>();
        if (StringUtil.isNull(menu_id)) {
            result.setCode(AResultCode.MISS_ID);
        } else {
            // menu_id may carry several comma-separated ids, e.g. "m1,m2", and they are handled as
            // one batch.
            String[] ids = menu_id.split(",");
            //判断要删除的节点是否存在子节点，如果存在不允许删除的
            List<String> menuName = menuMapper.getMenuNameByParentId(ids);
            // A child found under any of the ids blocks the whole batch with MENU_IS_EXIST, so
            // children have to be deleted before their parents.
            if (menuName.size() > 0) {
                result.setCode(ResultCodeOfUser.MENU_IS_EXIST);
                return result;
            } else {
                // The same id array removes the menu rows first, then their resource rows, then
                // the role-resource links.
                menuMapper.delete(ids);
                ResultMap<AResultCode, ResourceBean> resourceBean = resourceService.batchDeleteByResourceId(ids);
                ResultMap<AResultCode, ResourceRoleBean> resourceRoleBean = resourceRoleService.batchDeleteByResourceId(ids);
                // OK is set only when both the resource deletion and the role-link deletion report
                // success.
                if (resourceBean.getCode().isOk() && resourceRoleBean.getCode().isOk()) {
                    result.setCode(AResultCode.OK);
                }
                //删除菜单，同时删除按钮
                for (String menuId : ids) {
                    //根据menuId获取该菜单下的所有按钮资源
                    ResultMap<AResultCode, List<ResourceBean>> list = resourceService.listByMenu(menuId);
                    // A null or empty button list for a menu id skips that menu.
                    if (StringUtil.isNull(list.getResult())) {

                    } else {
                        // Each button's role links are deleted one at a time while its id is
                        // joined into a list such as "r1,r2". That list is split back into an
                        // array for a single batch delete of the buttons.
                        StringBuffer resources = new StringBuffer();
                        for (ResourceBean bean : list.getResult()) {
                            if (resources.length() > 0) {
                                resources.append(",");
                            }
                            resources.append(bean.getResource_id());
                            resourceRoleService.deleteByResourceId(bean.getResource_id());
                        }
                        String[] resourceIds = resources.toString().split(",");
                        //批量删除按钮资源
                        resourceService.batchDeleteByResourceId(resourceIds);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public ResultMap<AResultCode, PageBean<MenuBean>> pageList(PageBean<MenuBean> pb) {
        ResultMap<AResultCode, PageBean<MenuBean>> result = new ResultMap<AResultCode, PageBean<MenuBean>>();
        // pb.getBean() must be non-null. A missing tenant id returns A_TENANTID_IS_NULL without
        // running the query.
        if (StringUtil.isNull(pb.getBean().getTenant_id())) {
            log.error("MenuServiceImpl class pageList method tenantId is null");
            result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
            return result;
        }
        // The mapper rows are stored into the same PageBean, which becomes the result after
        // clear() is called.
        pb.setData(menuMapper.pageList(pb));
        pb.clear();
        result.setCode(AResultCode.OK);
        result.setResult(pb);
        return result;
    }

    @Override
    public ResultMap<AResultCode, List<MenuBean>> list(MenuBean bean) {
        ResultMap<AResultCode, List<MenuBean>> result = new ResultMap<AResultCode, List<MenuBean>>();
        // The bean is passed to the mapper unvalidated as the filter, and the code is always OK.
        List<MenuBean> list = menuMapper.list(bean);
        result.setCode(AResultCode.OK);
        result.setResult(list);
        return result;
    }

    @Override
    public ResultMap<AResultCode, List<MenuBean>> list(String tenantId) {
        ResultMap<AResultCode, List<MenuBean>> result = new ResultMap<AResultCode, List<MenuBean>>();
        // The tenant id is not checked here, and the mapper's list is returned with OK.
        List<MenuBean> list = menuMapper.listByTenantId(tenantId);
        result.setCode(AResultCode.OK);
        result.setResult(list);
        return result;
    }

    @Override
    public ResultMap<AResultCode, List<MenuBean>> listMenuById(List<String> menu_ids) {
        ResultMap<AResultCode, List<MenuBean>> result = new ResultMap<AResultCode, List<MenuBean>>();
        if (menu_ids == null || menu_ids.size() <= 0) {
            result.setCode(AResultCode.MISS_ID);
            return result;
        } else {
            List<MenuBean> list = menuMapper.listMenuById(menu_ids);
            // A null or empty id list gives MISS_ID, and an empty query result gives UNEXIST
            // rather than an empty list with OK.
            if (list == null || list.size() <= 0) {
                result.setCode(AResultCode.UNEXIST);
            } else {
                result.setCode(AResultCode.OK);
                result.setResult(list);
            }
            return result;
        }
    }

    @Override
    public ResultMap<AResultCode, MenuBean> get(String menu_id) {
        ResultMap<AResultCode, MenuBean> result = new ResultMap<AResultCode, MenuBean>();
        if (StringUtil.isNull(menu_id)) {
            result.setCode(AResultCode.MISS_ID);
        } else {
            MenuBean bean = menuMapper.get(menu_id);
            if (bean != null) {
                //根据parent_id 获取父节点的名称
                String parentId = bean.getParent_id();
                // parent_name is filled in only when parent_id is set and the parent row still
                // exists. Otherwise the bean is returned as loaded.
                if (StringUtil.isNull(parentId)) {

                } else {
                    MenuBean parentBean = menuMapper.get(parentId);
                    if (parentBean == null) {

                    } else {
                        bean.setParent_name(parentBean.getMenu_name());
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

    @Override
    public ResultMap<AResultCode, Integer> getMaxOrderNo(MenuBean bean) {
        ResultMap<AResultCode, Integer> result = new ResultMap<AResultCode, Integer>();
        int order_no = 0;
        MenuBean b = menuMapper.getMaxOrderNo(bean);
        if (b != null) {
            // The next order number is one past the current maximum, so a max of 4 gives 5. With
            // no matching row it starts at 1.
            order_no = b.getOrder_no();
        }
        result.setCode(AResultCode.OK);
        result.setResult(order_no + 1);
        return result;
    }

    @Override
    public ResultMap<AResultCode, List<TreeBean>> getMenuTree(MenuBean bean) {
        log.error("MenuServiceImpl class getMenuTree method ... bean : [{}]", bean);
        ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();
        String tenantId = bean.getTenant_id();
        if (StringUtil.isNull(tenantId)) {
            log.error("MenuServiceImpl class getMenuTree method tenantId is null");
            result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
            return result;
        }
        // Only the tenant id is taken from the bean for the query.
        List<TreeBean> list = menuMapper.getMenuTree(tenantId);
        result.setCode(AResultCode.OK);
        result.setResult(list);
        return result;
    }

    @Override
    public ResultMap<AResultCode, List<TreeBean>> getMenuAndButtonByRoleId(MenuBean bean) {
        log.info("MenuServiceImpl class getMenuAndButtonByRoleId method ... {} " + bean);
        ResultMap<AResultCode, List<TreeBean>> result = new ResultMap<AResultCode, List<TreeBean>>();

        String tenantId = bean.getTenant_id();
        String roleId = bean.getRole_id();

        if (StringUtil.isNull(bean)) {
            result.setCode(AResultCode.IS_NULL);
        } else if (StringUtil.isNull(tenantId)) {
            result.setCode(ResultCodeOfUser.A_TENANTID_IS_NULL);
        } else if (StringUtil.isNull(roleId)) {
            result.setCode(ResultCodeOfUser.A_ROLEID_IS_NULL);
        } else {
            List<TreeBean> treeBean = new ArrayList<>();
            // The returned list is flat: all tenant menus come first, then each menu's button
            // nodes in menu order.
            List<TreeBean> menuTreeBean = menuMapper.getMenuTree(tenantId);

            //加入该租户下所有菜单节点
            treeBean.addAll(menuTreeBean);

            //查询所有按钮集合，获取该租户下所有的按钮资源
            for (TreeBean menuBean : menuTreeBean) {
                // One listByMenuId query per menu node fetches that menu's resources of type
                // RESOURCE_TYPE_BUTTON.
                ResultMap<AResultCode, List<TreeBean>> buttonTreeBean = resourceService.listByMenuId(menuBean.getId(), UserConstants.RESOURCE_TYPE_BUTTON);
                if (StringUtil.isNull(buttonTreeBean.getResult())) {

                } else {
                    treeBean.addAll(buttonTreeBean.getResult());
                }
            }

            //查询当前角色有权限的菜单和按钮
            ResultMap<AResultCode, List<String>> resourceIdList = resourceRoleService.getValidResourceByRoleId(roleId);
            // Nodes whose id is among the role's granted resource ids get checked "true". Button
            // nodes also get the "button" icon skin, but only when the role has at least one
            // grant, since both steps sit inside the non-empty check.
            if (resourceIdList.getCode().isOk()) {
                if (resourceIdList.getResult().size() > 0) {
                    for (TreeBean tb : treeBean) {
                        if (resourceIdList.getResult().contains(tb.getId())) {
                            tb.setChecked("true");
                        }
                        if (UserConstants.RESOURCE_TYPE_BUTTON.equals(tb.getNode_type())) {
                            tb.setIconSkin("button");
                        }
                    }
                }
            }
            result.setCode(AResultCode.OK);
            result.setResult(treeBean);
        }

        return result;
    }

}
