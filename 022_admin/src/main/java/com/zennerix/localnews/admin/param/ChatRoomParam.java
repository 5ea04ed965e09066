/*
 * Parameters for adding a chat room for an area code, with two on/off switches stored as Byte
 * flags.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(description = "添加聊天室参数")
@Builder
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
public class ChatRoomParam {

    /**
     * 地区编码
     */
    @ApiModelProperty("地区编码")
    private String areaCode;

    /**
     * 是否开启定时红包(0:关闭  1:开启
     */
    @ApiModelProperty("是否开启定时红包(0:关闭  1:开启")
    private Byte enableTimingRedPacket;

    /**
     * 是否开启聊天室
     */
    @ApiModelProperty("是否开启聊天室(是否开启聊天室 0:关闭  1:开启)")
    private Byte enableChatRoom;

}
