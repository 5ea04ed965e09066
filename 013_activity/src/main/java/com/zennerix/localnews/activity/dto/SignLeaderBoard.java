/*
 * Sign-in leaderboard response: the current user's own streak and rank at the top level, plus the
 * ranked entries in the nested LeaderBoard type.
 */
package com.zennerix.localnews.activity.dto;

import java.util.Set;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 签到排行榜以及当前用户的签到信息
 */
@Data
public class SignLeaderBoard {

    private Long userId;

    private String nickname;

    private String headImg;

    /** 当前用户连续签到天数 */
    private Integer count;

    /** 当前用户排名，未上榜为null */
    private Integer ranking;

    /** 排行榜 */
    private Set<LeaderBoard> leaderBoardList;

    @Data
    @Accessors(chain = true)
    public static class LeaderBoard {

        private Long userId;

        private String nickname;

        private String headImg;

        /** 连续签到天数 */
        private Integer count;

        /** 排名 */
        private Integer ranking;
    }
}
