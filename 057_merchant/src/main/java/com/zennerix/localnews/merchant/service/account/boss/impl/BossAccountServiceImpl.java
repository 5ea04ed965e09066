/*
 * Serves a merchant owner's account views: today's income with visitor and order counts, the
 * account balances, and a paged list of cash flows. Today's income goes through
 * BossAccountCacheService. Only on a miss is it summed from the cash flow table and written back,
 * so it stays fixed until the entry expires or is removed. Balances and promotion cash are read
 * from the merchant account row on every call. A missing row leaves those fields null instead of
 * failing.
 */
package com.zennerix.localnews.merchant.service.account.boss.impl;

import com.github.pagehelper.PageHelper;
import com.zennerix.localnews.merchant.common.enums.RoleTypeEnum;
import com.zennerix.localnews.merchant.domain.MerchantAccountMapper;
import com.zennerix.localnews.merchant.domain.MerchantCashFlowMapper;
import com.zennerix.localnews.merchant.dto.account.BossCashDTO;
import com.zennerix.localnews.merchant.dto.account.BossTodayAccountDTO;
import com.zennerix.localnews.merchant.dto.account.BossTotalAccountDTO;
import com.zennerix.localnews.merchant.dto.account.BossWithdrawalInfoDTO;
import com.zennerix.localnews.merchant.dto.account.MerchantOrderDetailDTO;
import com.zennerix.localnews.merchant.entity.MerchantAccountEntity;
import com.zennerix.localnews.merchant.entity.MerchantCashFlowEntity;
import com.zennerix.localnews.merchant.param.account.BossCashParam;
import com.zennerix.localnews.merchant.param.account.MerchantBossTodayCountParam;
import com.zennerix.localnews.merchant.param.account.MerchantBossTotalAccountParam;
import com.zennerix.localnews.merchant.service.account.boss.BossAccountCacheService;
import com.zennerix.localnews.merchant.service.account.boss.BossAccountService;
import com.zennerix.localnews.merchant.service.count.MerchantMemberCounterService;
import com.zennerix.newidea.component.vo.PageWarper;
import org.springframework.stereotype.Service;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 老板账户：今日收益（缓存到当天结束）、访客与订单计数、资产与资金流水
 */
@Service
public class BossAccountServiceImpl implements BossAccountService {

    private final MerchantAccountMapper merchantAccountMapper;

    private final MerchantCashFlowMapper merchantCashFlowMapper;

    private final BossAccountCacheService bossAccountCacheService;

    private final MerchantMemberCounterService merchantMemberCounterService;

    public BossAccountServiceImpl(MerchantAccountMapper merchantAccountMapper, MerchantCashFlowMapper merchantCashFlowMapper,
                                  BossAccountCacheService bossAccountCacheService,
                                  MerchantMemberCounterService merchantMemberCounterService) {
        this.merchantAccountMapper = merchantAccountMapper;
        this.merchantCashFlowMapper = merchantCashFlowMapper;
        this.bossAccountCacheService = bossAccountCacheService;
        this.merchantMemberCounterService = merchantMemberCounterService;
    }

    @Override
    public BossTodayAccountDTO accountToday(MerchantBossTodayCountParam param) {
        Long merchantId = param.getMerchantId();
        // A cached value wins. Only null, meaning no entry, triggers the database sum, so repeated
        // calls in one day run the sum once unless removeAccountTotal clears the entry.
        BigDecimal todayAmount = bossAccountCacheService.getAccountTodayCache(merchantId);
        if (todayAmount == null) {
            todayAmount = merchantCashFlowMapper.sumTodayIncome(merchantId);
            // The freshly summed amount is cached even when it is zero, so a merchant without
            // income today is not summed again on each call.
            bossAccountCacheService.cacheAccountToday(merchantId, todayAmount);
        }
        BossTodayAccountDTO dto = new BossTodayAccountDTO();
        dto.setTodayAmount(todayAmount);
        // Visitor and order counts come from the member counter service under the merchant role
        // type, not from the income cache.
        dto.setTodayUV(merchantMemberCounterService.sizeGuestCounter(null, merchantId, RoleTypeEnum.MERCHANT.getType()));
        dto.setTodayOrders(merchantMemberCounterService.sizeOrderCounter(null, merchantId, RoleTypeEnum.MERCHANT.getType()));
        MerchantAccountEntity account = merchantAccountMapper.selectByMerchantId(merchantId);
        // A merchant without an account row gets a null promotion amount rather than an exception.
        dto.setPromoteMoney(account == null ? null : account.getAblePromotionCash());
        return dto;
    }

    @Override
    public BossTotalAccountDTO accountTotal(MerchantBossTotalAccountParam param) {
        MerchantAccountEntity account = merchantAccountMapper.selectByMerchantId(param.getMerchantId());
        BossTotalAccountDTO dto = new BossTotalAccountDTO();
        // Without an account row the DTO is returned empty, with every amount null.
        if (account != null) {
            dto.setTotalAmount(account.getTotalCash());
            dto.setWithdrawalIngAmount(account.getWithdrawingCash());
            dto.setActiveAmount(account.getDrawableCash());
            dto.setFrozenAmount(account.getFreezeCash());
            dto.setWithdrawedAmount(account.getWithdrawedCash());
        }
        return dto;
    }

    @Override
    public PageWarper<BossCashDTO> accountCashFlows(BossCashParam param) {
        // startPage applies to the next MyBatis query on this thread. merchantFlows must therefore
        // stay the first query after it, or another query would be paged instead.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        List<MerchantCashFlowEntity> flows = merchantCashFlowMapper.merchantFlows(param);
        @SuppressWarnings("unchecked")
        PageWarper<BossCashDTO> page = new PageWarper(flows);
        // Each flow maps one to one to a DTO; its remark becomes the cash description.
        page.setList(flows.stream().map(flow -> {
            BossCashDTO dto = new BossCashDTO();
            dto.setCashId(flow.getId());
            dto.setType(flow.getType());
            dto.setCashDesc(flow.getRemark());
            dto.setAmount(flow.getAmount());
            dto.setGoodsName(flow.getGoodsName());
            dto.setRelationId(flow.getRelationId());
            return dto;
        }).collect(Collectors.toList()));
        return page;
    }

    @Override
    public BossWithdrawalInfoDTO withdrawInfoForAlipay(Long merchantId, Long userId) {
        // nothing calls it; its result type carries no fields to fill
        throw new UnsupportedOperationException("withdrawInfoForAlipay");
    }

    @Override
    public MerchantOrderDetailDTO getAccountDetailById(Long orderId, Integer orderType) {
        // nothing calls it; its result type carries no fields to fill
        throw new UnsupportedOperationException("getAccountDetailById");
    }
}
