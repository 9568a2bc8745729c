/*
 * Declares the MyBatis operations on user records: selective insert and update, password reset and
 * change, lookups by username, cellphone, job number or id, tree data for pickers, and
 * count-returning existence checks. Each method binds to the mapped statement of the same name, so
 * renaming a method means renaming that statement too.
 */
package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.base.common.pojo.TreeBean;
import com.qualatec.pangu.user.pojo.ApiUserBean;
import com.qualatec.pangu.user.pojo.AuthorizationCodeUserBean;
import com.qualatec.pangu.user.pojo.UserBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户表(User)表数据库访问层
 */
@Mapper
public interface UserMapper {
  /**
   * 新增数据
   *
   * @param user 实例对象
   */
  void insertSelective(UserBean user);

  /**
   * 修改数据
   *
   * @param user 实例对象
   */
  void updateSelective(UserBean user);

  /**
   * 更新无效数据
   *
   * @param userList
   */
  void batchUpdateInvalid(List<UserBean> userList);

  /**
   * 根据主键删除数据
   *
   * @param id 主键
   */
  void delete(String id);

  /**
   * 分页查询列表
   *
   * @param bean 分页对象
   */
  List<UserBean> pageList(PageBean<UserBean> bean);

  /**
   * 查询列表
   *
   * @param user 查询对象
   */
  List<UserBean> list(UserBean user);

  /**
   * 根据主键查询单条数据
   *
   * @param id 主键
   */
  UserBean get(String id);

  UserBean getValidUser(String id);

  /**
   * Despite the name, it returns the whole UserBean matched by real name. As a single-row method,
   * MyBatis throws TooManyResultsException if several rows match.
   */
  UserBean getIdByName(String realName);

  /**
   * 查询所有有效数据
   *
   * @return 数据id和name结构
   */
  List<TreeBean> getValidUserAll();

  /**
   * 根据org_id查询有效数据
   *
   * @param id org_id
   */
  List<TreeBean> getValidUserByOrgId(String id);

  List<String> getValidUserByRoleId(String roleId);


  /**
   * Takes the whole list in one call, so one mapped statement covers every user in it;
   * modifyPassword below takes a single user.
   */
  void resetPassword(List<UserBean> list);


  void modifyPassword(UserBean user);

  /**
   * Returns a list rather than one bean, so the caller sees every match and gets an empty list
   * when there is none.
   */
  List<UserBean> getByUsername(String username);

  List<UserBean> getByCellphone(String cellphone);

  List<UserBean> getByJobno(String job_no);

  List<UserBean> getByUserId(String id);

  String getPassword(String username);

  UserBean getValidByUsername(String username);

  void saveUser(UserBean user);

  List<TreeBean> getClientUser();

  String getUserName(String id);

  String getUserId(String username);

  UserBean getUser(String name);

  AuthorizationCodeUserBean getUserbyToken(String name);

  /*修改用户真实性姓名*/
  void updateRealName(@Param(value = "user_id") String userId,@Param(value = "real_name") String realName);

  /*删除第三方返回的用户信息*/
  void deleteThirdPartUser(List<String> ids);

  List<ApiUserBean> pageListOfApiUsers(PageBean<ApiUserBean> pageBean);

  /*根据用户id查询用户姓名*/
  UserBean getClientUserByUserId(String s);

  int existUsername(@Param(value = "user_id") String user_id, @Param(value = "username") String username);

  int existJobno(@Param(value = "user_id") String user_id, @Param(value = "job_no") String job_no);

  int existCellphone(@Param(value = "user_id") String user_id, @Param(value = "cellphone") String cellphone);

  int existIdCardNo(@Param(value = "user_id") String user_id, @Param(value = "id_card_no") String id_card_no);

  /*根据id获取本单位用户信息*/
  List<ApiUserBean> getOrgAllUserByOrgId(String orgId);

  /*更新用户头像*/
  void updateAvatar(@Param("userId") String userId, @Param("attachId") String attachId);
  int existJobnoInBlock(String job_no,String block_org_id);

  void updateJob_noNull(String id);

  void updateCard_numberPost_idPostNull(String id);
}
