package com.zennerix.localnews.merchant.service.lottery.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LotteryEvent {
    private Long lotteryId;
    private Long phaseId;
}
