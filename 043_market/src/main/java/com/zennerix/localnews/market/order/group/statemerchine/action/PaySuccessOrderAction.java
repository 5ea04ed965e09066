/*
 * Handles the payment callback of a group order. An order is moved from WAIT_PAY to PAY_SUCCESS
 * only if no other callback got there first. A multi-item parent then sends a PAY_ORDER event
 * through the state machine to each sub-order and records its own pay time. Any other order
 * updates the merchant account, records its pay time and reports the sale to the goods service.
 * Coupon use and afterPaySuccess come last, after either path.
 */
package com.zennerix.localnews.market.order.group.statemerchine.action;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.market.integration.MerchantCouponIntegrationService;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderGroupInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.param.AfterPaySuccessParam;
import com.zennerix.localnews.market.model.param.PaySuccessOrderParam;
import com.zennerix.localnews.market.order.group.statemerchine.adapter.GroupOrderMachineAdapter;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.localnews.market.order.group.util.OrderLevelUtils;
import com.zennerix.localnews.market.param.AfterOrderPaySuccessParam;
import com.zennerix.localnews.market.param.UserCouponOrderParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;
import org.springframework.stereotype.Component;

/**
 * @ClassName PaySuccessOrderAction
 */
@Component
@AllArgsConstructor
public class PaySuccessOrderAction extends AbstractGroupOrderAction<PaySuccessOrderParam> {

	private static final Logger log = LoggerFactory.getLogger(PaySuccessOrderAction.class);
	/**
	 * Receives the per-order sales report made after a single payment succeeds.
	 */
	private final MerchantGoodsIntegrationService merchantGoodsIntegrationService;
	/**
	 * Used to mark the order's user coupon as consumed.
	 */
	private final MerchantCouponIntegrationService merchantCouponIntegrationService;

	@Override
	protected Message doExecute(StateContext<GroupOrderStates, OrderEvents> context, ParamContext<PaySuccessOrderParam> paramContext, PaySuccessOrderParam param) {
		GroupOrderInfo orderInfo = paramContext.getContextParam("ORDER_INFO");
		log.info("订单支付成功回调: {}， param: {}", JSON.toJSONString(orderInfo), JSON.toJSONString(param));
		// The order is set paid only while it still waits for payment, before anyone is credited,
		// so of two callbacks for one order, concurrent or retried, only one goes on.
		if (orderBaseInfoExtendMapper.updateOrderStatusFrom(orderInfo.getId(), GroupOrderStates.WAIT_PAY.getStatus(),
				GroupOrderStates.PAY_SUCCESS.getStatus()) == 0) {
			// If no row was changed, the order has already left WAIT_PAY. Nothing after this point
			// runs: no account change, no coupon use and no after-pay handling.
			return Message.build(false, "当前订单不可操作");
		}
		Message res;
		if (OrderLevelUtils.isMultipleParentOrder(orderInfo)) {
			//多件商品父订单
			res = paySuccessBatch(orderInfo, param);
			//订单组订单支付状态更新
			Date now = new Date();
			OrderGroupInfo groupInfo = new OrderGroupInfo();
			groupInfo.setId(orderInfo.getId());
			groupInfo.setPayTime(now);
			groupInfo.setModifyTime(now);
			// On the parent path, doExecute itself calls neither changeMerchantAccount nor the
			// goods service; it only records pay and modify time on the parent.
			orderGroupInfoExtendMapper.updateByPrimaryKeySelective(groupInfo);
		} else {
			res = paySuccessOne(orderInfo);
		}
		// Only single orders and multi-item parents pass this check and consume the coupon.
		// Sub-orders, which paySuccessBatch dispatches as separate PAY_ORDER events, are kept out
		// of it.
		if (OrderLevelUtils.isSingleOrderOrMultipleParentOrder(orderInfo)) {
			//优惠券核销
			consumeCoupon(orderInfo);
		}

		//订单支付成功后处理
		AfterPaySuccessParam successParam = new AfterPaySuccessParam();
		successParam.setOrderInfo(orderInfo);
		// Runs even when some sub-order events in res failed, because res is returned only after
		// this.
		afterPaySuccess(successParam);
		return res;
	}

	private Message paySuccessOne(GroupOrderInfo orderInfo) {
		changeMerchantAccount(orderInfo, MerchantBossAccountActionEnum.ACCOUNT_ACTION_PAYMENT);
		//普通订单支付成功
		Date now = new Date();
		OrderGroupInfo groupInfo = new OrderGroupInfo();
		groupInfo.setId(orderInfo.getId());
		groupInfo.setPayTime(now);
		groupInfo.setModifyTime(now);
		// Selective update, so only the id, pay time and modify time set here are written.
		orderGroupInfoExtendMapper.updateByPrimaryKeySelective(groupInfo);
		//商品支付订单统计处理
		AfterOrderPaySuccessParam paySuccessParam = new AfterOrderPaySuccessParam();
		paySuccessParam.setOrderNo(orderInfo.getOrderSn());
		paySuccessParam.setUserId(orderInfo.getUserId());
		// goodsId is stored as a string, so it must parse as a long; otherwise
		// NumberFormatException is thrown after the account change and the pay-time write above.
		paySuccessParam.setGoodsId(Long.parseLong(orderInfo.getGoodsId()));
		paySuccessParam.setMerchantId(orderInfo.getMerchantId());
		merchantGoodsIntegrationService.afterOrderPaySuccess(paySuccessParam);
		return Message.build(true);
	}

	/**
	 * 更新子订单支付状态
	 */
	private Message paySuccessBatch(GroupOrderInfo orderInfo, PaySuccessOrderParam param) {
		// null is passed as the status argument, where the other callers of selectSubOrderInfos
		// pass a specific status.
		List<GroupOrderInfo> groupOrderInfos = orderGroupInfoExtendMapper.selectSubOrderInfos(orderInfo.getOrderSn(),
				null);
		GroupOrderMachineAdapter groupOrderMachineAdapter = getGroupOrderMachineAdapter();
		Message batchRes = Message.build();
		groupOrderInfos.forEach(subOrder -> {
			Message message;
			try {
				PaySuccessOrderParam orderParam = new PaySuccessOrderParam();
				orderParam.setOrderNo(subOrder.getOrderSn());
				// Each sub-order receives its own order number but the parent's full payAmt.
				orderParam.setPayAmt(param.getPayAmt());
				message = groupOrderMachineAdapter.postEvent(orderParam, OrderEvents.PAY_ORDER, subOrder);
				log.info("订单: {} 支付成功回调处理结果: {}", subOrder.getOrderSn(), JSON.toJSONString(message));
			} catch (Exception e) {
				// An exception on one sub-order becomes a failure message, so the loop goes on and
				// its result is still appended.
				log.error("订单: {} 支付成功回调处理失败", subOrder.getOrderSn(), e);
				message = Message.build(false, "处理失败");
			}
			batchRes.append(message);
		});
		return batchRes;
	}

	private void consumeCoupon(GroupOrderInfo orderInfo) {
		// Only a positive coupon id triggers consumption; null or 0 means the order has no coupon.
		if (null != orderInfo.getUserCouponId() && orderInfo.getUserCouponId() > 0) {
			log.info("优惠券核销，订单：{},优惠券ID：{}", orderInfo.getOrderSn(), orderInfo.getUserCouponId());
			merchantCouponIntegrationService.consumeUserCoupon(
					UserCouponOrderParam.builder().userCouponId(orderInfo.getUserCouponId()).orderTitle(orderInfo.getGoodsName()).orderNo(orderInfo.getOrderSn()).build());
		}
	}


}
