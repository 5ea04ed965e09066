/*
 * Describes one red packet claim record sent to a client: the record id, the publisher's nickname,
 * the score, the claimed amount and the claim time, with every field except the id held as a
 * string.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
 * 领取的红包信息
 */
@Data
@ToString
@ApiModel(description = "领取的红包信息")
public class RedPacketGottenDTO implements Serializable{

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("红包获取记录id")
    private Long rphId;

    @ApiModelProperty("发布者昵称")
    private String userName;

    @ApiModelProperty("评分")
    private String score;

    @ApiModelProperty("领取金额")
    private String amount;

    @ApiModelProperty("领取红包时间")
    private String obtainTime;

}
