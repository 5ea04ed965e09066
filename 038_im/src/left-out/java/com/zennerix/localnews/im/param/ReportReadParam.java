package com.zennerix.localnews.im.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 上报已阅读小纸条 or 动态信息参数
 */
@Data
@ApiModel(description = "上报已阅读小纸条 or 动态信息参数")
public class ReportReadParam {

    /**
     * 发起聊天的用户id
     */
    @ApiModelProperty("发起聊天的用户id")
    private Long userId;

    /**
     * 被查看的目标用户id
     */
    @ApiModelProperty("目标用户id")
    private Long targetUserId;

    /**
     * 查看的小纸条id or 动态
     */
    @ApiModelProperty(value = "本次查看的目标用户的小纸条 or 动态id", example = "[1, 2, 3]")
    private List<Long> contentIds;

    /**
     * 上报类型 1: 上报动态已读 2: 上报小纸条已读
     */
    @ApiModelProperty(value = "上报类型 1: 上报动态已读 2: 上报小纸条已读 eg: 1", example = "1")
    private Byte reportType;

}
