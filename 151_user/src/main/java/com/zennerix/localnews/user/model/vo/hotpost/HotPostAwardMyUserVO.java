/*
 * The current user's own entry on the hot-post award leaderboard: the shared entry fields plus the
 * user's place on the board.
 */
package com.zennerix.localnews.user.model.vo.hotpost;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 热文奖励排行榜我的排行信息
 **/
@ApiModel("热文奖励排行榜我的排行信息")
@Data
public class HotPostAwardMyUserVO extends HotPostAwardUserVO{
    @ApiModelProperty("名次")
    private Integer ranking;
}
