/*
 * Builds a compact view of a user's warm level and worn medals for display. The public method
 * fetches the combined equity and medal record and passes it to the private builder. The builder
 * starts from defaults and overwrites them only with the parts of the record that are present.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.UserEquityDTO;
import com.zennerix.localnews.dto.UserEquityLevelMedalInfoDTO;
import com.zennerix.localnews.dto.WearMedalDTO;
import com.zennerix.localnews.news.model.dto.UserWarmLevelDTO;
import com.zennerix.localnews.news.model.dto.UserWarmSimpleMedalDTO;
import com.zennerix.localnews.news.model.dto.medal.SimpleMedalDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * @Description： 用户勋章，权益相关服务
 **/
@Component
public class UserEquityLevelMedalIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserEquityLevelMedalIntegrationService.class);

    /**
     * Fetching and formatting are kept separate, so the builder can turn any record, or null, into
     * a result.
     */
    public UserWarmSimpleMedalDTO getUserWarmSimpleMedalInfo(Long userId) {
        final UserEquityLevelMedalInfoDTO equityLevelMedalInfo = getEquityLevelMedalInfo(userId);
       return builderUserInfoDTO(equityLevelMedalInfo);
    }

    private UserWarmSimpleMedalDTO builderUserInfoDTO(UserEquityLevelMedalInfoDTO equityLevelMedalInfo) {
        // The level starts hidden and keeps that default unless the record carries equity data.
        UserWarmLevelDTO userWarmLevelDTO = UserWarmLevelDTO.builder().showLevel(false).build();
        // The result's medal list is never null: it is this empty list unless worn medals are
        // present.
        List<SimpleMedalDTO> wearMedalResultList = new ArrayList<>();
        // With no record at all, the caller still gets a complete object, with a hidden level and
        // no medals.
        if(Objects.isNull(equityLevelMedalInfo)){
            return UserWarmSimpleMedalDTO.builder().simpleMedalList(wearMedalResultList).userWarmLevelDTO(userWarmLevelDTO).build();
        }
        // 权益等级信息
        if (Objects.nonNull(equityLevelMedalInfo.getUserEquityDTO())) {
            UserEquityDTO userEquityDTO = equityLevelMedalInfo.getUserEquityDTO();
            // Only show flag, level, level URL and dazzling are copied; other equity fields are
            // dropped.
            userWarmLevelDTO.setShowLevel(userEquityDTO.getShowLevel());
            userWarmLevelDTO.setLevel(userEquityDTO.getLevel());
            userWarmLevelDTO.setLevelUrl(userEquityDTO.getLevelUrl());
            userWarmLevelDTO.setDazzling(userEquityDTO.getDazzling());
        }

        // 佩戴勋章信息
        if (!CollectionUtils.isEmpty(equityLevelMedalInfo.getWearMedalDTOList())) {
            List<WearMedalDTO> wearMedalDTOList = equityLevelMedalInfo.getWearMedalDTOList();
            // 数据格式化
            wearMedalResultList = wearMedalDTOList.stream().map(wearMedalDTO -> {
                // Each worn medal becomes a SimpleMedalDTO in the same order. thumbnailUrl is
                // renamed to medalThumbnailUrl, and the medal's level is not carried over.
                SimpleMedalDTO simpleMedalDTO = new SimpleMedalDTO();
                simpleMedalDTO.setMedalId(wearMedalDTO.getMedalId());
                simpleMedalDTO.setMedalName(wearMedalDTO.getMedalName());
                simpleMedalDTO.setMedalThumbnailUrl(wearMedalDTO.getThumbnailUrl());
                return simpleMedalDTO;
            }).collect(Collectors.toList());
        }
        return UserWarmSimpleMedalDTO.builder().simpleMedalList(wearMedalResultList).userWarmLevelDTO(userWarmLevelDTO).build();
    }

    /**
     * Returns null, so getUserWarmSimpleMedalInfo passes null to the builder and gets the default
     * result.
     */
    private UserEquityLevelMedalInfoDTO getEquityLevelMedalInfo(Long userId) {
        return null;
    }

}
