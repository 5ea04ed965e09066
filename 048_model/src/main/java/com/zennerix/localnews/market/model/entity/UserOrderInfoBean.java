/*
 * Holds one order record as shown to a user: order number, goods, prices, commission, coupon,
 * source, status and owning users. Lombok generates the accessors, and the class inherits its
 * shared fields from BaseBean.
 */
package com.zennerix.localnews.market.model.entity;

import com.zennerix.newidea.component.vo.BaseBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Because callSuper is true, the generated equals and hashCode also compare the fields inherited
 * from BaseBean, not just the ones declared here.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserOrderInfoBean extends BaseBean {
    /**
     * Serialized instances stay readable while this value is unchanged, even after the class is
     * recompiled.
     */
    private static final long serialVersionUID = 5126052788292233821L;

    private String orderSn;
    private String goodsName;
    private String goodsId;
    private Date sourceOrderCreateTime;
    private BigDecimal payPrice;
    /**
     * 用户付款金额
     */
    private BigDecimal userActualPayPrice;
    private BigDecimal commission;
    private String type;
    /**
     * 订单来源
     */
    private String source;
    private Integer orderStatus;
    private String imgUrl;
    /**
     * 订单数据隶属人
     */
    private Long orderOwnerUserId;

    private Long userId;

    private String tbOrderType;

    private Byte orderSubType;
    /**
     * 返利人订单筛选状态
     */
    private Integer sourceOwnerOrderStatus;
    /**
     * 订单分佣比例
     */
    private String orderProfitType;
    /**
     * 优惠券金额
     */
    private BigDecimal coupon;
}
