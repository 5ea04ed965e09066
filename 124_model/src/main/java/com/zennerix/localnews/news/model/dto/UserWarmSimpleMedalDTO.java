/*
 * Pairs a user's simple medal list with a UserWarmLevelDTO; Lombok's @Data and @Builder generate
 * the accessors and a builder.
 */
package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.news.model.dto.medal.SimpleMedalDTO;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 用户暖心指数，勋章等信息
 */
@Data
@Builder
public class UserWarmSimpleMedalDTO {
    private List<SimpleMedalDTO> simpleMedalList;
    private UserWarmLevelDTO userWarmLevelDTO;

}
