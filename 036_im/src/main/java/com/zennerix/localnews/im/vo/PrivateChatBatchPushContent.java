/*
 * The same content fields as a single push item, but without an id.
 */
package com.zennerix.localnews.im.vo;

import lombok.Data;

/**
 * 私聊批量推送的一条内容
 */
@Data
public class PrivateChatBatchPushContent {

    private Byte type;

    private String title;

    private String text;

    private String imgUrl;

    private String jumpUrl;

    private Long forumId;
}
