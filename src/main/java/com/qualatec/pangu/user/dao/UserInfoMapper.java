package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.base.common.pojo.PageBean;
import com.qualatec.pangu.user.pojo.UserInfoBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户拓展信息表(UserInfo)表数据库访问层
 */
@Mapper
public interface UserInfoMapper {
  /**
   * 新增数据
   *
   * @param userInfo 实例对象
   */
  void insertSelective(UserInfoBean userInfo);

  /**
   * 修改数据
   *
   * @param userInfo 实例对象
   */
  void updateSelective(UserInfoBean userInfo);

  /**
   * 根据主键删除数据
   *
   * @param ids 主键
   */
  void delete(String[] ids);

  /**
   * 分页查询列表
   *
   * @param bean 分页对象
   */
  List<UserInfoBean> pageList(PageBean<UserInfoBean> bean);

  /**
   * 查询列表
   *
   * @param userInfo 查询对象
   */
  List<UserInfoBean> list(UserInfoBean userInfo);

  /**
   * 根据主键查询单条数据
   *
   * @param id 主键
   */
  UserInfoBean get(String id);

  List<UserInfoBean> existOldJobNo(@Param(value = "user_id") String user_id,@Param(value = "old_job_no") String old_job_no);
}
