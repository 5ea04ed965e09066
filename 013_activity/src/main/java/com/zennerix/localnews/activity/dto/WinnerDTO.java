/*
 * Prize winner entry with profile fields, a redemption code and a redemption deadline.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

@Data
@ApiModel(description = "中奖用户")
public class WinnerDTO {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("昵称")
    private String nickname;

    @ApiModelProperty("头像")
    private String headImg;

    /**
     * The class itself carries the code in every entry it is given, so showing it only to the
     * winner depends on whoever fills it.
     */
    @ApiModelProperty("兑奖码(只对中奖者本人显示)")
    private String commodityCode;

    @ApiModelProperty("兑奖截止时间")
    private Date redeemTime;
}
