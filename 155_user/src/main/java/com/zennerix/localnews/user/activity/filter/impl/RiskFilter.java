/*
 * Last invite award filter: when risk filtering is enabled in UserProperties, asks
 * CommonRiskInfoMapper whether the login IP is a risk IP and fails with the RISK_USER status if
 * so. Disabled filtering or a blank login IP passes without a lookup.
 */
package com.zennerix.localnews.user.activity.filter.impl;

import com.zennerix.localnews.user.activity.filter.InviteAwardFilter;
import com.zennerix.localnews.user.constant.UserInviteAwardStatusEnum;
import com.zennerix.localnews.user.domain.CommonRiskInfoMapper;
import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RiskFilter implements InviteAwardFilter {
    private final CommonRiskInfoMapper commonRiskInfoMapper;
    private final UserProperties userProperties;

    @Autowired
    public RiskFilter(CommonRiskInfoMapper commonRiskInfoMapper, UserProperties userProperties) {
        this.commonRiskInfoMapper = commonRiskInfoMapper;
        this.userProperties = userProperties;
    }

    @Override
    public Message run(InviteProcessorContext context) {
        if (!userProperties.getEnableRiskFilter()) {
            return Message.build();
        }

        // A blank login IP gives nothing to look up, so the check is skipped and the filter
        // passes.
        if (StringUtils.isBlank(context.getLoginIp())) {
            return Message.build();
        }

        int rskIpNum = commonRiskInfoMapper.isRiskIp(context.getLoginIp());
        // Any count above zero marks the IP as risky; a count of zero passes.
        if (rskIpNum > 0) {
            return Message.build(false, UserInviteAwardStatusEnum.RISK_USER.getLabel())
                    .addParam("status", UserInviteAwardStatusEnum.RISK_USER.getCode());
        }
        return Message.build();
    }
}
