/*
 * Handles a Redis message announcing a user's changed profile. It parses the JSON into a
 * RedisMessageBean of UserRedundancyInfo, then passes the id, nickname, head image and sex to
 * UserVisitService.doTriggerUpdateInfo.
 */
package com.zennerix.localnews.user.attribute;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zennerix.localnews.common.vo.RedisMessageBean;
import com.zennerix.localnews.user.vo.UserRedundancyInfo;
import com.zennerix.newidea.component.service.BaseService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 访问redis消息队列消息处理
 */
public class UserVisitRedisMQReceiver extends BaseService{

    @Autowired
    private UserVisitService userVisitService;

    public void receiveMessage(String message) {
        logger.debug("收到redis订阅信息:[{}]", JSONObject.toJSON(message));
        // The TypeReference keeps the generic type, so fastjson builds the event body as
        // UserRedundancyInfo instead of a plain JSONObject.
        RedisMessageBean<UserRedundancyInfo> redisMessageBean = JSON.parseObject(message, new TypeReference<RedisMessageBean<UserRedundancyInfo>>(){});
        UserRedundancyInfo userRedundancyInfo = redisMessageBean.getEventBody();
        userVisitService.doTriggerUpdateInfo(userRedundancyInfo.getId(),
                userRedundancyInfo.getNickname(),
                userRedundancyInfo.getHeadImg(),
                userRedundancyInfo.getSex());
    }
}
