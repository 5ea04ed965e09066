package com.zennerix.localnews.merchant.service.lottery.event;

public class LotteryShowEvent extends LotteryEvent {
    public LotteryShowEvent(Long lotteryId, Long phaseId) {
        super(lotteryId, phaseId);
    }
}
