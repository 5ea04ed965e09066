/*
 * Declares one operation mapping an OrderTabsParam to the list of OrderTabDTO order tabs.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.thirdparty.dto.OrderTabDTO;
import com.zennerix.localnews.thirdparty.param.OrderTabsParam;

import java.util.List;

public interface ThirdpartyJumpInfoService {
    List<OrderTabDTO> orderTabs(OrderTabsParam param) ;
}
