/*
 * When a reviewed post ends up in NORMAL status, this raises the author's warm value through
 * UserWarmIntegrationService using the POST_AUDIT_PASS rule, and it ignores every other status. It
 * runs in the after-approve filter group and reads only the status and author id from
 * AfterPostApproveContext.
 */
package com.zennerix.localnews.news.approve.filter;

import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.localnews.integration.UserWarmIntegrationService;
import com.zennerix.localnews.news.approve.context.AfterPostApproveContext;
import com.zennerix.localnews.news.constant.LogicGroupConstant;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.Objects;

@FilterBean(group = LogicGroupConstant.ADMIN_POST_APPROVE_AFTER_FILTER)
public class AfterApproveAddWarmFilter implements IFilter<AfterPostApproveContext> {
    private UserWarmIntegrationService userWarmIntegrationService;

    @Override
    public int getOrder() {
        // The class has no entry in OrderConstant's map, so this returns 0.
        return OrderConstant.getOrder(this.getClass());
    }

    @Override
    public void doFilter(AfterPostApproveContext context) {
        PostStatusEnum status = context.getStatus();
        if(Objects.equals(status, PostStatusEnum.NORMAL)) {
            Long userId = context.getAuthorId();
            // The param is built empty and then filled, so the rule and the user id are the only
            // fields this filter sets.
            UserWarmActionParam userWarmActionParam = UserWarmActionParam.builder().build();
            userWarmActionParam.setWarmRuleEnum(WarmRuleEnum.POST_AUDIT_PASS);
            userWarmActionParam.setUserId(userId);
            userWarmIntegrationService.updateWarm(userWarmActionParam);
        }
    }

    public AfterApproveAddWarmFilter(UserWarmIntegrationService userWarmIntegrationService) {
        this.userWarmIntegrationService = userWarmIntegrationService;
    }
}
