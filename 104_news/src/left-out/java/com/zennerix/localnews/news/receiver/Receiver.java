/*
 * Handles a Redis subscription message carrying a user's changed profile data and passes the
 * user's id, nickname and head image to the reply, forum-post and news services so they can update
 * their copies.
 */
package com.zennerix.localnews.news.receiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zennerix.localnews.common.vo.RedisMessageBean;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.localnews.news.service.NewNewsReplyService;
import com.zennerix.localnews.news.service.NewsService;
import com.zennerix.localnews.news.vo.UserRedundancyInfo;
import com.zennerix.newidea.component.service.BaseService;

import org.springframework.beans.factory.annotation.Autowired;

public class Receiver extends BaseService {

    @Autowired
    private NewNewsReplyService newsReplyService;
    @Autowired
    private ForumPostStatisticService forumPostStatisticService;
    @Autowired
    private NewsService newsService;
    /**
     * Takes the raw JSON text of one message; each message leads to four update calls in a fixed
     * order.
     */
    public void receiveMessage(String message ){
        logger.debug("收到redis订阅信息:[{}]", JSONObject.toJSON(message));
        // The anonymous TypeReference keeps the generic type, so the event body becomes a
        // UserRedundancyInfo rather than a plain JSON map.
        RedisMessageBean<UserRedundancyInfo> redisMessageBean = JSON.parseObject(message,new TypeReference<RedisMessageBean<UserRedundancyInfo>>(){});
        UserRedundancyInfo userRedundancyInfo = redisMessageBean.getEventBody();
         // All four calls get the same three values; they run one after another, and an exception
         // in any of them skips the remaining ones.
         newsReplyService.doTriggerUpdateInfo(userRedundancyInfo.getId(),userRedundancyInfo.getNickname(),userRedundancyInfo.getHeadImg());
         forumPostStatisticService.doTriggerUpdateInfo(userRedundancyInfo.getId(),userRedundancyInfo.getNickname(),userRedundancyInfo.getHeadImg());
         forumPostStatisticService.doTriggerUpdateForumPostLikeInfo(userRedundancyInfo.getId(),userRedundancyInfo.getNickname(),userRedundancyInfo.getHeadImg());
         newsService.doTriggerUpdateNewsLikeInfo(userRedundancyInfo.getId(),userRedundancyInfo.getNickname(),userRedundancyInfo.getHeadImg());
    }

}
