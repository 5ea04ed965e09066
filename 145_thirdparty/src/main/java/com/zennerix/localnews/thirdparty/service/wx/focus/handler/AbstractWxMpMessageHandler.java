/*
 * Shared logic for official-account follow and unfollow handlers. It looks up the WeChat user for
 * an openId under a given account appId, then writes a WxOfficialLog row for the event. When the
 * user is known, or the event is not a follow, it also passes the status to
 * WxOfficialAccountService. Subclasses reach the account appIds through the protected
 * wechatMPConfig field.
 */
package com.zennerix.localnews.thirdparty.service.wx.focus.handler;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.integration.UserAuthIntegrationService;
import com.zennerix.localnews.integration.WxOfficialAccountService;
import com.zennerix.localnews.thirdparty.config.WechatMPConfig;
import com.zennerix.localnews.thirdparty.domain.WxOfficialLogMapper;
import com.zennerix.localnews.thirdparty.vo.WxOfficialLog;

import java.util.Date;
import java.util.Objects;

import me.chanjar.weixin.mp.api.WxMpUserService;
import me.chanjar.weixin.mp.bean.result.WxMpUser;
import me.chanjar.weixin.mp.util.WxMpConfigStorageHolder;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 抽象的处理器
 */
public class AbstractWxMpMessageHandler {
    private static final Logger log = LoggerFactory.getLogger(AbstractWxMpMessageHandler.class);

    @Autowired
    private WxMpUserService wxMpUserService;

    @Autowired
    private WxOfficialAccountService wxOfficialAccountService;

    @Autowired
    private UserAuthIntegrationService userAuthIntegrationService;

    @Autowired
    private WxOfficialLogMapper wxOfficialLogMapper;

    @Autowired
    protected WechatMPConfig wechatMPConfig;

    /**
     * 根据openId获取用户信息
     *
     * @param openId
     * @param mpAppId 公众号appId
     * @return WxMpUser
     */
    WxMpUser getWxMpUserByOpenId(String openId, String mpAppId) {
        try {
            // Selects which account configuration the WxJava user service uses on this thread, so
            // the lookup runs against mpAppId and not some other account.
            WxMpConfigStorageHolder.set(mpAppId);
            WxMpUser wxMpUser = wxMpUserService.userInfo(openId);

            log.info("openID: {} 对应的wx用户信息: {}", openId, JSON.toJSON(wxMpUser));
            // A user without a unionId counts as a failed lookup, so callers only ever get users
            // that have a non-blank unionId.
            if (Objects.isNull(wxMpUser) || StringUtils.isBlank(wxMpUser.getUnionId())) {
                log.warn("openId: {} 获取微信用户信息失败", openId);
                return null;
            }

            return wxMpUser;

        } catch (Exception e) {
            log.error("获取用户信息失败, openId: {}", openId, e);
        }

        // Reached only after an exception, which is logged and swallowed, so callers cannot tell a
        // failed call from a missing user.
        return null;
    }


    /**
     * 关注、取消关注公众号
     *
     * @param openId
     * @param status  1:关注，0:取消关注
     * @param mpAppId 公众号appId
     */
    void focusOnOfficialAccount(String openId, int status, String event, String mpAppId) {

        // Returns null on any lookup failure, and the steps below branch on that.
        WxMpUser wxMpUser = getWxMpUserByOpenId(openId, mpAppId);

        //关注时获取不到用户信息，只记录关注事件日志
        String unionId = wxMpUser == null ? "" : wxMpUser.getUnionId();
        // A follow with no user is logged with an empty unionId and stops there. An unfollow with
        // no user falls through, so the account service is still called, for example with ("o1",
        // "", appId, 0).
        if (status == 1 && null == wxMpUser) {
            log.warn("用微信openId获取userId失败, openId:{}", openId);

            WxOfficialLog wxOfficialLog = new WxOfficialLog(unionId, openId, event, new Date());
            wxOfficialLogMapper.insertSelective(wxOfficialLog);
            return;
        }

        // Logged before the account-service call, so the event row exists even if that call
        // throws.
        WxOfficialLog wxOfficialLog = new WxOfficialLog(unionId, openId, event, new Date());
        wxOfficialLogMapper.insertSelective(wxOfficialLog);

        wxOfficialAccountService.focusOnOfficialAccount(openId, unionId, mpAppId, status);
    }

}
