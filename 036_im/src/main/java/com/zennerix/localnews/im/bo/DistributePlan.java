/*
 * Lombok-built value pairing a red packet amount with its position index.
 */
package com.zennerix.localnews.im.bo;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class DistributePlan {

    private BigDecimal redPacketAmount;

    private Integer index;

}
