/*
 * Carries one note's details to API clients as a Lombok data class. Outside code creates it either
 * with the public no-argument constructor plus setters or with the builder, because the
 * all-arguments constructor is package-private.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * @Description: 小纸条详情
 */
@ApiModel(description = "小纸条详情")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class NoteDTO {

    @ApiModelProperty("小纸条id")
    private Long id;

    @ApiModelProperty("作者id")
    private Long userId;

    @ApiModelProperty("作者头像")
    private String userImg;

    @ApiModelProperty("小纸条文本")
    private String textField;

    /**
     * The validity period is a count of days, while displayTime is an absolute Date.
     */
    @ApiModelProperty("有效期(单位:天)")
    private Integer validDay;

    @ApiModelProperty("发布时间")
    private Date displayTime;

    @ApiModelProperty("小纸条分享链接")
    private String shareUrl;

    @ApiModelProperty("微信小程序分享url")
    private String appletShareUrl;

    @ApiModelProperty("分享图片")
    private String shareImg;
}
