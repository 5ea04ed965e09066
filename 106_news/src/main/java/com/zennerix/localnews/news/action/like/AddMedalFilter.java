/*
 * Runs as one step of the post-like filter group and adds one like medal to the user in the like
 * request's parameters. It does nothing when the like is a self-like. Its place among the group's
 * filters comes from getOrder.
 */
package com.zennerix.localnews.news.action.like;

import com.zennerix.localnews.enums.UserMedalCounterOperatorEnum;
import com.zennerix.localnews.enums.UserMedalTypeEnum;
import com.zennerix.localnews.integration.UserMedalIntegrationService;
import com.zennerix.localnews.news.action.context.PostLikeContext;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;
import lombok.AllArgsConstructor;

/**
 * @Description: 添加勋章过滤器
 **/
@FilterBean(group = "POST_LIKE_FILTER")
@AllArgsConstructor
public class AddMedalFilter implements IFilter<PostLikeContext> {

    private UserMedalIntegrationService userMedalIntegrationService;

    @Override
    public void doFilter(PostLikeContext context) {

        // 自赞不能加勋章
        if (context.isSelf()) {
            // Returning early skips the counter call entirely, so a self-like leaves the user's
            // medal count unchanged.
            return;
        }
        UserMedalCounterParam userMedalCounterParam = new UserMedalCounterParam();
        userMedalCounterParam.setUserId(context.getParam().getUserId());
        // The operator type is sent as the enum's code, while the medal type on the next line is
        // sent as its name. With an operator count of 1, each like that gets past the self check
        // raises the LIKE_MEDAL counter by one.
        userMedalCounterParam.setNumOperatorType(UserMedalCounterOperatorEnum.ADD.getCode());
        userMedalCounterParam.setOperatorType(UserMedalTypeEnum.LIKE_MEDAL.name());
        userMedalCounterParam.setOperatorNum(1);
        userMedalIntegrationService.changeMedalCounter(userMedalCounterParam);
    }

    public int getOrder() {
        // The order is looked up by this class, so the filter's position in the chain is set in
        // OrderConstant.
        return OrderConstant.getOrder(this.getClass());
    }

}
