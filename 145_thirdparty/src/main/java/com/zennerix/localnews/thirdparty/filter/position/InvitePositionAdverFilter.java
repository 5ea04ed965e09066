/*
 * Fills the invite poster share slot when nothing was returned: an empty list gets one default ad
 * whose image comes from the configured default poster URL and whose title is fixed, while a
 * non-empty list passes through unchanged. The list is edited in place, so the caller sees the
 * added entry.
 */
package com.zennerix.localnews.thirdparty.filter.position;

import com.zennerix.localnews.thirdparty.advert.annotation.AdverFilter;
import com.zennerix.localnews.thirdparty.config.AdverProperties;
import com.zennerix.localnews.thirdparty.constant.AdvertTypeEnum;
import com.zennerix.localnews.thirdparty.filter.AbstractAdvertFilterHandler;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;
import com.gexin.fastjson.JSON;

import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.util.CollectionUtils;

/**
 * 分享海报广告投放
 */
@Slf4j
@AdverFilter(AdvertTypeEnum.INVITE_POSTER_SHARE)
public class InvitePositionAdverFilter extends AbstractAdvertFilterHandler {

    private final AdverProperties adverProperties;

    public InvitePositionAdverFilter(AdverProperties adverProperties) {
        this.adverProperties = adverProperties;
    }

    /**
     * 如果当前没有相关广告配置, 直接添加默认广告配置
     *
     * @param advertVOS 支持手动删除或添加广告列表
     * @param param     请求参数
     * @return true继续其它过滤操作 false停止后续过滤操作(一般在云广广告过滤滤器中要停止, 辅助广告返回false无实际意义)
     */
    @Override
    protected boolean doFilter(List<AdvertVO> advertVOS, AdvertisementParam param) {
        if (CollectionUtils.isEmpty(advertVOS)) {
            // An empty but non-null list can take the default ad; a null one cannot be added to,
            // so the request is logged and false is returned instead.
            if (Objects.isNull(advertVOS)) {
                log.warn("获取邀请好友分享海报的广告失败，广告列表为空，无法添加默认广告, 请求参数: {}", JSON.toJSONString(param));
                return false;
            }
            // 添加默认广告配置
            AdvertVO advertVO = new AdvertVO();
            advertVO.setImgUrl(adverProperties.getDefaultInvitePosterUrl());
            advertVO.setTitle("默认邀请好友图片");
            advertVOS.add(advertVO);
        }
        return true;
    }
}
