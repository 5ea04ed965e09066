package com.zennerix.localnews.market.service.order.usergoods;

import com.zennerix.localnews.market.model.dto.UserGoodsParam;
import com.zennerix.newidea.component.vo.Message;

/**
 * 订单状态流转接口：
 * 初始化、待支付、支付、申请退款、拒绝退款、同意退款、核销、取消
 */
public interface OrderStateService {
    /**
     * 1.initOrder 初始化订单
     * @param userGoodsParam order 订单DTO对象
     * @return Message 返回消息体
     */
    Message initOrder(UserGoodsParam userGoodsParam);

    /**
     * 2.unPayOrder 待支付订单
     * @param userGoodsParam order 订单DTO对象
     * @return Message 返回消息体
     */
    Message unPayOrder(UserGoodsParam userGoodsParam);

    /**
     * 3.Payed 支付成功
     * @param userGoodsParam order 订单信息
     * @return Message 返回消息体
     */
    Message pay(UserGoodsParam userGoodsParam);

    /**
     * 4.refund 申请退款
     * @param userGoodsParam order 订单信息
     * @return Message 返回消息体
     */
    Message refund(UserGoodsParam userGoodsParam);

    /**
     * 5.notRefund 不通过退款
     * @param userGoodsParam order 订单信息
     * @return Message 返回消息体
     */
    Message notRefund(UserGoodsParam userGoodsParam);

    /**
     * 6.yesRefund 同意退款
     * @param userGoodsParam order 订单信息
     * @return Message 返回消息体
     */
    Message yesRefund(UserGoodsParam userGoodsParam);

    /**
     * 7.verification 核销操作
     * @param userGoodsParam order 订单信息
     * @return Message 返回消息体
     */
    Message verification(UserGoodsParam userGoodsParam);

    /**
     * 8.cancel 取消操作 -> 也就是订单关闭
     * @param userGoodsParam order 订单信息
     * @return Message 返回消息体
     */
    Message cancel(UserGoodsParam userGoodsParam);
}
