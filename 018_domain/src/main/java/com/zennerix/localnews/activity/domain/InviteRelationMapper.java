/*
 * Declares the MyBatis mapper for invite relations between users. MyBatis builds its
 * implementation from the @Mapper annotation and binds each method to an SQL statement of the same
 * name defined outside this interface.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.InviteRelation;
import com.zennerix.localnews.activity.vo.InviteRelationVO;
import com.zennerix.localnews.activity.vo.PrenticeRankingModel;
import com.zennerix.localnews.user.dto.AddressBookDTO;
import com.zennerix.localnews.user.vo.User;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InviteRelationMapper {
    int insertSelective(InviteRelation record);

    int updateByPrimaryKeySelective(InviteRelation record);

    List<InviteRelation> getInviteRelationListByUserId(AddressBookDTO inviteRelation);

    int getInviteRelationCountByUserId(@Param("inviteRelation") AddressBookDTO inviteRelation);

    /**
     * 更新徒弟总贡献值
     */
    int updateAttribute(@Param("userId") Long userId,@Param("retGold") BigDecimal retGold);

    /**
     * Callers pass the amount first, in the reverse order to updateAttribute; the SQL sees both
     * values by name.
     */
    int updateUpUpCoin(@Param("retCoin") BigDecimal retCoin,@Param("userId") Long userId);

    InviteRelation findselectiveByUserId(@Param("userId") Long userId,@Param("upUserId") Long userUpId);

    InviteRelation getInviteRelationByUserId(Long prenticeId);

    List<User> listUnActivePrentices(Long prenticeId);

    void updateUserState(@Param("id") Long prenticeId, @Param("state")  Byte state);

    /**
     * The wrapper type Long lets MyBatis return null when no row matches.
     */
    Long checkAwakeState(@Param("userId") Long userId, @Param("prenticeId") Long prenticeId);

    void awakeUser(Long prenticeId);

    void updateUserActive(Long prenticeId);

    List<PrenticeRankingModel> listTopRanking();

    int countUserEffectivePrentice(Long prenticeId);

    List<InviteRelationVO> getInviteRelationVO(@Param("upUserId")  Long upUserId);

    int countUserPrentice(@Param("upUserId")  Long upUserId, @Param("startTime") Date startTime);

    BigDecimal getTotalDisplineCoin(Long userId);

    BigDecimal getTotalAttributedGold(Long userId);
}
