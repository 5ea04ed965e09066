/*
 * Template for guide popups that show only on a bounded range of app versions and only in cities
 * with community content enabled. beforeFilter rejects requests outside the range, and filter
 * checks the range again, looks up the city by area code and stores the result in the context's
 * param map. Subclass filters call super.filter first and then read that stored entry. Subclasses
 * set the window by overriding afterIncludeVersion (inclusive lower bound) and
 * beforeExcludeVersion (exclusive upper bound), and a blank bound disables that side. Running the
 * parent's afterFilter after a shown popup is opt-in through autoCache, while closeCache runs it
 * unconditionally.
 */
package com.zennerix.localnews.thirdparty.service.pop.popinstance.impl;

import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.dto.VipInfoDetailDTO;
import com.zennerix.localnews.integration.UserVipIntegrationService;
import com.zennerix.localnews.param.VipQueryParam;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopCache;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import lombok.extern.slf4j.Slf4j;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 弹窗抽象模板 (引导弹窗)
 */
@Slf4j
public abstract class AbstractGuidePopup extends AbstractPop {

    protected static final String VER_3_5_0 = "3.5.0";
    protected static final String VER_3_9_0 = "3.9.0";


    @Autowired
    private LocationFacadeService locationFacadeService;

    @Autowired
    private UserVipIntegrationService userVipIntegrationService;
    /**
     * Param-map key under which filter stores the city lookup for subclasses to read back with
     * getParam.
     */
    static final String LOCATION_DETAIL_DTO = "LOCATION_DETAIL_DTO";



    @Override
    public boolean beforeFilter(PopContext context) {
        HomeWindowParam param = context.getHomeWindowParam();
        // A request is out of range when curVer is blank, below a non-blank lower bound, or at or
        // above a non-blank upper bound; with the default window [3.5.0, 3.9.0), a client on 3.4.0
        // or on 3.9.0 takes this branch.
        if (StringUtils.isBlank(param.getCurVer()) || (
                StringUtils.isNotBlank(afterIncludeVersion())
                        && com.zennerix.newidea.component.tools.StringUtils.isLessThan(param.getCurVer(), afterIncludeVersion()))
                || (StringUtils.isNotBlank(beforeExcludeVersion())
                && com.zennerix.newidea.component.tools.StringUtils.isGrateOrEqualThan(param.getCurVer(), beforeExcludeVersion()))) {
            // When the context carries a cache key and there is either no entry or the entry is
            // marked popUp, the parent's before and after hooks still run; their result is ignored
            // and the method returns false either way.
            String key = context.getParam("key");
            if (StringUtils.isNotBlank(key)) {
                PopCache cache = context.getCacheMap().get(key);
                if (Objects.isNull(cache) || cache.isPopUp()) {
                    super.beforeFilter(context);
                    super.afterFilter(context);
                }
            }
            if (log.isDebugEnabled()) {
                log.debug("请求参数: {} 关闭引导弹窗", param.getCurVer());
            }
            return false;
        }
        return super.beforeFilter(context);
    }



    @Override
    boolean filter(PopContext context) {
        HomeWindowParam param = context.getHomeWindowParam();
        if (Objects.isNull(param)) {
            return false;
        }
        // Falling outside the window is treated as permanent, so closeCache runs the parent's
        // afterFilter before the request is rejected.
        if (!checkVersion(context)) {
            log.info("用户: {} 的当前版本: {}，增加弹出缓存，永不弹出", param.getUserId(), param.getCurVer());
            // 已经过了自己的版本范围了 要增加 缓存永不弹出
            closeCache(context);
            return false;
        }
        LocationDetailDTO locationDetailDTO = locationFacadeService.getLocationDetailByCode(param.getAreaCode());
        // A null lookup, or any enableCommunityContent other than 1, rejects the request without
        // touching the cache.
        if (Objects.isNull(locationDetailDTO)
                || !Objects.equals(locationDetailDTO.getEnableCommunityContent(), 1)) {
            if (log.isDebugEnabled()) {
                log.debug("当前城市: {} 不是开通城市，不弹出引导弹窗", param.getAreaCode());
            }
            return false;
        }
        // This must stay before the return, because subclass filters fetch this entry right after
        // super.filter succeeds and pass it to their open methods.
        context.getParamMap().put(LOCATION_DETAIL_DTO, locationDetailDTO);
        return true;
    }


