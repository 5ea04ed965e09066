/*
 * Header of a batch private-chat push. It holds the sender and creator, a byte scope code with its
 * target string, the push time, the user count, a status and a result message. Content rows point
 * back to it by id.
 */
package com.zennerix.localnews.im.entity.chat;

import java.util.Date;
import lombok.Data;

/**
 * 私聊批量推送（表 im_private_chat_push）
 */
@Data
public class ImPrivateChatPush {

    private Long id;

    private String title;

    private Long fromUserId;

    private Long creator;

    private Byte pushScope;

    private String pushTarget;

    private Date pushTime;

    private Integer pushUserCount;

    private Byte status;

    private String pushResMsg;

    private Date modifyTime;

    private Date createTime;
}
