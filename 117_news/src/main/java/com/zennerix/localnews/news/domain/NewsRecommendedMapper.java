/*
 * MyBatis mapper with one statement that copies one user's recommended news to another user,
 * taking a startDate bound, and returns the affected row count.
 */
package com.zennerix.localnews.news.domain;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The news recommended to each user.
 */
@Mapper
public interface NewsRecommendedMapper {

    int copyRecommendeds(@Param("fromUserId") Long fromUserId, @Param("toUserId") Long toUserId, @Param("startDate") Date startDate);
}
