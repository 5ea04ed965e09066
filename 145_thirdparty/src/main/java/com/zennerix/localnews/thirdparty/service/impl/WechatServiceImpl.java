/*
 * Answers whether text has sensitive words by calling the mini-program message security check on
 * the account from WxMaConfiguration.getSecCheckAppId, and maps purposes to official-account
 * appIds from WechatMPConfig.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.thirdparty.config.WechatMPConfig;
import com.zennerix.localnews.thirdparty.config.WxMaConfiguration;
import com.zennerix.localnews.thirdparty.service.WechatService;

import java.util.Objects;

import me.chanjar.weixin.common.error.WxErrorException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 敏感词检测走微信小程序的内容安全接口 (msgSecCheck), 公众号 appId 取自公众号配置
 */
@Service
public class WechatServiceImpl implements WechatService {

    private static final Logger log = LoggerFactory.getLogger(WechatServiceImpl.class);

    /** 微信内容安全接口: 内容含有违法违规内容 */
    private static final int RISKY_CONTENT = 87014;

    private final WechatMPConfig wechatMPConfig;

    private final WxMaConfiguration wxMaConfiguration;

    public WechatServiceImpl(WechatMPConfig wechatMPConfig, WxMaConfiguration wxMaConfiguration) {
        this.wechatMPConfig = wechatMPConfig;
        this.wxMaConfiguration = wxMaConfiguration;
    }

    @Override
    public Boolean hasSensitiveWord(String content) {
        // Blank text and an unconfigured check account both return false without any remote call.
        if (StringUtils.isBlank(content)) {
            return false;
        }
        String appId = wxMaConfiguration.getSecCheckAppId();
        if (StringUtils.isBlank(appId)) {
            log.warn("未配置内容安全检测的小程序，不检测敏感词");
            return false;
        }
        try {
            // checkMessage reports true for acceptable content, hence the negation.
            return !WxMaConfiguration.getMaService(appId).getSecCheckService().checkMessage(content);
        } catch (WxErrorException e) {
            // The risky-content code is the only error read as a hit; every other failure is
            // logged and reported as having no sensitive word.
            if (Objects.equals(e.getError().getErrorCode(), RISKY_CONTENT)) {
                return true;
            }
            log.error("调用微信敏感词检测失败, content: {}", content, e);
        } catch (Exception e) {
            log.error("调用微信敏感词检测失败, content: {}", content, e);
        }
        return false;
    }

    @Override
    public String getOfficialAccountAppId(String type) {
        // Returns null for a type with no mapping.
        return wechatMPConfig.getAppIdByType().get(type);
    }
}
