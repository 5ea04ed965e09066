package com.zennerix.localnews.news.model.vo;

/**
 * 我收到的评论（与我的评论同样的展示字段）
 */
public class MyReceiveReplysVO extends MyReplysVO {
}
