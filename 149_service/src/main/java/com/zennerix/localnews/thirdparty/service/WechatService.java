package com.zennerix.localnews.thirdparty.service;

/**
 * 微信相关的内部服务
 */
public interface WechatService {

    /**
     * @return true: 内容包含敏感词
     */
    Boolean hasSensitiveWord(String content);

    /**
     * 根据公众号类型 (WechatMpTypeEnum 的名称) 获取公众号appId
     */
    String getOfficialAccountAppId(String type);
}
