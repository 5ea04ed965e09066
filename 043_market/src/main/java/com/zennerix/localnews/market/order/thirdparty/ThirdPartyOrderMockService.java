/*
 * Declares three operations, each taking a single order id; oil ids are strings, the others longs.
 */
package com.zennerix.localnews.market.order.thirdparty;

public interface ThirdPartyOrderMockService {

    void mockTaoQuanOrder(Long orderId);

    void mockKfcOrder(Long orderId);

    void mockOilOrder(String orderId);

}
