package com.zennerix.localnews.market.order.group;

import com.zennerix.localnews.market.model.dto.MerchantOperatorOrderRes;
import com.zennerix.localnews.market.model.param.ConsumeOrderParam;
import com.zennerix.localnews.market.model.param.PaySuccessOrderParam;
import com.zennerix.localnews.market.model.param.RefundOptionOrderParam;
import com.zennerix.localnews.market.model.vo.GroupOrderInfoFacadeVO;
import com.zennerix.newidea.component.vo.Message;

/**
 * 拼团订单服务
 */
public interface GroupPurchaseOrderFacadeService {

    /**
     * 支付成功后处理订单
     */
    Message paySuccessCallback(PaySuccessOrderParam param);


    /**
     * 商家退款申请
     *
     * @param param
     */
    Message refundOperator(RefundOptionOrderParam param);

    /**
     * 商家核销订单
     *
     * @param param 核销参数
     */
    MerchantOperatorOrderRes verificationOrder(ConsumeOrderParam param);

    /**
     * 商家根据订单号查询订单
     *
     * @param orderNo 订单号
     * @return GroupOrderInfoFacadeVO 订单信息
     */
    GroupOrderInfoFacadeVO getOrderByOrderNo(String orderNo);
}
