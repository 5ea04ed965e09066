package com.zennerix.localnews.market.order.group;

import com.zennerix.localnews.market.model.RefundOrderParam;
import com.zennerix.localnews.market.model.param.BatchRefundOrderParam;
import com.zennerix.localnews.market.model.param.ConfirmOrderParam;
import com.zennerix.localnews.market.model.param.OrderDetailParam;
import com.zennerix.localnews.market.model.param.OrderSummaryParam;
import com.zennerix.localnews.market.model.param.PrepareOrderParam;
import com.zennerix.localnews.market.model.param.order.CancelOrderParam;
import com.zennerix.localnews.market.model.vo.ConfirmOrderResult;
import com.zennerix.localnews.market.model.vo.OrderDetailInfo;
import com.zennerix.localnews.market.model.vo.OrderSummaryInfo;
import com.zennerix.localnews.market.model.vo.PrepareOrderVO;
import com.zennerix.newidea.component.vo.Message;

/**
 * Buyer-side group-buy order flow: prepare creates the order, confirm finalises it, then it can be
 * refunded or cancelled; batchCancel takes no input and picks its own targets.
 */
public interface GroupPurchaseOrderService {

    /**
     * 购买拼团商品
     *
     * @param param 入参
     * @return 订单号
     */
    PrepareOrderVO prepare(PrepareOrderParam param);


    /**
     * 确认订单
     *
     * @param param 入参
     * @return 商品号
     */
    ConfirmOrderResult confirm(ConfirmOrderParam param);

    /**
     * 分页获取拼团订单列表
     *
     * @param param 入参
     * @return 数据结果
     */
    OrderSummaryInfo summary(OrderSummaryParam param);

    /**
     * 获取拼团订单详情
     *
     * @param param 订单号
     * @return 订单明细
     */
    OrderDetailInfo detail(OrderDetailParam param);

    /**
     * 订单退款
     *
     * @param param 入参
     * @return 请求结果
     */
    Message refund(RefundOrderParam param);

    /**
     * 订单取消
     *
     * @param param 订单取消参数
     * @return 取消结果
     */
    Message cancel(CancelOrderParam param);

    /**
     * 批量取消订单
     */
    void batchCancel();

    /**
     * 批量申请退款
     *
     * @param param 入参
     * @return 请求结果
     */
    Message batchRefund(BatchRefundOrderParam param);
}
