/*
 * MyBatis mapper for user statistics. It returns the totals of users and of VIPs as Tuple rows. It
 * also reads pages of invite ranks and saved cash, each page set by a start id and a limit.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.model.dto.UserInviteRankDTO;
import com.zennerix.localnews.user.model.dto.UserSaveCashDTO;
import com.zennerix.localnews.user.vo.Tuple;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserCountMapper {
    List<Tuple> queryUserTotal();

    List<Tuple> queryVipTotal();

    /**
     * The page starts from startId and holds at most limit rows. modifyDate is passed to the SQL
     * as a further filter.
     */
    List<UserInviteRankDTO> queryInviteByPage(@Param("startId") Integer startId, @Param("limit") Integer limit, @Param("modifyDate") Date modifyDate);

    /**
     * saveCashIndex goes to the SQL together with the same startId and limit page bounds.
     */
    List<UserSaveCashDTO> querySaveCashByPage(@Param("saveCashIndex") Integer saveCashIndex, @Param("startId") Integer startId, @Param("limit") Integer limit);

}
