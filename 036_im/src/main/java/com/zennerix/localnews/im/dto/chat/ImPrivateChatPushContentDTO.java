/*
 * Same content fields as the push content DTO in the dto package, but without the parent push id.
 */
package com.zennerix.localnews.im.dto.chat;

import lombok.Data;

/**
 * 私聊推送内容
 */
@Data
public class ImPrivateChatPushContentDTO {

    private Long id;

    private Byte type;

    private String title;

    private String text;

    private String imgUrl;

    private String jumpUrl;

    private Long forumId;
}
