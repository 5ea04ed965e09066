/*
 * Confirms a group-purchase order as a state-machine action: on first confirmation it builds a new
 * parent order plus one sub-order per unit, and on a repeat confirmation it refreshes the existing
 * order and its stored sub-orders. doExecute runs a fixed sequence: price calculation (VIP rebate,
 * quantity, coupon split), extension data and persistence, payment submission, then the
 * post-confirm step. Parent and sub-orders share one GroupOrderCreateInfo tree that each step
 * mutates in place, so later steps depend on values written by earlier ones. If execution fails,
 * afterExecuteException gives back the reserved stock and releases the user coupon.
 */
package com.zennerix.localnews.market.order.group.statemerchine.action;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.util.NidGeneratorUtil;
import com.zennerix.localnews.constants.RedisConfig;
import com.zennerix.localnews.market.config.WstOrderProperties;
import com.zennerix.localnews.market.dto.CashCouponDTO;
import com.zennerix.localnews.market.dto.GoodsCommissionDTO;
import com.zennerix.localnews.market.dto.MerchantRateDTO;
import com.zennerix.localnews.market.integration.MerchantCouponIntegrationService;
import com.zennerix.localnews.market.integration.PaymentInfoIntegrationService;
import com.zennerix.localnews.market.integration.UserVipIntegrationService;
import com.zennerix.localnews.market.model.dto.MerchantGoodsInfoDTO;
import com.zennerix.localnews.market.model.dto.PaymentOrderDTO;
import com.zennerix.localnews.market.model.entity.GroupOrderCreateInfo;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.ExpressStatusEnum;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.param.AfterConfirmParam;
import com.zennerix.localnews.market.model.param.ConfirmOrderParam;
import com.zennerix.localnews.market.model.param.OrderCancelTaskParam;
import com.zennerix.localnews.market.model.param.PaySuccessOrderParam;
import com.zennerix.localnews.market.model.param.order.UserOrderParam;
import com.zennerix.localnews.market.model.vo.ConfirmOrderResult;
import com.zennerix.localnews.market.model.vo.ExpressInfo;
import com.zennerix.localnews.market.model.vo.OrderGroupInfoExtData;
import com.zennerix.localnews.market.model.vo.UserPlaceOrderInfo;
import com.zennerix.localnews.market.order.group.UserPlaceOrderInfoCacheHelper;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.localnews.market.param.UserCouponOrderParam;
import com.zennerix.localnews.market.timer.OrderCancelTask;
import com.zennerix.localnews.user.enums.AppConst;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.OnceTask;
import com.zennerix.newidea.component.schedule.builder.OnceTaskBuilder;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.statemachine.StateContext;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Spring bean whose dependencies come in through the constructor; merchantGoodsIntegrationService,
 * orderGroupInfoExtendMapper and redisStringAdapter are used but not declared here, so they come
 * from the parent action class.
 */
@Component
public class ConfirmOrderAction extends AbstractGroupOrderAction<ConfirmOrderParam> {

	private static final Logger log = LoggerFactory.getLogger(ConfirmOrderAction.class);
	/**
	 * vip
	 *
	 * @see UserVipIntegrationService#isVip(Long)
	 */
	private final UserVipIntegrationService userVipIntegrationService;
	/**
	 * 用户下单信息缓存模块
	 */
	private final UserPlaceOrderInfoCacheHelper userPlaceOrderInfoCacheHelper;

	/**
	 * 主键ID生成器
	 */
	private final SequenceCreater sequenceCreater;
	/**
	 * 支付相关接口
	 *
	 * @see PaymentInfoIntegrationService#orderCreate(UserOrderParam)
	 */
	private final PaymentInfoIntegrationService paymentInfoIntegrationService;

