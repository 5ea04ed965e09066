/*
 * Carries a red packet's details to an API client: the owner, the total and claimed amounts, the
 * slogan, the promotion text and images, and status codes for the packet and for the current user.
 * Lombok generates the accessors, equals, hashCode and toString, and the Swagger annotations
 * document each field.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * 红包详情
 */
@Data
@NoArgsConstructor
@ToString
@ApiModel(description = "红包详情")
public class RedPacketDTO implements Serializable{

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("红包所有人头像")
    private String ownerUserImg;

    @ApiModelProperty("红包所有人昵称")
    private String ownerUserName;

    @ApiModelProperty("红包总金额")
    private String amount;

    @ApiModelProperty("红包口令")
    private String content;

    @ApiModelProperty("宣传文案")
    private String promotionContent;

    @ApiModelProperty("宣传图片")
    private List<String> contentImg;

    @ApiModelProperty("红包状态，0:已下线|1:未领完且未领取|2:已领取|3:已领完且未领取")
    private Integer rpStatus;

    @ApiModelProperty("当前用户已领到金额")
    private String userObtainAmount;

    @ApiModelProperty("领取情况,0:没有一个人领取过红包|1:有部分被领取了|2:全部被领完")
    private Integer obtainStatus;

    @ApiModelProperty("当前红包被领取总金额")
    private String obtainAmount;

    @ApiModelProperty("红包类型：1红包墙 2微信红包")
    private Integer type;

    /**
     * Sets only the status code and leaves every other field null, for replies that report a state
     * without packet details.
     */
    public RedPacketDTO(Integer rpStatus) {
        this.rpStatus = rpStatus;
    }
}
