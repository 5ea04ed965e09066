package com.zennerix.localnews.user.domain.talent;

import com.zennerix.localnews.user.model.param.talent.IncreaseTalentDataParam;
import com.zennerix.localnews.user.model.entity.UserTalentInviteHistoryEntity;
import com.zennerix.localnews.user.model.param.talent.GroupTalentListQueryParam;
import com.zennerix.localnews.user.model.vo.talent.TalentGroupListVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for invite history rows; SQL lives in the mapped statements, so each method name
 * must match a statement id there.
 */
@Mapper
public interface UserTalentInviteHistoryMapper {
    /**
     * Returns the affected row count, so 0 means no row had this id.
     */
    int deleteByPrimaryKey(Long id);

    /**
     * Writes every column, including null fields, unlike insertSelective.
     */
    int insert(UserTalentInviteHistoryEntity record);

    /**
     * 插入不为空的字段
     * @param userTalentInviteHistoryEntity 实体参数
     * @return 影响行数
     */
    int insertSelective(UserTalentInviteHistoryEntity userTalentInviteHistoryEntity);

    /**
     * Returns null when no row has this id.
     */
    UserTalentInviteHistoryEntity selectByPrimaryKey(Long id);

    /**
     * 更新不为空的字段
     * @param userTalentInviteHistoryEntity 实体参数
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(UserTalentInviteHistoryEntity userTalentInviteHistoryEntity);

    /**
     * Overwrites every column, so null fields on the record clear stored values; use the selective
     * update to change only some.
     */
    int updateByPrimaryKey(UserTalentInviteHistoryEntity record);

    /**
     * 获取一个用户人才的列表
     * @param inviteUserId 推荐人id
     * @return 人才列表
     */
    List<UserTalentInviteHistoryEntity> getTalentListByInviteUserId(@Param("inviteUserId")Long inviteUserId);

    /**
     * 根据超级人才id获取下级人才集合
     * @param superUserId 上级user_id
     * @return 人才集合
     */
    List<UserTalentInviteHistoryEntity> getTalentListBySuperUserId(@Param("superUserId")Long superUserId);

    /**
     * 统计这个人一级人才的数量
     * @param inviteUserId 推荐人id
     * @return 数量
     */
    int countTalentByInviteUserId(@Param("inviteUserId")Long inviteUserId);

    /**
     * 统计这个人二级人才的数量
     * @param superUserId 上级人才id
     * @return 数量
     */
    int countTalentBySuperUserId(@Param("superUserId")Long superUserId);

    /**
     * 获取人才列表
     * @param param 请求参数
     * @return 列表
     */
    List<TalentGroupListVO> getGroupTalentList(GroupTalentListQueryParam param);

    /**
     * 增加人才组下级数量
     * @param userId 人才id
     * @return 行数
     */
    int increaseGroupCount(@Param("userId")Long userId);

    /**
     * 根据用户id获取对应的实体
     * @param userId 用户id
     * @return 实体
     */
    UserTalentInviteHistoryEntity selectByUserId(Long userId);

    /**
     * Ids of all talents of the group led by the user (invited directly or below a direct invitee).
     */
    List<Long> getAllTalent(@Param("userId") Long userId);

    /**
     * Adds the non-null amounts of the param to the user's own talent data.
     */
    int increaseTalentData(IncreaseTalentDataParam increaseTalentDataParam);

    /**
     * Adds profit and order count to the group data of a superior.
     */
    int increaseTalentGroupData(@Param("userId") Long userId, @Param("profile") java.math.BigDecimal profile,
                                @Param("orderCount") Integer orderCount);
}
