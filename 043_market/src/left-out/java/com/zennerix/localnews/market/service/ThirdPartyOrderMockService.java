/*
 * Declares mock-order triggers, two taking a user id and one an order number.
 */
package com.zennerix.localnews.market.service;

public interface ThirdPartyOrderMockService {

    void mockTaoQuanOrder(Long userId);

    void mockKfcOrder(Long userId);

    void mockOilOrder(String orderNum);
}
