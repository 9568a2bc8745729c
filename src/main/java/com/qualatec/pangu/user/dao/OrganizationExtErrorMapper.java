/*
 * Declares example-criteria CRUD for OrganizationExtError rows; the int results are the row counts
 * MyBatis reports for the statement.
 */
package com.qualatec.pangu.user.dao;

import com.qualatec.pangu.user.pojo.OrganizationExtError;
import com.qualatec.pangu.user.pojo.OrganizationExtErrorExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrganizationExtErrorMapper {
    /**
     * The example object carries the filter criteria; the same kind of object drives the
     * deleteByExample, selectByExample and update-by-example methods.
     */
    int countByExample(OrganizationExtErrorExample example);

    int deleteByExample(OrganizationExtErrorExample example);

    int deleteByPrimaryKey(String id);

    int insert(OrganizationExtError record);

    int insertSelective(OrganizationExtError record);

    List<OrganizationExtError> selectByExample(OrganizationExtErrorExample example);

    OrganizationExtError selectByPrimaryKey(String id);

    /**
     * Both arguments are named so one statement can read new values from record and the filter
     * from example.
     */
    int updateByExampleSelective(@Param("record") OrganizationExtError record, @Param("example") OrganizationExtErrorExample example);

    int updateByExample(@Param("record") OrganizationExtError record, @Param("example") OrganizationExtErrorExample example);

    int updateByPrimaryKeySelective(OrganizationExtError record);

    int updateByPrimaryKey(OrganizationExtError record);

    /**
     * The return value is the number of rows removed for that dataType.
     */
    int deleteByDataType(@Param("dataType") String dataType);
}
