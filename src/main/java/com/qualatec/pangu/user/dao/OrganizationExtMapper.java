/*
 * Declares example-criteria CRUD for OrganizationExt rows, plus lookups by user and by a list with
 * a data type; int results are the row counts MyBatis reports.
 */
package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.user.pojo.OrganizationExt;
import com.qualatec.pangu.user.pojo.OrganizationExtExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrganizationExtMapper {
    int countByExample(OrganizationExtExample example);

    int deleteByExample(OrganizationExtExample example);

    int deleteByPrimaryKey(String id);

    int insert(OrganizationExt record);

    int insertSelective(OrganizationExt record);

    List<OrganizationExt> selectByExample(OrganizationExtExample example);

    OrganizationExt selectByPrimaryKey(String id);

    /**
     * record supplies the values and example the filter, under those exact parameter names.
     */
    int updateByExampleSelective(@Param("record") OrganizationExt record, @Param("example") OrganizationExtExample example);

    int updateByExample(@Param("record") OrganizationExt record, @Param("example") OrganizationExtExample example);

    int updateByPrimaryKeySelective(OrganizationExt record);

    int updateByPrimaryKey(OrganizationExt record);

    int deleteByDataType(@Param("dataType") String dataType);

    OrganizationExt selectByUserId(@Param("userId") String userId);

    /**
     * The Java parameter is called name but is bound as list, so the statement iterates list
     * together with dataType.
     */
    List<OrganizationExt> selectExtByOrgId(@Param("list")List<String> name,@Param("dataType") String dataType);
}
