/*
 * Carries a hot-post award recipient's profile and prize amount; Lombok's @Data supplies
 * accessors, equals and hashCode.
 */
package com.zennerix.localnews.user.model.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class HotPostAwardUserDTO {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("昵称")
    private String nickname;

    @ApiModelProperty("头像")
    private String headImg;

    /**
     * BigDecimal keeps the award amount exact, avoiding binary floating-point rounding.
     */
    @ApiModelProperty("用户奖金金额")
    private BigDecimal userAward;

    @ApiModelProperty("用户注册时间")
    private Date registerTime;

    @ApiModelProperty("地区编码")
    private String areaCode;
}
