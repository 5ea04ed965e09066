/*
 * Declares fetching third-party orders for a time window, handling one order under new-order and
 * settled flags, and processing a window given as two strings.
 */
package com.zennerix.localnews.market.service;

import com.zennerix.localnews.market.model.dto.KfcOrderDTO;

import java.time.LocalDateTime;
import java.util.List;

public interface KfcOrderAcquireService {

    /**
     * 获取肯德基联盟订单
     */
    List<KfcOrderDTO.Order> getThirdPartyOrder(LocalDateTime start, LocalDateTime end);

    void handleThirdPartyOrder(KfcOrderDTO.Order userOrder, boolean newOrder, boolean settled);

    public void handleKfcOrderByTimeRange(final String startDateTime, final String endDateTime);
}
