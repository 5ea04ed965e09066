/*
 * MyBatis mapper over a user's earnings rows. It lists them through UserEarningsParam, inserts or
 * updates one by primary key with the selective statements, and finds one by user and relation id.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.model.param.earnings.UserEarningsParam;
import com.zennerix.localnews.user.vo.UserEarnings;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserEarningsMapper {
    List<UserEarnings> getUserEarningsList(UserEarningsParam userEarningsParam);

    int insertSelective(UserEarnings userEarnings);

    int updateByPrimaryKeySelective(UserEarnings userEarnings);

    /**
     * Only userId and relationId are bound. The pair is meant to pick a single row.
     */
    UserEarnings getEarningsByTypeAndRelationId(@Param("userId") Long userId, @Param("relationId") Long relationId);

}
