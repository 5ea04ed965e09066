/*
 * Applies a view-post counter change for a user, then grants each view-post achievement medal
 * whose target the new total has reached. handleCounterData first writes the change through the
 * counter mapper and then reads the user's counter row back, so the comparison uses the stored
 * total after the update. Medal definitions come from the achievement medal cache by medal type,
 * and each one carries its target in a JSON rule string.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ViewPostCounterStrategy extends AbstractMedalCounterStrategy {

    private static final Logger log = LoggerFactory.getLogger(ViewPostCounterStrategy.class);

    private UserMedalCounterInfoMapper userMedalCounterInfoMapper;

    private AchievementMedalCacheManager achievementMedalCacheManager;

    @Override
    public void handleCounterData(UserMedalCounterDTO userMedalCounterDTO) {
        //这里需要判断是否授予勋章
        //查询出来当前次数，然后判断是否达到勋章的目标值，如果是则发放
        //修改计数
        userMedalCounterInfoMapper.changeCount(userMedalCounterDTO.getUserId(),
                userMedalCounterDTO.getOperatorType(),
                userMedalCounterDTO.getNumOperatorType(),
                userMedalCounterDTO.getOperatorNum());

        //根据当前的值，判断是否需要授予勋章
        UserMedalCounterInfoEntity userMedalCounterInfoEntity = userMedalCounterInfoMapper.selectByUserId(userMedalCounterDTO.getUserId());
        Long viewPostCount = userMedalCounterInfoEntity.getViewPostCount();
        //获取所有该类型的勋章
        List<UserMedalInfoEntity> medalInfoEntityList = achievementMedalCacheManager.getMedalListByType(UserMedalTypeEnum.VIEW_POST_MEDAL.name());
        for (UserMedalInfoEntity userMedalInfoEntity : medalInfoEntityList) {
            //判断当前的浏览帖子次数是否达到目标值
            MedalExtDataDTO medalExtDataDTO = JSON.parseObject(userMedalInfoEntity.getRuleExtData(), MedalExtDataDTO.class);
            // The loop stops at the first unmet target, so it relies on the cached list being in
            // ascending target order. Example: with a count of 12 and targets 10, 50 and 100, the
            // 10 medal is granted and the loop ends at 50.
            if (viewPostCount>=medalExtDataDTO.getTargetValue()) {
                //授予
                grantAchievementMedal(userMedalCounterDTO.getUserId(), userMedalInfoEntity);
            }else {
                break;
            }
        }
    }

    /**
     * Reports the counter type this strategy handles from the counter type enum, while
     * handleCounterData looks up medals by the medal type enum's constant of the same name.
     */
    @Override
    public String counterType() {
        return UserMedalCounterTypeEnum.VIEW_POST_MEDAL.name();
    }

    public ViewPostCounterStrategy(UserMedalCounterInfoMapper userMedalCounterInfoMapper, AchievementMedalCacheManager achievementMedalCacheManager) {
        this.userMedalCounterInfoMapper = userMedalCounterInfoMapper;
        this.achievementMedalCacheManager = achievementMedalCacheManager;
    }
}
