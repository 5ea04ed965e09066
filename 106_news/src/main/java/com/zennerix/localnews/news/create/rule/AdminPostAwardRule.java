/*
 * Checks the share-cash settings of a post an admin creates or edits, as one rule of the
 * ADMIN_POST_CREATE_RULE group, and rejects it by setting an error message on the context and
 * returning false. Posts without share cash pass at once. Otherwise the award window must not
 * start after it ends. On an update, a lowered award amount must be covered by the remaining
 * balance kept in Redis under a per-post key.
 */
package com.zennerix.localnews.news.create.rule;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.create.context.AdminPostContext;
import com.zennerix.localnews.news.domain.activity.ForumPostShareCashInfoMapper;
import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashInfoEntity;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.newidea.component.annotations.RuleBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.rule.IRule;
import com.zennerix.newidea.component.tools.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RuleBean(group = "ADMIN_POST_CREATE_RULE")
public class AdminPostAwardRule implements IRule<AdminPostContext> {

    private static final Logger log = LoggerFactory.getLogger(AdminPostAwardRule.class);

    private final RedisStringAdapter redisStringAdapter;

    private final ForumPostShareCashInfoMapper postShareCashInfoMapper;

    @Override
    public boolean apply(AdminPostContext adminPostContext) {
        AdminForumPost requestPost = adminPostContext.getRequestPost();
        // Only an explicit 0 skips the checks, so a null flag is still validated as a share-cash
        // post.
        if (Objects.equals(requestPost.getIsShareCash(), 0)){
            return true;
        }

        Date awardStartTime = requestPost.getAwardStartTime();
        Date awardEndTime = requestPost.getAwardEndTime();

        // The window is checked only when both start and end are set, so a missing bound passes.
        if (Objects.nonNull(awardStartTime) && Objects.nonNull(awardEndTime) && DateUtils.after(awardStartTime, awardEndTime)){
            adminPostContext.setErrorMsg("热文有效开始时间不能晚于结束时间");
            return false;
        }

        if (adminPostContext.isUpdatePost()){
            //编辑热文判读奖金余额
            ForumPostShareCashInfoEntity shareCashInfoEntity = postShareCashInfoMapper.getByPostId(requestPost.getId());
            // Without a stored cash record there is nothing to compare against, so any amount is
            // accepted.
            if (Objects.isNull(shareCashInfoEntity)){
                //原本是自动热文，当前修改为现金热文
                return true;
            }
            // The change is measured against the recorded amount.
            BigDecimal changeAmount = requestPost.getAmount().subtract(shareCashInfoEntity.getAmount());
            // Only a reduction is checked; an equal or larger amount passes. For example, a
            // recorded 100 with a requested 70 gives -30, so the Redis balance must be at least
            // 30.
            if (changeAmount.compareTo(BigDecimal.ZERO) < 0){
                //缩小奖金
                BigDecimal remainingAmount  = redisStringAdapter.get(buildPostAwardKey(requestPost.getId()), BigDecimal.class);
                // The balance and the size of the reduction are compared as doubles. A balance
                // exactly equal to the reduction is accepted.
                if (remainingAmount.doubleValue() < Math.abs(changeAmount.doubleValue())){
                    adminPostContext.setErrorMsg("热文分享奖金不足");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(getClass());
    }

    /**
     * Builds the Redis key for a post's remaining award by appending the post id to a copy of
     * SHARE_POST_AWARD_KEY.
     */
    private KeyGenerator buildPostAwardKey(Long postId){
        return RedisConfig.SHARE_POST_AWARD_KEY.copy().appendKey(postId);
    }

    /**
     * Both dependencies are passed in through the constructor and kept in final fields.
     */
    public AdminPostAwardRule(RedisStringAdapter redisStringAdapter, ForumPostShareCashInfoMapper postShareCashInfoMapper) {
        this.redisStringAdapter = redisStringAdapter;
        this.postShareCashInfoMapper = postShareCashInfoMapper;
    }
}
