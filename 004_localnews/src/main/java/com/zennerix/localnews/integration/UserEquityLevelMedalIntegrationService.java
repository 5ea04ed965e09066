/*
 * Fetches user level and medal data through two Feign clients and reduces it to a small view of
 * the level plus the worn medals. The batch queries return an empty list for an empty id
 * collection or any failure. The single-user lookup returns null for a null id and, when the call
 * fails, a DTO holding only the user id. builderUserInfoDTO turns whatever it receives, null
 * included, into a UserWarmSimpleMedalDTO that is never null. getUserLevelPopData goes through the
 * second client and returns null on failure.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.UserWarmValueUpDTO;
import com.zennerix.localnews.facade.UserEquityLevelMedalService;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.facade.UserEquityLevelMedalFeignService;
import com.zennerix.localnews.news.model.dto.UserWarmLevelDTO;
import com.zennerix.localnews.news.model.dto.UserWarmSimpleMedalDTO;
import com.zennerix.localnews.news.model.dto.medal.SimpleMedalDTO;
import com.zennerix.localnews.user.model.UserEquityDTO;
import com.zennerix.localnews.user.model.WearMedalDTO;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelInfoDTO;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelMedalInfoDTO;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 用户等级和勋章接口请求类
 */
@Component
public class UserEquityLevelMedalIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserEquityLevelMedalIntegrationService.class);

    @Autowired
    private UserEquityLevelMedalFeignService userEquityLevelMedalFeignService;

    /**
     * 批量获取用户等级勋章权益
     *
     * @param userIdList
     * @return
     */
    public List<UserEquityLevelMedalInfoDTO> getEquityLevelMedalList(Collection<Long> userIdList) {
        // An empty or null collection returns an empty list without a remote call; a successful
        // call returns the body as is, which may itself be null.
        try {
            if (CollectionUtils.isEmpty(userIdList)) {
                return Lists.newArrayList();
            }

            ResponseEntity<List<UserEquityLevelMedalInfoDTO>> equityLevelMedalInfo = userEquityLevelMedalFeignService.getEquityLevelMedalList(userIdList);
            return equityLevelMedalInfo.getBody();
        } catch (Exception e) {
            // The ids are logged as JSON and an empty list is returned, so to callers a failed
            // lookup looks the same as users with no data.
            log.error("内部接口请求用户等级勋章权益接口出错userIdList：{}", JSONObject.toJSONString(userIdList), e);
            return Lists.newArrayList();
        }
    }

    /**
     * 批量查询用户等级权益
     *
     * @param userIdList
     * @return
     */
    public List<UserEquityLevelInfoDTO> getEquityLevelInfoList(Collection<Long> userIdList, Boolean showLevelRule) {
        try {
            if (CollectionUtils.isEmpty(userIdList)) {
                return Lists.newArrayList();
            }

            // showLevelRule is passed to the remote query unchanged; empty input and failures are
            // handled as in the medal list method above.
            ResponseEntity<List<UserEquityLevelInfoDTO>> equityLevelInfo = userEquityLevelMedalFeignService.getEquityLevelInfoList(userIdList, showLevelRule);
            return equityLevelInfo.getBody();
        } catch (Exception e) {
            log.error("内部接口请求用户等级权益接口出错userIdList：{}", JSONObject.toJSONString(userIdList), e);
            return Lists.newArrayList();
        }
    }

    /**
     * 获取简单用户勋章信息
     *
     * @param equityLevelMedalInfo
     * @return
     */
    public UserWarmSimpleMedalDTO getUserWarmSimpleMedalInfo(UserEquityLevelMedalInfoDTO equityLevelMedalInfo) {
        // Converts data that was already fetched, for example by the batch method, without any
        // remote call.
        return builderUserInfoDTO(equityLevelMedalInfo);
    }

    /**
     * 获取简单用户勋章信息
     *
     * @param userId
     * @return
     */
    public UserWarmSimpleMedalDTO getUserWarmSimpleMedalInfo(Long userId) {
        // A null userId or a failed request still yields a default view through
        // builderUserInfoDTO.
        UserEquityLevelMedalInfoDTO equityLevelMedalInfo = this.getEquityLevelMedalInfo(userId);
        return builderUserInfoDTO(equityLevelMedalInfo);
    }

    /**
     * 构造用户信息
     *
     * @param equityLevelMedalInfo
     * @return
     */
    private UserWarmSimpleMedalDTO builderUserInfoDTO(UserEquityLevelMedalInfoDTO equityLevelMedalInfo) {
        // The level starts hidden and stays so unless the info carries a UserEquityDTO, whose
        // showLevel, level, levelUrl and dazzling values then replace the defaults.
        UserWarmLevelDTO userWarmLevelDTO = UserWarmLevelDTO.builder().showLevel(false).build();
        List<SimpleMedalDTO> wearMedalResultList = new ArrayList<>();
        // Null info yields the hidden level with an empty medal list rather than null.
        if (Objects.isNull(equityLevelMedalInfo)) {
            return UserWarmSimpleMedalDTO.builder()
                    .simpleMedalList(wearMedalResultList)
                    .userWarmLevelDTO(userWarmLevelDTO)
                    .build();
        }

        if (Objects.nonNull(equityLevelMedalInfo.getUserEquityDTO())) {
            UserEquityDTO userEquityDTO = equityLevelMedalInfo.getUserEquityDTO();
            userWarmLevelDTO.setShowLevel(userEquityDTO.getShowLevel());
            userWarmLevelDTO.setLevel(userEquityDTO.getLevel());
            userWarmLevelDTO.setLevelUrl(userEquityDTO.getLevelUrl());
            userWarmLevelDTO.setDazzling(userEquityDTO.getDazzling());
        }

        // Worn medals are mapped one to one in their original order, copying id and name and
        // moving thumbnailUrl into medalThumbnailUrl; an empty or null list leaves the medal list
        // empty.
        if (!CollectionUtils.isEmpty(equityLevelMedalInfo.getWearMedalDTOList())) {
            List<WearMedalDTO> wearMedalDTOList = equityLevelMedalInfo.getWearMedalDTOList();
            wearMedalResultList = wearMedalDTOList.stream().map(wearMedalDTO -> {
                SimpleMedalDTO simpleMedalDTO = new SimpleMedalDTO();
                simpleMedalDTO.setMedalId(wearMedalDTO.getMedalId());
                simpleMedalDTO.setMedalName(wearMedalDTO.getMedalName());
                simpleMedalDTO.setMedalThumbnailUrl(wearMedalDTO.getThumbnailUrl());
                return simpleMedalDTO;
            }).collect(Collectors.toList());
        }

        return UserWarmSimpleMedalDTO.builder()
                .simpleMedalList(wearMedalResultList)
                .userWarmLevelDTO(userWarmLevelDTO)
                .build();
    }

    /**
     * 请求用户等级权益
     *
     * @param userId
     * @return
     */
    private UserEquityLevelMedalInfoDTO getEquityLevelMedalInfo(Long userId) {
        try {
            if (Objects.isNull(userId)) {
                return null;
            }
            ResponseEntity<UserEquityLevelMedalInfoDTO> equityLevelInfo = userEquityLevelMedalFeignService.getEquityLevelMedalInfo(userId);
            return equityLevelInfo.getBody();
        } catch (Exception e) {
            log.error("内部接口请求用户等级权益接口出错userId：{}", userId, e);
            // On failure only the user id is set, so builderUserInfoDTO receives a DTO whose
            // equity and medal parts are unset and, when those are null, returns the default view.
            return UserEquityLevelMedalInfoDTO.builder()
                    .userId(userId)
                    .build();
        }
    }

    // Member below comes from the other service version (011), so one class serves the callers of
    // both.

    @Autowired
    private UserEquityLevelMedalService userEquityLevelMedalService;

    /**
     * userId goes to the client as given; any exception is logged and turned into null, and a
     * successful body is returned as received.
     */
    public UserWarmValueUpDTO getUserLevelPopData(Long userId) {
        try {
            ResponseEntity<UserWarmValueUpDTO> userLevelPopData = userEquityLevelMedalService.getUserLevelPopData(userId);
            return userLevelPopData.getBody();
        } catch (Exception e) {
            log.error("内部接口请求用户等级权益接口出错userId：{}", userId, e);
            return null;
        }
    }
}
