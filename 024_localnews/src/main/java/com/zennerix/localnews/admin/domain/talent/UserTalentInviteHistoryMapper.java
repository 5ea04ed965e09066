/*
 * MyBatis mapper for talent invite history rows: MyBatis builds the implementation at runtime and
 * binds each method to the mapped statement with the same name.
 */
package com.zennerix.localnews.admin.domain.talent;

import com.zennerix.localnews.admin.entity.talent.UserTalentInviteHistoryEntity;
import com.zennerix.localnews.admin.param.talent.TalentListQueryParam;
import com.zennerix.localnews.admin.vo.talent.TalentListVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserTalentInviteHistoryMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserTalentInviteHistoryEntity record);

    int insertSelective(UserTalentInviteHistoryEntity record);

    UserTalentInviteHistoryEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserTalentInviteHistoryEntity record);

    int updateByPrimaryKey(UserTalentInviteHistoryEntity record);

    /**
     * Rows come back as TalentListVO view objects rather than entities, and MyBatis returns an
     * empty list, not null, when nothing matches.
     */
    List<TalentListVO> getTalentList(TalentListQueryParam param);
}
