/*
 * Base of the medal counter strategies. Each subclass names its counter type, which
 * MedalCounterStrategyManager routes by. It applies counter changes in handleCounterData and calls
 * grantAchievementMedal for each medal the new count reaches. The base owns the relation mapper,
 * the pop-up cache and the id sequence, all injected into fields.
 */
package com.zennerix.localnews.user.medal.strategy;

import com.zennerix.localnews.user.domain.medal.UserMedalRelationInfoMapper;
import com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO;
import com.zennerix.localnews.user.medal.cache.UserMedalPopCacheManager;
import com.zennerix.localnews.user.model.dto.medal.UserGrantMedalDTO;
import com.zennerix.localnews.user.model.entity.medal.UserMedalInfoEntity;
import com.zennerix.localnews.user.model.entity.medal.UserMedalRelationInfoEntity;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * A medal counter: it updates one kind of counter and grants the achievement medals whose target
 * the new count reaches.
 */
public abstract class AbstractMedalCounterStrategy {

    @Autowired
    private UserMedalRelationInfoMapper userMedalRelationInfoMapper;

    @Autowired
    private UserMedalPopCacheManager userMedalPopCacheManager;

    @Autowired
    private SequenceCreater sequenceCreater;

    /**
     * Applies one counter change for the user.
     */
    public abstract void handleCounterData(UserMedalCounterDTO userMedalCounterDTO);

    /**
     * Counter type this strategy handles (a UserMedalCounterTypeEnum name).
     */
    public abstract String counterType();

    /**
     * Grants the medal unless the user already has it; a new medal is also queued for the user's
     * pop-up.
     */
    protected void grantAchievementMedal(Long userId, UserMedalInfoEntity medal) {
        // An existing relation stops the grant. Repeated or replayed counts for the same user and
        // medal therefore add no second row and no second pop-up.
        UserMedalRelationInfoEntity exist = userMedalRelationInfoMapper.getByUserIdAndMedalId(userId, medal.getId());
        if (exist != null) {
            return;
        }
        // One timestamp serves both the relation's createTime and the pop-up's grantDate, so the
        // two always match.
        Date now = new Date();
        UserMedalRelationInfoEntity relation = new UserMedalRelationInfoEntity();
        relation.setId(sequenceCreater.nextLongId());
        relation.setUserId(userId);
        relation.setMedalId(medal.getId());
        // The parent id lets listAchievementMedal and the detail page group a user's levels under
        // their medal parent.
        relation.setMedalParentId(medal.getParentId());
        relation.setCreateTime(now);
        userMedalRelationInfoMapper.insertSelective(relation);

        UserGrantMedalDTO grantMedalDTO = new UserGrantMedalDTO();
        grantMedalDTO.setMedalId(medal.getId());
        grantMedalDTO.setMedalName(medal.getName());
        grantMedalDTO.setGrantDate(now);
        grantMedalDTO.setMedalImgUrl(medal.getImgUrl());
        // The pop-up is queued only after the insert, and only for medals newly granted.
        userMedalPopCacheManager.addUserMedalPopCache(userId, grantMedalDTO);
    }
}
