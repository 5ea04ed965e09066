package com.zennerix.localnews.market.order.thirdparty;

import com.zennerix.localnews.market.model.dto.OilGroupOrderDTO;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 千猪油卡订单获取
 */
public interface OilGroupOrderAcquireService {

    /**
     * 获取第三方订单信息
     */
    public List<OilGroupOrderDTO.Order> getThirdPartyOrder(LocalDateTime startTime, LocalDateTime endTime, String statuses);

    /**
     * 处理第三方订单
     * 
     * @param order
     */
    public void handleThirdPartyOrder(OilGroupOrderDTO.Order order, LocalDateTime startTime, LocalDateTime endTime,
                                      boolean push, boolean increase, boolean sync);

    /**
     * 处理历史订单
     * 
     * @param startTime
     * @param endTime
     */
    public void handleOilOrderByTimeRange(String startTime, String endTime);

}
