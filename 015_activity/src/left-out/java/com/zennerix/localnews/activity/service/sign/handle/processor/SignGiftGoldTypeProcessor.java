/*
 * Handles the seven-day new-user gold sign gift. check asks dailySignNewCacheAndLogic whether the
 * user may receive it, logic credits the user's random daily gold amount and records the gift in
 * Redis, and afterHandle clears that amount and reports an event. All three hooks work on the user
 * id from the shared SignGiftContext.
 */
package com.zennerix.localnews.activity.service.sign.handle.processor;

import com.zennerix.localnews.activity.common.constant.sign.SignGiftEnum;
import com.zennerix.localnews.activity.common.constant.sign.SignGiftTypeEnum;
import com.zennerix.localnews.activity.service.sign.handle.AbstractSignGiftPackageHandle;
import com.zennerix.localnews.activity.service.sign.handle.SignGiftContext;
import com.zennerix.localnews.base.service.BizLogService;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SignGiftGoldTypeProcessor extends AbstractSignGiftPackageHandle {
    private static final Logger log = LoggerFactory.getLogger(SignGiftGoldTypeProcessor.class);
    @Resource
    private UserAccountIntegrationService userAccountIntegrationService;
    @Resource
    private BizLogService bizLogService;

    @Override
    protected Message check(SignGiftContext context) {
        // The context's gift type is turned into a SignGiftEnum by its type code before asking
        // whether this user may receive it.
        if (!dailySignNewCacheAndLogic.canReceiveGift(context.getUserId(),
                SignGiftEnum.getGiftEnum(context.getSignGiftTypeEnum().getType()))) {
            return Message.build(false).setMessage("不符合条件，不能领取！");
        }

        return Message.build(true);
    }

    @Override
    protected Message logic(SignGiftContext context) {
        // Gold is added before the gift is saved to Redis; any failure is logged and a failure
        // message is returned, so the caller can tell that the gift was not completed.
        try {
            // The gold amount is the value goldNumTodayRandom holds for this user, cut to an int;
            // afterHandle removes it later.
            AccountGoldParam param = new AccountGoldParam(context.getUserId(), "USABLE_GOLD",
                    true, dailySignNewCacheAndLogic.goldNumTodayRandom(context.getUserId()).intValue(), null, "SIGN_GIFT_GOLD", "签到礼包");
            // If addGold throws, the Redis save below is skipped, so a failed credit leaves no
            // gift record.
            userAccountIntegrationService.addGold(param);
            //保存redis
            super.saveUserGiftToRedis(context.getUserId(), SignGiftTypeEnum.SEVEN_DAY_NEW_USER_GOLD_SIGN_GIFT);
        } catch (Exception e) {
            log.error("增加礼包金币异常 error : {}", e);
            return Message.build(false).setMessage("领取失败，请稍后重试！");
        }
        return Message.build(true);
    }

    @Override
    protected Message afterHandle(SignGiftContext context) {
        // Removes the random amount that logic read for this user.
        dailySignNewCacheAndLogic.removeGoldNumTodayRandom(context.getUserId());
        PointReportParam reportParam = PointReportParam.build(context)
                .e("3034")
                .ev("132.2")
                .put("uid", context.getUserId().toString())
                .put("a", context.getAreaCode());
        // afterHandle returns success after reporting; an exception from report is not caught
        // here.
        bizLogService.report(reportParam);
        return Message.build(true);
    }

    @Override
    protected SignGiftTypeEnum suport() {
        // This is the same constant that logic passes to saveUserGiftToRedis.
        return SignGiftTypeEnum.SEVEN_DAY_NEW_USER_GOLD_SIGN_GIFT;
    }
}
