/*
 * MyBatis mapper for a help campaign: personal and team help entries, team membership, per-user
 * help records, overall totals, rankings and invite links between users. The interface itself
 * enforces no uniqueness, so checks such as countTeamUser before insertTeamUser, or
 * selectInviteUserId before insertInvite, are up to the caller.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.HelpInfoBean;
import com.zennerix.localnews.activity.vo.HelpRankInfo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HelpInfoMapper {

    HelpInfoBean selectPersonal(@Param("userId") Long userId);

    HelpInfoBean selectTeamByName(@Param("name") String name);

    int insert(HelpInfoBean helpInfo);

    /**
     * The int result is MyBatis's affected-row count, so 0 means no row matched this id and
     * nothing was added.
     */
    int addHelpCount(@Param("id") Long id, @Param("count") Integer count);

    int countTeamUser(@Param("teamId") Long teamId, @Param("userId") Long userId);

    int insertTeamUser(@Param("teamId") Long teamId, @Param("userId") Long userId);

    int updateTeamImg(@Param("userId") Long userId, @Param("img") String img);

    int insertRecord(@Param("userId") Long userId, @Param("helpInfoId") Long helpInfoId, @Param("type") Byte type,
                     @Param("areaCode") String areaCode, @Param("inviteUserId") Long inviteUserId);

    int countUserRecord(@Param("userId") Long userId);

    Date selectFirstRecordTime(@Param("userId") Long userId);

    long countRecord();

    /**
     * Returned boxed, so it can be null when the statement yields no value. Unbox it with care.
     */
    Long sumHelpCount();

    List<String> selectLatestHelpers(@Param("size") Integer size);

    List<HelpRankInfo> selectRankList(@Param("type") Byte type);

    int countAhead(@Param("type") Byte type, @Param("helpCount") Integer helpCount, @Param("id") Long id);

    Long selectInviteUserId(@Param("userId") Long userId);

    int insertInvite(@Param("userId") Long userId, @Param("inviteUserId") Long inviteUserId);
}
