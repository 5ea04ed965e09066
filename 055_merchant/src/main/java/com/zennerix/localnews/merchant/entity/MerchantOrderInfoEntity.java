/*
 * Flattens one goods order. It holds the buyer's id, name and phone, the goods id, name, image and
 * quantity, the merchant, the received money, and creation and refund times.
 */
package com.zennerix.localnews.merchant.entity;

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
public class MerchantOrderInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer state;

    private String orderNo;

    private Date createTime;

    private String userPhone;

    private String userName;

    /**
     * The builder leaves refundTime null unless it is set, so code reading it must handle its
     * absence.
     */
    private Date refundTime;

    private Integer goodsNum;

    private String goodsName;

    private Long goodsId;

    private Long id;

    private Long userId;

    private BigDecimal receiveMoney;

    private String merchantName;

    private Long merchantId;

    private String goodsImg;

}