	/**
	 * 订单相关属性
	 */
	private final WstOrderProperties wstOrderProperties;
	/**
	 * 任务下发
	 *
	 * @see ScheduleService
	 */
	private final ScheduleService scheduleService;
	/**
	 * 定时服务线程池
	 */
	private final ScheduledExecutorService scheduledExecutorService;
	/**
	 * 商品优惠券对接服务
	 */
	private final MerchantCouponIntegrationService merchantCouponIntegrationService;
	/**
	 * 负一
	 */
	private static final BigDecimal NEGATIVE_ONE = BigDecimal.valueOf(-1);
	/**
	 * Whether this is a first confirmation depends only on whether the context holds an
	 * "ORDER_INFO" entry: none means a new order is built, and one means that stored order is
	 * updated.
	 */
	@Override
	protected Message doExecute(StateContext<GroupOrderStates, OrderEvents> context, ParamContext<ConfirmOrderParam> paramContext, ConfirmOrderParam param) {
		// Both context entries are read by key and cast, so whatever step fills the ParamContext
		// must store a GroupOrderInfo under "ORDER_INFO" and a MerchantGoodsInfoDTO under
		// "GOODS_INFO", or this cast fails.
		GroupOrderInfo beforeOrderInfo = (GroupOrderInfo) paramContext.getContextParam("ORDER_INFO");
		MerchantGoodsInfoDTO goodsInfoDTO = (MerchantGoodsInfoDTO) paramContext.getContextParam("GOODS_INFO");
		MerchantRateDTO merchantRateDTO = merchantGoodsIntegrationService.getMerchantGoodsRate();
		// VIP status is looked up here for the commission query and the extension data, and
		// setPriceInfo looks it up again on its own.
		final boolean isVipUser = userVipIntegrationService.isVip(param.getUserId());
		// On a repeat confirmation the specs id stored on the existing order is used rather than
		// the one in the request, so the commission matches what was actually ordered.
		final GoodsCommissionDTO goodsCommissionDTO = merchantGoodsIntegrationService.getCommission(param.getGoodsId(), isVipUser,
				Objects.isNull(beforeOrderInfo) ? param.getSpecsId() : beforeOrderInfo.getSpecsId());
		log.info("初始化下单, param: {}, goodsInfo: {}, merchantRateDTO: {}, isVipUser: {}, goodsCommissionDTO: {}",
				JSON.toJSONString(param), JSON.toJSONString(goodsInfoDTO), JSON.toJSONString(merchantRateDTO),
				isVipUser, JSON.toJSONString(goodsCommissionDTO));
		GroupOrderCreateInfo createOrderUpdate;
		final Date now = new Date();
		boolean create = true;
		// create stays true only on this branch; it later selects the insert or update path and
		// decides whether the request's price and quantity or the stored ones are used.
		if (Objects.isNull(beforeOrderInfo)) {
			createOrderUpdate = build(param, goodsInfoDTO, goodsCommissionDTO);
		} else {
			/*设置之前订单的信息*/
			create = false;
			createOrderUpdate = new GroupOrderCreateInfo();
			createOrderUpdate.setId(beforeOrderInfo.getId());
			createOrderUpdate.setOrderSn(beforeOrderInfo.getOrderSn());
			createOrderUpdate.setGoodsNum(beforeOrderInfo.getGoodsNum());
			createOrderUpdate.setModifyTime(now);
			// A per-unit commission, for example 5 × 3 stored units = 15 on the parent; when the
			// commission DTO or its total is null, the parent's total commission is left unset.
			BigDecimal unitCommission = Objects.isNull(goodsCommissionDTO) ? null : goodsCommissionDTO.getTotalCommission();
			if (Objects.nonNull(unitCommission)) {
				createOrderUpdate.setTotalCommission(unitCommission.multiply(BigDecimal.valueOf(beforeOrderInfo.getGoodsNum())));
			}
			// Each stored sub-order is rebuilt with only its id, modify time, a zeroed coupon
			// saving and the per-unit commission; prices and ext data are filled in by the later
			// steps.
			List<Long> longs = orderGroupInfoExtendMapper.selectAllSubOrderIdInfos(beforeOrderInfo.getOrderSn());
			createOrderUpdate.setSubOrderInfos(longs.stream().map(p -> {
				GroupOrderCreateInfo subInfo = new GroupOrderCreateInfo();
				subInfo.setId(p);
				subInfo.setModifyTime(now);
				subInfo.setCouponSavePrice(BigDecimal.ZERO);
				subInfo.setTotalCommission(unitCommission);
				return subInfo;
			}).collect(Collectors.toList()));
		}

		//处理计算金额
		setPriceInfo(param, paramContext, beforeOrderInfo, goodsInfoDTO, merchantRateDTO, createOrderUpdate, create);

		// Runs after pricing because the extension data reads realPayPrice, couponSavePrice and
		// totalCommission from the tree. Persistence happens before payment, so the order number
		// sent to payment already belongs to a saved order.
		createOrUpdate(create, param, createOrderUpdate, goodsInfoDTO, merchantRateDTO, isVipUser, goodsCommissionDTO,
				beforeOrderInfo);

		/*提交支付*/
		Message message = submitPayment(param, createOrderUpdate, goodsInfoDTO);
		/*优惠券核销等操作*/
		AfterConfirmParam confirmParam = new AfterConfirmParam();
		confirmParam.setParam(param);
		confirmParam.setOrderInfo(createOrderUpdate);
		// Runs only after payment has been submitted, whatever the returned message says, and
		// receives the fully priced order tree.
		afterConfirm(confirmParam);
		return message;
	}

	/**
	 * Compensation for a failed confirmation. The coupon is released only when the stock return
	 * reports success and the request carries a coupon id. Any exception is logged and swallowed,
	 * so compensation never replaces the original failure.
	 */
	@Override
	void afterExecuteException(StateContext<GroupOrderStates, OrderEvents> context, ParamContext<ConfirmOrderParam> paramContext, ConfirmOrderParam param) {
		log.info("订单初始化失败，开始执行库存退款、优惠券退款操作, context: {}, paramContext: {}, param: {}",
				JSON.toJSONString(context), JSON.toJSONString(paramContext), JSON.toJSONString(param));
		try {
			// Returns the quantity and specs from the request, not from a stored order.
			final Message actionResult = merchantGoodsIntegrationService.returnGoodsNum(param.getGoodsId(), Long.valueOf(param.getNum()), param.getSpecsId());
			if (actionResult.isSuccess() && null != param.getUserCouponId()) {
				merchantCouponIntegrationService.releaseUserCoupon(UserCouponOrderParam.builder()
						.userCouponId(param.getUserCouponId()).orderNo(param.getOrderNo()).build());
			}
		} catch (Exception e) {
			log.error("执行库存退款、优惠券退款操作失败, param: {}", JSON.toJSONString(param), e);
		}
	}

