/*
 * Groups fixed values shared by the user service: the super-admin name and its all-paths URL
 * pattern, resource type names, default identifiers and codes, the SSO grant type, a batch size
 * and organization type codes.
 */
package com.qualatec.pangu.user.constants;

public class UserConstants {
    public final static String SUPER_ADMIN_USERNAME = "super_admin";
    public final static String SUPER_ADMIN_ACTIONURLS = "/**";//超级管理员URL访问权限
    public final static String RESOURCE_TYPE_ACTION = "action";
    public final static String RESOURCE_TYPE_BUTTON = "button";
    public final static String RESOURCE_TYPE_MENU = "menu";
    public final static String RESOURCE_TYPE_CLIENT = "client";
    public final static String RESOURCE_TYPE_DATA = "data";

    /**
     * Codes such as USER_TYPE, STATE and UNIT are held as strings, so compare them with equals
     * rather than as numbers.
     */
    public final static String DEFAULT_ROLE = "e18fdf7a458d4258856526dc2d636e16";
    public final static String PASSWORD = "Abc123";
    public final static String USER_TYPE = "6";
    public final static String STATE = "0";
    public final static String ORG_ID = "a603eb0blk924a2bb7c1f63bbkijv963";
    public final static String ROLE_ID = "29c8ddce4ec74316bbef26a19ca201d6";
    public final static String UNIT = "2";
    public final static String GRANT_TYPE_SSO = "sso";//单点登录
    /**
     * The only int member; all the others are Strings.
     */
    public final static int BATCH_INSERT_NUM = 400;
    public final static String TENANT_ID_WEB = "web";
    //组织机构类型：移动厅站
    public final static String ORG_TYPE_STATION = "4";

    //权限扩展信息类型：1：普通用户组织机构、2：集团员工组织机构；
    public final static String ORG_EXT_DATA_TYPE = "1";
    /**
     * Extension rows of a branch centre; toll-station rows have type 1.
     */
    public final static String ORG_EXT_DATA_TYPE_CENTER = "2";



}
