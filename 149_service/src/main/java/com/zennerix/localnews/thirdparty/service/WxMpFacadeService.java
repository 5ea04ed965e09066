package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.thirdparty.dto.WxUserInfo;

/**
 * 微信公众号
 *
 */
public interface WxMpFacadeService {
    /**
     * 获取微信调用凭证
     *
     * @return 成功返回凭证
     */
    String getAccessToken();

    /**
     * 通过OpenId查询是否关注
     *
     * @param openId 用户在公众号中的唯一id
     * @return 查询是否成功
     */
    Boolean subscribeWechat(String openId);

    /**
     * 通过授权登录
     *
     * @param code  授权code
     * @param state 第三方携带参数
     * @return 返回微信用户
     */
    WxUserInfo getWxUserInfoByCode(String code, String state);
}
