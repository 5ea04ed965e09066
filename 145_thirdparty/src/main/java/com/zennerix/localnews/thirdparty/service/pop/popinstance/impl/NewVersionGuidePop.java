/*
 * Guide popup for users flagged with the 3.9.0 judge-marker bit, open to any client version from
 * 3.9.0 upward. Its filter builds on the base filter and loads the user. It then either fills the
 * context with a NEW_GUIDE_POP window or closes the popup for good when the bit is missing. Unlike
 * the 3.5.0 guide, it turns on autoCache, so the parent's afterFilter also runs after a shown
 * popup.
 */
package com.zennerix.localnews.thirdparty.service.pop.popinstance.impl;

import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.thirdparty.config.PopupProperties;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.dto.NewVersionNoviceUserGuideDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.pop.PopTypeEnum;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;
import lombok.extern.slf4j.Slf4j;

import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 新版用户引导弹窗。
 * <br>
 * 3.9.0版本的新用户弹窗
 */
@Slf4j
@Component
public class NewVersionGuidePop extends AbstractGuidePopup {

    private final UserIntegrationService userIntegrationService;
    private final PopupProperties popupProperties;

    @Override
    boolean filter(PopContext context) {
        // The base filter must pass first, because it checks the version and city and stores the
        // location detail read on the next lines.
        if (!super.filter(context)) {
            return false;
        }
        HomeWindowParam param = context.getHomeWindowParam();
        LocationDetailDTO locationDetailDTO = context.getParam(LOCATION_DETAIL_DTO);
        UserInfoDTO userInfo = userIntegrationService.getUserFromRedisDB(param.getUserId());
        // A missing user is rejected without closeCache, unlike the unflagged case below.
        if (Objects.isNull(userInfo)) {
            log.warn("用户: {}不存在，跳过3.9.0版本用户的引导弹窗", param.getUserId());
            return false;
        }
        // 若是not is3.9.0 的版本
        if (!check390JudgeMarker(userInfo.getJudgeMarker())) {
            log.info("用户: {} 非新版本用户 增加弹出缓存，永不弹出", param.getUserId());
            super.closeCache(context);
            return false;
        }

        // 新新增用户弹窗
        open(context, locationDetailDTO, userInfo, param);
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
        // Fills in the user id, avatar and nickname, the city name from the base filter's lookup,
        // and the configured server avatar, then replaces the context's HomeWindowDTO.
        NewVersionNoviceUserGuideDTO normalNoviceUserGuide = new NewVersionNoviceUserGuideDTO();
        normalNoviceUserGuide.setUserId(param.getUserId());
        normalNoviceUserGuide.setImgUrl(userInfo.getHeadImg());
        normalNoviceUserGuide.setNickName(userInfo.getNickname());
        normalNoviceUserGuide.setAreaName(locDetailDTO.getName());
        normalNoviceUserGuide.setServerHeadImg(popupProperties.getServerHeadImg());
        HomeWindowDTO windowDTO = new HomeWindowDTO();
        windowDTO.setType(PopTypeEnum.NEW_GUIDE_POP.getType());
        windowDTO.setNewVersionNoviceUserGuide(normalNoviceUserGuide);
        context.setHomeWindowDTO(windowDTO);
    }


    @Override
    protected boolean autoCache() {
        return true;
    }

    @Override
    protected String afterIncludeVersion() {
        return VER_3_9_0;
    }

    @Override
    protected String beforeExcludeVersion() {
        // A blank upper bound disables the ceiling in both checkVersion and beforeFilter.
        return "";
    }


    /**
     * Constructor injection supplies both final dependencies.
     */
    @SuppressWarnings("all")
    public NewVersionGuidePop(UserIntegrationService userIntegrationService, PopupProperties popupProperties) {
        this.userIntegrationService = userIntegrationService;
        this.popupProperties = popupProperties;
    }
}
