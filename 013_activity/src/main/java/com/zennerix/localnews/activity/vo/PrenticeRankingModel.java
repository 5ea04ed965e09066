/*
 * Holds one leaderboard row counting the apprentices a user has recruited.
 */
package com.zennerix.localnews.activity.vo;

import lombok.Data;

/**
 * 收徒排行
 */
@Data
public class PrenticeRankingModel {

    private Long userId;

    private String nickname;

    private String headImg;

    private Integer prenticeNum;
}
