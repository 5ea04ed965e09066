/*
 * MyBatis access to user activity rows, filtered by primary key or by a UserActiveExample criteria
 * object.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.param.UserActiveExample;
import com.zennerix.localnews.user.vo.UserActive;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserActiveMapper {
    /**
     * Returns a long count, unlike the int row counts that the write methods return.
     */
    long countByExample(UserActiveExample example);

    int deleteByExample(UserActiveExample example);

    int deleteByPrimaryKey(Long id);

    int insert(UserActive record);

    int insertSelective(UserActive record);

    List<UserActive> selectByExample(UserActiveExample example);

    UserActive selectByPrimaryKey(Long id);

    /**
     * With two arguments, the SQL reaches them by name: record for the values and example for the
     * criteria.
     */
    int updateByExampleSelective(@Param("record") UserActive record, @Param("example") UserActiveExample example);

    int updateByExample(@Param("record") UserActive record, @Param("example") UserActiveExample example);

    int updateByPrimaryKeySelective(UserActive record);

    int updateByPrimaryKey(UserActive record);

    int upsert(UserActive userActive);

    /**
     * Returns bare Long values, not UserActive rows.
     */
    List<Long> deadUserList(int i);
}
