/*
 * Extends the red packet details for viewers outside the site with the sharer's avatar, nickname,
 * amount and score. Equality ignores the inherited fields because callSuper is false.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 红包详情(站外)
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@ApiModel(description = "红包详情(站外)")
public class RedPacketPublicDTO extends RedPacketDTO{

    @ApiModelProperty("分享人头像")
    private String shareUserImg;

    @ApiModelProperty("分享人昵称")
    private String shareUserName;

    @ApiModelProperty("分享人获得金额")
    private String shareAmount;

    @ApiModelProperty("分享人得分")
    private String shareScore;

    /**
     * Passes the status code to the parent and leaves every other field null.
     */
    public RedPacketPublicDTO(Integer status) {
        super(status);
    }
}
