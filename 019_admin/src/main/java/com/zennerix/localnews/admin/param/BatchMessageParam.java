package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @description: 马甲号批量发送消息参数
 */
@Data
@ApiModel(description = "马甲号批量发送消息参数")
public class BatchMessageParam {

    /**
     * 消息类型
     */
    @ApiModelProperty("发送消息类型,RC:TxtMsg 文本消息, RC:ImgMsg 图片消息(只支持jpg格式图片)")
    private String objectName;
    /**
     * 消息内容
     */
    @ApiModelProperty("发送类型的内容")
    private String content;
    /**
     * 发送消息用户
     */
    @ApiModelProperty("发送马甲号的用户id")
    private Long fromUserId;
    /**
     * 接收消息用户
     */
    @ApiModelProperty("接收消息的用户id")
    private List<Long> toUserId;
}
