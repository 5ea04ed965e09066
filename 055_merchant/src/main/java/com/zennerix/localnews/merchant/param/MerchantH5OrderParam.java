/*
 * Paged order query by order number, merchant and state.
 */
package com.zennerix.localnews.merchant.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The generated builder covers only the three fields declared here, so PageParam's paging values
 * must be set outside the builder.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class MerchantH5OrderParam extends PageParam {

    private static final long serialVersionUID = 1L;

    private String orderNo;

    private Long merchantId;

    private Integer state;

}
