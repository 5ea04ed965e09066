/*
 * Lombok @Data bean, documented for Swagger, that carries the medal details shown in a popup when
 * a user is granted a medal.
 */
package com.zennerix.localnews.user.model.dto.medal;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel("用户获得勋章弹窗信息")
public class UserGrantMedalDTO {

    @ApiModelProperty("勋章id")
    private Long medalId;

    @ApiModelProperty("勋章名称")
    private String medalName;

    /**
     * Jackson writes this as a date-only string, so the time of day is dropped.
     */
    @ApiModelProperty("授予勋章的日期，已经格式化")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date grantDate;

    @ApiModelProperty("勋章图片url")
    private String medalImgUrl;

    @ApiModelProperty("跳转地址")
    private String jumpUrl;
}
