/*
 * Reports how many users the current user invited successfully through the lottery, and lists
 * those helpers as participator entries.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(description = "夺宝活动邀请用户信息")
public class LotteryInviteInfoDTO {

    @ApiModelProperty(value = "当前用户邀请成功的人员数量")
    private Integer inviteNum;

    @ApiModelProperty(value = "助力好友列表（通过夺宝活动邀请成功的用户）")
    private List<LotteryParticipatorDTO> inviteUsers;
}
