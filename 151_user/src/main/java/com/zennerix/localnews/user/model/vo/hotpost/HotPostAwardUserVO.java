/*
 * One user's entry on the hot-post award leaderboard. Lombok @Data generates the accessors, and
 * the subclass adds a place number for the current user.
 */
package com.zennerix.localnews.user.model.vo.hotpost;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class HotPostAwardUserVO {
    @ApiModelProperty("用户id")
    private Long userId;
    @ApiModelProperty("昵称")
    private String nickname;
    @ApiModelProperty("头像")
    private String headImg;
    @ApiModelProperty("用户奖金金额")
    private BigDecimal userAward;
    @ApiModelProperty("是否关注用户")
    private Boolean hasFollowed;
}
