/*
 * Sends push messages through the vivo push SDK, either to one device or to a group. Before each
 * send it makes sure an auth token is held: it takes the token from Redis, or fetches it from vivo
 * under a distributed lock and caches it in Redis for other instances. Messages are built with a
 * shortened title and content, a lifetime in seconds, a notify type taken from the mute and shock
 * flags, and a JSON skip payload kept near 1024 characters. Each result is reported through
 * callback as "ok" or "failed". Group push first stores the message to get a task id, then sends
 * that task to the set of push tokens.
 */
package com.zennerix.localnews.msg.push.platform.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.common.RedisConfig;
import com.zennerix.localnews.msg.vo.UserDeviceBean;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.UUIDUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.vivo.push.sdk.notofication.Message;
import com.vivo.push.sdk.notofication.Result;
import com.vivo.push.sdk.notofication.TargetMessage;
import com.vivo.push.sdk.server.Sender;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class VivoPushPlatform extends AbstractPushPlatform {

    private static final Logger log = LoggerFactory.getLogger(VivoPushPlatform.class);

    /**
     * Created on the first token refresh, so it stays null until a push has run refreshToken.
     */
    private Sender sender;

    @Resource
    private RedisStringAdapter redisStringAdapter;
    @Resource
    private DistributedLock distributedLock;
    @Resource
    private SequenceCreater sequenceCreater;

    /**
     * The token and its expiry in epoch milliseconds are shared by every push on this bean; the
     * starting expiry of 0 makes the first push refresh.
     */
    private String authToken;
    private Long expiredMills = 0L;
    /**
     * Redis lifetime of the cached token is 7200 seconds, while the local expiry set on refresh is
     * one hour ahead.
     */
    private static final Long DEFAULT_EXPIRED_SECONDS = 60L * 60 * 2;
    private static final int MAX_SKIP_CONTENT_LEN = 1024;
    /**
     * Name of the distributed lock that lets only one holder fetch a fresh token from vivo at a
     * time.
     */
    private static final String LOCK_RESOURCE_KEY = "vivoToken";

    /**
     * vivo服务器返回的推送成功码
     */
    private static final int SUCCESS_CODE = 0;

    @Override
    void singlePush(PushMessage pushMessage, UserDeviceBean userDevice) {
        // Refresh when no token is held or the stored expiry has passed; the three attempts are
        // spent by lock misses, blank tokens and failed fetches.
        if (null == authToken || expiredMills < System.currentTimeMillis()) {
            refreshToken(3);
        }

        Message.Builder messageBuilder = getBuilder(pushMessage);
        //单推只设置一个regId
        messageBuilder.regId(userDevice.getPushToken());
        try {
            // A non-zero result code and an exception from the send both report "failed" for this
            // one device.
            Result result = sender.sendSingle(messageBuilder.build());

            if (SUCCESS_CODE == result.getResult()) {
                callback(pushMessage, userDevice, "ok");
            } else {
                log.error("VIVO推送失败，失败结果：{},推送参数：{}", result, pushMessage);
                callback(pushMessage, userDevice, "failed");

            }
        } catch (Exception e) {
            callback(pushMessage, userDevice, "failed");
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Used by both single and group push: the title is capped at 40 and the content at 50 weighted
     * units through subString, and each build draws a new request id from the sequence.
     */
    private Message.Builder getBuilder(PushMessage pushMessage) {
        return new Message.Builder()
                .title(subString(pushMessage.getTitle(), 40))
                .content(subString(pushMessage.getContent(), 50))
                .timeToLive(convertLiveSeconds(pushMessage))
                .notifyType(convertNotifyType(pushMessage))
                .networkType(-1)
                .requestId(sequenceCreater.nextStringId())
                .skipType(4)
                .skipContent(buildSkipContent(pushMessage));
    }

    /**
     * 汉字算2个长度，其他的算一个长度，超长时截取为期望长度的一半个字符
     */
    private String subString(String content, int expectLength) {
        // Example: 25 Chinese characters weigh 50, which is over 40, so the text is cut to its
        // first 20 characters; 30 ASCII letters weigh 30 and are kept. Null weighs 0 and comes
        // back as null.
        int length = caculateCharSize(content);
        if (length > expectLength) {
            return StringUtils.substring(content, 0, expectLength / 2);
        }
        return content;
    }

    /**
     * The weight is the length plus one for each character that isChinese accepts, so each such
     * character counts twice.
     */
    private int caculateCharSize(String str) {

        if (str == null) {
            return 0;
        }
        int chineseCharSize = 0;
        for (int i = 0; i < str.length(); i++) {
            if (isChinese(str.charAt(i))) {
                chineseCharSize++;
            }
        }
        return str.length() + chineseCharSize;
    }

    /**
     * Decides by Unicode block. CJK ideographs and their extensions, CJK symbols and punctuation,
     * general punctuation, and halfwidth and fullwidth forms all count as wide.
     */
    private boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) {
            return true;
        } else if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        } else if (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    @Override
    void groupPush(PushMessage pushMessage, List<UserDeviceBean> userDevices) {
        // Same token check as singlePush; it runs before any vivo call.
        if (null == authToken || expiredMills < System.currentTimeMillis()) {
            refreshToken(3);
        }

        Message.Builder messageBuilder = getBuilder(pushMessage);

        // There are two calls: saveListPayLoad stores the message and returns a task id, then
        // sendToList delivers that task. A failure in either step, or an exception, reports
        // "failed" for every device.
        try {
            //获取taskId
            Result taskResult = sender.saveListPayLoad(messageBuilder.build());

            if (SUCCESS_CODE == taskResult.getResult()) {
                String taskId = taskResult.getTaskId();
                //构造发送对象
                //可以添加多个设备的regId
                Set<String> regIdSet = userDevices.stream().map(UserDeviceBean::getPushToken).collect(Collectors.toSet());
                // Duplicate push tokens collapse in the set above, so each token is targeted once;
                // a fresh request id is drawn for this send.
                TargetMessage targetMessage = new TargetMessage.Builder()
                        .taskId(taskId)
                        .requestId(sequenceCreater.nextStringId())
                        .regIds(regIdSet)
                        .build();
                Result sendResult = sender.sendToList(targetMessage);
                if (SUCCESS_CODE == sendResult.getResult()) {
                    callback(pushMessage, userDevices, "ok");
                    // Invalid users are only logged; the whole batch has already been reported as
                    // "ok".
                    if (null != sendResult.getInvalidUsers()) {
                        log.warn("推送失败的用户，需要进行特殊标记，暂不处理，invalidUsers:{}", JSON.toJSONString(sendResult.getInvalidUsers()));
                    }
                    // Returning here means the "failed" callback below runs only when a step did
                    // not succeed.
                    return;
                }
            }
            callback(pushMessage, userDevices, "failed");
        } catch (Exception e) {
            callback(pushMessage, userDevices, "failed");
            log.error(e.getMessage(), e);
        }
    }

    /**
     * 构造传输的内容，去掉payload中的title和content，超长时再裁剪其他字段
     *
     * @param pushMessage 推送消息
     * @return 跳转内容
     */
    private String buildSkipContent(PushMessage pushMessage) {
        // Title and content are set to null on the payload from getPayloadInfo before it is
        // serialized, so they are left out of the skip content.
        PushPayloadInfo payloadInfo = pushMessage.getPayloadInfo();
        payloadInfo.setTitle(null);
        payloadInfo.setContent(null);

        String skipContent = payloadInfo.toJsonString();
        // Trimming happens in two stages: first metadata fields and any title or content keys,
        // then protocol and extend. If the text is still over 1024 characters, it is returned as
        // it is.
        if (StringUtils.length(skipContent) > MAX_SKIP_CONTENT_LEN) {
            log.warn("传输内容超过1024个字符，进行了截断，保证能正常传输.原始内容：{}", skipContent);
            JSONObject jsonObj = JSON.parseObject(skipContent);
            jsonObj.remove("createTime");
            jsonObj.remove("hasDetail");
            jsonObj.remove("sound");
            jsonObj.remove("title");
            jsonObj.remove("content");
            skipContent = jsonObj.toJSONString();
            if (StringUtils.length(skipContent) > MAX_SKIP_CONTENT_LEN) {
                log.error("推送内容仍然超长，删除协议字段和额外参数，裁剪后的结果：{}", skipContent);
                jsonObj.remove("protocol");
                jsonObj.remove("extend");
                skipContent = jsonObj.toJSONString();
            }
        }

        return skipContent;
    }

    /**
     * 有效期以小时为单位换算成秒，未设置时默认为7天
     *
     * @param pushMessage 推送消息
     * @return 有效秒数
     */
    private int convertLiveSeconds(PushMessage pushMessage) {
        // The period is in hours: 2 gives 7200 seconds. Null or a value of zero or less gives
        // 604800 seconds, which is seven days.
        if (null == pushMessage.getPeriodTime() || pushMessage.getPeriodTime() <= 0) {
            //默认7天
            return 60 * 60 * 24 * 7;
        }
        return pushMessage.getPeriodTime() * 60 * 60;
    }

    private int convertNotifyType(PushMessage message) {
        // Mapping: not muted with shock gives 4, muted with shock gives 3, not muted without shock
        // gives 2, and muted without shock gives 1.
        if (!message.isMute() && message.isShock()) {
            return 4;
        } else if (message.isShock()) {
            return 3;
        } else if (!message.isMute()) {
            return 2;
        } else {
            return 1;
        }
    }


    @Override
    public PlatformTypeEnum getType() {
        return PlatformTypeEnum.VIVO;
    }

    /**
     * 初始化发送器并获取vivo的鉴权token，失败时重试
     */
    private void refreshToken(int maxAttempts) {
        // The sender is built once, with the vivo app secret and a pool set up by initPool(20,
        // 10); if construction throws, sender stays null.
        if (null == sender) {
            try {
                sender = new Sender(appPushProperties.getVivoAppSecret());
                sender.initPool(20, 10);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }

        // Ends the retry recursion; each lock miss, blank token or fetch error spends one attempt.
        if (maxAttempts <= 0) {
            log.error("refresh vivo token failed, no attempts left");
            return;
        }

        // Checked again because a retry can reach this point after another call has already loaded
        // a valid token.
        if (authToken == null || expiredMills < System.currentTimeMillis()) {
            //先从缓存中取，没有从vivo重新取
            authToken = (String) redisStringAdapter.get(RedisConfig.VIVO_ACCESS_TOKEN, String.class);
            if (StringUtils.isBlank(authToken)) {
                //获取锁，拿到锁的去刷新，拿不到锁的等待后重试
                String unlockKey = UUIDUtils.nextID();
                if (distributedLock.lock(LOCK_RESOURCE_KEY, unlockKey)) {
                    try {
                        Result token = sender.getToken(appPushProperties.getVivoAppId(), appPushProperties.getVivoAppKey());
                        authToken = token.getAuthToken();
                        if (StringUtils.isBlank(authToken)) {
                            logger.error("refresh vivo token failed");
                            distributedLock.unlock(LOCK_RESOURCE_KEY, unlockKey);
                            maxAttempts--;
                            refreshToken(maxAttempts);
                            return;
                        }
                        // The expiry is written to Redis as well, so instances that load the
                        // cached token share the same deadline.
                        expiredMills = System.currentTimeMillis() + 60L * 60 * 1000;
                        redisStringAdapter.set(RedisConfig.VIVO_ACCESS_TOKEN, authToken, DEFAULT_EXPIRED_SECONDS);
                        redisStringAdapter.set(RedisConfig.VIVO_ACCESS_TOKEN_EXPIRED, expiredMills);
                        log.debug("refresh vivo token,expires time:{}", expiredMills);
                        distributedLock.unlock(LOCK_RESOURCE_KEY, unlockKey);
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                        distributedLock.unlock(LOCK_RESOURCE_KEY, unlockKey);
                        maxAttempts--;
                        refreshToken(maxAttempts);
                    }
                } else {
                    // The lock is held elsewhere, so wait 100 ms and retry; by then the holder may
                    // have cached the token in Redis. An interrupt ends the retries with only a
                    // log entry.
                    try {
                        Thread.sleep(100);
                        maxAttempts--;
                        refreshToken(maxAttempts);
                    } catch (InterruptedException e) {
                        log.error(e.getMessage(), e);
                    }
                }
            } else {
                //从缓存加载过期时间
                expiredMills = (Long) redisStringAdapter.get(RedisConfig.VIVO_ACCESS_TOKEN_EXPIRED, Long.class);
                log.debug("load vivo token,expires time:{}", expiredMills);
            }
            // Runs after every branch, including after a retry returns, and hands whatever token
            // is held to the sender.
            sender.setAuthToken(authToken);
        }
    }

}
