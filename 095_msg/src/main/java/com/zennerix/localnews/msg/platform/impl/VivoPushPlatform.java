/*
 * Sends one push notification per device through vivo's server SDK and reports the outcome through
 * a callback. Before sending, push makes sure an auth token is loaded. initSender creates the
 * shared Sender once, and refreshToken takes the token from Redis or, under a distributed lock,
 * from vivo. It then stores the token in a local cache that expires with it. getBuilder turns the
 * PushMessage into a vivo Message, trimming title and content by a width that counts CJK
 * characters double and shrinking the JSON passed through to the client. The send result code or
 * exception text is mapped to success, expired or failed.
 */
package com.zennerix.localnews.msg.platform.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.constant.RedisConfig;
import com.zennerix.localnews.msg.push.PushResponseCallback;
import com.zennerix.localnews.msg.push.Response;
import com.zennerix.localnews.msg.vo.MsgUserTokenBean;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.UUIDUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.vivo.push.sdk.notofication.Message;
import com.vivo.push.sdk.notofication.Result;
import com.vivo.push.sdk.server.Sender;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * vivo推送实现
 */
@Component
public class VivoPushPlatform extends AbstractPushPlatform {

    private static final Logger log = LoggerFactory.getLogger(VivoPushPlatform.class);

    /**
     * vivo提供的sender对象
     */
    private Sender sender;
    /**
     * Set by the first initSender call so the Sender is built only once per instance.
     */
    private AtomicBoolean init = new AtomicBoolean(false);

    @Resource
    private RedisStringAdapter redisStringAdapter;
    
    @Resource
    private DistributedLock distributedLock;
    
    @Resource
    private SequenceCreater sequenceCreater;
    
    /**
     * Redis TTL for the token key: 7200 seconds, half an hour longer than the 90-minute expiry
     * written beside it.
     */
    private static final Long DEFAULT_EXPIRED_SECONDS = 3600L * 2;
    
    /**
     * 透传内容的最大长度
     */
    private static final int MAX_SKIP_CONTENT_LEN = 1024;
    
    /**
     * 分布式锁Key
     */
    private static final String LOCK_RESOURCE_KEY = "vivoToken";
    /**
     * 返回结果的code：成功的标识
     */
    private static final int SUCCESS_CODE = 0;
    
    //定义别名失效的vivo返回码
    private static final Integer ALIAS_EXPIRED = 10307;

    /**
     * Holds the single current token and is replaced whole by initLocalCache, so its expiry tracks
     * the token's; it is null until the first refresh.
     */
    private Cache<String, String> tokenCache;

    /**
     * token缓存时使用的Key
     */
    private String tokenCacheKey = "token";

    @Override
    public void push(PushMessage message, MsgUserTokenBean userToken, PushResponseCallback callback) {
        // An empty or expired cache triggers a refresh on the calling thread before sending, with
        // up to 3 attempts.
        if (null == tokenCache || tokenCache.getIfPresent(tokenCacheKey) == null) {
            logger.info("token初始化或已过期，尝试重新构建");
            initSender();
            refreshToken(3);
        }

        Message.Builder messageBuilder = getBuilder(message);
        messageBuilder.regId(userToken.getToken());
        try {
            Result result = sender.sendSingle(messageBuilder.build());
            // vivo code 0 means delivered and 10307 is treated as an expired target token; any
            // other code is a failure carrying vivo's description.
            if (SUCCESS_CODE == result.getResult()) {
                callback.apply(message, userToken, Response.success());
            } else if (ALIAS_EXPIRED == result.getResult()) {
                callback.apply(message, userToken, Response.expire(result.getDesc()));
            } else {
                callback.apply(message, userToken, Response.fail(result.getDesc()));
            }
        } catch (IllegalArgumentException e) {
            // The SDK can also reject a request with an IllegalArgumentException; a message
            // starting with parameter error 10302 is reported as an expired token rather than a
            // plain failure.
            if (StringUtils.startsWith(e.getMessage(), "ParameterError: 10302")) {
                callback.apply(message, userToken, Response.expire(e.getMessage()));
            } else {
                callback.apply(message, userToken, Response.fail(e.getMessage()));
            }
            log.error(e.getMessage(), e);
        } catch (Exception e) {
            callback.apply(message, userToken, Response.fail(e.getMessage()));
            log.error(e.getMessage(), e);
        }
    }


