/*
 * Base class for WeChat official-account message handlers that records follow and unfollow events.
 * getWxMpUserByOpenId fetches the user through WxMpUserService. focusOnOfficialAccount uses that
 * lookup to get a unionId, writes a WxOfficialLog row and then forwards the event to
 * WxOfficialAccountService. The four injected services are the only state, shared by every
 * subclass such as the unsubscribe handler.
 */
package com.zennerix.localnews.thirdparty.wxPush.handler;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.integration.UserAuthIntegrationService;
import com.zennerix.localnews.integration.WxOfficialAccountService;
import com.zennerix.localnews.thirdparty.domain.WxOfficialLogMapper;
import com.zennerix.localnews.thirdparty.vo.WxOfficialLog;

import java.util.Date;
import java.util.Objects;

import me.chanjar.weixin.mp.api.WxMpUserService;
import me.chanjar.weixin.mp.bean.result.WxMpUser;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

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

    /**
     * Returns null both when the lookup throws and when the user comes back without a unionId, so
     * callers cannot tell a failed call from a user lacking one.
     */
    WxMpUser getWxMpUserByOpenId(String openId) {
        try {
            WxMpUser wxMpUser = wxMpUserService.userInfo(openId);
            log.info("openID: {} 对应的wx用户信息: {}", openId, JSON.toJSON(wxMpUser));
            if (Objects.isNull(wxMpUser) || StringUtils.isBlank(wxMpUser.getUnionId())) {
                log.warn("openId: {} 获取微信用户信息失败", openId);
                return null;
            }
            return wxMpUser;
        } catch (Exception e) {
            log.error("获取用户信息失败, openId: {}", openId, e);
            return null;
        }
    }

    void focusOnOfficialAccount(String openId, int status, String event, String appId) {
        WxMpUser wxMpUser = getWxMpUserByOpenId(openId);
        // A failed lookup gives an empty unionId, which is still stored in the log row and passed
        // on.
        String unionId = wxMpUser == null ? "" : wxMpUser.getUnionId();

        // Only status 1 with a failed lookup stops early, after writing the log row. Status 0,
        // which the unsubscribe handler passes, goes on to the account service even with an empty
        // unionId.
        if (status == 1 && null == wxMpUser) {
            log.warn("用微信openId获取userId失败, openId:{}", openId);
            WxOfficialLog wxOfficialLog = new WxOfficialLog(unionId, openId, event, new Date());
            wxOfficialLogMapper.insertSelective(wxOfficialLog);
            return;
        }

        // The log row is inserted before the service call, so it stays even if that call throws.
        WxOfficialLog wxOfficialLog = new WxOfficialLog(unionId, openId, event, new Date());
        wxOfficialLogMapper.insertSelective(wxOfficialLog);
        wxOfficialAccountService.focusOnOfficialAccount(openId, unionId, appId, status);
    }

}
