/*
 * Flat view of one merchant goods item with its merchant name, prices and sale options. Every
 * field is a boxed type, so any of them, including supportRefund, can be null when the source
 * leaves it out.
 */
package com.zennerix.localnews.market.model.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zennerix.localnews.market.model.entity.*;
import com.zennerix.localnews.market.model.param.*;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class MerchantGoodsInfoDTO {
    private Long merchantId;
    private Long goodsId;
    private String goodsName;
    private String goodsImg;
    private Integer vipDiscount;
    private BigDecimal originalPrice;
    private BigDecimal price;
    private String merchantName;
    private Integer goodsCategory;
    private Boolean supportRefund;
    private Integer saleModel;
    private Integer idNumFlag;
    private Integer maxSaleNum;
}