    private Message.Builder getBuilder(PushMessage pushMessage) {
        // Title and content are cut to their limits: 40 counted units for the title, 50 for the
        // content.
        return new Message.Builder().title(subString(pushMessage.getTitle(), 40))
                .content(subString(pushMessage.getContent(), 50))
                // 消息存活时间，默认7天
                .timeToLive(convertLiveSeconds(pushMessage))
                //通知类型 1:无，2:响铃，3:振动，4:响铃和振动
                .notifyType(convertNotifyType(pushMessage))
                .networkType(-1)
                //每个request请求的唯一标识，防止重复提交
                .requestId(sequenceCreater.nextStringId())
                //跳转类型，此处传4（自定义）
                .skipType(4)
                //传输内容，透传给客户端
                .skipContent(buildSkipContent(pushMessage));
    }

    /**
     * 按长度限制截断内容，1个中文相当于两个字符；
     * 超出限制时截取前 expectLength / 2 个字符
     */
    private String subString(String content, int expectLength) {
        // Example with limit 40: 25 CJK characters weigh 50, which is over the limit, so the first
        // 20 characters are kept. 30 ASCII characters weigh 30 and are returned whole. Null weighs
        // 0 and comes back as null.
        int length = caculateCharSize(content);
        if (length > expectLength) {
            return StringUtils.substring(content, 0, expectLength / 2);
        }

        return content;
    }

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

