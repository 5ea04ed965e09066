/*
 * Tracks the likes a user's posts receive. It applies the change to the stored counter, reads the
 * updated total back, and grants each cached like medal whose target the total reaches, stopping
 * at the first one that is missed.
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
 * 帖子点赞数统计
 */
@Slf4j
@Component
@AllArgsConstructor
public class LikeCounterStrategy extends AbstractMedalCounterStrategy {
    /**
     * Counter mapper. The change is written first, then read back.
     */
    private UserMedalCounterInfoMapper userMedalCounterInfoMapper;
    /**
     * Cached LIKE_MEDAL definitions with their JSON target rules.
     */
    private AchievementMedalCacheManager achievementMedalCacheManager;

    /**
     * The order is change first, then read, so the check uses the total after this message.
     */
    @Override
    public void handleCounterData(UserMedalCounterDTO userMedalCounterDTO) {
        //改变统计
        userMedalCounterInfoMapper.changeCount(userMedalCounterDTO.getUserId(), userMedalCounterDTO.getOperatorType(), userMedalCounterDTO.getNumOperatorType(), userMedalCounterDTO.getOperatorNum());
        //获取当前帖子点赞数
        UserMedalCounterInfoEntity userMedalCounterInfoEntity = userMedalCounterInfoMapper.selectByUserId(userMedalCounterDTO.getUserId());
        // Like total after the update. If it is null, unboxing in the comparison throws.
        Long likeCount = userMedalCounterInfoEntity.getLikeCount();

        //获取缓存所有勋章
        List<UserMedalInfoEntity> medalInfoEntityList = achievementMedalCacheManager.getMedalListByType(UserMedalTypeEnum.LIKE_MEDAL.name());
        // Assumes the cached list is sorted by ascending target. With a total of 100 and targets
        // 10, 50, 200, medals 10 and 50 are granted.
        for (UserMedalInfoEntity userMedalInfoEntity : medalInfoEntityList) {
            MedalExtDataDTO medalExtDataDTO = JSON.parseObject(userMedalInfoEntity.getRuleExtData(), MedalExtDataDTO.class);
            // The comparison includes equality, so reaching the target exactly earns the medal.
            if (likeCount >= medalExtDataDTO.getTargetValue()) {
                //等于大于则判断是否收集过
                grantAchievementMedal(userMedalCounterDTO.getUserId(), userMedalInfoEntity);
            } else {
                // Higher targets are never checked once one is missed.
                break;
            }
        }
    }

    @Override
    public String counterType() {
        // Identifies this strategy with the LIKE_MEDAL counter type.
        return UserMedalCounterTypeEnum.LIKE_MEDAL.name();
    }
}
