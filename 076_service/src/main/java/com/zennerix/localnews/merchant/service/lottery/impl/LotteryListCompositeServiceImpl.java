/*
 * Serves the read-only lottery lists for users and merchants. Most methods pass their parameter
 * object to one phase, participant or winner query and wrap the returned list in a PageWarper,
 * while historyList and queryWinnerList return the bare list. awardListCount is the only method
 * that loops, issuing one count query per phase status. lotteryCarousel combines two winner
 * queries into one result.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.domain.lottery.ActivityInviteHistoryMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryParticipatorMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryPhaseMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryWinnerMapper;
import com.zennerix.localnews.merchant.dto.activity.LotteryParticipatorDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseOverviewDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerCarouselDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerOverviewDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLotteryAwardDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLotteryCountDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryBasePageParam;
import com.zennerix.localnews.merchant.param.activity.LotteryBaseParam;
import com.zennerix.localnews.merchant.param.activity.LotteryMorePhaseParam;
import com.zennerix.localnews.merchant.param.activity.LotteryParam;
import com.zennerix.localnews.merchant.param.activity.LotteryParticipatorPageParam;
import com.zennerix.localnews.merchant.param.activity.MerchantLotteryAwardCountParam;
import com.zennerix.localnews.merchant.param.activity.MerchantLotteryAwardPageParam;
import com.zennerix.localnews.merchant.service.enums.LotteryPhaseStatusEnum;
import com.zennerix.localnews.merchant.service.lottery.LotteryListCompositeService;
import com.zennerix.newidea.component.vo.PageWarper;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖列表：进行中、即将开奖、往期、我的参与/中奖、商家奖品等
 */
@Service
public class LotteryListCompositeServiceImpl implements LotteryListCompositeService {

    private final LotteryMapper lotteryMapper;

    private final LotteryPhaseMapper lotteryPhaseMapper;

    private final LotteryParticipatorMapper lotteryParticipatorMapper;

    private final LotteryWinnerMapper lotteryWinnerMapper;

    private final ActivityInviteHistoryMapper activityInviteHistoryMapper;

    public LotteryListCompositeServiceImpl(LotteryMapper lotteryMapper, LotteryPhaseMapper lotteryPhaseMapper,
                                           LotteryParticipatorMapper lotteryParticipatorMapper,
                                           LotteryWinnerMapper lotteryWinnerMapper,
                                           ActivityInviteHistoryMapper activityInviteHistoryMapper) {
        this.lotteryMapper = lotteryMapper;
        this.lotteryPhaseMapper = lotteryPhaseMapper;
        this.lotteryParticipatorMapper = lotteryParticipatorMapper;
        this.lotteryWinnerMapper = lotteryWinnerMapper;
        this.activityInviteHistoryMapper = activityInviteHistoryMapper;
    }

    @Override
    public PageWarper<MerchantLotteryAwardDTO> queryMerchantLotteryList(MerchantLotteryAwardPageParam param) {
        return new PageWarper<>(lotteryPhaseMapper.queryMerchantPhaseListByStatus(param));
    }

    @Override
    public List<MerchantLotteryCountDTO> awardListCount(MerchantLotteryAwardCountParam param) {
        List<MerchantLotteryCountDTO> result = new ArrayList<>();
        // There is one count per status in enum order, so the result always has three entries with
        // codes 1, 2 and 3, each from its own query; a status with no phases still gets an entry
        // with whatever count the mapper returns.
        for (LotteryPhaseStatusEnum status : LotteryPhaseStatusEnum.values()) {
            MerchantLotteryCountDTO count = new MerchantLotteryCountDTO();
            count.setStatus(status.getCode());
            // The count query gets only the area code, merchant id and status, so other fields of
            // the param do not affect it.
            count.setCount(lotteryPhaseMapper.queryMerchantPhaseCountByStatus(param.getAreaCode(),
                    param.getMerchantId(), status.getCode()));
            result.add(count);
        }
        return result;
    }

    @Override
    public PageWarper<LotteryPhaseOverviewDTO> historyPublishList(LotteryParam param) {
        // Published history is paged, whereas historyList below takes the same param type but is
        // not.
        return new PageWarper<>(lotteryPhaseMapper.queryHistoryPublishList(param));
    }

    @Override
    public PageWarper<LotteryPhaseOverviewDTO> underwayList(LotteryBasePageParam param) {
        return new PageWarper<>(lotteryPhaseMapper.queryUnderwayList(param));
    }

    @Override
    public PageWarper<LotteryPhaseOverviewDTO> recentList(LotteryBasePageParam param) {
        // underwayList and recentList differ only in the phase query they call; both take the same
        // base page param.
        return new PageWarper<>(lotteryPhaseMapper.queryRecentList(param));
    }

    @Override
    public List<LotteryPhaseOverviewDTO> historyList(LotteryParam param) {
        // The list comes back without a page wrapper, so callers get no page total.
        return lotteryPhaseMapper.queryHistoryList(param);
    }

    @Override
    public PageWarper<LotteryPhaseOverviewDTO> myJoinPhaseList(LotteryBasePageParam param) {
        // Only the area code and user id reach the query; the page fields of the param are not
        // passed to it directly.
        return new PageWarper<>(lotteryParticipatorMapper.queryMyJoinPhaseQueryList(param.getAreaCode(), param.getUserId()));
    }

    @Override
    public PageWarper<LotteryPhaseOverviewDTO> recommendList(LotteryMorePhaseParam param) {
        // Recommendations reuse the merchant phase list query with the more-phase param.
        return new PageWarper<>(lotteryPhaseMapper.queryMerchantPhaseList(param));
    }

    @Override
    public LotteryWinnerCarouselDTO lotteryCarousel(LotteryBaseParam param) {
        // Both queries take the same param: one fills the recent winners carousel, the other the
        // winner count.
        LotteryWinnerCarouselDTO result = new LotteryWinnerCarouselDTO();
        result.setCarouselList(lotteryWinnerMapper.selectRecentWinnerInfo(param));
        result.setWinnerNum(lotteryWinnerMapper.countWinner(param));
        return result;
    }

    @Override
    public PageWarper<LotteryParticipatorDTO> joinRecordList(LotteryParticipatorPageParam param) {
        return new PageWarper<>(lotteryParticipatorMapper.joinRecordList(param));
    }

    @Override
    public PageWarper<LotteryWinnerOverviewDTO> myWinnerPhaseList(LotteryBasePageParam param) {
        // Pages the user's winning records from the winner table, while myJoinPhaseList reads the
        // participant table.
        return new PageWarper<>(lotteryWinnerMapper.myWinnerPhaseList(param));
    }

    @Override
    public List<LotteryWinnerInfoDTO> queryWinnerList(LotteryBaseParam param) {
        // Returns the mapper's winner list unwrapped.
        return lotteryWinnerMapper.queryWinnerList(param);
    }
}
