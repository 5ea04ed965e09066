/*
 * Shows the VIP page tab pop-up to users on client version 3.11.0 or later who lack the 3.11.0
 * marker bit. filter gates first on the request's client version, then loads the user from the
 * user integration service and reads one bit of the user's judge marker. Only when every check
 * passes does it place a window of the VIP tab type, which carries no payload, on the context.
 */
package com.zennerix.localnews.thirdparty.service.pop.popinstance.impl;

import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.pop.PopTypeEnum;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @description: 3.11.0版本 vip升级会员页 tab的新用户弹窗
 */
@Component
public class VipPageTabPop extends AbstractPop {

    private static final Logger log = LoggerFactory.getLogger(VipPageTabPop.class);
    /**
     * Used to load the user record whose judge marker decides the pop.
     */
    private final UserIntegrationService userIntegrationService;

    @Override
    boolean filter(PopContext context) {
        HomeWindowParam param = context.getHomeWindowParam();
        // A request with no client version cannot pass the version gate, so it is skipped.
        if (Objects.isNull(param.getCurVer())) {
            return false;
        }

        // Boolean.FALSE.equals means only an explicit false ends the check here; for example, a
        // client version of 3.10.2 compared against 3.11.0 returns false and the pop is skipped.
        if (Boolean.FALSE.equals(StringUtils.isGrateOrEqualThan(param.getCurVer(), "3.11.0"))) {
            return false;
        }

        UserInfoDTO userInfo = userIntegrationService.getUserFromRedisDB(param.getUserId());
        // A missing user is logged as a warning and the pop is skipped.
        if (Objects.isNull(userInfo)) {
            log.warn("用户: {}不存在，跳过3.11.0版本VIP Tab弹窗", param.getUserId());
            return false;
        }

        // A set marker bit means the user is already flagged as a 3.11.0 user, and the tab pop is
        // withheld.
        if (check3110JudgeMarker(userInfo.getJudgeMarker())) {
            log.info("用户: {} 是新版本3.11.0用户，不弹出vip tab", param.getUserId());
            return false;
        }

        // Only the type is set, because this pop needs no extra data beyond its type code.
        HomeWindowDTO homeWindowDTO = new HomeWindowDTO();
        homeWindowDTO.setType(PopTypeEnum.VIP_PAGE_TAB_POP.getType());
        context.setHomeWindowDTO(homeWindowDTO);
        return true;
    }

    /**
     * 检查判断标记是否是3.11.0版本
     */
    protected boolean check3110JudgeMarker(Long judgeMarket) {
        // Reads the bit at the index given by the VER_3_11_0 marker enum from the user's judge
        // marker, and returns whether it is set.
        return BitOperatorUtil.getBitAsBoolean(judgeMarket, LocalNewsUserJudgeMarkerEnum.VER_3_11_0.getIndex());
    }

    public VipPageTabPop(UserIntegrationService userIntegrationService) {
        this.userIntegrationService = userIntegrationService;
    }
}
