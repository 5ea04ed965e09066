package com.zennerix.localnews.merchant.service.lottery.event;

public class LotteryJoinEvent extends LotteryEvent {
    public LotteryJoinEvent(Long lotteryId, Long phaseId) {
        super(lotteryId, phaseId);
    }
}
