/*
 * Second invite award filter: resolves the login IP through IPConvertUtil and compares its
 * province and city with those configured for the invited user's location code. Only a province
 * mismatch fails the chain, with the IP_ERROR status; a missing user or an IP not found in the
 * library passes, with the latter logged, and a city mismatch is only logged.
 */
package com.zennerix.localnews.user.activity.filter.impl;

import com.zennerix.localnews.common.vo.IP;
import com.zennerix.localnews.user.activity.filter.InviteAwardFilter;
import com.zennerix.localnews.user.constant.UserInviteAwardStatusEnum;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.localnews.user.utils.IPConvertUtil;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IPFilter implements InviteAwardFilter {
    private static final Logger log = LoggerFactory.getLogger(IPFilter.class);


    private UserProperties userProperties;

    @Autowired
    public IPFilter(UserProperties userProperties) {
        this.userProperties = userProperties;
    }

    @Override
    public Message run(InviteProcessorContext context) {
        UserInfoDTO inviteUser = context.getInvitedUser();
        // With no invited user there is no location to compare, so the filter passes.
        if (null == inviteUser) {
            return Message.build();
        }

        //只判定省份是否正确，避免由于使用GPS获取的定位和IP拆分的有误差导致的问题
        String loginIp = context.getLoginIp();
        IP ipInfo = IPConvertUtil.find(loginIp);
        // An IP unknown to the library cannot be placed, so it is logged and let through rather
        // than failed.
        if (null == ipInfo) {
            log.info("IP:[{}]不存在于IP库", context.getLoginIp());
            return Message.build();
        }

        String provinceName = userProperties.getActivityAreaIpProvinceMapping().get(inviteUser.getLocationCode());
        // The province is checked only when the location code has a configured province; a user
        // whose location maps to one province but whose IP resolves to another fails here.
        if (null != provinceName && StringUtils.notEquals(provinceName, ipInfo.getProvince())) {
            return Message.build(false, UserInviteAwardStatusEnum.IP_ERROR.getLabel())
                    .addParam("status", UserInviteAwardStatusEnum.IP_ERROR.getCode());
        }

        String cityName = userProperties.getActivityAreaIpCityMapping().get(inviteUser.getLocationCode());
        // A city mismatch is only logged as a warning; the filter still passes right after.
        if (StringUtils.notEquals(cityName, ipInfo.getCity())) {
            log.warn("请求的IP解析城市为：[{}]，要求城市范围：{}", ipInfo.getCity(), cityName);
        }
        return Message.build();
    }
}
