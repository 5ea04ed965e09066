/*
 * Declares fetching orders for a time window and site id, handling one order with its window plus
 * new, settle-update and rule-check flags, and processing a string-given range.
 */
package com.zennerix.localnews.market.service;

import com.zennerix.localnews.market.model.dto.OilGroupOrderDTO;

import java.time.LocalDateTime;
import java.util.List;

public interface OilGroupOrderAcquireService {

    List<OilGroupOrderDTO.Order> getThirdPartyOrder(LocalDateTime start, LocalDateTime end, String siteId);

    void handleThirdPartyOrder(OilGroupOrderDTO.Order taoQuanOrder, LocalDateTime st, LocalDateTime end, boolean isNew, boolean needUpdateSettle, boolean isCheckRule);

    void handleOilOrderByTimeRange(final String startDateTime, final String endDateTime);
}
