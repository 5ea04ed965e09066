/*
 * Prize popup notice with the prize name and a Boolean popup flag, which may be null as well as
 * true or false.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "奖品弹窗提醒")
public class NoticeDTO {

    @ApiModelProperty("奖品名称")
    private String name;

    @ApiModelProperty("是否弹窗")
    private Boolean popup;
}
