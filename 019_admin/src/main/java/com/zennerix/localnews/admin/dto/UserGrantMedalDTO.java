/*
 * Holds what the popup shows when a user is granted a medal: id, name, grant date, image URL and
 * jump URL. Lombok's @Data generates the accessors, and Swagger annotations document each field.
 */
package com.zennerix.localnews.admin.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 *@Description: 用户获得勋章弹窗信息
 */
@ApiModel("用户获得勋章弹窗信息")
@Data
public class UserGrantMedalDTO {

  @ApiModelProperty(value = "勋章id")
  private Long medalId;

  @ApiModelProperty(value = "勋章名称")
  private String medalName;

  /**
   * Jackson writes this Date as a year-month-day string, so the time of day is dropped from the
   * JSON.
   */
  @ApiModelProperty(value = "授予勋章的日期，已经格式化")
  @JsonFormat(pattern = "yyyy-MM-dd")
  private Date grantDate;

  @ApiModelProperty(value = "勋章图片url")
  private String medalImgUrl;

  @ApiModelProperty(value = "跳转地址")
  private String jumpUrl;

}
