/*
 * One content item of a push. tImPrivateChatPushId holds the owning ImPrivateChatPush id, and
 * forumId and jumpUrl are optional per item.
 */
package com.zennerix.localnews.im.entity.chat;

import lombok.Data;

/**
 * 私聊批量推送内容（表 im_private_chat_push_content）
 */
@Data
public class ImPrivateChatPushContent {

    private Long id;

    private Long tImPrivateChatPushId;

    private Byte type;

    private String title;

    private String text;

    private String imgUrl;

    private String jumpUrl;

    private Long forumId;
}