	/**
	 * @Description 构建生成需求插入的数据
	 */
	private GroupOrderCreateInfo build(ConfirmOrderParam param, MerchantGoodsInfoDTO goodsInfoDTO,
									   GoodsCommissionDTO goodsCommissionDTO) {
		/*根据商品分类，将订单种类进行具体的打标操作*/
		final OrderTypeEnum orderTypeEnum = getTypeByGoodsCategory(goodsInfoDTO.getGoodsCategory());
		final Date now = new Date();
		GroupOrderCreateInfo order = new GroupOrderCreateInfo();
		// Every new order gets a fresh id from the sequence generator, and its order number is
		// prefixed by the order type derived from the goods category.
		order.setId(sequenceCreater.nextLongId());
		order.setGoodsId(Objects.toString(param.getGoodsId()));
		order.setGoodsName(goodsInfoDTO.getGoodsName());
		order.setImgUrl(goodsInfoDTO.getGoodsImg());
		order.setOrderSn(NidGeneratorUtil.getOrderNo(Objects.toString(orderTypeEnum.getOrderType())));
		// A parent order is its own parent: its parent number equals its own number, and
		// sub-orders point back to it.
		order.setOrderParentSn(order.getOrderSn());
		// Counts sub-orders only when there is more than one unit; for a quantity of 1 this is 0,
		// and createSubOrder returns an empty list.
		order.setSubOrderNum(param.getNum() > 1 ? param.getNum() : 0);
		order.setGoodsPrice(goodsInfoDTO.getPrice());
		order.setSpecsId(param.getSpecsId());
		order.setGoodsNum(param.getNum());
		order.setOrderStatus(GroupOrderStates.WAIT_PAY.getStatus());
		order.setOrderSceneType(orderTypeEnum.getOrderSceneType());
		order.setOrderType(orderTypeEnum.name());
		// This assignment overrides the scene type set from the order type a few lines above.
		order.setOrderSceneType((byte) 1);
		order.setCoupon(null);
		order.setUserId(param.getUserId());
		order.setCreateTime(now);
		order.setModifyTime(now);
		// Goods with sale model 1 start in the waiting-for-delivery express state; all other sale
		// models get NONE.
		order.setExpressStatus((Objects.equals(goodsInfoDTO.getSaleModel(), 1) ? ExpressStatusEnum.WAIT_DELIVER : ExpressStatusEnum.NONE).getStatus());
		order.setMerchantId(goodsInfoDTO.getMerchantId());
		order.setMerchantName(goodsInfoDTO.getMerchantName());
		order.setUserCouponId(null);
		order.setOpenVip(null);
		// Each parent and each sub-order draws its own verification code from the cache-backed
		// generator below.
		order.setVerificationCode(generateVerification());
		order.setOwnerUserName(param.getUserName());
		order.setOwnerUserPhone(param.getUserPhone());
		order.setRefundTime(null);
		order.setCreateTime(now);
		order.setModifyTime(now);
		order.setCouponSavePrice(BigDecimal.ZERO);
		// A platform value of 3 marks the place scene as 1; every other platform gets 0.
		order.setPlaceScene(param.getPlatform() == 3 ? (byte) 1 : (byte) 0);
		// The total commission is the unit commission times the quantity, for example 5 × 4 = 20;
		// it stays unset when no commission is known.
		if (Objects.nonNull(goodsCommissionDTO) && Objects.nonNull(goodsCommissionDTO.getTotalCommission())) {
			order.setTotalCommission(goodsCommissionDTO.getTotalCommission().multiply(BigDecimal.valueOf(param.getNum())));
		}

		/*创建子订单*/
		order.setSubOrderInfos(createSubOrder(order, goodsCommissionDTO));
		return order;
	}

	/**
	 * @Description 创建子订单
	 */
	private List<GroupOrderCreateInfo> createSubOrder(GroupOrderCreateInfo parentOrder, GoodsCommissionDTO goodsCommissionDTO) {
		// A quantity of 0 or 1 gives an empty immutable list. Later code only iterates it or
		// checks whether it is empty.
		if (parentOrder.getGoodsNum() <= 1) {
			return Collections.emptyList();
		}
		List<GroupOrderCreateInfo> groupOrderInfos = Lists.newArrayListWithCapacity(parentOrder.getGoodsNum());
		for (int i = 0; i < parentOrder.getGoodsNum(); i++) {
			GroupOrderCreateInfo subOrderInfo = new GroupOrderCreateInfo();
			// Copies every parent field first and then overrides the ones that must differ per
			// unit: id, quantity 1, no nested sub-orders, parent number, own order number and own
			// verification code.
			BeanUtils.copyProperties(parentOrder, subOrderInfo);
			subOrderInfo.setId(sequenceCreater.nextLongId());
			subOrderInfo.setGoodsNum(1);
			subOrderInfo.setSubOrderNum(0);
			subOrderInfo.setOrderParentSn(parentOrder.getOrderSn());
			// Resolves the order type again from the enum name stored on the parent, so the
			// sub-order's number prefix matches the parent's.
			subOrderInfo.setOrderSn(NidGeneratorUtil.getOrderNo(Objects.toString(OrderTypeEnum.valueOf(parentOrder.getOrderType()).getOrderType())));
			subOrderInfo.setVerificationCode(generateVerification());
			// A sub-order carries one unit's commission, unlike the parent, which carries the unit
			// commission times the quantity.
			if (Objects.nonNull(goodsCommissionDTO) && Objects.nonNull(goodsCommissionDTO.getTotalCommission())) {
				subOrderInfo.setTotalCommission(goodsCommissionDTO.getTotalCommission());
			}
			groupOrderInfos.add(subOrderInfo);
		}
		return groupOrderInfos;
	}

