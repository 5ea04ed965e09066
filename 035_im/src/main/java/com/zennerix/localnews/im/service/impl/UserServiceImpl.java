/*
 * Builds session state for a private chat from fromUid to toUid: follow status both ways, the
 * target user's profile, and whether sending and media sending are allowed. Rules are checked in
 * order: whitelist, target follows sender, earlier reply, then a message counter kept in a Redis
 * hash under the target user. A counter at or above MAX_SEND_MSG blocks sending and sets a reject
 * message. Separately, when consumePromptGuide is true, a profile-completion guide is flagged for
 * a sender/target pair until a Redis set records that it was shown.
 */
package com.zennerix.localnews.im.service.impl;

import com.zennerix.localnews.common.constant.InfoCombineStateEnum;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.config.IMProperties;
import com.zennerix.localnews.im.constant.RedPacketRedisCons;
import com.zennerix.localnews.im.domain.ChatMessageMapper;
import com.zennerix.localnews.im.dto.SessionInfoDto;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.integration.UserIntegrationService;
import com.zennerix.localnews.im.service.UserService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class UserServiceImpl implements UserService {

    private final UserIntegrationService userIntegrationService;
    private final ChatMessageMapper messageMapper;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final IMProperties imProperties;
    private final RedisSetAdapter redisSetAdapter;

    /**
     * With 2 or more counted messages and no reply, further sending is refused.
     */
    private static final int MAX_SEND_MSG = 2;

    @Autowired
    public UserServiceImpl(UserIntegrationService userIntegrationService,
                           ChatMessageMapper messageMapper,
                           RedisHashMapAdapter redisHashMapAdapter,
                           IMProperties imProperties,
                           RedisSetAdapter redisSetAdapter) {
        this.userIntegrationService = userIntegrationService;
        this.messageMapper = messageMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.imProperties = imProperties;
        this.redisSetAdapter = redisSetAdapter;
    }

    @Override
    public SessionInfoDto get(Long fromUid, Long toUid, Boolean consumePromptGuide) {
        SessionInfoDto session = new SessionInfoDto();
        session.setFollow(userIntegrationService.isFollow(fromUid, toUid));
        session.setFollowMe(userIntegrationService.isFollow(toUid, fromUid));
        session.setTargetUser(userIntegrationService.selectUserFromCache(toUid));
        // Sending is allowed by default; only the counter branch sets it back to false.
        session.setAllowSend(true);
        // 先判断是否在白名单中
        if (imProperties.getWhiteList().contains(fromUid)) {
            session.setAllowSendMedia(true);
        } else {
            // 如果对方关注了我
            if (session.getFollowMe()) {
                // 是否关注私信机器人
                session.setFollowMsg(userIntegrationService.hasFollowMsg(fromUid, toUid));
                session.setAllowSendMedia(true);
            } else {
                // 如果历史判断有回复，则可以发送文字图片
                Integer reply = messageMapper.hasReply(fromUid, toUid);
                if (null != reply && 0 != reply) {
                    session.setAllowSendMedia(true);
                } else {
                    // The field is the sender id inside the target user's hash. A missing count
                    // leaves sending allowed, and this method only reads the counter, never
                    // increments it.
                    Long sendMsgNum = redisHashMapAdapter.get(buildKey(toUid), String.valueOf(fromUid), Long.class);
                    if (null != sendMsgNum && sendMsgNum >= MAX_SEND_MSG) {
                        session.setAllowSend(false);
                        session.setRejectMsg("对方还没有关注你，在未收到回复前不能再继续发消息了");
                        log.debug("session:{},sendMsgNum:{}", session, sendMsgNum);
                    }
                }
            }
        }
        if (Objects.nonNull(consumePromptGuide) && consumePromptGuide) {
            // The pair key joins the two ids' decimal digits; for example, fromUid 12 and toUid
            // 345 give 12345.
            Long value = Long.valueOf(fromUid.toString() + toUid.toString());
            if (!this.redisSetAdapter.exists(RedPacketRedisCons.SHOW_INFO_COMPLETE_GUIDE_FLAG.copy(), value)) {
                UserBean userBean = this.userIntegrationService.selectUserFromCache(fromUid);
                if (Objects.nonNull(userBean)) {
                    // A missing info-complete state is treated as 0 before being turned into a
                    // percentage.
                    int infoCompletePercent = InfoCombineStateEnum.getInfoCompletePercent(Objects.isNull(userBean.getInfoCompleteState()) ? 0L : userBean.getInfoCompleteState().longValue());
                    // For example, with a threshold of 60 and a profile 40 percent complete, the
                    // guide is shown and the pair is stored, so later calls skip it. At or above
                    // the threshold nothing is stored, so the check runs again next time.
                    if (this.imProperties.getNativeNewbieGuideThreshold() > infoCompletePercent) {
                        session.setShowInfoCompleteGuideFlag(true);
                        this.redisSetAdapter.add(RedPacketRedisCons.SHOW_INFO_COMPLETE_GUIDE_FLAG.copy(), value);
                    }
                }
            }
        }
        return session;
    }

    private KeyGenerator buildKey(Long userId) {
        // Each target user has their own unread-message hash.
        return ImRedisKey.UN_READ_MSG.copy().appendKey(userId);
    }
}
