/*
 * Queries every achievement medal from UserMedalInfoMapper on each call. It keeps those whose type
 * or category equals the requested string and orders them by level. The class holds no cached
 * state of its own.
 */
package com.zennerix.localnews.user.medal.cache;

import com.zennerix.localnews.user.domain.medal.UserMedalInfoMapper;
import com.zennerix.localnews.user.model.entity.medal.UserMedalInfoEntity;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * Achievement medals of one type, in ascending order of their level.
 */
@Component
public class AchievementMedalCacheManager {

    private final UserMedalInfoMapper userMedalInfoMapper;

    public AchievementMedalCacheManager(UserMedalInfoMapper userMedalInfoMapper) {
        this.userMedalInfoMapper = userMedalInfoMapper;
    }

    public List<UserMedalInfoEntity> getMedalListByType(String type) {
        return userMedalInfoMapper.getAllAchievementMedalInfo().stream()
                .filter(medal -> Objects.equals(type, medal.getType()) || Objects.equals(type, medal.getCategory()))
                .sorted(Comparator.comparing(UserMedalInfoEntity::getLevel, Comparator.nullsFirst(Comparator.naturalOrder())))
                .collect(Collectors.toList());
    }
}
