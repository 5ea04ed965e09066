/*
 * Builds the chat-session state a sender sees when opening a conversation with a target user. It
 * covers follow status in both directions, the target's profile, and whether text and media may be
 * sent. A whitelisted sender, a follow-back or an earlier reply unlocks media. Otherwise a
 * per-recipient Redis hash count is checked against a limit of two. It can also flag a
 * profile-completion prompt, recording the sender-recipient pair in a Redis set so the prompt
 * appears at most once per pair.
 */
package com.zennerix.localnews.im.user.impl;

import com.zennerix.egg.common.constant.InfoCombineStateEnum;
import com.zennerix.egg.message.integration.UserIntegrationService;
import com.zennerix.localnews.im.config.IMProperties;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.domain.ChatMessageMapper;
import com.zennerix.localnews.im.dto.SessionInfoDto;
import com.zennerix.localnews.im.user.UserService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);

    private final UserIntegrationService userIntegrationService;
    private final ChatMessageMapper chatMessageMapper;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final IMProperties imProperties;

    private final RedisSetAdapter redisSetAdapter;

    /**
     * Limit on the count stored for this sender under the recipient's hash; a stored count of 2 or
     * more refuses sending.
     */
    private static final int MAX_SEND_MSG = 2;

    @Autowired
    public UserServiceImpl(UserIntegrationService userIntegrationService,
                           ChatMessageMapper chatMessageMapper,
                           RedisHashMapAdapter redisHashMapAdapter,
                           IMProperties imProperties,
                           RedisSetAdapter redisSetAdapter) {
        this.userIntegrationService = userIntegrationService;
        this.chatMessageMapper = chatMessageMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.imProperties = imProperties;
        this.redisSetAdapter = redisSetAdapter;
    }


    @Override
    public SessionInfoDto get(Long fromUid, Long toUid, Boolean consumePromptGuide) {
        SessionInfoDto session = new SessionInfoDto();
        Boolean isFollow = userIntegrationService.isFollow(fromUid, toUid);
        session.setFollow(isFollow);
        Boolean isFollowMe = userIntegrationService.isFollow(toUid, fromUid);
        session.setFollowMe(isFollowMe);
        session.setTargetUser(userIntegrationService.getUserInfo(toUid));
        // Sending starts allowed and is revoked only in the branch with no follow-back and no
        // reply; media stays unset unless a branch grants it.
        session.setAllowSend(true);

        if (imProperties.getWhiteList().contains(fromUid)) {
            session.setAllowSendMedia(true);
        } else {
            // getFollowMe unboxes the Boolean returned by isFollow, so a null from the integration
            // service throws here.
            if (session.getFollowMe()) {
                session.setFollowMsg(userIntegrationService.hasFollowMsg(fromUid, toUid));
                session.setAllowSendMedia(true);
            } else {
                Integer reply = chatMessageMapper.hasReply(fromUid, toUid);
                // A null result and a zero count both mean the recipient has never answered.
                if (null == reply || 0 == reply) {
                    // Without a follow-back or reply, only a limited number of messages may be sent
                    Long sendMsgNum = redisHashMapAdapter.get(buildKey(toUid), String.valueOf(fromUid), Long.class);
                    if (null != sendMsgNum && sendMsgNum >= MAX_SEND_MSG){
                        session.setAllowSend(false);
                        session.setRejectMsg("对方还没有关注你，在未收到回复前不能再继续发消息了");
                        log.debug("session:{},sendMsgNum:{}", session, sendMsgNum);
                    }
                } else {
                    session.setAllowSendMedia(true);
                }
            }
        }

        if (Objects.nonNull(consumePromptGuide) && consumePromptGuide) {
            // Joins both ids in hex with no separator, e.g. ids 26 and 1 give "1a1".
            String value = Long.toHexString(fromUid) + Long.toHexString(toUid);
            if (!redisSetAdapter.exists(ImRedisKey.SHOW_INFO_COMPLETE_GUIDE_FLAG.copy(), value)) {
                Long infoCompleteState = userIntegrationService.getInfoCompleteState(fromUid);
                if (Objects.nonNull(infoCompleteState)) {
                    int infoCompletePercent = InfoCombineStateEnum.getInfoCompletePercent(infoCompleteState);
                    // The guide is shown only when the completion percent is strictly below the
                    // threshold; only then is the pair stored, so pairs not shown are checked
                    // again on later calls.
                    if (imProperties.getNativeNewbieGuideThreshold() > infoCompletePercent) {
                        session.setShowInfoCompleteGuideFlag(true);
                        redisSetAdapter.add(ImRedisKey.SHOW_INFO_COMPLETE_GUIDE_FLAG.copy(), value);
                    }
                }
            }
        }

        return session;
    }

    private KeyGenerator buildKey(Long userId) {
        // Derives a recipient-specific key from the unread-message key.
        return ImRedisKey.UN_READ_MSG.copy().appendKey(userId);
    }
}