	/**
	 * @Description 设置金额信息详情
	 */
	private void setPriceInfo(ConfirmOrderParam param, ParamContext<ConfirmOrderParam> paramContext, GroupOrderInfo beforeInfo,
							  MerchantGoodsInfoDTO goodsInfoDTO, MerchantRateDTO merchantRateDTO, GroupOrderCreateInfo createOrUpdateInfo, boolean create) {
		final boolean isVipUser = userVipIntegrationService.isVip(param.getUserId());
		// VIP pricing applies only when the goods enable VIP discount and the merchant's rebate is
		// non-zero; the rebate is a multiplier on the unit price.
		final boolean vipDiscount = Objects.equals(goodsInfoDTO.getVipDiscount(), AppConst.ENABLE) && merchantRateDTO.getVipRebate().compareTo(BigDecimal.ZERO) != 0;
		final boolean openVip = Objects.equals(param.getOpenVip(), 1);
		// A new order is priced from the current goods price and the requested quantity; an update
		// reuses the stored price and quantity, so later goods price changes do not affect it.
		BigDecimal goodsPrice = create ? goodsInfoDTO.getPrice() : beforeInfo.getGoodsPrice();
		BigDecimal goodsNum = create ? BigDecimal.valueOf(param.getNum()) : BigDecimal.valueOf(beforeInfo.getGoodsNum());
		log.info("下单计算价格信息, isVipUser: {}, vipDiscount: {}, openVip: {}, goodsPrice: {}, goodsNum: {}, 源订单信息: {}",
				isVipUser, vipDiscount, openVip, goodsPrice, goodsNum, JSON.toJSONString(beforeInfo));
		BigDecimal purchasePrice = goodsPrice;
		// The rebate applies if the user is already VIP or opens VIP with this order. For example,
		// a price of 100 with a rebate of 0.9 gives a unit price of 90.
		if (vipDiscount && (openVip || isVipUser)) {
			/*开通会员优惠*/
			purchasePrice = purchasePrice.multiply(merchantRateDTO.getVipRebate());
		}
		// Sub-orders get the unit price before it is multiplied by the quantity, because each
		// sub-order stands for exactly one unit.
		setSubPriceInfo(createOrUpdateInfo.getSubOrderInfos(), purchasePrice);
		purchasePrice = purchasePrice.multiply(goodsNum);
		// Original and real pay start equal, and the coupon step then lowers the real pay.
		// Continuing the example with 3 units, both are 270.
		createOrUpdateInfo.setOriginalPayPrice(purchasePrice);
		createOrUpdateInfo.setRealPayPrice(purchasePrice);

		/*优惠券计算核销*/
		setCouponInfoIfNecessary(paramContext, createOrUpdateInfo, beforeInfo, create);
		/*会员价格*/
		createOrUpdateInfo.setOpenVip(openVip ? wstOrderProperties.getOpenVipPrice() : BigDecimal.ZERO);
	}

	/**
	 * @Description 设置子订单价格信息, 子订单的价格均为父订单价格默认更新后的数据
	 */
	private void setSubPriceInfo(List<GroupOrderCreateInfo> subInfo, BigDecimal purchasePrice) {
		// Overwrites both price fields on every sub-order, which discards any coupon deduction
		// from earlier; the coupon split must therefore run after this.
		subInfo.forEach(p -> {
			p.setOriginalPayPrice(purchasePrice);
			p.setRealPayPrice(purchasePrice);
		});
	}

	/**
	 * @Description 提交订单支付, 主要是一切准备工作完成之后走支付流程
	 */
	private Message submitPayment(ConfirmOrderParam param, GroupOrderInfo createOrderUpdate, MerchantGoodsInfoDTO goodsInfoDTO) {
		ConfirmOrderResult result;
		// The amount charged is the real pay plus the configured VIP-opening price when openVip is
		// set and not 0. For example, 250 plus 30 gives 280.
		final BigDecimal totalAmt = createOrderUpdate.getRealPayPrice().add(
				(Objects.isNull(param.getOpenVip()) || Objects.equals(param.getOpenVip(), 0)) ? BigDecimal.ZERO : wstOrderProperties.getOpenVipPrice());
		// When nothing is owed, the payment gateway is skipped. Instead, the pay-success callback
		// is run on the scheduled executor after the configured delay in milliseconds, with a pay
		// amount of 0.
		if (totalAmt.compareTo(BigDecimal.ZERO) <= 0) {
			/*实际价格来源为0，则执行支付成功逻辑*/
			log.info("订单实际支付金额为0，跳过支付");
			final PaySuccessOrderParam successOrderParam;
			successOrderParam = new PaySuccessOrderParam();
			successOrderParam.setOrderNo(createOrderUpdate.getOrderSn());
			successOrderParam.setPayAmt(BigDecimal.ZERO);
			// The callback runs later on another thread, so this method returns before the order
			// is marked paid.
			scheduledExecutorService.schedule(() -> {
				getGroupPurchaseOrderFacadeService().paySuccessCallback(successOrderParam);
			}, wstOrderProperties.getImmediatelyPayMiniSecond(), TimeUnit.MILLISECONDS);
			result = new ConfirmOrderResult();
			result.setOrderNo(createOrderUpdate.getOrderSn());
			result.setCode(1);
		} else {
			PaymentOrderDTO paymentOrderDTO = submitPaymentOrder(param, createOrderUpdate, goodsInfoDTO, totalAmt);
			// A null response from the payment service ends the action with a failed message; the
			// order has already been saved by then.
			if (Objects.isNull(paymentOrderDTO)) {
				return Message.build(false, "下单失败");
			}
			result = convert(paymentOrderDTO);
			result.setOpenVip(param.getOpenVip());
			result.setOrderNo(createOrderUpdate.getOrderSn());
		}
		// The result goes back under a fixed key, carrying either the payment data or the
		// zero-amount code 1.
		return Message.build().addParam("ORDER_STATE_MACHINE_RESULT_KEY", result);
	}

