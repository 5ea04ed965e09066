/*
 * Group-order view exposed to other modules, with ids, merchant and goods, prices and verification
 * code. orderStatus and subStatus are raw stored numbers; passing them through
 * GroupOrderStates.adapt gives the display state, which shows refunded orders as REFUND_SUCCESS.
 */
package com.zennerix.localnews.market.model.vo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zennerix.localnews.market.model.entity.*;
import com.zennerix.localnews.market.model.param.*;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class GroupOrderInfoFacadeVO {
    private Long id;
    private String orderSn;
    private String orderType;
    private Integer orderStatus;
    private Integer subStatus;
    private Long userId;
    private Long merchantId;
    private String merchantName;
    private String goodsId;
    private String goodsName;
    private BigDecimal realPayPrice;
    private BigDecimal couponSavePrice;
    private BigDecimal originalPayPrice;
    private Integer goodsNum;
    private Long verificationCode;
    private Date payTime;
    private Date createTime;
}
