/*
 * Declares the buyer-side order operations: list queries for commodities, the user's own orders
 * and team orders, a single oil group order detail by order number and user id, per-status counts
 * for a user, and goods-order counts and lists. It also covers the write side: creating a goods
 * order, refunding by third-party order number and cancelling an order.
 */
package com.zennerix.localnews.market.service;

import com.zennerix.localnews.market.model.dto.BuyMerchantOrderDTO;
import com.zennerix.localnews.market.model.dto.UserBuyGoodsOrderDTO;
import com.zennerix.localnews.market.model.dto.UserGoodsOrderDTO;
import com.zennerix.localnews.market.model.param.GetGoodsOrdersListParam;
import com.zennerix.localnews.market.model.param.GetGoodsOrdersParam;
import com.zennerix.localnews.market.model.param.GroupOrderParam;
import com.zennerix.localnews.market.model.param.MyOrderParam;
import com.zennerix.localnews.market.model.param.UserOrderParam;
import com.zennerix.localnews.market.model.param.order.CancelOrderParam;
import com.zennerix.localnews.market.model.param.order.UserBuyGoodsOrderParam;
import com.zennerix.localnews.market.model.vo.GroupOrderInfoVO;
import com.zennerix.localnews.market.model.vo.MyOrderInfoVO;
import com.zennerix.localnews.market.model.vo.OilGroupOrderDetailVO;
import com.zennerix.localnews.market.model.vo.OrderStatusCountVO;
import com.zennerix.localnews.market.model.vo.UserOrderInfoVO;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

/**
 * Return forms differ by method: queries give lists or a VO, the purchase count is an int, the
 * verification-code lookup is scoped to a merchant id and yields a BuyMerchantOrderDTO, refund
 * reports a Boolean and cancel a Message, so callers check each result on its own terms.
 */
public interface UserOrderService {

    /**
     * 查询商品列表
     */
    List<UserOrderInfoVO> queryCommodityList(UserOrderParam param);

    /**
     * 查询我的订单
     */
    List<MyOrderInfoVO> queryMyOrderList(MyOrderParam param);

    /**
     * 我的团队订单
     */
    List<GroupOrderInfoVO> queryGroupOrderList(GroupOrderParam param);

    /**
     * 查询加油订单详情
     *
     * @param orderNo 订单号
     * @param uid     用户id
     */
    OilGroupOrderDetailVO queryOilGroupOrderDetail(String orderNo, Long uid);

    /**
     * 我的/订单列表统计
     */
    List<OrderStatusCountVO> queryOrderStatusCountList(Long uid);

    /**
     * 获取用户店铺惠购买多少笔
     */
    int getGoodsOrdersByUid(GetGoodsOrdersParam param);

    /**
     * 获取商品购买订单
     */
    List<UserGoodsOrderDTO> getGoodsOrdersList(GetGoodsOrdersListParam param);

    /**
     * 根据核销码获取订单信息
     */
    BuyMerchantOrderDTO getOrderInfoByVerification(Long verificationCode, Long merchantId);

    /**
     * 购买店铺惠商品
     */
    UserBuyGoodsOrderDTO createGoodsOrder(UserBuyGoodsOrderParam param);

    /**
     * 功能描述: 退款
     */
    Boolean refundOrder(String thirdPartOrderNo);

    /**
     * 取消订单
     */
    Message cancelOrder(CancelOrderParam param);

}