	/**
	 * Fills the extension data for the whole tree first, so the insert or update writes it along
	 * with the order fields.
	 */
	private void createOrUpdate(boolean create, ConfirmOrderParam param, GroupOrderCreateInfo createOrUpdateInfo,
			MerchantGoodsInfoDTO goodsInfoDTO, MerchantRateDTO merchantRateDTO, boolean isVipUser,
			GoodsCommissionDTO goodsCommissionDTO, GroupOrderInfo beforeOrderInfo) {
		initOrUpdateExtData(param, createOrUpdateInfo, goodsInfoDTO, merchantRateDTO, isVipUser, goodsCommissionDTO,
				beforeOrderInfo);
		// Only new orders get the unpaid-timeout task and have the buyer's name and phone cached;
		// updates leave both alone.
		if (create) {
			getGroupOrderInfoService().createGroupOrderInfo(createOrUpdateInfo);
			/*提交一个在订单截止有效时间后过期的任务*/
			orderCancelTask(createOrUpdateInfo);
			savePlaceOrderInfo(createOrUpdateInfo);
		} else {
			getGroupOrderInfoService().updateGroupOrderInfo(createOrUpdateInfo);
		}
	}

	/**
	 * @Description 保存用户本次订单提交的相关信息
	 */
	private void savePlaceOrderInfo(GroupOrderInfo orderInfo) {
		// Caches only the user id, name and phone taken from the order, read from the owner fields
		// set in build.
		final UserPlaceOrderInfo placeOrderInfo = new UserPlaceOrderInfo();
		placeOrderInfo.setUserId(orderInfo.getUserId());
		placeOrderInfo.setUserName(orderInfo.getOwnerUserName());
		placeOrderInfo.setMobile(orderInfo.getOwnerUserPhone());
		userPlaceOrderInfoCacheHelper.saveCache(placeOrderInfo);
	}

	/**
	 * @Description 发送订单超时未支付任务
	 */
	private void orderCancelTask(GroupOrderInfo orderInfo) {
		// Any failure while scheduling the timeout is logged and ignored, so order creation still
		// succeeds without a cancel task.
		try {
			OrderCancelTask orderCancelTask = SpringContextHolder.getBean(OrderCancelTask.class);
			// If no OrderCancelTask bean is found, the method warns and returns without scheduling
			// anything.
			if (Objects.isNull(orderCancelTask)) {
				log.warn("bean: orderCancelTask 不存在 无法生成订单未超时任务");
				return;
			}
			OrderCancelTaskParam param = new OrderCancelTaskParam();
			param.setOrderSn(orderInfo.getOrderSn());
			final String taskName = StringUtils.join("订单超时未支付任务", ": ", orderInfo.getUserId(), "-", orderInfo.getId());
			final String author = "taskowner";
			// The task fires the configured number of minutes from now. For example, with 15
			// minutes, an order created at 10:00 gets a task firing at 10:15.
			final Date fireTime = DateUtils.addField(new Date(), Calendar.MINUTE, wstOrderProperties.getOrderExpireTimeMinute());
			log.info("生成订单超时未支付任务, param: {} taskName: {}, author: {}, fireTime: {}", JSON.toJSONString(param), taskName, author, fireTime);
			OnceTask onceTask = OnceTaskBuilder.builder(new Date(),
					orderCancelTask)
					.callbackParam(param)
					.taskName(taskName)
					.author(author)
					.description("订单超时未支付任务")
					.fireTime(fireTime).build();
			// The once-task is pushed to the schedule service with the order number as its
			// callback parameter, and the task name combines the user id and the order id.
			scheduleService.push(onceTask);
		} catch (Exception e) {
			log.error("发送订单超时未支付任务失败, orderInfo: {}", JSON.toJSONString(orderInfo), e);
		}
	}

	/**
	 * @Description 初始化扩展参数信息
	 */
	private void initOrUpdateExtData(ConfirmOrderParam param, GroupOrderCreateInfo createOrUpdateInfo,
									 MerchantGoodsInfoDTO goodsInfoDTO, MerchantRateDTO merchantRateDTO, boolean isVipUser,
									 GoodsCommissionDTO goodsCommissionDTO, GroupOrderInfo beforeParentOrderInfo) {
		// A new extension object is built on every call, so ext data on an updated order is fully
		// replaced, not merged.
		final OrderGroupInfoExtData extData = new OrderGroupInfoExtData();
		/*快递信息*/
		initExpressInfo(extData, goodsInfoDTO, param);
		/*用户信息*/
		initUserExtInfo(param, beforeParentOrderInfo, extData);
		/*商品信息*/
		initGoodsExtInfo(param, goodsInfoDTO, extData);
		/*金额属性*/
		initPriceExtInfo(param, createOrUpdateInfo, goodsInfoDTO, merchantRateDTO, isVipUser, goodsCommissionDTO,
				beforeParentOrderInfo, extData);
		// Extension data is stored as a JSON string on the order.
		final String extDataStr = JSON.toJSONString(extData);
		log.info("订单: {} 生成的extData: {}", createOrUpdateInfo.getOrderSn(), extDataStr);
		createOrUpdateInfo.setExtData(extDataStr);
		// Recurses into each sub-order with the same inputs, so every sub-order gets its own ext
		// data computed from its own prices and commission.
		if (!CollectionUtils.isEmpty(createOrUpdateInfo.getSubOrderInfos())) {
			createOrUpdateInfo.getSubOrderInfos().forEach(subOrder -> initOrUpdateExtData(param, subOrder, goodsInfoDTO, merchantRateDTO,
					isVipUser, goodsCommissionDTO, beforeParentOrderInfo));
		}
	}

