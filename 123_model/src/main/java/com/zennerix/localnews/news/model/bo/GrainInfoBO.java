/*
 * Carries one post's grain-release figures: its payment time, the claimable total, the amount
 * already granted and the amount handed out per claim.
 */
package com.zennerix.localnews.news.model.bo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class GrainInfoBO {
    @ApiModelProperty("1.2.0 开仓放粮帖子的支付时间")
    private Date paymentTime;
    @ApiModelProperty("1.2.0 开仓放粮帖子的已领取数量")
    private Integer grantGrainTotal;
    @ApiModelProperty("1.2.0 开仓放粮帖子的可领取总数")
    private Integer grainTotal;
    @ApiModelProperty("1.2.0 帖子ID")
    private Long postId;
    @ApiModelProperty("1.2.0 每次领取的粮食数量")
    private Integer grainNum;

}
