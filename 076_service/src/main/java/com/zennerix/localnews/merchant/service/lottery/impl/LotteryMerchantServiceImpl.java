/*
 * Reads and maps sponsor-merchant data for lotteries. Merchant details come from the merchant
 * facade and are copied field by field into a lottery DTO. The merchant's latest proceeding phase
 * and a capped list of its goods come straight from mappers. A follow request is turned, off the
 * caller's thread, into a follow event posted to the statistics service. The class holds no state
 * beyond its injected collaborators and the goods cap.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryPhaseMapper;
import com.zennerix.localnews.merchant.dto.activity.LotteryMerchantInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCoreInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantGoodsListDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLastPhaseDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryMerchantFollowParam;
import com.zennerix.localnews.merchant.service.lottery.LotteryMerchantService;
import com.zennerix.localnews.merchant.service.lottery.LotteryStatisticsService;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryFollowEvent;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 抽奖赞助商家：关注、商家信息、进行中的期、商家商品
 */
@Service
public class LotteryMerchantServiceImpl implements LotteryMerchantService {

    /**
     * Upper bound on goods rows per merchant, passed as the limit to selectByMerchantId; changing
     * it changes the size of every list getMerchantGoods can return.
     */
    private static final int GOODS_SIZE = 10;

    private final MerchantInfoFacadeService merchantInfoFacadeService;

    private final LotteryPhaseMapper lotteryPhaseMapper;

    private final MerchantGoodsMapper merchantGoodsMapper;

    private final LotteryStatisticsService lotteryStatisticsService;

    public LotteryMerchantServiceImpl(MerchantInfoFacadeService merchantInfoFacadeService,
                                      LotteryPhaseMapper lotteryPhaseMapper, MerchantGoodsMapper merchantGoodsMapper,
                                      LotteryStatisticsService lotteryStatisticsService) {
        this.merchantInfoFacadeService = merchantInfoFacadeService;
        this.lotteryPhaseMapper = lotteryPhaseMapper;
        this.merchantGoodsMapper = merchantGoodsMapper;
        this.lotteryStatisticsService = lotteryStatisticsService;
    }

    /**
     * Runs on a Spring async executor, so the caller returns before the lookup and never sees a
     * failure from it. A null phase id or an unknown phase ends silently without posting. The
     * lottery id in the event is read from the phase row, not taken from the parameter.
     */
    @Async
    @Override
    public void execAsyncFollow(LotteryMerchantFollowParam param) {
        if (null == param.getPhaseId()) {
            return;
        }
        LotteryPhaseCoreInfoDTO phaseInfo = lotteryPhaseMapper.getCorePhaseInfo(param.getPhaseId());
        if (null == phaseInfo) {
            return;
        }
        lotteryStatisticsService.post(new LotteryFollowEvent(phaseInfo.getLotteryId(), param.getPhaseId()));
    }

    /**
     * Copies only six fields, and the merchant's mobile becomes the DTO phone. Returns null when
     * the facade finds no merchant, so callers such as the winner service must check for null.
     */
    @Override
    public LotteryMerchantInfoDTO get(Long merchantId) {
        MerchantInfo merchant = merchantInfoFacadeService.getMerchantInfo(merchantId);
        if (null == merchant) {
            return null;
        }
        LotteryMerchantInfoDTO result = new LotteryMerchantInfoDTO();
        result.setMerchantId(merchant.getId());
        result.setMerchantUserId(merchant.getUserId());
        result.setMerchantName(merchant.getMerchantName());
        result.setLogo(merchant.getLogo());
        result.setAddress(merchant.getAddress());
        result.setPhone(merchant.getMobile());
        return result;
    }

    /**
     * The phase id plays no part; the result is always the same as get(merchantId).
     */
    @Override
    public LotteryMerchantInfoDTO get(Long merchantId, Long phaseId) {
        return get(merchantId);
    }

    @Override
    public MerchantLastPhaseDTO getMerchantHasProceedPhase(Long merchantId) {
        return lotteryPhaseMapper.queryMerchantLastProceedPhaseId(merchantId);
    }

    @Override
    public List<MerchantGoodsListDTO> getMerchantGoods(Long merchantId) {
        // A null merchant id yields an empty list without querying.
        if (null == merchantId) {
            return Collections.emptyList();
        }
        // copyProperties copies the same-named properties first, then the entity id is written
        // into goodsId explicitly; keep that assignment after the bulk copy.
        return merchantGoodsMapper.selectByMerchantId(merchantId, GOODS_SIZE).stream().map(goods -> {
            MerchantGoodsListDTO dto = new MerchantGoodsListDTO();
            BeanUtils.copyProperties(goods, dto);
            dto.setGoodsId(goods.getId());
            return dto;
        }).collect(Collectors.toList());
    }
}
