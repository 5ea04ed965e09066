/*
 * Keeps copies of a user's avatar and nickname in merchant tables in step with user changes.
 * Change events arrive from a message stream and are passed to syncUserInfo. That method then
 * writes the new values to action records, member counters and the member facade in turn.
 */
package com.zennerix.localnews.merchant.service.sync.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.domain.MerchantActionRecordMapper;
import com.zennerix.localnews.merchant.domain.MerchantMemberCounterMapper;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.service.sync.SyncUserService;
import com.zennerix.localnews.user.event.RedundancyActionEvent;

import java.util.Objects;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.stereotype.Service;

@Service
public class SyncUserServiceImpl implements SyncUserService {

    private static final Logger log = LogManager.getLogger(SyncUserServiceImpl.class);

    @Resource
    MerchantActionRecordMapper merchantActionRecordMapper;

    @Resource
    MerchantMemberCounterMapper merchantMemberCounterMapper;

    @Resource
    MerchantMemberFacadeService merchantMemberFacadeService;

    /**
     * Bound to the stream input named "redundanyInput". Serialising the event to JSON only happens
     * when debug logging is on. A null event is dropped without any update.
     */
    @StreamListener("redundanyInput")
    public void handleUserChange(RedundancyActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug("接受到用户冗余信息变更 ： {}", JSON.toJSONString(event));
        }
        if (Objects.nonNull(event)) {
            this.syncUserInfo(event.getUserId(), event.getHeadImg(), event.getNickName());
        }
    }

    @Override
    public void syncUserInfo(Long userId, String headImg, String nickName) {
        // 更新商户流水的用户昵称和头像
        merchantActionRecordMapper.updateHeadImgAndNickNameByActor(String.valueOf(userId), headImg, nickName);
        // Action records are updated twice: once where the user is the actor, matched by the id as
        // a string, and once where the user is the belonger, matched by the Long id. The four
        // updates run one after another with no shared transaction in this code.
        merchantActionRecordMapper.updateHeadImgAndNickNameByBelonger(userId, headImg, nickName);
        // 更新商户用户的用户昵称和头像
        merchantMemberCounterMapper.updateHeadImgAndNickName(userId, headImg, nickName);
        merchantMemberFacadeService.updateHeadImgAndNickName(userId, headImg, nickName);
    }
}