	/**
	 * Derives the money breakdown stored in ext data from the order's final real pay, coupon
	 * saving and commission, so it must run after pricing and the coupon split.
	 */
	private void initPriceExtInfo(ConfirmOrderParam param, GroupOrderCreateInfo createOrUpdateInfo,
								  MerchantGoodsInfoDTO goodsInfoDTO, MerchantRateDTO merchantRateDTO, boolean isVipUser,
								  GoodsCommissionDTO goodsCommissionDTO, GroupOrderInfo beforeOrderInfo, OrderGroupInfoExtData extData) {
		/*是否是vip优惠*/
		boolean vipDiscount = Objects.equals(goodsInfoDTO.getVipDiscount(), AppConst.ENABLE) && merchantRateDTO.getVipRebate().compareTo(BigDecimal.ZERO) != 0;
		// On a repeat confirmation, VIP opening is taken from the stored order's openVip amount
		// being above zero, not from the request.
		final boolean openVip = Objects.isNull(beforeOrderInfo) ? Objects.equals(param.getOpenVip(), 1) : (Objects.nonNull(beforeOrderInfo.getOpenVip()) && beforeOrderInfo.getOpenVip().compareTo(BigDecimal.ZERO) > 0);
		extData.setVipDiscount(vipDiscount && (openVip || isVipUser));
		// Commission amounts default to zero when missing, but rates are copied as they are, nulls
		// included; isVip is written only when a commission DTO exists.
		if (Objects.nonNull(goodsCommissionDTO)) {
			extData.setSmallTalentCommission(Objects.isNull(goodsCommissionDTO.getSmallTalentCommission()) ? BigDecimal.ZERO : goodsCommissionDTO.getSmallTalentCommission());
			extData.setMidTalentCommission(Objects.isNull(goodsCommissionDTO.getMidTalentCommission()) ? BigDecimal.ZERO : goodsCommissionDTO.getMidTalentCommission());
			extData.setBigTalentCommission(Objects.isNull(goodsCommissionDTO.getBigTalentCommission()) ? BigDecimal.ZERO : goodsCommissionDTO.getBigTalentCommission());
			extData.setParentCommission(Objects.isNull(goodsCommissionDTO.getParentCommission()) ? BigDecimal.ZERO : goodsCommissionDTO.getParentCommission());
			extData.setGrandparentCommission(Objects.isNull(goodsCommissionDTO.getGrandparentCommission()) ? BigDecimal.ZERO : goodsCommissionDTO.getGrandparentCommission());
			extData.setTotalCommission(Objects.isNull(goodsCommissionDTO.getTotalCommission()) ? BigDecimal.ZERO : goodsCommissionDTO.getTotalCommission());

			extData.setSmallTalentRate(goodsCommissionDTO.getSmallTalentRate());
			extData.setMidTalentRate(goodsCommissionDTO.getMidTalentRate());
			extData.setBigTalentRate(goodsCommissionDTO.getBigTalentRate());
			extData.setParentRate(goodsCommissionDTO.getParentRate());
			extData.setGrandparentRate(goodsCommissionDTO.getGrandparentRate());
			extData.setTotalRate(goodsCommissionDTO.getTotalRate());
			// Counts as VIP when the user already is one or the order carries a positive
			// VIP-opening amount.
			extData.setIsVip(isVipUser || (Objects.nonNull(createOrUpdateInfo.getOpenVip()) && createOrUpdateInfo.getOpenVip().compareTo(BigDecimal.ZERO) > 0));
		}
		// Service money stays zero unless merchant rate data is present.
		extData.setServiceMoney(BigDecimal.ZERO);
		if (Objects.nonNull(merchantRateDTO)) {
			extData.setVipRebate(merchantRateDTO.getVipRebate());
			extData.setServiceRate(merchantRateDTO.getServiceRate());
			/*总支付 = 实际支付 + 优惠券金额*/
			BigDecimal serviceMoney = createOrUpdateInfo.getRealPayPrice().add(createOrUpdateInfo.getCouponSavePrice()).multiply(merchantRateDTO.getServiceRate()).setScale(2, RoundingMode.UP);
			// The fee is the pre-coupon total times the service rate, rounded up to cents, for
			// example (250 + 20) × 0.006 = 1.62. A result below one cent is stored as zero.
			if (serviceMoney.compareTo(BigDecimal.valueOf(0.01)) < 0) {
				serviceMoney = BigDecimal.ZERO;
			}
			extData.setServiceMoney(serviceMoney);
		}
		/*推广费用 = 提成佣金*/
		extData.setPromotionMoney(Objects.isNull(createOrUpdateInfo.getTotalCommission()) ? BigDecimal.ZERO : createOrUpdateInfo.getTotalCommission());
		/*实际到账 = 总支付 - 服务费 - 推广费*/
		BigDecimal receiveMoney = createOrUpdateInfo.getRealPayPrice().add(createOrUpdateInfo.getCouponSavePrice())
				.subtract(extData.getPromotionMoney()).subtract(extData.getServiceMoney());
		// Net to the merchant is the pre-coupon total minus the promotion money and the service
		// fee, for example 270 − 15 − 1.62 = 253.38.
		extData.setReceiveMoney(receiveMoney);
	};

	/**
	 * @Description 商品属性信息
	 */
	private void initGoodsExtInfo(ConfirmOrderParam param, MerchantGoodsInfoDTO goodsInfoDTO, OrderGroupInfoExtData extData) {
		// Stores the whole confirm request in ext data, so it is serialized with the order.
		extData.setPlaceOrderParam(param);
		// Only an explicit Boolean.TRUE counts as supporting refunds; null counts as false.
		extData.setSupportRefund(Objects.equals(goodsInfoDTO.getSupportRefund(), Boolean.TRUE));
		extData.setGoodsSaleModel(goodsInfoDTO.getSaleModel());
	}

