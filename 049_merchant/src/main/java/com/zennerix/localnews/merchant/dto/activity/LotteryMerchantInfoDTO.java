/*
 * Lombok holder of a phase's sponsoring merchant. It carries both merchantId and a separate
 * merchantUserId, so the two must not be swapped when filling it.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import java.util.Date;

/**
 * Sponsoring merchant of a lottery phase
 */
@Data
@ApiModel(description = "Sponsoring merchant of a lottery phase")
public class LotteryMerchantInfoDTO {
    private Long merchantId;
    private Long merchantUserId;
    private String merchantName;
    private String logo;
    private String address;
    private String phone;
}
