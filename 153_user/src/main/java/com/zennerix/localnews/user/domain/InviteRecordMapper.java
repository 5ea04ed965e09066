/*
 * MyBatis mapper over invite records, each pairing an inviting user with an invited user. It can
 * read one record or a list through InviteRecordParam, add or update a record, and credit cash to
 * one pair. It also checks whether a user has an association.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.param.InviteRecordParam;
import com.zennerix.localnews.user.vo.InviteRecord;
import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InviteRecordMapper {
    InviteRecord getInviteRecordByUser(InviteRecordParam inviteRecordParam);

    int updateInviteRecord(InviteRecord inviteRecord);

    List<InviteRecord> queryUserInviteRecord(InviteRecordParam inviteRecordParam);

    Integer addInviteRecord(InviteRecord inviteRecord);

    /**
     * userId and invitedUserId together pick the record that receives the cash. The int is the row
     * count MyBatis reports for the statement.
     */
    int updateInviteCash(@Param("userId") Long userId, @Param("invitedUserId") Long invitedUserId, @Param("cash") BigDecimal cash);

    Integer checkIsAssociation(Long userId);

}