	/**
	 * @Description 用户属性信息
	 */
	private void initUserExtInfo(ConfirmOrderParam param, GroupOrderInfo beforeOrderInfo, OrderGroupInfoExtData extData) {
		// On a repeat confirmation, the id number is read from the stored order's parsed ext data,
		// not from the request.
		extData.setIdNum(Objects.isNull(beforeOrderInfo) ? param.getIdNum() : beforeOrderInfo.getExtDataObj().getIdNum());
	}

	/**
	 * @Description 快递属性信息
	 */
	private void initExpressInfo(OrderGroupInfoExtData extData, MerchantGoodsInfoDTO goodsInfoDTO, ConfirmOrderParam param) {
		// Shipping address data is recorded only for sale model 1, the same condition that sets
		// the waiting-for-delivery status in build.
		if (Objects.equals(goodsInfoDTO.getSaleModel(), 1)) {
			extData.setExpressInfo(initExpressInfo(param.getAddress(), param.getProvinceAddr(), param.getAreaCodeAddr()));
		}
	}

	/**
	 * @Description 初始化快递信息
	 */
	private ExpressInfo initExpressInfo(String addr, String provinceAddr, String areaCodeAddr) {
		// Copies the three address strings from the request as they are, without checking them.
		final ExpressInfo info = new ExpressInfo();
		info.setAddress(addr);
		info.setAreaCodeAddr(areaCodeAddr);
		info.setProvinceAddr(provinceAddr);
		return info;
	}

	/**
	 * Copies the payment fields for the client to complete payment; a null DTO gives an empty
	 * result, although submitPayment already returns early on null.
	 */
	private ConfirmOrderResult convert(PaymentOrderDTO orderDTO) {
		ConfirmOrderResult result = new ConfirmOrderResult();
		if (Objects.nonNull(orderDTO)) {
			result.setLink(orderDTO.getLink());
			result.setPaymentNum(orderDTO.getPaymentNum());
			result.setAppId(orderDTO.getAppId());
			result.setTimeStamp(orderDTO.getTimeStamp());
			result.setNonceStr(orderDTO.getNonceStr());
			result.setPackageValue(orderDTO.getPackageValue());
			result.setSignType(orderDTO.getSignType());
			result.setPaySign(orderDTO.getPaySign());
		}
		return result;
	}

	/**
	 * @Description 提交订单支付请求
	 */
	private PaymentOrderDTO submitPaymentOrder(ConfirmOrderParam param, GroupOrderInfo createOrUpdate, MerchantGoodsInfoDTO goodsInfoDTO, BigDecimal totalAmt) {
		// The gateway request uses the total including any VIP-opening price, the fixed order type
		// "userBuyGoods", and the client and device fields copied from the request.
		final UserOrderParam userOrderParam = new UserOrderParam();
		userOrderParam.setAmount(totalAmt);
		userOrderParam.setUserId(param.getUserId());
		userOrderParam.setPayType(param.getPayType());
		userOrderParam.setOrderType("userBuyGoods");
		userOrderParam.setOrderSn(createOrUpdate.getOrderSn());
		userOrderParam.setWechatCode(param.getWechatCode());
		userOrderParam.setReturnUrl(param.getReturnUrl());
		userOrderParam.setRequestIp(param.getRequestIp());
		userOrderParam.setPaymentTitle("购买商品：" + goodsInfoDTO.getGoodsName());
		userOrderParam.setPlatform(param.getPlatform());
		userOrderParam.setCurVer(param.getCurVer());
		userOrderParam.setChnl(param.getChnl());
		userOrderParam.setDevcId(param.getDevcId());
		userOrderParam.setCliTime(param.getCliTime());
		userOrderParam.setVersion(param.getVersion());
		userOrderParam.setSrcApp(param.getSrcApp());
		return paymentInfoIntegrationService.orderCreate(userOrderParam);
	}

	/**
	 * @Description 设置优惠券信息
	 */
	private void setCouponInfoIfNecessary(ParamContext<ConfirmOrderParam> paramContext, GroupOrderCreateInfo createOrUpdateInfo, GroupOrderInfo beforeInfo, boolean create) {
		// The coupon saving is reset to zero first, so when no coupon applies the order records no
		// saving, even on an update that had one before.
		BigDecimal couponAmt = BigDecimal.ZERO;
		Long couponId = null;
		// A coupon found in the context takes priority; only when it is missing, or has no amount,
		// does an update fall back to the coupon stored on the previous order.
		final CashCouponDTO userCouponInfo = (CashCouponDTO) paramContext.getContextParam("COUPON_INFO");
		/*重置优惠券金额*/
		createOrUpdateInfo.setCouponSavePrice(BigDecimal.ZERO);
		log.info("下单设置优惠券信息, userCouponInfo: {}", JSON.toJSONString(userCouponInfo));
		if (Objects.nonNull(userCouponInfo) && Objects.nonNull(userCouponInfo.getAmount())) {
			couponAmt = userCouponInfo.getAmount();
			couponId = userCouponInfo.getUserCouponId();
		} else if (!create) {
			/*重新生成订单需要保持之前所选用的优惠券*/
			couponAmt = beforeInfo.getCoupon();
			couponId = beforeInfo.getUserCouponId();
		}
		// A coupon takes effect only when it has an id and a positive amount.
		if (Objects.nonNull(couponId) && Objects.nonNull(couponAmt) && couponAmt.compareTo(BigDecimal.ZERO) > 0) {
			createOrUpdateInfo.setUserCouponId(couponId);
			createOrUpdateInfo.setCoupon(couponAmt);
			// Real pay never goes below zero. For example, 270 with a 300 coupon gives 0, and the
			// recorded saving is capped at 270.
			BigDecimal realPay = createOrUpdateInfo.getRealPayPrice().subtract(couponAmt);
			realPay = realPay.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : realPay;
			// The saving is the amount actually deducted, which can be less than the coupon's face
			// value.
			createOrUpdateInfo.setCouponSavePrice(createOrUpdateInfo.getRealPayPrice().subtract(realPay));
			createOrUpdateInfo.setRealPayPrice(realPay);
			setSubOrderCouponInfoIfNecessary(createOrUpdateInfo.getSubOrderInfos(), createOrUpdateInfo.getCouponSavePrice());
		}
	}

