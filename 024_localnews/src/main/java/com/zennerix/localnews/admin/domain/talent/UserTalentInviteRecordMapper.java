/*
 * MyBatis mapper for talent invite records keyed by a Long id; each int result of a write method
 * is an affected-row count, so zero means no row matched.
 */
package com.zennerix.localnews.admin.domain.talent;

import com.zennerix.localnews.user.model.entity.UserTalentInviteEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserTalentInviteRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserTalentInviteEntity record);

    int insertSelective(UserTalentInviteEntity record);

    UserTalentInviteEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserTalentInviteEntity record);

    int updateByPrimaryKey(UserTalentInviteEntity record);
}
