/*
 * Paged request for withdraw records that joins PageParam's paging state with merchant, amount,
 * channel, state, code and client filters.
 */
package com.zennerix.localnews.merchant.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Because of callSuper = true, equals and hashCode also consult PageParam's own equals and
 * hashCode.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class H5MerchantWithdrawListParam extends PageParam {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private BigDecimal withdrawMoney;

    private String withdrawChannel;

    private Long id;

    private Long devcId;

    private Integer state;

    private String code;

    private String clientIp;

}
