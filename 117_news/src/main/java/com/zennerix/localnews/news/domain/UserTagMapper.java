/*
 * MyBatis mapper for per-user tag weights: it seeds common tags for a user, copies tags from one
 * user to another with a start date, recomputes weights from the user's recommended news, and
 * reads like counts for a batch of users as UserLikeDTO rows.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.dto.UserLikeDTO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The tags of each user's news profile with their weights.
 */
@Mapper
public interface UserTagMapper {

    int insertCommonTags(Long userId);

    int copyTags(@Param("fromUserId") Long fromUserId, @Param("toUserId") Long toUserId, @Param("startDate") Date startDate);

    /**
     * Sets each tag's weight to the sum of its weights in the news recommended to the user.
     */
    int updateWeightByRecommended(Long userId);

    List<UserLikeDTO> selectLikeNumByUserIds(@Param("userIds") List<Long> userIds);
}
