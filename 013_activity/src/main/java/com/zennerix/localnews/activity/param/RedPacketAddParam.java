/*
 * Request for creating a passphrase red packet: who posts it, the total money and how many packets
 * it splits into, where it shows, the passphrase text and optional promotion. Lombok @Data
 * supplies the accessors, and required=true only marks fields in the Swagger docs, since nothing
 * in this class checks them.
 */
package com.zennerix.localnews.activity.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(description="新增口令红包参数")
public class RedPacketAddParam  {


    @ApiModelProperty(value="用户id", required=true)
    private Long userId;

    @ApiModelProperty(value="用户昵称", required=true)
    private String userName;

    @ApiModelProperty(value="用户头像地址", required=true)
    private String userImg;

    @ApiModelProperty(value="红包金额", required=true)
    private Double amount;

    @ApiModelProperty(value="红包个数", required=true)
    private Integer experctNum;

    /**
     * 1 places the packet on the red packet wall, 2 sends it as a WeChat red packet.
     */
    @ApiModelProperty(value="红包类型：1红包墙 2微信红包", required=true)
    private Integer type;

    @ApiModelProperty(value="口令id", required=false)
    private Long twisterId;

    @ApiModelProperty(value="口令内容", required=true)
    private String content;

    @ApiModelProperty(value="宣传内容", required=false)
    private String promotionContent;

    @ApiModelProperty(value="宣传图片", required=false)
    private List<String> promotionImgs;

    @ApiModelProperty(value="地区code", required=true)
    private String areaCode;

    @ApiModelProperty(value="地区名称", required=true)
    private String areaName;

}
