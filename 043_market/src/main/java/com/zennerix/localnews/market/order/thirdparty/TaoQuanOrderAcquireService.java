package com.zennerix.localnews.market.order.thirdparty;

import com.zennerix.localnews.market.model.dto.CardCouponOrderDTO;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 卡券订单获取
 */
public interface TaoQuanOrderAcquireService {

    /**
     * 获取第三方订单信息
     */
    public List<CardCouponOrderDTO.Order> getThirdPartyOrder(LocalDateTime startTime, LocalDateTime endTime);

    /**
     * 处理第三方订单
     * 
     * @param order
     */
    public void handleThirdPartyOrder(CardCouponOrderDTO.Order order, boolean push, boolean increase);

    /**
     * 处理历史订单
     * 
     * @param startTime
     * @param endTime
     */
    public void handleTaoQuanOrderByTimeRange(String startTime, String endTime);

}
