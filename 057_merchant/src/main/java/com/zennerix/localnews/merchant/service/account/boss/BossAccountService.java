/*
 * Declares the read side of a merchant boss account: today's collection and recharge amounts,
 * overall account statistics, a paged cash flow list, the withdrawal account bound to a merchant
 * and user, and one order's detail. Each query takes a parameter object or ids and returns a DTO,
 * so callers depend only on these types.
 */
package com.zennerix.localnews.merchant.service.account.boss;

import com.zennerix.localnews.merchant.dto.account.BossCashDTO;
import com.zennerix.localnews.merchant.dto.account.BossTodayAccountDTO;
import com.zennerix.localnews.merchant.dto.account.BossTotalAccountDTO;
import com.zennerix.localnews.merchant.dto.account.BossWithdrawalInfoDTO;
import com.zennerix.localnews.merchant.dto.account.MerchantOrderDetailDTO;
import com.zennerix.localnews.merchant.param.account.BossCashParam;
import com.zennerix.localnews.merchant.param.account.MerchantBossTodayCountParam;
import com.zennerix.localnews.merchant.param.account.MerchantBossTotalAccountParam;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * @Description 老板账户相关
 */
public interface BossAccountService {


    /**
     * @Description 统计老板收款和充值今日金额
     */
    public BossTodayAccountDTO accountToday(MerchantBossTodayCountParam param);


    /**
     * @Description 老板账户统计
     */
    public BossTotalAccountDTO accountTotal(MerchantBossTotalAccountParam param);

    /**
     * @Description 资金流水
     */
    public PageWarper<BossCashDTO> accountCashFlows(BossCashParam param);

    /**
     * @Description 提现 用户绑定的可提现账户
     */
    public BossWithdrawalInfoDTO withdrawInfoForAlipay(Long merchantId, Long userId);


    /**
     * Returns the detail of one order by its id, with orderType passed alongside the id to the
     * lookup.
     */
    MerchantOrderDetailDTO getAccountDetailById(Long orderId, Integer orderType);
}