    /**
     * 引导弹窗 包含的版本下限
     *
     * @return 下限版本
     */
    protected String afterIncludeVersion() {
        return VER_3_5_0;
    }

    /**
     * 弹窗过时版本，屏蔽此版本
     *
     * @return 上限版本（不包含）
     */
    protected String beforeExcludeVersion() {
        return VER_3_9_0;
    }


    /**
     * 新版本弹窗过滤
     *
     * @param judgeMarket 标记值
     * @return 标记状态相同返回true 否则false
     */
    protected boolean check350JudgeMarker(Long judgeMarket) {
        // Reads the bit at the VER_3_5_0 index of the user's judge-marker value through
        // BitOperatorUtil; the 3.6.0 and 3.9.0 variants below differ only in the bit index.
        return BitOperatorUtil.getBitAsBoolean(judgeMarket,
                LocalNewsUserJudgeMarkerEnum.VER_3_5_0.getIndex());
    }

    /**
     * 新版本弹窗过滤
     *
     * @param judgeMarket 标记值
     * @return 标记状态相同返回true 否则false
     */
    protected boolean check360JudgeMarker(Long judgeMarket) {
        return BitOperatorUtil.getBitAsBoolean(judgeMarket,
                LocalNewsUserJudgeMarkerEnum.VER_3_6_0.getIndex());
    }

    /**
     * 新版本弹窗过滤
     *
     * @param judgeMarket 标记值
     * @return 标记状态相同返回true 否则false
     */
    protected boolean check390JudgeMarker(Long judgeMarket) {
        return BitOperatorUtil.getBitAsBoolean(judgeMarket,
                LocalNewsUserJudgeMarkerEnum.VER_3_9_0.getIndex());
    }

    /**
     * 检查版本 限定版本使用
     *
     * @param context 上下文
     * @return 在区间范围内的 true
     */
    protected boolean checkVersion(PopContext context) {
        String curVersion = context.getHomeWindowParam().getCurVer();
        // Mirrors the out-of-range test in beforeFilter: true only for a non-blank version at or
        // above afterIncludeVersion and below beforeExcludeVersion, skipping either bound when it
        // is blank, so with bounds 3.9.0 and "" any non-blank version from 3.9.0 upward passes.
        return StringUtils.isNotBlank(curVersion)
                && (StringUtils.isBlank(afterIncludeVersion()) || com.zennerix.newidea.component.tools.StringUtils
                .isGrateOrEqualThan(curVersion, afterIncludeVersion())) && (StringUtils
                .isBlank(beforeExcludeVersion()) || com.zennerix.newidea.component.tools.StringUtils
                .isLessThan(curVersion, beforeExcludeVersion()));
    }

    /**
     * 是否是邀请VIP
     *
     * @param userInfo 用户信息
     * @return 是否是邀请VIP
     */
    protected boolean isInviteVip(UserInfoDTO userInfo) {
        // A null user or a non-VIP (isVip not 1) returns false without calling the VIP service;
        // for a VIP, any detail type other than 0 counts as invite.
        if (Objects.isNull(userInfo)) {
            return false;
        }
        if (!Objects.equals(userInfo.getIsVip(), 1)) {
            return false;
        }
        VipQueryParam param = new VipQueryParam();
        param.setUserId(userInfo.getId());
        VipInfoDetailDTO vipDetail = userVipIntegrationService.getVipDetail(param);
        return !Objects.equals(vipDetail.getType(), 0);
    }

    @Override
    public void afterFilter(PopContext context) {
        // The parent's afterFilter is skipped unless a subclass returns true from autoCache.
        if (autoCache()) {
            super.afterFilter(context);
        }
    }

    /**
     * 弹窗成功可不自动设置缓存
     *
     * @return 不自动设置缓存 false
     */
    protected boolean autoCache() {
        return false;
    }

    /**
     * Calls the parent's afterFilter directly, so it applies even when autoCache is false;
     * subclasses use it when a user is ruled out for good.
     */
    protected void closeCache(PopContext context) {
        // 增加弹出缓存，永不弹出
       super.afterFilter(context);
    }

}
