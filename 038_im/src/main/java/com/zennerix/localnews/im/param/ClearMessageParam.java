/*
 * Request parameter for deleting a chat session. It names the current user, the other user of that
 * session, and the cut-off time before which chat records are marked deleted.
 */
package com.zennerix.localnews.im.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.util.Date;

@Data
@ToString
@ApiModel(description = "删除消息的参数")
public class ClearMessageParam {

    /**
     * 当前用户ID
     */
    @ApiModelProperty("当前用户ID")
    private Long userId;

    /**
     * 删除会话的用户的ID
     */
    @ApiModelProperty("删除会话的用户ID")
    private Long sessionUserId;

    /**
     * 用户点击删除的时间戳，将该时间点之前的聊天记录设置为删除状态
     */
    @ApiModelProperty("用户点击删除的时间戳，将该时间点之前的聊天记录设置为删除状态")
    private Date clearPoint;
}
