/*
 * Admin-side chat room message record that carries every ImMessageBean field plus an area name and
 * area code, described for Swagger docs.
 */
package com.zennerix.localnews.admin.dto.im;

import com.zennerix.localnews.im.entity.ImMessageBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *  聊天室--聊天记录Bean
 *
 */
@ApiModel(description="聊天室聊天记录")
@Data
public class ChatRoomMessageDTO extends ImMessageBean {
    @ApiModelProperty("地区名")
    private String areaName;
    @ApiModelProperty("地区编码")
    private String areaCode;
}
