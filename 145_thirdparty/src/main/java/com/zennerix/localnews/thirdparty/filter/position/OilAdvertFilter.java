/*
 * Rewrites the jump address of fuel ads. Ads whose address contains the configured oil keyword are
 * collected, one jump info is requested for the fuel order jump type using the request's user id
 * and parameters, and its protocol is written onto every collected ad. Other ads are untouched,
 * and the method returns true.
 */
package com.zennerix.localnews.thirdparty.filter.position;

import com.zennerix.localnews.thirdparty.advert.annotation.AdverFilter;
import com.zennerix.localnews.thirdparty.config.ThirdpartyJumpInfoProperties;
import com.zennerix.localnews.thirdparty.constant.OrderJumpType;
import com.zennerix.localnews.thirdparty.filter.AbstractAdvertFilterHandler;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.param.JumpInfoConvertParam;
import com.zennerix.localnews.thirdparty.service.jump.JumpInfoConvertService;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;
import com.zennerix.localnews.thirdparty.vo.JumpInfo;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

@AdverFilter
@Slf4j
public class OilAdvertFilter extends AbstractAdvertFilterHandler {

    private final ThirdpartyJumpInfoProperties thirdpartyJumpInfoProperties;
    private final JumpInfoConvertService jumpInfoConvertService;

    public OilAdvertFilter(ThirdpartyJumpInfoProperties thirdpartyJumpInfoProperties,
                           JumpInfoConvertService jumpInfoConvertService) {
        this.thirdpartyJumpInfoProperties = thirdpartyJumpInfoProperties;
        this.jumpInfoConvertService = jumpInfoConvertService;
    }

    @Override
    protected boolean doFilter(List<AdvertVO> advertVOS, AdvertisementParam param) {

        // 过滤加油广告 替换为加油统一入口的调起地址
        List<AdvertVO> oilAdv = advertVOS.stream().filter(ad ->
                StringUtils.isNotBlank(ad.getAddress()) && ad.getAddress().contains(thirdpartyJumpInfoProperties.getOilInfo().getAdverAddressKeyWord())).collect(Collectors.toList());

        // The conversion call is made only when at least one ad matched; ads with blank addresses
        // or addresses without the keyword leave the list as it was.
        if (!CollectionUtils.isEmpty(oilAdv)) {
            JumpInfoConvertParam convertParam = new JumpInfoConvertParam();
            convertParam.setJumpType(OrderJumpType.OIL_ORDER.getJumpType());
            convertParam.setUserId(param.getUserId());
            convertParam.setBasicParam(param);

            Optional<JumpInfo> jumpInfo = jumpInfoConvertService.convert(convertParam);
            // All matched ads get the same protocol; if the conversion yields an empty Optional
            // they keep their original addresses. The ads are changed in place inside the caller's
            // list.
            jumpInfo.ifPresent(info -> oilAdv.forEach(ad -> ad.setAddress(info.getProtocol())));
        }
        return true;
    }

}
