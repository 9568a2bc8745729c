/*
 * Defines the user service's result codes as fixed constants, each pairing a four-digit code
 * string with a Chinese message and passing both to AResultCode. The private constructor means
 * these 49 instances are the only ones of this class. Callers and tests compare the code text; for
 * example, DictTest expects DICT_IS_EXIST.getCode() when deleting a dictionary that still has
 * children.
 */
package com.qualatec.pangu.user.result;

import com.qualatec.pangu.base.common.result.AResultCode;

/**
 * Result codes of the user service, added to the platform's AResultCode (OK, IS_NULL, MISS_ID, ...
 * are inherited).
 */
public class ResultCodeOfUser extends AResultCode {

    /**
     * Codes run from 1001 to 1049 in declaration order with no gap or repeat; a new constant needs
     * an unused code, since callers tell results apart by that text.
     */
    public static final ResultCodeOfUser A_VALUE = new ResultCodeOfUser("1001", "必填参数为空");
    /**
     * Two codes cover an empty user id: 1002 says it is empty and 1003 says it must not be empty;
     * the data-permission endpoints answer 1002 for a blank userId.
     */
    public static final ResultCodeOfUser A_USERID_IS_NULL = new ResultCodeOfUser("1002", "用户ID为空");
    public static final ResultCodeOfUser USERID_IS_NULL = new ResultCodeOfUser("1003", "用户ID不能为空");
    public static final ResultCodeOfUser A_USERNAME_IS_NULL = new ResultCodeOfUser("1004", "用户名为空");
    public static final ResultCodeOfUser A_REAL_NAME_IS_NULL = new ResultCodeOfUser("1005", "用户姓名为空");
    public static final ResultCodeOfUser A_PASSWORD_IS_NULL = new ResultCodeOfUser("1006", "密码为空");
    public static final ResultCodeOfUser A_CELLPHONE_IS_NULL = new ResultCodeOfUser("1007", "手机号码为空");
    public static final ResultCodeOfUser ATTACH_ID_IS_NULL = new ResultCodeOfUser("1008", "附件ID为空");
    /**
     * Likewise, 1009 and 1010 both concern an empty tenant id; the tenant-scoped data endpoints
     * answer 1010 for a blank tenantId.
     */
    public static final ResultCodeOfUser A_TENANTID_IS_NULL = new ResultCodeOfUser("1009", "租户ID为空");
    public static final ResultCodeOfUser A_TENANTIDS_IS_NULL = new ResultCodeOfUser("1010", "租户ID不能为空");
    public static final ResultCodeOfUser A_ROLEID_IS_NULL = new ResultCodeOfUser("1011", "角色ID为空");
    public static final ResultCodeOfUser A_ROLENAME_IS_NULL = new ResultCodeOfUser("1012", "角色名称为空");
    public static final ResultCodeOfUser A_ROLE_TYPE_NAME_IS_NULL = new ResultCodeOfUser("1013", "角色分类名称为空");
    /**
     * 1014 answers a blank resourceId and 1016 a blank resourceLabel on the data-permission
     * endpoints; 1017 is the "must not be empty" form of the label message.
     */
    public static final ResultCodeOfUser A_RESOURCEID_IS_NULL = new ResultCodeOfUser("1014", "资源ID为空");
    public static final ResultCodeOfUser A_RESOURCETYPECODE_IS_NULL = new ResultCodeOfUser("1015", "资源类型编码为空");
    public static final ResultCodeOfUser A_RESOURCE_LABEL_IS_NULL = new ResultCodeOfUser("1016", "资源标签为空");
    public static final ResultCodeOfUser RESOURCE_LABEL_IS_NULL = new ResultCodeOfUser("1017", "资源标签不能为空");
    public static final ResultCodeOfUser A_MUENID_IS_NULL = new ResultCodeOfUser("1018", "菜单ID为空");
    public static final ResultCodeOfUser A_ACTIONNAME_IS_NULL = new ResultCodeOfUser("1019", "动作名称为空");
    public static final ResultCodeOfUser A_ACTIONURL_IS_NULL = new ResultCodeOfUser("1020", "动作地址为空");
    public static final ResultCodeOfUser A_SERVERNAME_NULL = new ResultCodeOfUser("1021", "服务名称为空");
    public static final ResultCodeOfUser ORGID_IS_NULL = new ResultCodeOfUser("1022", "机构ID为空");
    public static final ResultCodeOfUser ORG_IS_NULL = new ResultCodeOfUser("1023", "机构信息为空");
    public static final ResultCodeOfUser A_CELLPHONE_IS_NOT_MATCH = new ResultCodeOfUser("1024", "手机号码格式不正确");
    public static final ResultCodeOfUser A_IDCARDNO_IS_NOT_MATCH = new ResultCodeOfUser("1025", "身份证号码格式不正确");
    public static final ResultCodeOfUser A_PASSWORD_IS_NOT_MATCH = new ResultCodeOfUser("1026", "密码格式不正确");
    public static final ResultCodeOfUser A_JOBNO_IS_NOT_IN_BLOCK = new ResultCodeOfUser("1027", "工号不在机构工号段内");
    /**
     * From 1028 on, the codes report rule failures rather than blanks: a wrong old password, then
     * values that must be unique (user name, cellphone, ID card number, job number, old job
     * number) that already exist.
     */
    public static final ResultCodeOfUser PASSWORD_INCORRECT = new ResultCodeOfUser("1028", "原密码错误");
    public static final ResultCodeOfUser USER_IS_EXIST = new ResultCodeOfUser("1029", "用户名已存在");
    public static final ResultCodeOfUser CELLPHONE_IS_EXIST = new ResultCodeOfUser("1030", "手机号码已存在");
    public static final ResultCodeOfUser IDCARDNO_IS_EXIST = new ResultCodeOfUser("1031", "身份证号码已存在");
    public static final ResultCodeOfUser JOBNO_IS_EXIST = new ResultCodeOfUser("1032", "工号已存在");
    public static final ResultCodeOfUser OLD_JOBNO_IS_EXIST = new ResultCodeOfUser("1033", "旧工号已存在");
    public static final ResultCodeOfUser USER_INVALID = new ResultCodeOfUser("1034", "用户无效");
    public static final ResultCodeOfUser USER_MULTIPLE_VALID = new ResultCodeOfUser("1035", "存在多个有效用户");
    public static final ResultCodeOfUser USER_EXIST_ORG = new ResultCodeOfUser("1036", "获取用户所属机构失败");
    public static final ResultCodeOfUser FAILURE = new ResultCodeOfUser("1037", "操作失败");
    public static final ResultCodeOfUser FILE_UNEXIST = new ResultCodeOfUser("1038", "文件不存在");
    public static final ResultCodeOfUser A_TENANTNAME_IS_EXIST = new ResultCodeOfUser("1039", "租户名称已存在");
    public static final ResultCodeOfUser ORG_NAME_EXIST = new ResultCodeOfUser("1040", "机构名称已存在");
    /**
     * Despite the IS_EXIST names, 1041 to 1045 refuse a delete because something still hangs under
     * the item: child organizations, users, child dictionary types, linked dictionaries or child
     * menus.
     */
    public static final ResultCodeOfUser DELETE_ORG_IS_EXIST = new ResultCodeOfUser("1041", "存在下级机构，不能删除");
    public static final ResultCodeOfUser ORG_USER_IS_EXIST = new ResultCodeOfUser("1042", "机构下存在用户，不能删除");
    public static final ResultCodeOfUser DICT_TYPE_IS_EXIST = new ResultCodeOfUser("1043", "存在下级字典类型，不能删除");
    public static final ResultCodeOfUser DICT_IS_EXIST = new ResultCodeOfUser("1044", "存在关联字典，不能删除");
    public static final ResultCodeOfUser MENU_IS_EXIST = new ResultCodeOfUser("1045", "存在下级菜单，不能删除");
    public static final ResultCodeOfUser ROLE_IS_EXIST = new ResultCodeOfUser("1046", "角色名称已存在");
    /**
     * 1046 and 1047 report duplicate role and role-type names, while 1048 and 1049 refuse deleting
     * a role type that still has child types or roles.
     */
    public static final ResultCodeOfUser ROLE_TYPE_NAME_IS_EXIST = new ResultCodeOfUser("1047", "角色分类名称已存在");
    public static final ResultCodeOfUser ROLE_TYPE_S_IS_EXIST = new ResultCodeOfUser("1048", "存在下级角色分类，不能删除");
    public static final ResultCodeOfUser ROLE_TYPE_IS_EXIST = new ResultCodeOfUser("1049", "角色分类下存在角色，不能删除");

    /**
     * Private, so no code outside this class can create further codes; the superclass receives the
     * code and message unchanged.
     */
    private ResultCodeOfUser(String code, String msg) {
        super(code, msg);
    }
}
