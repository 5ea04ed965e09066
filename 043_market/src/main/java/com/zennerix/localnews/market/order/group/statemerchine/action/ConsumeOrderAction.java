/*
 * Carries out verification (核销) of a group order for the state machine. doExecute picks a path by
 * item count. Multi-item orders verify the first verifyNum sub-orders, each through its own
 * CONSUME_ORDER event on the adapter, then merge the results. Single items update the merchant
 * account and may close out the parent order. Both paths then run afterConsume on the order. Batch
 * outcomes are passed back to later processing through the shared ParamContext flag
 * SKIP_UPDATE_ORDER_STATE.
 */
package com.zennerix.localnews.market.order.group.statemerchine.action;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.market.model.dto.MerchantOperatorOrderRes;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.GroupOrderSubStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.param.AfterConsumeParam;
import com.zennerix.localnews.market.model.param.ConsumeOrderParam;
import com.zennerix.localnews.market.order.group.listener.impl.ExpressOrderEventListener;
import com.zennerix.localnews.market.order.group.statemerchine.adapter.GroupOrderMachineAdapter;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.localnews.market.order.group.util.OrderLevelUtils;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.statemachine.StateContext;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * @ClassName ConsumeOrderAction
 * @Description 核销
 */
@Component
public class ConsumeOrderAction extends AbstractGroupOrderAction<ConsumeOrderParam> {
	private static final Logger log = LoggerFactory.getLogger(ConsumeOrderAction.class);

	/**
	 * Used only by consumeOne, to run after-consume handling for the parent order once its last
	 * paid sub-order is verified.
	 */
	@Autowired
	private ExpressOrderEventListener expressOrderEventListener;

	@Override
	protected Message doExecute(StateContext<GroupOrderStates, OrderEvents> context,
			ParamContext<ConsumeOrderParam> paramContext, ConsumeOrderParam param) {
		// The order is read from the shared context, not from the param, so the param only carries
		// the code, merchant and count.
		GroupOrderInfo orderInfo = getOrderInfoFromParamContext(paramContext);
		log.info("消费订单信息: {}， param: {}", JSON.toJSONString(orderInfo), JSON.toJSONString(param));
		//核销处理
		MerchantOperatorOrderRes res;
		// The item count alone picks the path: 3 items take the batch path, 1 item takes
		// consumeOne.
		if (orderInfo.getGoodsNum() > 1) {
			//批量核销
			res = consumeBatch(orderInfo, paramContext, param);
		} else {
			//核销
			res = consumeOne(param, paramContext, orderInfo);
		}
		//核销订单后置
		AfterConsumeParam consumeParam = new AfterConsumeParam();
		consumeParam.setOrderInfo(orderInfo);
		// Runs for both paths and for any batch outcome, including a failed one.
		afterConsume(consumeParam);
		return Message.build().addParam("verificationOrderState", res);
	}

