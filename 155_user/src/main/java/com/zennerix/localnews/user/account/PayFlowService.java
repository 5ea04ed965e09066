package com.zennerix.localnews.user.account;

import com.zennerix.localnews.user.vo.FlowDetail;
import com.zennerix.localnews.user.vo.PayFlow;

import java.math.BigDecimal;
import java.util.List;

/**
 * Changes a user's usable gold and records the matching pay flow in one call.
 */
public interface PayFlowService {
    /**
     * 修改可用金币数量并添加资金/金币流水记录
     * @param payFlow 资金流水记录
     * @param gold 可用金币数量
     * @param isAdd 是否为增加金币数量
     */
    void modifyAccountFlowAndStatByGold(PayFlow payFlow, BigDecimal gold, boolean isAdd);


    /**
     * 查询今日用户金额流水
     * @param uid 用户ID
     * @param status 支付状态，2-成功
     * @return
     */
    @SuppressWarnings("unused")
	List<FlowDetail> listPayFlowToday(Long uid, byte status);

}