	/**
	 * @Description 设置子订单优惠信息，子订单优惠金额 = 父订单优惠金额/子订单个数
	 */
	private void setSubOrderCouponInfoIfNecessary(List<GroupOrderCreateInfo> subOrder, BigDecimal couponSavePrice) {
		// Orders with a single unit have no sub-orders, so the whole saving stays on the parent.
		if (CollectionUtils.isEmpty(subOrder)) {
			return;
		}
		// The saving is split evenly and rounded down to cents. For example, 10.00 over 3
		// sub-orders gives 3.33 each.
		final BigDecimal couponSubSavePrice = couponSavePrice.divide(BigDecimal.valueOf(subOrder.size()), 2, RoundingMode.DOWN);
		// If the saving is smaller than one cent per sub-order, no sub-order gets any share and
		// their prices stay unchanged.
		if (couponSubSavePrice.compareTo(BigDecimal.ZERO) <= 0) {
			return;
		}
		log.info("计算子订单红包金额, 总红包: {} 子订单数: {} 子平均红包: {}", couponSavePrice, subOrder.size(), couponSubSavePrice);
		// Each sub-order's real pay is lowered by its share and floored at zero, and the shares
		// are summed to find the rounding remainder.
		final BigDecimal totalSubCoupon = subOrder.stream().map(p -> {
			p.setCouponSavePrice(couponSubSavePrice);
			BigDecimal realPay = p.getRealPayPrice().subtract(couponSubSavePrice);
			realPay = realPay.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : realPay;
			p.setRealPayPrice(realPay);
			return couponSubSavePrice;
		}).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
		// Continuing the example, 10.00 − 9.99 leaves a remainder of 0.01.
		final BigDecimal diff = couponSavePrice.subtract(totalSubCoupon);
		// Because each share is positive at this point, this branch always runs; a zero remainder
		// just adds nothing.
		if (diff.compareTo(couponSavePrice) != 0) {
			/*均分后的误差金额计入最后一个子订单*/
			log.info("得到误差: {} 修正最后一个", diff);
			// The last sub-order absorbs the remainder, becoming 3.34, so the sub-order savings
			// add up exactly to the parent's saving.
			final GroupOrderCreateInfo last = subOrder.get(subOrder.size() - 1);
			last.setCouponSavePrice(last.getCouponSavePrice().add(diff));
			last.setRealPayPrice(last.getRealPayPrice().add(diff.multiply(NEGATIVE_ONE)));
		}
	}

	/**
	 * @Description 生成核销码，8位数且不重复
	 */
	private Long generateVerification() {
		//随机选一个分桶，在缓存中递增生成8位整数
		int bucketIndex = RandomUtils.nextInt(10, 99);
		// Each random bucket has its own counter key in the cache, which spreads code generation
		// over several keys.
		final KeyGenerator key = RedisConfig.VERIFICATION_CODE_BUCKET.copy().appendKey(bucketIndex);
		// The first use of a bucket seeds its counter at the bucket index times one million plus a
		// random offset. For example, bucket 42 with offset 12345 gives 42012345.
		if (!redisStringAdapter.hasKey(key)) {
			// The seed is returned directly and the counter is initialized in the cache, so the
			// next increment on this key starts from the seed.
			long initValue = bucketIndex * 1000000 + RandomUtils.nextInt(10000, 99999);
			redisStringAdapter.incrementWithDefault(key, initValue, 1);
			return initValue;
		}
		// Later codes from the same bucket come from the cache's atomic increment, so concurrent
		// callers get different values from that key.
		final Long codeValue = redisStringAdapter.increment(key);
		// Each bucket owns the range from bucket × 1,000,000 up to just below (bucket + 1) ×
		// 1,000,000; for bucket 42 that is up to 42,999,999.
		if (codeValue >= (bucketIndex + 1) * 1000000) {
			//触发越界 重新生成
			log.warn("触发越界：{}，生成码：{}", bucketIndex, codeValue);
			// When a bucket's range is used up, the method recurses and picks a new random bucket.
			return generateVerification();
		}
		return codeValue;
	}


	/**
	 * Constructor injection of the collaborators declared in this class; the parent class's
	 * dependencies are not set here.
	 */
	public ConfirmOrderAction(UserVipIntegrationService userVipIntegrationService, UserPlaceOrderInfoCacheHelper userPlaceOrderInfoCacheHelper, SequenceCreater sequenceCreater, PaymentInfoIntegrationService paymentInfoIntegrationService, WstOrderProperties wstOrderProperties, ScheduleService scheduleService, ScheduledExecutorService scheduledExecutorService
			, MerchantCouponIntegrationService merchantCouponIntegrationService) {
		this.userVipIntegrationService = userVipIntegrationService;
		this.userPlaceOrderInfoCacheHelper = userPlaceOrderInfoCacheHelper;
		this.sequenceCreater = sequenceCreater;
		this.paymentInfoIntegrationService = paymentInfoIntegrationService;
		this.wstOrderProperties = wstOrderProperties;
		this.scheduleService = scheduleService;
		this.scheduledExecutorService = scheduledExecutorService;
		this.merchantCouponIntegrationService = merchantCouponIntegrationService;
	}
}
