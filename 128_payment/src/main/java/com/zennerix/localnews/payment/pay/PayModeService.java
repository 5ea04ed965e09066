package com.zennerix.localnews.payment.pay;

import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.param.PaymentRefundParam;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;
import com.zennerix.newidea.component.vo.Message;

/**
* 访问第三方支付服务的接口
*/
public interface PayModeService {

    /**
     * 当前实现支持的支付类型
     *
     * @return 支付类型
     */
    PayTypeEnum support();

    /**
     * 创建预支付交易订单
     *
     * @param paymentOrderDetail 支付明细
     */
    void create(PaymentOrderDetail paymentOrderDetail);

    /**
     * 查询交易订单支付的相关信息
     *
     * @param paymentOrder 支付订单
     */
    void query(PaymentOrder paymentOrder);

    /**
     * 第三方回调的方法
     *
     * @param data 回调的请求数据
     * @return 回调返回信息
     */
    String callBack(String data);

    /**
     * 用户发起退款申请
     *
     * @param param 退款相关参数
     * @return 退款申请结果
     */
    Message submitRefund(PaymentRefundParam param);

    /**
     * 处理退款回调方法
     *
     * @param data 回调的请求数据
     * @return 回调返回信息
     */
    String execRefundCallback(String data);
}
