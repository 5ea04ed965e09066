/*
 * Loads the detail of one lottery phase and, when it exists, posts a show event to the statistics
 * service, so each successful view counts one display. The event carries the lottery and phase ids
 * taken from the loaded detail, not from the request.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.domain.lottery.LotteryPhaseMapper;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseDetailDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseDetailParam;
import com.zennerix.localnews.merchant.service.lottery.LotteryDetailCompositeService;
import com.zennerix.localnews.merchant.service.lottery.LotteryStatisticsService;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryShowEvent;
import org.springframework.stereotype.Service;

/**
 * 抽奖期详情，查看时计一次展示
 */
@Service
public class LotteryDetailCompositeServiceImpl implements LotteryDetailCompositeService {

    private final LotteryPhaseMapper lotteryPhaseMapper;

    private final LotteryStatisticsService lotteryStatisticsService;

    public LotteryDetailCompositeServiceImpl(LotteryPhaseMapper lotteryPhaseMapper,
                                             LotteryStatisticsService lotteryStatisticsService) {
        this.lotteryPhaseMapper = lotteryPhaseMapper;
        this.lotteryStatisticsService = lotteryStatisticsService;
    }

    @Override
    public LotteryPhaseDetailDTO getLotteryDetail(LotteryPhaseDetailParam param) {
        LotteryPhaseDetailDTO detail = lotteryPhaseMapper.getPhaseDetail(param);
        // A missing phase returns null and posts nothing, so lookups of unknown ids are never
        // counted.
        if (null != detail) {
            lotteryStatisticsService.post(new LotteryShowEvent(detail.getLotteryId(), detail.getPhaseId()));
        }
        return detail;
    }
}
