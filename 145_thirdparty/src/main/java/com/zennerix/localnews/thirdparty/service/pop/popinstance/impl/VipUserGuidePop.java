/*
 * Builds the VIP novice guide pop-up, which names the user's inviter and the user's city. filter
 * runs the parent guide checks first. It then needs a location detail that an earlier step placed
 * in the context params, and the user record from the user integration service. Users who fail the
 * 3.5.0 marker check, or who were not invited, or who are not active invited VIPs, get closeCache
 * from the parent. Otherwise it loads the inviter's nickname and fills a VipNoviceUserGuideDTO
 * into the context.
 */
package com.zennerix.localnews.thirdparty.service.pop.popinstance.impl;

import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.thirdparty.config.PopupProperties;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.dto.VipNoviceUserGuideDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.pop.PopTypeEnum;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * The version bounds for the parent's checks come from afterIncludeVersion and
 * beforeExcludeVersion below.
 */
@Component
public class VipUserGuidePop extends AbstractGuidePopup {
    private static final Logger log = LoggerFactory.getLogger(VipUserGuidePop.class);

    private final UserIntegrationService userIntegrationService;

    /**
     * Supplies the format template for the guide text.
     */
    private final PopupProperties popupProperties;

    @Override
    boolean filter(PopContext context) {
        // The parent's checks run before anything else, so a rejection there skips both user
        // lookups.
        if (!super.filter(context)) {
            return false;
        }
        HomeWindowParam param = context.getHomeWindowParam();
        // The location detail must already be stored under this param key by an earlier step; the
        // cast assumes a LocationDetailDTO.
        LocationDetailDTO locationDetailDTO = (LocationDetailDTO) context.getParam("LOCATION_DETAIL_DTO");
        // A missing location or user only returns false, without closeCache.
        if (Objects.isNull(locationDetailDTO)) {
            log.warn("城市: {}信息获取失败 跳过非vip用户的引导弹窗", param.getAreaCode());
            return false;
        }

        UserInfoDTO userInfo = userIntegrationService.getUserFromRedisDB(param.getUserId());
        if (Objects.isNull(userInfo)) {
            log.warn("用户: {} 不存在，跳过vip用户的引导弹窗", param.getUserId());
            return false;
        }

        // This rejection, and the two below it, call closeCache. Their logs mark them as never to
        // pop again.
        if (!check350JudgeMarker(userInfo.getJudgeMarker())) {
            log.info("用户: {} 非新版本用户 增加弹出缓存，永不弹出", param.getUserId());
            super.closeCache(context);
            return false;
        }
        if (Objects.isNull(userInfo.getInviteUserId())) {
            log.info("用户: {} 非邀请VIP用户 增加弹出缓存，永不弹出", param.getUserId());
            super.closeCache(context);
            return false;
        }

        // Only invited users reach this point, so inviteUserId is non-null for the inviter lookup
        // below.
        if (!isInviteVip(userInfo)) {
            log.info("用户: {}非激活邀请的VIP 增加VIP新用户弹窗的弹出缓存，永不弹出", param.getUserId());
            super.closeCache(context);
            return false;
        }

        // Starts empty, so a missing inviter still yields a usable name: the literal prefix 您的好友
        // on its own.
        String nickName = "";

        UserInfoDTO superInfo = userIntegrationService.getUserFromRedisDB(userInfo.getInviteUserId());
        // A missing inviter only lowers the quality of the data; the pop is still produced.
        if (Objects.isNull(superInfo)) {
            log.warn("用户: {} 上级用户用户: {} 不存在，弹窗数据缺失", param.getUserId(), userInfo.getInviteUserId());
        } else {
            nickName = superInfo.getNickname();
        }

        VipNoviceUserGuideDTO guideDTO = new VipNoviceUserGuideDTO();
        guideDTO.setUserId(param.getUserId());
        guideDTO.setImgUrl(userInfo.getHeadImg());
        // join concatenates the prefix and the nickname; a nickname X gives 您的好友X.
        guideDTO.setNickName(StringUtils.join("您的好友", nickName));
        // The configured template is filled with the city name from the location detail as its
        // format argument.
        guideDTO.setContent(String.format(popupProperties.getVipNoviceUserGuideContent(), locationDetailDTO.getName()));

        HomeWindowDTO windowDTO = new HomeWindowDTO();
        windowDTO.setType(PopTypeEnum.VIP_GUIDE_POP.getType());
        windowDTO.setVipNoviceUserGuide(guideDTO);
        context.setHomeWindowDTO(windowDTO);

        return true;
    }

    @Override
    protected String afterIncludeVersion() {
        // Lower version bound handed to the parent's version logic.
        return "3.5.0";
    }

    @Override
    protected String beforeExcludeVersion() {
        // Empty exclude bound returned to the parent.
        return "";
    }

    public VipUserGuidePop(UserIntegrationService userIntegrationService,
                           PopupProperties popupProperties) {
        this.userIntegrationService = userIntegrationService;
        this.popupProperties = popupProperties;
    }
}
