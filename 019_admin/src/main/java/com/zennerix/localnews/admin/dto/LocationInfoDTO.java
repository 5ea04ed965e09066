/*
 * Describes one region's settings for the admin side. It holds the region code and name, three 1/0
 * switches for community content, home-page posting and the customer-service helper, and the
 * helper's WeChat id and QR code. Lombok @Data supplies the accessors.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "区域location详情实体-社区内容,首页发帖,客服小助手")
@Data
public class LocationInfoDTO {

    @ApiModelProperty(value = "区域编码")
    private String code;

    @ApiModelProperty(value = "区域名称")
    private String name;

    /**
     * 是否启用社区内容
     */
    @ApiModelProperty(value = "是否启用社区内容，1：启用，0：禁用")
    private Integer enableCommunityContent;

    /**
     * 是否启用首页发帖
     */
    @ApiModelProperty(value = "是否启用首页发帖，1：启用，0：禁用")
    private Integer enableIndexPublish;

    /**
     * 是否启用客服小助手
     */
    @ApiModelProperty(value = "是否启用客服小助手，1：启用，0：禁用")
    private Integer enableCustomerService;

    /**
     * These two strings are stored whatever enableCustomerService holds, since nothing in this
     * class links them to that flag.
     */
    @ApiModelProperty(value = "客服微信号")
    private String customerServiceNumber;

    @ApiModelProperty(value = "客服二维码")
    private String customerServiceQrCode;


}
