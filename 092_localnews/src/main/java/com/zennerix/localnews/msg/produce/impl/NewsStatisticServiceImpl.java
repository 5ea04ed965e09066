/*
 * Each push method builds a small map body and hands it, with a tag from MQConstant.TAG, to
 * AliMqService, which creates and sends the message. Most bodies carry only the user id and news
 * id. The recommended body carries a comma-separated id string instead, and the collect body adds
 * a type.
 */
package com.zennerix.localnews.msg.produce.impl;

import com.zennerix.localnews.mq.common.constant.MQConstant;
import com.zennerix.localnews.msg.produce.AliMqService;
import com.zennerix.localnews.msg.produce.NewsStatisticService;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Description : 文章统计消息：以 MQConstant.TAG 的标签发往 aliyun.mq.topic，消息体为 json（user_id、news_id），
 * view、comment 由 NewsMessageListener 的消费者计入新闻统计。
 */
@Service("msgNewsStatisticService")
public class NewsStatisticServiceImpl implements NewsStatisticService {

    @Resource
    private AliMqService aliMqService;

    @Override
    public void pushShareData(Long newsId, Long userId) {
        send(MQConstant.TAG.SHARE_KEY, body(newsId, userId));
    }

    @Override
    public void pushViewData(Long newsId, Long userId) {
        send(MQConstant.TAG.VIEW_KEY, body(newsId, userId));
    }

    /**
     * 推荐给用户的文章
     * @param newsIds 逗号分隔的文章id
     * @param userId 用户id
     */
    @Override
    public void pushRecommededData(String newsIds, Long userId) {
        Map<String, Object> body = new HashMap<>();
        // Keys here come from MQConstant.NEWS_KEY, not NEW_CLICK_KEY as in body(), and no news id
        // is included.
        body.put(MQConstant.NEWS_KEY.USER_ID, userId);
        body.put(MQConstant.NEWS_KEY.REMENDED_IDS, newsIds);
        send(MQConstant.TAG.RECOMMENDED_KEY, body);
    }

    @Override
    public void pushNewClickData(Long newsId, Long userId) {
        send(MQConstant.TAG.NEW_CLICK_KEY, body(newsId, userId));
    }

    @Override
    public void pushCollectData(Long newsId, Long userId, Byte type) {
        Map<String, Object> body = body(newsId, userId);
        // type is added after the shared keys, so a collect message has three entries.
        body.put("type", type);
        send(MQConstant.TAG.COLLECT_KEY, body);
    }

    @Override
    public void pushCommentData(Long newsId, Long userId) {
        send(MQConstant.TAG.COMMENT_KEY, body(newsId, userId));
    }

    private Map<String, Object> body(Long newsId, Long userId) {
        Map<String, Object> body = new HashMap<>();
        // Every shared body uses the NEW_CLICK_KEY names whatever the tag; a mutable HashMap is
        // returned so callers can add entries.
        body.put(MQConstant.NEW_CLICK_KEY.USER_ID, userId);
        body.put(MQConstant.NEW_CLICK_KEY.NEWS_ID, newsId);
        return body;
    }

    private void send(String tag, Map<String, Object> body) {
        aliMqService.send(aliMqService.createMessage(tag, body));
    }
}