        // Each char counts once, plus once more when isChinese accepts it.
        return str.length() + chineseCharSize;
    }

    /**
     * Treats a char as double width when its Unicode block is one of the CJK ideograph or CJK
     * symbol blocks, general punctuation, or halfwidth and fullwidth forms.
     */
    private boolean isChinese(char c) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);

        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) {
            return true;
        }

        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) {
            return true;
        }

        if (unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }

        if (unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }

        return false;
    }

    private String buildSkipContent(PushMessage pushMessage) {
        PushPayloadInfo payloadInfo = pushMessage.getPayloadInfo();
        // The message's payload object is changed in place: title and content are cleared because
        // they already travel in the notification's own fields.
        payloadInfo.setTitle(null);
        payloadInfo.setContent(null);
        String skipContent = payloadInfo.toJsonString();
        // Length is counted in chars after serialization. The first pass drops the fields listed
        // below, and a second pass, only if the result is still over 1024, drops protocol and
        // extend. No further cut follows, so the result can still exceed the limit.
        if (StringUtils.length(skipContent) > MAX_SKIP_CONTENT_LEN) {
            // 先移除非必要字段，尝试缩短内容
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

    private int convertLiveSeconds(PushMessage pushMessage) {
        final int sevenDays = 7 * 24 * 3600;
        // periodTime is in hours, so 24 gives 86400 seconds; null, zero or negative values fall
        // back to 7 days, which is 604800 seconds.
        if (null == pushMessage.getPeriodTime() || pushMessage.getPeriodTime() <= 0) {
            return sevenDays;
        }
        return pushMessage.getPeriodTime() * 3600;

    }

    /**
     * Precedence: vibration with sound gives 4, vibration while muted gives 3, sound alone gives
     * 2, and muted without vibration gives 1.
     */
    private int convertNotifyType(PushMessage message) {
        // 1:静音,2:响铃,3:振动,4:响铃和振动
        if (!message.isMute() && message.isShock()) {
            return 4;
        }
        if (message.isShock()) {
            return 3;
        }

        if (!message.isMute()) {
            return 2;
        }

        return 1;
    }


    @Override
    public PlatformTypeEnum getType() {
        return PlatformTypeEnum.VIVO;
    }

    private void initLocalCache(String token, long expredMillseconds) {

        logger.info("初始化本地缓存，token将在{}后过期", expredMillseconds);
        // A fresh cache is built rather than overwriting the entry, because Guava fixes
        // expireAfterWrite when the cache is built. The reference swap means push sees either the
        // old cache or the new one, never a half-built one.
        Cache<String, String> swapCache = CacheBuilder.newBuilder().initialCapacity(1).expireAfterWrite(expredMillseconds, TimeUnit.MILLISECONDS).build();
        swapCache.put(tokenCacheKey, token);
        tokenCache = swapCache;
    }

    private void initSender() {
        // compareAndSet lets only the first caller build the Sender, even when several pushes find
        // the cache empty at once.
        if (init.compareAndSet(false, true)) {
            try {
                sender = new Sender(appPushProperties.getVivoAppSecret());
                sender.initPool(20, 10);
                log.info("初始化vivo sender");
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    /**
     * 刷新token
     */
    private void refreshToken(int maxAttempts) {
        // Each failing path retries by recursion with one attempt fewer. At zero it returns
        // without filling the cache, so the next push tries again.
        if (maxAttempts <= 0) {
            logger.error("vivo重试获取token失败");
            return;
        }
        //先从redis读取token及其过期时间
        String authToken = redisStringAdapter.get(RedisConfig.VIVO_ACCESS_TOKEN, String.class);
        Long expiredMills = redisStringAdapter.get(RedisConfig.VIVO_ACCESS_TOKEN_EXPIRED, Long.class);
        // A token in Redis whose stored expiry has not passed is reused, so instances share one
        // token and skip straight to loading it locally.
        if (null == authToken || null == expiredMills || expiredMills < System.currentTimeMillis()) {
            String unlockKey = UUIDUtils.nextID();
            // The lock keeps instances from fetching tokens from vivo at the same time; the random
            // unlock key is passed back when releasing it.
            if (distributedLock.lock(LOCK_RESOURCE_KEY, unlockKey)) {
                try {
                    //从vivo获取token
                    Result token = sender.getToken(appPushProperties.getVivoAppId(), appPushProperties.getVivoAppKey());
                    authToken = token.getAuthToken();
                    if (StringUtils.isBlank(authToken)) {
                        logger.error("获取vivo token失败，授权token为空");
                        distributedLock.unlock(LOCK_RESOURCE_KEY, unlockKey);
                        refreshToken(--maxAttempts);
                        return;
                    } else {
                        //本地有效期设为90分钟
                        expiredMills = System.currentTimeMillis() + (3600 * 1500L);
                        //保存到REDIS
                        redisStringAdapter.set(RedisConfig.VIVO_ACCESS_TOKEN, authToken, DEFAULT_EXPIRED_SECONDS);
                        // The expiry key is written without a TTL. Its stored time, 90 minutes
                        // after the fetch, is what readers compare against.
                        redisStringAdapter.set(RedisConfig.VIVO_ACCESS_TOKEN_EXPIRED, expiredMills);
                        log.info("刷新vivo token,过期时间:{}", expiredMills);
                    }
                    // The lock is released on success, and on a blank token or an exception it is
                    // released before the retry.
                    distributedLock.unlock(LOCK_RESOURCE_KEY, unlockKey);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    distributedLock.unlock(LOCK_RESOURCE_KEY, unlockKey);
                    refreshToken(--maxAttempts);
                    return;
                }
            } else {
                // A caller that loses the lock waits 500 ms and retries, by which time the holder
                // may have written a fresh token to Redis.
                try {
                    Thread.sleep(500L);
                    log.info("从第三方获取token时，获取分布式锁失败, 重试次数: {}", maxAttempts);
                    refreshToken(--maxAttempts);
                    return;
                } catch (InterruptedException e) {
                    log.error(e.getMessage(), e);
                    Thread.currentThread().interrupt();
                }
            }
        }
        // The local cache lives only for the token's remaining time, so push refreshes again once
        // that passes; the Sender is then given the same token.
        initLocalCache(authToken, expiredMills - System.currentTimeMillis());
        //重新设置sender
        sender.setAuthToken(authToken);
    }

}
