/*
 * Serializable withdraw-management request with the same fields as ManageMerchantWithdrawParam.
 * Paging is included inline instead of coming from PageParam.
 */
package com.zennerix.localnews.merchant.param;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MerchantWithdrawManageParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private BigDecimal withdrawMoney;

    private String withdrawChannel;

    private Long id;

    private Long devcId;

    private Integer state;

    /**
     * pageSize is held as text and pageNum as an Integer, so a caller reading both converts only
     * the size, for example "20" to 20.
     */
    private String pageSize;

    private Integer pageNum;

    private String code;

    private String clientIp;

}
