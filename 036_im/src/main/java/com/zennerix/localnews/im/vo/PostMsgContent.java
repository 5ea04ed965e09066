/*
 * Title, body, image URL and link of one shared post message.
 */
package com.zennerix.localnews.im.vo;

import lombok.Data;

/**
 * 帖子分享消息内容
 */
@Data
public class PostMsgContent {

    private String title;

    private String content;

    private String imgURL;

    private String url;
}
