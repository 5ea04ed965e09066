package com.zennerix.localnews.merchant.dto.account;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Merchant-side data holder BossWithdrawalInfoDTO; fields are the ones its callers read and write.
 */
@Data
@Builder
@NoArgsConstructor
public class BossWithdrawalInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

}
