/*
 * Common order row behind both group and commission orders, written through
 * OrderBaseInfoExtendMapper. orderParentSn links a sub-order to its parent. orderStatus and
 * subStatus hold stored status numbers such as those of GroupOrderStates. goodsId is text, not a
 * number.
 */
package com.zennerix.localnews.market.model.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zennerix.localnews.market.model.entity.*;
import com.zennerix.localnews.market.model.param.*;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class OrderBaseInfo {
    private String orderSn;
    private String orderParentSn;
    private String orderType;
    private Integer orderStatus;
    private Integer subStatus;
    private Long userId;
    private String goodsId;
    private String goodsName;
    private String imgUrl;
    private BigDecimal goodsPrice;
    private Integer goodsNum;
    private BigDecimal realPayPrice;
    private BigDecimal coupon;
    private Byte orderSceneType;
    private Long id;
    private Date createTime;
    private Date modifyTime;
}
