/*
 * Turns a received JSON message into a user-info event and hands the user's id, nickname, head
 * image and sex to the visit service's update trigger.
 */
package com.zennerix.localnews.user.service.receiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zennerix.localnews.common.vo.RedisMessageBean;
import com.zennerix.localnews.user.attribute.UserVisitService;
import com.zennerix.localnews.user.vo.UserRedundancyInfo;
import com.zennerix.newidea.component.service.BaseService;

import org.springframework.beans.factory.annotation.Autowired;

public class Receiver extends BaseService {

    @Autowired
    private UserVisitService userVisitService;

    public void receiveMessage(String message) {

        logger.debug("收到redis订阅信息:[{}]", JSONObject.toJSON(message));

        // The anonymous TypeReference keeps the generic type, so the event body is built as a
        // UserRedundancyInfo rather than a plain JSON object.
        RedisMessageBean<UserRedundancyInfo> redisMessageBean = JSON.parseObject(message, new TypeReference<RedisMessageBean<UserRedundancyInfo>>(){});
        UserRedundancyInfo userRedundancyInfo = redisMessageBean.getEventBody();
        // The event body must be present, since its getters are called directly here.
        userVisitService.doTriggerUpdateInfo(userRedundancyInfo.getId(), userRedundancyInfo.getNickname(), userRedundancyInfo.getHeadImg(), userRedundancyInfo.getSex());
    }
}
