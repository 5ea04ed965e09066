/*
 * Describes one channel in a user's channel list, built through the Lombok builder, since no
 * no-arg or public all-args constructor is declared.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Builder;
import lombok.Data;

@ApiModel("用户栏目列表")
@Data
@Builder
public class UserChannelDTO {

    @ApiModelProperty("栏目id")
    private String id;

    @ApiModelProperty("栏目名称")
    private String channelName;

    @ApiModelProperty("渠道连接地址/或者是协议 ，可能有通配符")
    private String channelUrl;

    @ApiModelProperty("排序：小的靠前")
    private Integer sort;

    /**
     * Status-like fields here are Integer codes, so null means unset.
     */
    @ApiModelProperty("是否固定[不可编辑]：0：否 1：是")
    private Integer isFixed;

    @ApiModelProperty("投放地区:1-全国 2-固定地区")
    private Integer globalStatus;

    @ApiModelProperty("默认关注 0:否 1：是")
    private Integer focusOn;

    @ApiModelProperty("状态 0:关闭 1：开启")
    private Integer status;

    @ApiModelProperty("地区位置：列表展示，已经处理好的")
    private String name;

    /**
     * Unlike the other 0/1 codes, this flag is a Byte.
     */
    @ApiModelProperty("是否默认选择的tab，如果是，则默认选择当前tab展示 0：否 1：是")
    private Byte defaultChose;

    @ApiModelProperty("栏目图标")
    private String channelIcon;

}
