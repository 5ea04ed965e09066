package com.zennerix.localnews.merchant.entity.lottery;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Merchant-side data holder LotteryAwardEntityWithBLOBs; fields are the ones its callers read and write.
 */
@Data
@lombok.Builder
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
public class LotteryAwardEntityWithBLOBs implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer useStock;

    private Integer stock;

    private String title;

}
