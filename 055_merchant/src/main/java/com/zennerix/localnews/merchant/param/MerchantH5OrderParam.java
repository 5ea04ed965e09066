package com.zennerix.localnews.merchant.param;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Merchant-side data holder MerchantH5OrderParam; fields are the ones its callers read and write.
 */
@Data
@lombok.Builder
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
@lombok.EqualsAndHashCode(callSuper = true)
public class MerchantH5OrderParam extends com.zennerix.newidea.component.vo.PageParam {

    private static final long serialVersionUID = 1L;

    private String orderNo;

    private Long merchantId;

    private Integer state;

}