	/**
	 * 核销一个单子批量核销
	 */
	private MerchantOperatorOrderRes consumeBatch(GroupOrderInfo orderInfo, ParamContext<ConsumeOrderParam> paramContext,
			ConsumeOrderParam param) {
		// SUB_ORDER_INFO must already be in the context. subList needs verifyNum between 0 and the
		// list size: 2 of 3 works, 4 of 3 throws IndexOutOfBoundsException before any sub-order is
		// touched.
		List<GroupOrderInfo> groupOrderInfos = paramContext.getContextParam("SUB_ORDER_INFO");
		MerchantOperatorOrderRes res = new MerchantOperatorOrderRes();
		GroupOrderMachineAdapter groupOrderMachineAdapter = getGroupOrderMachineAdapter();
		Message message = Message.build();
		// Each sub-order goes through the state machine as its own event with a count of 1, so its
		// own action handles it. A failure is caught and appended as an error so that the
		// remaining sub-orders are still attempted.
		groupOrderInfos.subList(0, param.getVerifyNum()).forEach(subOrderInfo -> {
			try {
				ConsumeOrderParam orderParam = new ConsumeOrderParam();
				orderParam.setVerificationCode(subOrderInfo.getVerificationCode());
				orderParam.setMerchantId(param.getMerchantId());
				orderParam.setVerifyNum(1);
				Message subRes = groupOrderMachineAdapter.postEvent(orderParam, OrderEvents.CONSUME_ORDER, subOrderInfo);
				log.info("子订单: {} 核销结果: {}", subOrderInfo.getOrderSn(), JSON.toJSONString(subRes));
				message.append(subRes);
			} catch (Exception e) {
				log.error("子订单: {} 核销失败!", subOrderInfo.getOrderSn(), e);
				message.append(Message.build(false, "核销出现错误"));
			}
		});
		log.info("父订单: {} 的核销数量: {} 的总结果: {}", orderInfo.getOrderSn(), param.getVerifyNum(), JSON.toJSONString(message));
		//核销结果处理
		res.setState(1);
		if (message.isSuccess()) {
			// Example: with 3 sub-orders and verifyNum 3, the whole order is used up, so
			// sub-orders still in REFUNDING are looked for. With verifyNum 2, the else branch only
			// sets the skip flag, because one sub-order is still open.
			if (Objects.equals(groupOrderInfos.size(), param.getVerifyNum()) && message.isSuccess()) {
				log.info("父订单: {} 待使用的已全部核销成功 更新订单状态", orderInfo.getOrderSn());
				List<GroupOrderInfo> subInfos = orderGroupInfoExtendMapper.selectSubOrderInfos(orderInfo.getOrderSn(), GroupOrderStates.REFUNDING.getStatus());
				if (!CollectionUtils.isEmpty(subInfos)) {
					log.info("父订单: {} 待使用的已全部核销成功 但还存在退款中订单，更新订单状态-->退款中", orderInfo.getOrderSn());
					// When a sub-order is still refunding, the flag is set before the parent is
					// moved by hand to REFUNDING, so the change made here is not overwritten by
					// the usual state update.
					paramContext.addContextParam("SKIP_UPDATE_ORDER_STATE", Boolean.TRUE);
					getGroupOrderInfoService().updateGroupOrderStatusAndRecordHistory(orderInfo,
							GroupOrderStates.REFUNDING.getStatus(), GroupOrderSubStates.PAY_SUCCESS_BY_REFUND_REFUSE.getStatus(),
							paramContext.getContextParam("OPERATOR_USER_ID"));
				}
			} else {
				paramContext.addContextParam("SKIP_UPDATE_ORDER_STATE", Boolean.TRUE);
			}
		} else {
			res.setState(4);
			res.setErrorMsg(message.getLastMessage());
			paramContext.addContextParam("SKIP_UPDATE_ORDER_STATE", Boolean.TRUE);
		}
		return res;
	}

	/**
	 * 核销一个
	 *
	 */
	private MerchantOperatorOrderRes consumeOne(ConsumeOrderParam param,
			ParamContext<ConsumeOrderParam> paramContext, GroupOrderInfo orderInfo) {

		// The merchant account is adjusted first, whether or not the parent order changes
		// afterwards.
		changeMerchantAccount(orderInfo, MerchantBossAccountActionEnum.ACCOUNT_ACTION_VERIFY_CANCEL);

		if (OrderLevelUtils.isMultipleSubOrder(orderInfo)) {
			//多件商品
			GroupOrderInfo parentGroupOrderInfo = orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(orderInfo.getOrderParentSn());
			// The parent is closed only while it is still PAY_SUCCESS, so one that is already
			// closed or refunding is left alone.
			if (Objects.equals(parentGroupOrderInfo.getOrderStatus(), GroupOrderStates.PAY_SUCCESS.getStatus())) {
				List<GroupOrderInfo> groupOrderInfos = orderGroupInfoExtendMapper.selectSubOrderInfos(parentGroupOrderInfo.getOrderSn(), GroupOrderStates.PAY_SUCCESS.getStatus());
				// This order is filtered out of the parent's paid sub-orders. If nothing is left,
				// this was the last one: for sub-orders A and B, verifying B after A has left
				// PAY_SUCCESS moves the parent to CONSUME_SUCCESS.
				Optional<GroupOrderInfo> any = groupOrderInfos.stream().filter(p -> !Objects.equals(p.getOrderSn(), orderInfo.getOrderSn())).findAny();
				if (!any.isPresent()) {
					getGroupOrderInfoService().updateGroupOrderStatusAndRecordHistory(parentGroupOrderInfo,
							GroupOrderStates.CONSUME_SUCCESS.getStatus(), null, paramContext.getContextParam("OPERATOR_USER_ID"));
					AfterConsumeParam consumeParam = new AfterConsumeParam();
					consumeParam.setOrderInfo(parentGroupOrderInfo);
					consumeParam.setSkip(false);
					// skip is set to false explicitly for the parent's after-consume handling.
					expressOrderEventListener.afterConsume(consumeParam);
				}
			}
		}
		MerchantOperatorOrderRes res = new MerchantOperatorOrderRes();
		res.setState(1);
		return res;
	}
}
