package com.zennerix.localnews.news.service;

/**
 * 定时发布的评论
 */
public interface ReplyScheduleService {

    /** Publishes the replies whose time has come. */
    void scanningNewsReply();
}
