package com.zennerix.localnews.market.order.thirdparty;

import com.zennerix.localnews.market.model.dto.KfcOrderDTO;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 千猪Kfc第三方订单获取
 */
public interface KfcOrderAcquireService {

    /**
     * 获取第三方订单
     */
    public List<KfcOrderDTO.Order> getThirdPartyOrder(LocalDateTime startTime, LocalDateTime endTime);
    
    /**
     * 处理第三方订单
     * 
     * @param order
     */
    public void handleThirdPartyOrder(KfcOrderDTO.Order order,boolean push,boolean increase);

    /**
     * 处理历史订单
     * 
     * @param startTime
     * @param endTime
     */
    public void handleKfcOrderByTimeRange(String startTime, String endTime);

}
