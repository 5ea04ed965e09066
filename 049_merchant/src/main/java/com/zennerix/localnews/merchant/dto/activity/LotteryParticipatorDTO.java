/*
 * Lombok holder of one participant row: user id, nickname, head image, how many times the user
 * joined, and the row's creation time.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import java.util.Date;

/**
 * One participant (or invited user) of a lottery phase
 */
@Data
@ApiModel(description = "One participant (or invited user) of a lottery phase")
public class LotteryParticipatorDTO {
    private Long userId;
    private String nickName;
    private String headImg;
    private Integer joinTimes;
    private Date createTime;
}
