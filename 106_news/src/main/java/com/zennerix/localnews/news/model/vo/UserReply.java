/*
 * Same fields as NewsReply, kept as its own type for the user reply record.
 */
package com.zennerix.localnews.news.model.vo;

/**
 * 用户的评论记录（user_reply，与帖子评论 news_reply 同样的字段）
 */
public class UserReply extends NewsReply {

    private static final long serialVersionUID = 1L;
}
