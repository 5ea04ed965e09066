/*
 * Credits gold to users for the previous day's share activity. It fetches two per-user lists for
 * that day from NewsShareService, one with type 1 booked as article shares and one with type 2
 * booked as friend reads. For each entry it builds a PayFlow and passes a capped amount to
 * PayFlowService. A user listed in both lists gets two separate credits.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.activity.common.constant.TaskTypeEnum;
import com.zennerix.localnews.news.service.NewsShareService;
import com.zennerix.localnews.news.vo.NewsShareVO;
import com.zennerix.localnews.user.service.AwardShareRewardService;
import com.zennerix.localnews.user.account.PayFlowService;
import com.zennerix.localnews.user.vo.PayFlow;
import com.zennerix.newidea.component.tools.DateUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AwardShareRewardServiceImpl implements AwardShareRewardService {

    private PayFlowService payFlowService;

    private NewsShareService newsShareService;

    public AwardShareRewardServiceImpl(PayFlowService payFlowService,
                                       NewsShareService newsShareService) {
        this.payFlowService = payFlowService;
        this.newsShareService = newsShareService;
    }

    @Override
    public void quartzAwardShareReward() {
        // The day is computed from the moment the job runs, so running it later on the same day
        // still targets the same day.
        Date date = DateUtils.addField(new Date(), Calendar.DAY_OF_MONTH, -1);
        String dateStr = DateUtils.formatDate(date);
        //获取分享1
        List<NewsShareVO> shareList = newsShareService.getCount((byte) 1, dateStr);
        List<NewsShareVO> readShareList = newsShareService.getCount((byte) 2, dateStr);
        for (NewsShareVO share : shareList) {
            // The entry's id goes into the flow as a string, alongside the user and the
            // SHARE_ARTICLE task type.
            PayFlow payFlow = PayFlow.initPayFlow(share.getUserId(), TaskTypeEnum.SHARE_ARTICLE.getType(), Byte.valueOf("10"), share.getId().toString());
            int rewards;
            // Caps the credit at 120: a rewards value of 150 pays 120, while 80 pays 80.
            if (share.getRewards() >= 120) {
                rewards = 120;
            } else {
                rewards = share.getRewards();
            }
            // Each entry triggers its own account update.
            payFlowService.modifyAccountFlowAndStatByGold(payFlow, new BigDecimal(rewards), true);
        }
        for (NewsShareVO share : readShareList) {
            // Same cap and credit as above, for the type-2 list under FRIEND_READ.
            PayFlow payFlow = PayFlow.initPayFlow(share.getUserId(), TaskTypeEnum.FRIEND_READ.getType(), Byte.valueOf("10"), share.getId().toString());
            int rewards;
            if (share.getRewards() >= 120) {
                rewards = 120;
            } else {
                rewards = share.getRewards();
            }
            payFlowService.modifyAccountFlowAndStatByGold(payFlow, new BigDecimal(rewards), true);
        }
    }
}
