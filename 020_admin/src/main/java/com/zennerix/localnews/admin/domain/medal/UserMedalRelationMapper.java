/*
 * MyBatis mapper for which users hold which medals. It checks, adds or removes one user-medal
 * pair, counts a user's medals, and lists a user's custom medals. insertRelation takes its id and
 * createTime from the caller, and countRelation is the available way to see whether a pair already
 * exists before inserting it.
 */
package com.zennerix.localnews.admin.domain.medal;

import com.zennerix.localnews.admin.vo.medal.CustomMedalVO;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.Date;
import java.util.List;

/**
 * Medals users hold (user_medal_relation_info).
 */
@Mapper
public interface UserMedalRelationMapper {

    int countRelation(@Param("userId") Long userId, @Param("medalId") Long medalId);

    int insertRelation(@Param("id") Long id, @Param("userId") Long userId, @Param("medalId") Long medalId,
                       @Param("createTime") Date createTime);

    int deleteRelation(@Param("userId") Long userId, @Param("medalId") Long medalId);

    int countUserMedal(@Param("userId") Long userId);

    List<CustomMedalVO> queryUserCustomMedals(@Param("userId") Long userId);
}
