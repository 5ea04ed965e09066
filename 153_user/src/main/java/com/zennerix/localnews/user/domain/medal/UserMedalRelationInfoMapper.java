package com.zennerix.localnews.user.domain.medal;

import com.zennerix.localnews.user.model.entity.medal.UserMedalRelationInfoEntity;
import com.zennerix.localnews.user.model.vo.medal.CustomMedalDetailVO;
import com.zennerix.localnews.user.model.vo.medal.SingleCustomMedalBaseVO;
import com.zennerix.localnews.user.model.vo.medal.SinglePreviewMedalVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *  用户勋章关联Mapper类
 */
@Mapper
public interface UserMedalRelationInfoMapper {

    /**
     * 根据主键删除
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Long id);

    /**
     * 新增
     * @param record
     * @return
     */
    int insert(UserMedalRelationInfoEntity record);

    /**
     * 新增（覆盖非空）
     * @param record
     * @return
     */
    int insertSelective(UserMedalRelationInfoEntity record);

    /**
     * 根据主键获取
     * @param id
     * @return
     */
    UserMedalRelationInfoEntity selectByPrimaryKey(Long id);

    /**
     * 更新（覆盖非空）
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(UserMedalRelationInfoEntity record);

    /**
     * 更新
     * @param record
     * @return
     */
    int updateByPrimaryKey(UserMedalRelationInfoEntity record);

    /**
     * 根据用户id 获取用户对应的所有成就勋章中等级最大的那个
     * @param userId
     * @return
     */
    List<UserMedalRelationInfoEntity> getUserMaxLevelAchievementMedal(@Param("userId") Long userId);

    /**
     * 获取用户拥有勋章数
     * @param userId
     * @return
     */
    int countUserMedalNum(@Param("userId")Long userId);

    /**
     * 根据用户id 查询他人的自定义勋章
     * @param userId
     * @return
     */
    List<SingleCustomMedalBaseVO> getOtherUserCustomMedalInfo(@Param("userId")Long userId);

    /**
     * 根据用户id 获取 自己的自定义勋章
     * @param userId
     * @return
     */
    List<SingleCustomMedalBaseVO> getMyUserCustomMedalInfo(@Param("userId")Long userId);

    /**
     * 根据用户id 和 勋章id 获取信息
     * @param userId
     * @param medalId
     * @return
     */
    UserMedalRelationInfoEntity getByUserIdAndMedalId(@Param("userId")Long userId,@Param("medalId") Long medalId);

    /**
     * 获取用户对应id的等级最大的那个勋章
     * @param userId
     * @param medalParentId
     * @return
     */
    UserMedalRelationInfoEntity getUserMaxLevelMedalInfo(@Param("userId")Long userId
            , @Param("medalParentId")Long medalParentId);

    /**
     * 获取用户的自定义勋章详情信息视图
     * @param userId
     * @param medalId
     * @return
     */
    CustomMedalDetailVO getCustomMedalDetail(@Param("userId")Long userId,@Param("medalId") Long medalId);

    /**
     * 获取所有可用的用户自定义勋章
     * @param userId
     * @return
     */
    List<SinglePreviewMedalVO> getAllUsableCustomMedalInfo(@Param("userId") Long userId);

    /**
     * 获取所有的已经佩戴的勋章详情
     * @param userId
     * @return
     */
    List<SinglePreviewMedalVO> getAllWearMedalInfo(@Param("userId")Long userId);

    /**
     * 勋章佩戴
     * @param userId
     * @param medalId
     * @param wearOrder
     * @return
     */
    int wearMedal(@Param("userId")Long userId, @Param("medalId")Long medalId, @Param("wearOrder")Integer wearOrder);

    /**
     * 批量取消佩戴
     * @param userId
     * @return
     */
    int unWearUserMedal(@Param("userId")Long userId);

    /**
     * Returns names or keys as strings of medals recently granted to the user; an empty list means
     * none.
     */
    List<String> getUserRecentlyGrantMedal(@Param("userId")Long userId);
}
