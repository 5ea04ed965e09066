/*
 * Declares the merchant-side operations on group orders: saving and updating order records,
 * changing an order's status while logging the before and after states with the operator who made
 * the change, writing such a history entry on its own, and reading verification codes, order lists
 * and refundable codes. Only the contract is defined here; callers depend on the implementing
 * bean.
 */
package com.zennerix.localnews.market.order.group;

import com.zennerix.localnews.market.model.dto.BuyMerchantOrderDTO;
import com.zennerix.localnews.market.model.entity.GroupOrderCreateInfo;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.param.AbleToRefundVerificationCodesParam;
import com.zennerix.localnews.market.model.param.GroupPurchaseOrderListParam;
import com.zennerix.localnews.market.model.vo.GroupPurchaseOrder;
import com.zennerix.localnews.market.model.vo.VerificationCodeRefundInfo;
import com.zennerix.localnews.market.model.vo.VerificationCodeVO;

import java.util.List;

/**
 * 商家的订单管理
 */
public interface GroupOrderInfoService {
    /**
     * 保存售卖商家订单
     *
     * @param order
     */
    void createGroupOrderInfo(GroupOrderCreateInfo order);

    /**
     * 更新售卖商家订单表
     *
     * @param orderActual
     */
    void updateGroupOrderInfo(GroupOrderInfo orderActual);

    /**
     * @param orderActual
     * @param before
     * @param after
     */
    void updateGroupOrderStatusAndRecordHistory(GroupOrderInfo orderActual, Integer before, Integer after, Long operatorId);

    /**
     * @param orderActual
     * @param before
     * @param after
     * @param operatorId
     */
    void recordGroupOrderHistory(GroupOrderInfo orderActual, Integer before, Integer after, Long operatorId);

    /**
     * @param orderNo
     * @return
     */
    VerificationCodeVO getVerificationCodeByOrderNo(String orderNo);

    /**
     * Returns the order data for a BuyMerchantOrderDTO, found through an inner id paired with a
     * verification id.
     */
    BuyMerchantOrderDTO getOrderInfoByVerification(Long innerId, Long verificationId);

    /**
     * Returns the matching group purchase orders as a plain list, not a page wrapper.
     */
    List<GroupPurchaseOrder> list(GroupPurchaseOrderListParam param);

    /**
     * Returns refund details for the verification codes that the param allows to be refunded.
     */
    List<VerificationCodeRefundInfo> ableToRefundVerificationCodes(AbleToRefundVerificationCodesParam param);
}
