/*
 * Handles comment-count updates. It first applies the change to the user's stored counters and
 * then re-reads the record, so the comparison uses the updated total. Next it walks the cached
 * comment medals in list order and passes each one whose target is met to the inherited grant
 * method.
 */
package com.zennerix.localnews.user.medal.strategy.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.user.domain.medal.UserMedalCounterInfoMapper;
import com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO;
import com.zennerix.localnews.user.enums.UserMedalCounterTypeEnum;
import com.zennerix.localnews.user.enums.UserMedalTypeEnum;
import com.zennerix.localnews.user.medal.cache.AchievementMedalCacheManager;
import com.zennerix.localnews.user.medal.strategy.AbstractMedalCounterStrategy;
import com.zennerix.localnews.user.model.dto.medal.MedalExtDataDTO;
import com.zennerix.localnews.user.model.entity.medal.UserMedalCounterInfoEntity;
import com.zennerix.localnews.user.model.entity.medal.UserMedalInfoEntity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 评论次数统计
 */
@Slf4j
@Component
@AllArgsConstructor
public class CommentCounterStrategy extends AbstractMedalCounterStrategy {
    /**
     * Mapper for the per-user counter row that is updated and then read back.
     */
    private UserMedalCounterInfoMapper userMedalCounterInfoMapper;
    /**
     * Source of the cached comment-medal definitions and their target rules.
     */
    private AchievementMedalCacheManager achievementMedalCacheManager;

    /**
     * The update must run before the select. Otherwise the threshold check would see the previous
     * count.
     */
    @Override
    public void handleCounterData(UserMedalCounterDTO userMedalCounterDTO) {
        //改变统计
        userMedalCounterInfoMapper.changeCount(userMedalCounterDTO.getUserId(), userMedalCounterDTO.getOperatorType(), userMedalCounterDTO.getNumOperatorType(), userMedalCounterDTO.getOperatorNum());
        //获取当前评论数
        UserMedalCounterInfoEntity userMedalCounterInfoEntity = userMedalCounterInfoMapper.selectByUserId(userMedalCounterDTO.getUserId());
        // Unboxed in the comparison below, so a null count on the row would throw there.
        Long publishCommentCount = userMedalCounterInfoEntity.getPublishCommentCount();

        //获取缓存所有勋章
        List<UserMedalInfoEntity> medalInfoEntityList = achievementMedalCacheManager.getMedalListByType(UserMedalTypeEnum.COMMENT_MEDAL.name());
        // The early break assumes medals are ordered by ascending target. With a count of 12 and
        // targets 1, 10, 50, the first two are granted and the loop stops at 50.
        for (UserMedalInfoEntity userMedalInfoEntity : medalInfoEntityList) {
            MedalExtDataDTO medalExtDataDTO = JSON.parseObject(userMedalInfoEntity.getRuleExtData(), MedalExtDataDTO.class);
            // Each medal's target is parsed from its JSON rule data on every message.
            if (publishCommentCount >= medalExtDataDTO.getTargetValue()) {
                //等于大于则判断是否收集过
                grantAchievementMedal(userMedalCounterDTO.getUserId(), userMedalInfoEntity);
            } else {
                // Skips the remaining medals once a target is not reached.
                break;
            }
        }
    }

    @Override
    public String counterType() {
        // Identifies this strategy with the COMMENT_MEDAL counter type.
        return UserMedalCounterTypeEnum.COMMENT_MEDAL.name();
    }
}
