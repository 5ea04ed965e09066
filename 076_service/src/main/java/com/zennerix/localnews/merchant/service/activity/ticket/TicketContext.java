/*
 * Request object handed to each ticket handler: the advert parameters plus a level, a trace ID and
 * a merchant ID.
 */
package com.zennerix.localnews.merchant.service.activity.ticket;

import com.zennerix.localnews.merchant.common.constant.TicketLevelEnum;
import com.zennerix.localnews.merchant.param.activity.ActivityAdvertParam;

import lombok.Builder;
import lombok.Data;

/**
 * The Lombok builder sets only the three fields declared here, not the inherited ones.
 */
@Data
@Builder
public class TicketContext extends ActivityAdvertParam {

    /**
     * 等级
     */
    private TicketLevelEnum level;
    /**
     * 链路
     */
    private String traceId;
    /**
     * 商户ID
     */
    private Long merchantId;

}
