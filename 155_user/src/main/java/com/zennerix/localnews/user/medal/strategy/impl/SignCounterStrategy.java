/*
 * Handles sign-in totals. Unlike the other counters, the stored value is overwritten with the
 * total carried in the message, and thresholds are checked against that message value directly
 * without reading the row back.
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
import com.zennerix.localnews.user.model.entity.medal.UserMedalInfoEntity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 签到次数统计
 */
@Slf4j
@Component
@AllArgsConstructor
public class SignCounterStrategy extends AbstractMedalCounterStrategy {
    /**
     * Mapper whose replace call overwrites the stored sign-in total.
     */
    private UserMedalCounterInfoMapper userMedalCounterInfoMapper;
    /**
     * Cached SIGN_MEDAL definitions.
     */
    private AchievementMedalCacheManager achievementMedalCacheManager;


    /**
     * The replace operation gives the same result if the same message arrives twice, unlike the
     * change operations used by the other counters.
     */
    @Override
    public void handleCounterData(UserMedalCounterDTO userMedalCounterDTO) {
        //替换签到总次数
        userMedalCounterInfoMapper.replaceSignCount(userMedalCounterDTO.getUserId(),Long.valueOf(userMedalCounterDTO.getReplaceNum()));

        //获取缓存所有勋章
        List<UserMedalInfoEntity> medalInfoEntityList = achievementMedalCacheManager.getMedalListByType(UserMedalTypeEnum.SIGN_MEDAL.name());
        // Assumes ascending targets. With a replace value of 30 and targets 7, 30, 100, the medals
        // at 7 and 30 are granted.
        for (UserMedalInfoEntity userMedalInfoEntity : medalInfoEntityList) {
            // The target is parsed from each medal's JSON rule data.
            MedalExtDataDTO medalExtDataDTO = JSON.parseObject(userMedalInfoEntity.getRuleExtData(), MedalExtDataDTO.class);
            // Compares the message's total, not the database value, so the result does not depend
            // on the replace call above.
            if (userMedalCounterDTO.getReplaceNum() >= medalExtDataDTO.getTargetValue()) {
                //等于大于则判断是否收集过
                grantAchievementMedal(userMedalCounterDTO.getUserId(), userMedalInfoEntity);
            } else {
                // Later medals with higher targets are skipped.
                break;
            }
        }
    }

    @Override
    public String counterType() {
        // Identifies this strategy with the SIGN_MEDAL counter type.
        return UserMedalCounterTypeEnum.SIGN_MEDAL.name();
    }
}
