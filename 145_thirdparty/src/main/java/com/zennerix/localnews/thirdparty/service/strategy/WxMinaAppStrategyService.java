/*
 * Contract for mini-program strategies: each one reports the WxMaTypeEnum it serves through
 * support(), exchanges a login code for session data, and reads user info from WxMaUserData, so
 * callers can pick an implementation by type.
 */
package com.zennerix.localnews.thirdparty.service.strategy;

import cn.binarywang.wx.miniapp.bean.WxMaJscode2SessionResult;
import cn.binarywang.wx.miniapp.bean.WxMaUserInfo;

import com.zennerix.localnews.thirdparty.constant.WxMaTypeEnum;
import com.zennerix.localnews.thirdparty.dto.WechatDto;
import com.zennerix.localnews.thirdparty.dto.WxMaUserData;

public interface WxMinaAppStrategyService {
    /**
     * 返回小程序类型
     * @return 
     */
    WxMaTypeEnum support();

    /**
     * 使用小程序获取用户信息
     * @param wxMaUserData
     * @return
     */
    WxMaUserInfo getUserInfo(WxMaUserData wxMaUserData);

    /**
     *  code获取openid
     * @param wechatDto
     * @return
     */
    WxMaJscode2SessionResult getOpenIdByCode(WechatDto wechatDto);
}
