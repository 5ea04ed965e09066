/*
 * Summarizes a user's invitations as total, today's and yesterday's counts plus counts per
 * apprentice level, using Lombok accessors and Swagger field docs.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *@Description: 用户邀请徒弟的汇总信息
 */
@ApiModel(description = "用户邀请徒弟的汇总信息")
@Data
public class UserInviteCollectDTO {

  @ApiModelProperty(value = "总共邀请人数")
  private Integer total;

  @ApiModelProperty(value = "今日邀请人数")
  private Integer todayTotal;

  @ApiModelProperty(value = "昨日邀请人数")
  private Integer yesterdayTotal;

  /**
   * Counts are boxed Integers, so an unset count serializes as null rather than zero.
   */
  @ApiModelProperty(value = "一级徒弟人数")
  private Integer oneLevel;

  @ApiModelProperty(value = "一级徒弟人数")
  private Integer twoLevel;
}
