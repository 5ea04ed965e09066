/*
 * One private chat push item: its id, type code, title, text, image and jump URLs, and a forum id.
 */
package com.zennerix.localnews.im.param;

import lombok.Data;

@Data
public class ImPrivateChatPushContentParam {

    private Long id;

    private Byte type;

    private String title;

    private String text;

    private String imgUrl;

    private String jumpUrl;

    private Long forumId;
}
