/*
 * Declares fetching card-coupon orders for a time window, handling one with new and settle-update
 * flags, and processing a range passed as two date strings.
 */
package com.zennerix.localnews.market.service;

import com.zennerix.localnews.market.model.dto.CardCouponOrderDTO;

import java.time.LocalDateTime;
import java.util.List;

public interface TaoQuanOrderAcquireService {

    List<CardCouponOrderDTO.Order> getThirdPartyOrder(LocalDateTime start, LocalDateTime end);

    void handleThirdPartyOrder(CardCouponOrderDTO.Order taoQuanOrder, boolean isNew, boolean needUpdateSettle);

    void handleTaoQuanOrderByTimeRange(final String startDate, final String endDate);
}
