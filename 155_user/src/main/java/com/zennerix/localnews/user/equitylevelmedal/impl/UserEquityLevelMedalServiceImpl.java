/*
 * Assembles, for each user, an equity made of the warm level and its icon URL from
 * UserWarmLevelService, and in the medal variant also the medals the user wears from
 * UserMedalRelationInfoMapper. The list methods only loop over the single-user lookups and keep
 * the order of the given ids.
 */
package com.zennerix.localnews.user.equitylevelmedal.impl;

import com.zennerix.localnews.user.domain.medal.UserMedalRelationInfoMapper;
import com.zennerix.localnews.user.equitylevelmedal.UserEquityLevelMedalService;
import com.zennerix.localnews.user.model.UserEquityDTO;
import com.zennerix.localnews.user.model.WearMedalDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelInfoDTO;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelMedalInfoDTO;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * UserEquityLevelMedalService has no implementation in the code this build was made from. A user's equity is the
 * warm level reached; the medals are the ones the user wears.
 */
@Service("userModuleUserEquityLevelMedalServiceImpl")
public class UserEquityLevelMedalServiceImpl implements UserEquityLevelMedalService {

    @Resource
    private UserWarmLevelService userWarmLevelService;

    @Resource
    private UserMedalRelationInfoMapper userMedalRelationInfoMapper;

    @Override
    public List<UserEquityLevelMedalInfoDTO> getEquityLevelMedalList(List<Long> userIds) {
        // Each id costs one warm-level lookup and one medal query, so 100 ids make 200 calls; a
        // null list fails, and duplicate ids give duplicate entries.
        return userIds.stream().map(this::getEquityLevelMedalInfo).collect(Collectors.toList());
    }

    @Override
    public UserEquityLevelMedalInfoDTO getEquityLevelMedalInfo(Long userId) {
        UserEquityLevelMedalInfoDTO info = new UserEquityLevelMedalInfoDTO();
        info.setUserId(userId);
        info.setUserEquityDTO(equity(userId));
        List<WearMedalDTO> medals = new ArrayList<>();
        // Properties are copied by matching name from each worn record into a new WearMedalDTO; a
        // user wearing nothing gets an empty list, never null.
        userMedalRelationInfoMapper.getAllWearMedalInfo(userId).forEach(worn -> {
            WearMedalDTO medal = new WearMedalDTO();
            BeanUtils.copyProperties(worn, medal);
            medals.add(medal);
        });
        info.setWearMedalDTOList(medals);
        return info;
    }

    @Override
    public List<UserEquityLevelInfoDTO> getEquityLevelInfoList(List<Long> userIds, Boolean obtainRedis) {
        // the warm level is read the same way either way: it is not cached
        List<UserEquityLevelInfoDTO> result = new ArrayList<>();
        // Gives the same per-user equity as the medal methods, without the medal query.
        for (Long userId : userIds) {
            UserEquityLevelInfoDTO info = new UserEquityLevelInfoDTO();
            info.setUserId(userId);
            info.setUserEquityDTO(equity(userId));
            result.add(info);
        }
        return result;
    }

    private UserEquityDTO equity(Long userId) {
        // The warm info for the user must not be null, since its level and levelUrl are read
        // directly; only these two fields reach the result.
        UserWarmLevelInfoDTO warm = userWarmLevelService.getUserWarmInfoCache(userId);
        UserEquityDTO equity = new UserEquityDTO();
        equity.setLevel(warm.getLevel());
        equity.setLevelUrl(warm.getLevelUrl());
        return equity;
    }
}
