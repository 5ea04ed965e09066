/*
 * Response for the hot-post leaderboard. It holds the ranked entries, whether the current user is
 * on the board, that user's own entry, and the id of a guide post on getting ranked.
 */
package com.zennerix.localnews.user.model.vo.hotpost;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 热文帖子排行榜信息VO
 */
@ApiModel("热文帖子排行榜信息VO")
@Data
public class HotPostRankInfoVO {
    @ApiModelProperty("当前用户是否进入排行榜")
    private Boolean onRank;
    /**
     * These entries use the base type, so they carry no place number; only myRankInfo has one.
     */
    @ApiModelProperty("排行榜用户列表")
    private List<HotPostAwardUserVO> rankUserList;
    @ApiModelProperty("当前用户在排行榜的排名，如果onRank为false则，当前对象为null")
    private HotPostAwardMyUserVO myRankInfo;
    @ApiModelProperty("上榜攻略帖子id")
    private Long rankStrategyPostId;
}
