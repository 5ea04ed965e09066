/*
 * Declares the merchant order operations: opening a merchant VIP, staff order handling and
 * refunds, H5 and admin paged order listings, review, creating a purchase order, verification or
 * write-off, payment-success handling, export and delivery.
 */
package com.zennerix.localnews.merchant.service.order;

import com.zennerix.localnews.merchant.dto.MerchantManageOrderInfoDTO;
import com.zennerix.localnews.merchant.dto.MerchantManageOrderInfoExcel;
import com.zennerix.localnews.dto.MerchantOpenVipDTO;
import com.zennerix.localnews.merchant.dto.MerchantOperatorOrderDTO;
import com.zennerix.localnews.merchant.dto.MerchantOrderInfoDTO;
import com.zennerix.localnews.merchant.dto.order.MerchantBuyPromoteDTO;
import com.zennerix.localnews.merchant.param.ManageVerifyOrderParam;
import com.zennerix.localnews.merchant.param.MerchantH5OrderParam;
import com.zennerix.localnews.merchant.param.MerchantManageOrderParam;
import com.zennerix.localnews.merchant.param.MerchantOperatorOrderParam;
import com.zennerix.localnews.merchant.param.MerchantVerifyOrderParam;
import com.zennerix.localnews.merchant.param.OrderListImportParam;
import com.zennerix.localnews.merchant.param.order.AfterOrderPaySuccessParam;
import com.zennerix.localnews.merchant.param.order.MerchantBuyOrderParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * Results come in different shapes: Message for operations that report success or failure,
 * PageWarper for the paged listings, DTOs for creation and verification, Boolean for the
 * deprecated handler and the payment callback, and no value for the post-payment hook.
 */
public interface MerchantOrderInfoService {

    /**
     * 开通主商户
     *
     * @param merchantId
     * @param userId
     * @return
     */
    MerchantOpenVipDTO openMerchantVip(Long merchantId, Long userId);


    /**
     * 【后台】员工操作订单
     */
    @Deprecated
    public Boolean operatorOrder(MerchantOperatorOrderParam param);
    
    /**
     * Takes the same parameter type as the deprecated operatorOrder but returns a Message instead
     * of a Boolean.
     */
    Message refundOperator(MerchantOperatorOrderParam param);

    /**
     * H5端商家获取订单列表相关信息
     * @param param
     * @return
     */
    PageWarper<MerchantOrderInfoDTO> getPageList(MerchantH5OrderParam param);

    /**
     * 管理后台查看订单信息
     * @param param
     * @return
     */
    PageWarper<MerchantManageOrderInfoDTO>   getManagePageListOrder(MerchantManageOrderParam param);
    /**
     * 审核订单信息
     * @param param
     * @return
     */
    Message verify(ManageVerifyOrderParam param);



    /**
     * 【支付】创建订单信息
     * @param param
     * @return
     */
    MerchantBuyPromoteDTO createMerchantOrder(MerchantBuyOrderParam param);

    /**
     * 【后台】员工审核订单/员工订单核销
     * @param param
     * @return
     */
    MerchantOperatorOrderDTO verification(MerchantVerifyOrderParam param);

    /**
     * 【支付】支付成功回调
     * @param orderNo
     * @return
     */
    Boolean paySuccessCallback(String orderNo);

    /**
     * Returns nothing, so callers learn of a failure only if the implementation throws.
     */
    void afterOrderPaySuccess(AfterOrderPaySuccessParam param);

    /**
     * 订单导出
     * @param param
     * @return
     */
    List<MerchantManageOrderInfoExcel> orderListExport(MerchantManageOrderParam param);

    /**
     * 发货
     * @param param
     * @return
     */
    Message deliverOrder(OrderListImportParam param);

}
