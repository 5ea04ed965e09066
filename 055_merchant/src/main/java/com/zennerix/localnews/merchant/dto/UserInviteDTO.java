/*
 * Describes one user invited by the current user for API output: identity, VIP status and
 * activation type, the source title, the two reward amounts and the invite level, with Swagger
 * annotations documenting each field.
 */
package com.zennerix.localnews.merchant.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * The builder goes through the package-private all-args constructor, so code outside this package
 * creates instances with the builder or the no-args constructor and setters.
 */
@Data
@ApiModel(description = "用户成功邀请人信息")
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UserInviteDTO {

    @ApiModelProperty(value = "被邀请人用户ID")
    private Long inviteUserId;

    @ApiModelProperty(value = "被邀请人用户昵称")
    private String inviteNickName;

    @ApiModelProperty(value = "被邀请人用户头像")
    private String inviteHeadImg;

    @ApiModelProperty(value = "是否开通VIP，true表示已开通")
    private Boolean activeVip;

    @ApiModelProperty(value = "开通类型：ACTIVE_CODE-激活码 ，WELFARE_VIP -付费开通")
    private String activeType;

    @ApiModelProperty(value = "邀请开通的渠道对应的标题（如新闻标题）")
    private String relationTitle;

    @ApiModelProperty(value = "推广金金额：20元")
    private BigDecimal promoteMoney;

    @ApiModelProperty(value = "推广现金奖励：5元")
    private BigDecimal promoteCashMoney;

    @ApiModelProperty(value = "徒弟等级 1/2 级徒弟")
    private Integer level;

}
