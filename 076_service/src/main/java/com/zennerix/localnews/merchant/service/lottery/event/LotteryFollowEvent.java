package com.zennerix.localnews.merchant.service.lottery.event;

public class LotteryFollowEvent extends LotteryEvent {
    public LotteryFollowEvent(Long lotteryId, Long phaseId) {
        super(lotteryId, phaseId);
    }
}
