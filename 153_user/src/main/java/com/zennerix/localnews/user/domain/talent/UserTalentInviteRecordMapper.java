/*
 * Declares MyBatis mapper operations for talent invite records: insert, select, update and delete
 * by primary key, plus a lookup that returns a user's latest binding as a data transfer object.
 */
package com.zennerix.localnews.user.domain.talent;

import org.apache.ibatis.annotations.Param;
import com.zennerix.localnews.user.model.dto.talent.TalentBindDTO;
import com.zennerix.localnews.user.model.entity.UserTalentInviteEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis builds the implementation at runtime and binds each method to the mapped statement of
 * the same name.
 */
@Mapper
public interface UserTalentInviteRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserTalentInviteEntity record);

    int insertSelective(UserTalentInviteEntity record);

    UserTalentInviteEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserTalentInviteEntity record);

    int updateByPrimaryKey(UserTalentInviteEntity record);

    /**
     * Latest talent binding of the user, or null.
     */
    TalentBindDTO getLatestBindInfo(@Param("userId") Long userId);
}
