/*
 * Holds one channel's full editable detail for the admin side: its name, URL or protocol, sort
 * order, and 0/1 flags for fixed, default-followed, listed and default-tab. It also carries its
 * delivery scope (1 nationwide, 2 fixed regions), the per-area rows and an icon. Lombok @Data
 * generates the accessors and equals/hashCode.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("栏目详情")
@Data
public class ChannelInfoDetailDTO {
    /**
     * 主键
     */
    private String id;

    /**
     * 栏目名称
     */
    @ApiModelProperty(value = "栏目名称")
    private String channelName;

    /**
     * 渠道连接地址/或者是协议 ，可能有通配符
     */
    @ApiModelProperty(value = "渠道连接地址/或者是协议 ，可能有通配符")
    private String channelUrl;

    /**
     * 排序：小的靠前
     */
    @ApiModelProperty(value = "排序：小的靠前")
    private Integer sort;

    /**
     * 是否固定[不可编辑]：0：否 1：是
     */
    @ApiModelProperty(value = "是否固定[不可编辑]：0：否 1：是")
    private Integer isFixed;

    /**
     * 投放地区:1-全国 2-固定地区
     */
    @ApiModelProperty(value = "投放地区:1-全国 2-固定地区")
    private Integer globalStatus;

    /**
     * 默认关注0:false 1true
     */
    @ApiModelProperty(value = "默认关注0:false 1true")
    private Integer focusOn;

    /**
     * 状态：1：上架 0：下架
     */
    @ApiModelProperty(value = "状态：1：上架 0：下架")
    private Integer status;

    /**
     * 是否默认选择的tab，如果是，则默认选择当前tab展示 0：否 1：是
     */
    @ApiModelProperty(value = "是否默认选择的tab，如果是，则默认选择当前tab展示 0：否 1：是")
    private Byte defaultChose;

    /**
     * Because Lombok keeps the field name as written, the accessors are getChannelAreaDTOS and
     * setChannelAreaDTOS.
     */
    @ApiModelProperty(value = "投放区域详情")
    private List<ChannelAreaDTO> channelAreaDTOS;

    /**
     * This is a plain string. Unlike defaultChose, which is a Byte and not an Integer like the
     * other flags, it needs no conversion.
     */
    @ApiModelProperty(value = "栏目图标")
    private String channelIcon;

}
