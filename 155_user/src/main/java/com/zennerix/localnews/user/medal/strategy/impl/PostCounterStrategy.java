/*
 * Tracks how many posts a user publishes. It updates the stored post counter, reads the new total
 * back, and hands every cached post medal whose target is reached, in ascending order, to the
 * inherited grant method.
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
 * 帖子次数统计
 */
@Component
@Slf4j
@AllArgsConstructor
public class PostCounterStrategy extends AbstractMedalCounterStrategy {
    /**
     * Counter mapper used for both the change and the re-read.
     */
    private UserMedalCounterInfoMapper userMedalCounterInfoMapper;
    /**
     * Cached POST_MEDAL definitions. Their targets come from JSON rule data.
     */
    private AchievementMedalCacheManager achievementMedalCacheManager;

    /**
     * Reading after the change means a decrement can drop the total below targets already met.
     * Those medals are simply not offered again here.
     */
    @Override
    public void handleCounterData(UserMedalCounterDTO userMedalCounterDTO) {
        //改变统计
        userMedalCounterInfoMapper.changeCount(userMedalCounterDTO.getUserId(), userMedalCounterDTO.getOperatorType(), userMedalCounterDTO.getNumOperatorType(), userMedalCounterDTO.getOperatorNum());
        //获取当前帖子数量
        UserMedalCounterInfoEntity userMedalCounterInfoEntity = userMedalCounterInfoMapper.selectByUserId(userMedalCounterDTO.getUserId());
        // Post total after this message's change is applied.
        Long postCount = userMedalCounterInfoEntity.getPublishPostCount();

        //获取缓存所有勋章
        List<UserMedalInfoEntity> medalInfoEntityList = achievementMedalCacheManager.getMedalListByType(UserMedalTypeEnum.POST_MEDAL.name());
        // Works only if medals are ordered by ascending target. With 5 posts and targets 1, 5, 20,
        // the first two are granted.
        for (UserMedalInfoEntity userMedalInfoEntity : medalInfoEntityList) {
            MedalExtDataDTO medalExtDataDTO = JSON.parseObject(userMedalInfoEntity.getRuleExtData(), MedalExtDataDTO.class);
            // Meeting the target exactly is enough to grant.
            if (postCount >= medalExtDataDTO.getTargetValue()) {
                //等于大于则判断是否收集过
                grantAchievementMedal(userMedalCounterDTO.getUserId(), userMedalInfoEntity);
            } else {
                // Stops at the first unmet target.
                break;
            }
        }
    }

    @Override
    public String counterType() {
        // Identifies this strategy with the POST_MEDAL counter type.
        return UserMedalCounterTypeEnum.POST_MEDAL.name();
    }
}
