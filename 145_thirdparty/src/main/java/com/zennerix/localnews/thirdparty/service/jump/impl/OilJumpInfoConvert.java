/*
 * Builds the jump for oil orders. It first reads a cached page URL for the user from Redis. On a
 * miss it loads the user, posts a signed form with the user's phone to the configured auth
 * endpoint, formats the H5 URL from the returned auth code, and caches that URL for the configured
 * expiry. The result carries the URL both raw and wrapped in the web-view protocol. A missing user
 * or a blank auth code gives an empty result; exceptions are absorbed by the base class's convert.
 */
package com.zennerix.localnews.thirdparty.service.jump.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.httpclient.utils.OkHttpUtils;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.thirdparty.config.ThirdpartyJumpInfoProperties;
import com.zennerix.localnews.thirdparty.constant.OrderJumpType;
import com.zennerix.localnews.thirdparty.constant.ThirdpartyRedisKey;
import com.zennerix.localnews.thirdparty.param.JumpInfoConvertParam;
import com.zennerix.localnews.thirdparty.util.SignUtils;
import com.zennerix.localnews.thirdparty.vo.JumpInfo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.gexin.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.util.UriUtils;

/**
 * 团油订单跳转信息处理
 *
 */
@Component
public class OilJumpInfoConvert extends AbstractJumpInfoConvert {
    private static final Logger log = LoggerFactory.getLogger(OilJumpInfoConvert.class);

    @Autowired
    private ThirdpartyJumpInfoProperties thirdpartyJumpInfoProperties;
    @Autowired
    private UserIntegrationService userIntegrationService;
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    /**
     * Header map sent with every auth request; nothing in this class adds entries to it.
     */
    private static final Map<String, String> HEADER = Maps.newHashMap();

    @Override
    public Optional<JumpInfo> doConvert(JumpInfoConvertParam param) {
        // One cache entry per user id.
        KeyGenerator key = ThirdpartyRedisKey.OIL_JUMP_URL.copy().appendKey(param.getUserId());
        String jumpUrl = redisStringAdapter.get(key, String.class);
        // A blank cached value is treated like a miss and triggers a fresh fetch.
        if (StringUtils.isBlank(jumpUrl)) {
            UserInfoDTO userFromRedisDB = userIntegrationService.getUserFromRedisDB(param.getUserId());
            if (Objects.isNull(userFromRedisDB)) {
                return Optional.empty();
            }
            jumpUrl = getJumpUrl(userFromRedisDB.getPhone());
            if (StringUtils.isBlank(jumpUrl)) {
                return Optional.empty();
            }
            // Only non-blank URLs reach the cache, so a failed fetch is retried on the next call
            // rather than cached.
            redisStringAdapter.set(key, jumpUrl, thirdpartyJumpInfoProperties.getOilInfo().getExpireSecond());
        }
        JumpInfo jumpInfo = new JumpInfo();
        jumpInfo.setSourceJumpUrl(jumpUrl);
        // The whole URL is percent-encoded with the platform default charset, so its own ? and &
        // characters stay inside the url parameter value.
        jumpInfo.setProtocol(StringUtils.join(WEB_VIEW_PROTOCAL, UriUtils.encode(jumpUrl, Charset.defaultCharset())));
        if (log.isDebugEnabled()) {
            log.debug("获取团油的跳转信息为: {}", JSON.toJSONString(jumpInfo));
        }
        return Optional.of(jumpInfo);
    }

    private String getJumpUrl(String phone) {
        Map<String, Object> param = Maps.newHashMap();
        param.put("app_key", thirdpartyJumpInfoProperties.getOilInfo().getAppKey());
        param.put("platformId", thirdpartyJumpInfoProperties.getOilInfo().getPlatformId());
        param.put("phone", phone);
        // The millisecond timestamp is part of the signed parameters.
        param.put("timestamp", Objects.toString(System.currentTimeMillis()));

        // The sign is computed over the four parameters before "sign" itself is added, so it never
        // signs itself; it is then lower-cased.
        String sign = SignUtils.generateSignForOil(param, thirdpartyJumpInfoProperties.getOilInfo().getSecret());
        param.put("sign", sign.toLowerCase());

        StringBuilder paramBuilder = new StringBuilder(thirdpartyJumpInfoProperties.getOilInfo().getAuthUrl());
        // Appends every parameter as k=v& in HashMap iteration order, with null values written as
        // empty. The same map is also sent as the form body below.
        param.forEach((k, v) -> paramBuilder.append(String.format("%s=%s&", k, (v == null ? "" : v))));


        if (log.isDebugEnabled()) {
            log.debug("获取团油授权码 url: {}", paramBuilder);
        }

        // The map always holds five entries, so the builder ends with '&', and this drops it; for
        // example "...timestamp=1&" becomes "...timestamp=1".
        String res = OkHttpUtils.postForm(paramBuilder.substring(0, paramBuilder.length() - 1), param, HEADER);
        if (log.isDebugEnabled()) {
            log.debug("获取团油授权码接口返回: {}", res);
        }

        JSONObject jsonObject = com.gexin.fastjson.JSON.parseObject(res);
        String authCode;
        // The auth code is read from the "result" field and assigned inside the condition.
        if (Objects.nonNull(jsonObject) && StringUtils.isNotBlank(authCode = jsonObject.getString("result"))) {
            // The configured H5 URL is a format string that receives platformId and then the auth
            // code as its arguments.
            return String.format(thirdpartyJumpInfoProperties.getOilInfo().getH5JumpUrl(), thirdpartyJumpInfoProperties.getOilInfo().getPlatformId(), authCode);
        }
        // A null here makes doConvert return empty without caching anything.
        return null;
    }


    @Override
    public OrderJumpType support() {
        return OrderJumpType.OIL_ORDER;
    }
}
