/*
 * Guide popup for users flagged with the 3.5.0 judge-marker bit on clients in [3.5.0, 3.9.0). Once
 * the base filter passes and the user loads, a user lacking the 3.5.0 bit is closed for good. A
 * user who also carries the 3.6.0 bit always sees the popup, and the remaining 3.5.0-only users
 * see it unless they are invite VIPs, who are closed for good. The window is a NORMAL_GUIDE_POP
 * whose title and content are formatted from configured templates with the city name. autoCache
 * stays false, so afterFilter does not run the parent's hook after a shown popup.
 */
package com.zennerix.localnews.thirdparty.service.pop.popinstance.impl;

import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.thirdparty.config.PopupProperties;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.dto.NormalNoviceUserGuideDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.pop.PopTypeEnum;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;
import lombok.extern.slf4j.Slf4j;

import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 普通用户引导弹窗。
 * <br>
 * 3.5.0版本的新用户弹窗
 */
@Slf4j
@Component
public class NormalUserGuidePop extends AbstractGuidePopup {


    private final UserIntegrationService userIntegrationService;
    private final PopupProperties popupProperties;

    @Override
    boolean filter(PopContext context) {
        if (!super.filter(context)) {
            return false;
        }
        HomeWindowParam param = context.getHomeWindowParam();
        LocationDetailDTO locationDetailDTO = context.getParam(LOCATION_DETAIL_DTO);
        UserInfoDTO userInfo = userIntegrationService.getUserFromRedisDB(param.getUserId());
        // A missing user is rejected without closeCache, unlike the unflagged and invite-VIP
        // cases.
        if (Objects.isNull(userInfo)) {
            log.warn("用户: {}不存在，跳过非vip用户的引导弹窗", param.getUserId());
            return false;
        }
        // 若是not is3.5.0 的版本
        if (!check350JudgeMarker(userInfo.getJudgeMarker())) {
            log.info("用户: {} 非新版本用户 增加弹出缓存，永不弹出", param.getUserId());
            super.closeCache(context);
            return false;
        }

        // 带 3.6.0 标记的用户
        if (check360JudgeMarker(userInfo.getJudgeMarker())) {
            return version360(context, locationDetailDTO, userInfo, param);
        }

        // 3.5.0 的旧版逻辑
        return version350(context, locationDetailDTO, userInfo, param);
    }

    /**
     * 3.6.0 标记用户：直接弹出
     *
     * @param context      上下文
     * @param locDetailDTO 地址相关
     * @param userInfo     用户相关
     * @param param        请求参数
     * @return 是否弹出 true/false
     */
    private boolean version360(PopContext context, LocationDetailDTO locDetailDTO, UserInfoDTO userInfo,
                               HomeWindowParam param) {
        open(context, locDetailDTO, userInfo, param);
        return true;
    }

    /**
     * 3.5.0 标记用户：邀请类型的VIP不弹出
     *
     * @param context      上下文
     * @param locDetailDTO 地址相关
     * @param userInfo     用户相关
     * @param param        请求参数
     * @return 是否弹出 true/false
     */
    private boolean version350(PopContext context, LocationDetailDTO locDetailDTO, UserInfoDTO userInfo,
                               HomeWindowParam param) {
        // 若是邀请类型的VIP则返回 不弹出
        if (isInviteVip(userInfo)) {
            // isInviteVip counts any VIP whose detail type is other than 0, so such users are
            // logged here and closed.
            log.info("用户: {} 是激活类型的VIP 增加普通引导弹窗的弹出缓存，永不弹出", param.getUserId());
            // 增加缓存，永不弹出
            super.closeCache(context);
            return false;
        }
        // Non-invite VIPs and non-VIPs both fall through to open.
        open(context, locDetailDTO, userInfo, param);
        return true;
    }


    /**
     * 弹窗的逻辑
     *
     * @param context      上下文
     * @param locDetailDTO 地址相关
     * @param userInfo     用户相关
     * @param param        请求参数
     */
    private void open(PopContext context, LocationDetailDTO locDetailDTO, UserInfoDTO userInfo, HomeWindowParam param) {
        NormalNoviceUserGuideDTO normalNoviceUserGuide = new NormalNoviceUserGuideDTO();
        normalNoviceUserGuide.setUserId(param.getUserId());
        normalNoviceUserGuide.setImgUrl(userInfo.getHeadImg());
        normalNoviceUserGuide.setNickName(userInfo.getNickname());
        // Each template goes through String.format with the city name as its only argument, so a
        // template with one %s placeholder, such as "Welcome to %s", becomes "Welcome to "
        // followed by the name.
        normalNoviceUserGuide.setTitle(String.format(popupProperties.getNormalNoviceUserGuideTitle(),
                locDetailDTO.getName()));
        normalNoviceUserGuide.setContent(String.format(popupProperties.getNormalNoviceUserGuideContent(),
                locDetailDTO.getName()));
        HomeWindowDTO windowDTO = new HomeWindowDTO();
        windowDTO.setType(PopTypeEnum.NORMAL_GUIDE_POP.getType());
        windowDTO.setNormalNoviceUserGuide(normalNoviceUserGuide);
        context.setHomeWindowDTO(windowDTO);
    }

    /**
     * Same window as the base defaults, 3.5.0 inclusive to 3.9.0 exclusive, so a 3.9.0 client is
     * refused in beforeFilter.
     */
    @Override
    protected String afterIncludeVersion() {
        return VER_3_5_0;
    }

    @Override
    protected String beforeExcludeVersion() {
        return VER_3_9_0;
    }

    @SuppressWarnings("all")
    public NormalUserGuidePop(UserIntegrationService userIntegrationService, PopupProperties popupProperties) {
        this.userIntegrationService = userIntegrationService;
        this.popupProperties = popupProperties;
    }
}
