/*
 * Validates an admin post request before it is saved: the rule requires an id and keeps any cash
 * reward between the configured minimum and maximum. On failure it writes a message to the context
 * and returns false. getOrder looks up its position by class in OrderConstant.
 */
package com.zennerix.localnews.news.create.rule;

import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.create.context.AdminPostContext;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.newidea.component.annotations.RuleBean;
import com.zennerix.newidea.component.rule.IRule;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 管理端发帖，校验规则
 */
@RuleBean(group = "ADMIN_POST_CREATE_RULE")
public class AdminPostCheckRule implements IRule<AdminPostContext> {

    private static final Logger log = LoggerFactory.getLogger(AdminPostCheckRule.class);

    private final ForumProperties forumProperties;

    @Override
    public boolean apply(AdminPostContext context) {
        AdminForumPost adminForumPost = context.getRequestPost();
        //必传校验
        if (null == adminForumPost.getId()) {
            context.setErrorMsg("ID未传");
            return false;
        }
        BigDecimal cashReward = adminForumPost.getCashReward();
        if(log.isDebugEnabled()){
            log.debug("现金发放的金额：{}",cashReward);
        }
        // A null reward skips both bounds and passes.
        if(cashReward!=null){
            // intValue() drops the fraction, so 10.9 is logged as 10. The maximum is checked
            // against the full amount; for example, with a maximum of 10, a reward of 10.5 fails.
            int cash=cashReward.intValue();
            if(log.isDebugEnabled()){
                log.debug("进入判断转化为int类型：{}",cash);
            }
            // Both configured bounds are cut to their integer part before comparing. The minimum
            // test uses the truncated reward: with a minimum of 1, a reward of 0.9 becomes 0 and
            // fails, while 1.5 becomes 1 and passes.
            if (cashReward.compareTo(BigDecimal.valueOf(forumProperties.getPostRewardCashMax().intValue())) > 0) {
                context.setErrorMsg("现金奖励最大" + forumProperties.getPostRewardCashMax() + "元");
                return false;
            }else if(cash <forumProperties.getPostRewardCashMin().intValue()){
                context.setErrorMsg("现金奖励最小" + forumProperties.getPostRewardCashMin() + "元");
                return false;
            }
        }


        return true;
    }

    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }

    public AdminPostCheckRule(ForumProperties forumProperties) {
        this.forumProperties = forumProperties;
    }
}
