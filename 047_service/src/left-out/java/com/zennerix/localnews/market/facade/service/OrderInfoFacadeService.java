/*
 * Reads orders through the mapper into a DTO with normalised amounts, and turns refund,
 * refund-result, verification and payment requests into GoodsOrderEventDTO events handled by
 * goodsOrderManage.orderProcess. Each event method builds a new DTO holding an order number and an
 * event type, then reports either the success flag or, for verification, a state read from the
 * processing result. The class keeps no state of its own beyond the two injected collaborators.
 */
package com.zennerix.localnews.market.facade.service;

import com.zennerix.localnews.enums.OrderCouponDescEnum;
import com.zennerix.localnews.market.domain.OrderInfoMapper;
import com.zennerix.localnews.market.dto.OrderInfoFacadeDTO;
import com.zennerix.localnews.market.model.constant.CommonConstant;
import com.zennerix.localnews.market.model.dto.GoodsOrderEventDTO;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.enums.GoodsOrderEventEnum;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.service.order.usergoods.event.GoodsOrderManage;
import com.zennerix.localnews.user.enums.AppConst;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderInfoFacadeService {
    private static final Logger log = LoggerFactory.getLogger(OrderInfoFacadeService.class);
    @Autowired
    private OrderInfoMapper orderInfoMapper;
    @Autowired
    private GoodsOrderManage goodsOrderManage;

    /**
     * Looks up one order by number and type, falling back to the WANSHITONG_ONE type when none is
     * given; returns null when no row matches.
     */
    public OrderInfoFacadeDTO getOrderByOrderNo(String orderNo, Integer orderType) {
        if(Objects.isNull(orderType)){
            orderType = OrderTypeEnum.WANSHITONG_ONE.getOrderType();
        }
        OrderInfo orderInfo = orderInfoMapper.selectByOrderSnAndOrderType(orderNo,orderType);
        if (null == orderInfo) {
            return null;
        }
        OrderInfoFacadeDTO orderInfoFacadeDTO = new OrderInfoFacadeDTO();
        // Matching properties are copied first so that the normalised values set below overwrite
        // the raw copies.
        BeanUtils.copyProperties(orderInfo, orderInfoFacadeDTO);
        orderInfoFacadeDTO.setCouponDesc(OrderCouponDescEnum.GROUP_BUY_COUPON_DESC.getDesc());
        // Amounts are truncated, not rounded, to two decimals, so 12.349 becomes 12.34; a null
        // amount becomes zero. The coupon is only defaulted to zero and keeps its scale.
        orderInfoFacadeDTO.setUserActualPayPrice(null == orderInfo.getUserActualPayPrice() ? BigDecimal.ZERO : orderInfo.getUserActualPayPrice().setScale(2, RoundingMode.DOWN));
        orderInfoFacadeDTO.setPayPrice(null == orderInfo.getPayPrice() ? BigDecimal.ZERO : orderInfo.getPayPrice().setScale(2, RoundingMode.DOWN));
        orderInfoFacadeDTO.setCoupon(null == orderInfo.getCoupon() ? BigDecimal.ZERO : orderInfo.getCoupon());
        return orderInfoFacadeDTO;
    }

    /**
     * 当有退款订单处理结果时，调用此方法通知修改退款状态
     */
    public Boolean operator(String orderNo, Integer result){
        GoodsOrderEventDTO orderEventDTO = new GoodsOrderEventDTO();
        orderEventDTO.setOrderNo(orderNo);
        // Only a result equal to AppConst.DISALBE marks the refund as failed; any other value,
        // including null, is treated as a completed refund.
        if(Objects.equals(AppConst.DISALBE, result)){
            orderEventDTO.setGoodsOrderEventEnum(GoodsOrderEventEnum.REFUND_FAIL);
        }else{
            orderEventDTO.setGoodsOrderEventEnum(GoodsOrderEventEnum.REFUND_YES);
        }
        return goodsOrderManage.orderProcess(orderEventDTO).isSuccess();
    }

    /**
     * 根据orderNo退款
     */
    public Boolean refundOrder(String orderNo) {
        // 调退款接口
        GoodsOrderEventDTO orderEventDTO = new GoodsOrderEventDTO();
        orderEventDTO.setOrderNo(orderNo);
        orderEventDTO.setGoodsOrderEventEnum(GoodsOrderEventEnum.REFUND);
        return goodsOrderManage.orderProcess(orderEventDTO).isSuccess();
    }

    /**
     * 根据核销码核销
     *
     * @return 核销状态
     */
    public Integer verificationOrder(String orderNo, Long merchantId) {
        log.info("核销码: {} 核销", orderNo);

        // isNumeric rejects null, empty and non-digit codes before parsing, so Long.parseLong sees
        // only digit strings here.
        if (!StringUtils.isNumeric(orderNo)) {
            log.warn("核销码: {}有误", orderNo);
            return CommonConstant.WRONG;
        }
        OrderInfo orderInfo = orderInfoMapper.getByVerification(Long.parseLong(orderNo));
        if (Objects.isNull(orderInfo)) {
            log.warn("核销码: {}不存在", orderNo);
            return CommonConstant.WRONG;
        }
        // 核销
        GoodsOrderEventDTO orderEventDTO = new GoodsOrderEventDTO();
        // The event carries the stored order number found by the verification code, not the code
        // itself, together with the merchant performing the check.
        orderEventDTO.setOrderNo(orderInfo.getOrderSn());
        orderEventDTO.setMerchantId(merchantId);
        orderEventDTO.setGoodsOrderEventEnum(GoodsOrderEventEnum.VERIFICATION);
        // The outcome is the Integer stored under the verificationOrderState parameter of the
        // processing result, not the success flag.
        return (Integer)goodsOrderManage.orderProcess(orderEventDTO).getParam("verificationOrderState");
    }

    /**
     * Called once payment has succeeded; it fires the PAY event for the order and returns whether
     * processing succeeded.
     */
    public Boolean paySuccessCallback(String orderNo) {
        GoodsOrderEventDTO orderEventDTO = new GoodsOrderEventDTO();
        orderEventDTO.setOrderNo(orderNo);
        orderEventDTO.setGoodsOrderEventEnum(GoodsOrderEventEnum.PAY);
        return goodsOrderManage.orderProcess(orderEventDTO).isSuccess();
    }
}
