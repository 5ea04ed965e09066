/*
 * Describes one channel tab, either in a user's list or in the full list, with its name, link or
 * protocol, ordering and display flags.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 用户栏目列表
 */

@ApiModel(value = "用户栏目列表")
@Data
public class UserChannelDTO {

    @ApiModelProperty(value = "栏目id")
    private Long channelId;

    @ApiModelProperty(value = "栏目名称")
    private String channelName;

    @ApiModelProperty(value = "渠道连接地址/或者是协议 ，可能有通配符")
    private String channelUrl;

    /**
     * Sorted ascending, so a channel with sort 1 appears before one with sort 2.
     */
    @ApiModelProperty(value = "排序：小的靠前")
    private Integer sort;

    @ApiModelProperty(value = "是否固定[不可编辑]：0：否 1：是")
    private Integer isFixed;

    /**
     * This flag is a Byte, unlike the Integer 0/1 flags here, and Byte.equals with an Integer 1 is
     * false.
     */
    @ApiModelProperty(value = "是否默认选择的tab，如果是，则默认选择当前tab展示 0：否 1：是")
    private Byte defaultChose;

    @ApiModelProperty(value = "默认关注0:false 1true")
    private Integer focusOn;

    @ApiModelProperty(value = "栏目图标")
    private String channelIcon;

}
