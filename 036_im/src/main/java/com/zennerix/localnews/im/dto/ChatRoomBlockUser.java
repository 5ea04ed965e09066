/*
 * Carries one blocked chat room user: the user id, a time, the room id and the remaining block
 * length, built through Lombok's builder.
 */
package com.zennerix.localnews.im.dto;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@Builder
@ToString
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "聊天室封禁用户信息")
public class ChatRoomBlockUser extends BaseBean {

    @ApiModelProperty("用户id")
    private Long id;

    @ApiModelProperty("加入聊天室时间")
    private Date time;

    @ApiModelProperty("聊天室id")
    private String chatroomId;

    /**
     * Remaining block time, counted in minutes.
     */
    @ApiModelProperty("剩余封禁时长")
    private Integer munite;
}
