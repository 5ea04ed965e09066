/*
 * Sends each VIP merchant a daily business report push at 22:00. For every merchant in the VIP
 * list it asks the boss account service for today's visitor count, order count and income. It
 * builds a one-line text from them and pushes it to the merchant's user under the title "店铺经营日报".
 * Merchants are handled one at a time in list order, with no state kept between them.
 */
package com.zennerix.localnews.merchant.timer;

import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.dto.account.BossTodayAccountDTO;
import com.zennerix.localnews.merchant.param.account.MerchantBossTodayCountParam;
import com.zennerix.localnews.merchant.service.PushIntegrationService;
import com.zennerix.localnews.merchant.service.account.boss.BossAccountService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.math.RoundingMode;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 每天晚上10点给商家经营日报推送
 **/
@Component
public class ManagementTodayTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(ManagementTodayTask.class);

    @Resource
    private BossAccountService bossAccountService;

    @Resource
    private MerchantInfoMapper merchantInfoMapper;

    @Autowired
    private PushIntegrationService pushIntegrationService;

    @Override
    protected ReturnT<String> service(String param) {
        List<MerchantInfo> allMerchant = merchantInfoMapper.queryVipMerchantList();
        // With no VIP merchants the task returns success without calling the account or push
        // services.
        if (allMerchant.isEmpty()) {
            return ReturnT.SUCCESS;
        }

        for (MerchantInfo info : allMerchant) {
            //根据商铺ID获取访客数、订单数和收益
            MerchantBossTodayCountParam countParam = new MerchantBossTodayCountParam();
            countParam.setMerchantId(info.getId());
            BossTodayAccountDTO todayAccount = bossAccountService.accountToday(countParam);

            // The income is rounded half-up to two decimals before it is joined in, so 12.345
            // shows as 12.35 and 8 shows as 8.00.
            String content = "今日店铺访客数:" + todayAccount.getTodayUV() + ",订单数:" + todayAccount.getTodayOrders() + ",收益"
                    + todayAccount.getTodayAmount().setScale(2, RoundingMode.HALF_UP) + "元";
            if (log.isDebugEnabled()) {
                log.debug("经营日报-merchantId ；{}", info.getId());
            }

            pushIntegrationService.pushBossEveryDayManagement(info.getId(), info.getUserId(), "店铺经营日报", content);
        }
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "每天夜里10点给商家经营日报推送";
    }

    @Override
    public String cron() {
        // Quartz-style expression with seconds first: second 0, minute 0, hour 22, every day.
        return "0 0 22 * * ?";
    }
}
