/*
 * Grants the profile-completion medal on any counter message of this type. No counter is stored or
 * compared, so receiving the message alone is the trigger.
 */
package com.zennerix.localnews.user.medal.strategy.impl;

import com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO;
import com.zennerix.localnews.user.enums.UserMedalCounterTypeEnum;
import com.zennerix.localnews.user.enums.UserMedalTypeEnum;
import com.zennerix.localnews.user.medal.cache.AchievementMedalCacheManager;
import com.zennerix.localnews.user.medal.strategy.AbstractMedalCounterStrategy;
import com.zennerix.localnews.user.model.entity.medal.UserMedalInfoEntity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 完善个人信息统计
 */
@Slf4j
@Component
@AllArgsConstructor
public class InformationCounterStrategy extends AbstractMedalCounterStrategy {
    /**
     * Provides the cached COMPLETE_USER_INFO medal list.
     */
    private AchievementMedalCacheManager achievementMedalCacheManager;

    @Override
    public void handleCounterData(UserMedalCounterDTO userMedalCounterDTO) {
        // Ignores every count field in the DTO; only the user id is used.
        List<UserMedalInfoEntity> medalInfoEntityList = achievementMedalCacheManager.getMedalListByType(UserMedalTypeEnum.COMPLETE_USER_INFO.name());
        // Requires at least one cached medal of this type. An empty list throws
        // IndexOutOfBoundsException.
        UserMedalInfoEntity userMedalInfoEntity = medalInfoEntityList.get(0);
        // Any repeat-grant handling belongs to the inherited grant method, since messages may
        // repeat.
        grantAchievementMedal(userMedalCounterDTO.getUserId(), userMedalInfoEntity);
    }

    @Override
    public String counterType() {
        // Identifies this strategy with the COMPLETE_USER_INFO counter type.
        return UserMedalCounterTypeEnum.COMPLETE_USER_INFO.name();
    }
}
