/*
 * Issues and checks web login tokens for WeChat users. getWebToken exchanges an OAuth code for an
 * openid, signs a JWT carrying that openid and records the openid in a Redis set. verifyWebToken
 * accepts a token only if it yields a non-blank openid, is not expired and that openid is not
 * reported absent from the same set.
 */
package com.zennerix.localnews.base.service.webtoken.impl;

import com.zennerix.localnews.base.service.webtoken.WebTokenService;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.vo.WebTokenVerifyVO;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.common.bean.oauth2.WxOAuth2AccessToken;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class WebTokenServiceImpl implements WebTokenService {

    private static final Logger log = LoggerFactory.getLogger(WebTokenServiceImpl.class);

    private final WxMpService wxMpService;

    private final  RedisSetAdapter redisSetAdapter;

    // 设置webToken有效期，缓存180天
    public static final Long WEB_TOKEN_EXPIRED_TIME = 15552000000L;

    @Override
    public Message getWebToken(String code) {
        WxOAuth2AccessToken wxMpOAuth2AccessToken=null;
        try {
            // Any exception from the code exchange, a null token and a blank openid all produce
            // the same failure Message, so callers cannot tell them apart.
            wxMpOAuth2AccessToken = wxMpService.getOAuth2Service().getAccessToken(code);
        } catch (Exception e) {
            log.error("获取微信openid失败, code:{}", code);
            return Message.build(false,"获取微信认证信息失败");
        }
        if (Objects.isNull(wxMpOAuth2AccessToken)) {
            return Message.build(false,"获取微信认证信息失败");
        }
        String openId = wxMpOAuth2AccessToken.getOpenId();
        if (StringUtils.isBlank(openId)) {
            return Message.build(false,"获取微信认证信息失败");
        } else {
            log.info("颁发webToken时，openId:{}", openId);
            String webToken = JwtTokenUtil.generateToken(openId, WEB_TOKEN_EXPIRED_TIME);
            // The openid goes into the set after signing; verifyWebToken checks this set, so an
            // openid missing from it makes even an unexpired token report expired.
            redisSetAdapter.add(buildKey(), openId);
            // The token is returned under the parameter name webToken.
            return Message.build(true).addParam("webToken", webToken);
        }
    }

    @Override
    public WebTokenVerifyVO verifyWebToken(String token) {
        // A blank openid from the token is treated the same as expiry, not as a separate error.
        String openid = JwtTokenUtil.getWxAuthOpenidFromToken(token);
        log.info("验证webToken是否正确：{}", openid);
        if (StringUtils.isBlank(openid)) {
            // 返回过期状态
            return WebTokenVerifyVO.builder().expired(true).build();
        } else {
            // Only an explicit FALSE from exists rejects the token, so a null result still counts
            // as a member.
            if (!JwtTokenUtil.isTokenExpired(token) && !Boolean.FALSE.equals(redisSetAdapter.exists(buildKey(), openid))) {
                return WebTokenVerifyVO.builder().expired(false).openid(openid).build();
            } else {
                return WebTokenVerifyVO.builder().expired(true).build();
            }
        }
    }

    /**
     * Both issuing and verifying build the key through this method, so they address the same set.
     */
    private KeyGenerator buildKey() {
        return RedisConfig.WEB_TOKEN_OPENID_CACHE.copy();
    }

    public WebTokenServiceImpl(WxMpService wxMpService, RedisSetAdapter redisSetAdapter) {
        this.wxMpService = wxMpService;
        this.redisSetAdapter = redisSetAdapter;
    }
}
