/*
 * Describes one successfully invited user for listings: an id, a nickname and avatar, the invite
 * date, a VIP flag and a source title. Instances come from the Lombok builder or the no-argument
 * constructor, because the all-arguments constructor is package-private.
 */
package com.zennerix.localnews.user.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 成功邀请人信息
 */
@Data
@ApiModel(description = "用户成功邀请人信息")
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UserInviteDTO {

    @ApiModelProperty("被邀请人用户ID")
    private Long inviteUserId;

    @ApiModelProperty("邀请人用户昵称")
    private String inviteNickName;

    @ApiModelProperty("邀请人用户头像")
    private String inviteHeadImg;

    /**
     * Jackson writes this Date as a day-only string and parses that form back, so the time of day
     * is lost. No timezone is given here, so the mapper's default decides which calendar day is
     * printed.
     */
    @ApiModelProperty("邀请日期(已格式化yyyy-MM-dd，用字符类型接收)")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date inviteDate;

    @ApiModelProperty("是否开通VIP，true表示已开通")
    private Boolean activeVip;

    @ApiModelProperty("邀请开通的渠道对应的标题（如新闻标题）")
    private String relationTitle;
}
