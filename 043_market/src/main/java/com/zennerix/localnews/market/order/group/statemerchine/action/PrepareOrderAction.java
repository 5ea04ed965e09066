/*
 * Builds the order-confirmation view for the state machine's prepare step and returns it under
 * ORDER_STATE_MACHINE_RESULT_KEY. With no ORDER_INFO in the context, it describes a new purchase
 * from GOODS_INFO, the user's cached contact details and the requested spec. With ORDER_INFO
 * present, it describes the existing order. Both cases then share the defaults, list prices and
 * VIP price computed from the goods data and the merchant's VIP rebate.
 */
package com.zennerix.localnews.market.order.group.statemerchine.action;

import com.zennerix.localnews.market.config.WstOrderProperties;
import com.zennerix.localnews.market.dto.MerchantRateDTO;
import com.zennerix.localnews.market.model.dto.MerchantGoodsInfoDTO;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.param.PrepareOrderParam;
import com.zennerix.localnews.market.model.vo.PrepareOrderVO;
import com.zennerix.localnews.market.model.vo.UserPlaceOrderInfo;
import com.zennerix.localnews.market.order.group.UserPlaceOrderInfoCacheHelper;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;
import org.springframework.stereotype.Component;

/**
 * @ClassName PrepareOrderAction
 */
@Component
@AllArgsConstructor
public class PrepareOrderAction extends AbstractGroupOrderAction<PrepareOrderParam> {

	private static final Logger log = LoggerFactory.getLogger(PrepareOrderAction.class);
	/**
	 * Supplies only the price of opening VIP, which is set on every view.
	 */
	private final WstOrderProperties wstOrderProperties;
	/**
	 * Supplies the contact details of a user's earlier order, used only when no order exists yet.
	 */
	private final UserPlaceOrderInfoCacheHelper userPlaceOrderInfoCacheHelper;

	@Override
	Message doExecute(StateContext<GroupOrderStates, OrderEvents> context, ParamContext<PrepareOrderParam> paramContext, PrepareOrderParam param) {
		return Message.build().addParam("ORDER_STATE_MACHINE_RESULT_KEY",
				buildPrepareOrderVO(paramContext.getContextParam("ORDER_INFO"),
						param, paramContext.getContextParam("GOODS_INFO"), paramContext));
	}

	private PrepareOrderVO buildPrepareOrderVO(GroupOrderInfo orderInfo, PrepareOrderParam param, MerchantGoodsInfoDTO goodsInfoDTO, ParamContext<PrepareOrderParam> paramContext) {
		PrepareOrderVO prepareOrderVO = new PrepareOrderVO();
		// MAX_ORDER_NUM must be in the context, since unboxing a null into int throws
		// NullPointerException.
		int maxOrderNum = paramContext.getContextParam("MAX_ORDER_NUM");
		if (Objects.isNull(orderInfo)) {
			// A missing cache entry leaves mobile and nickname unset rather than failing.
			UserPlaceOrderInfo cache = userPlaceOrderInfoCacheHelper.getCache(param.getUserId());
			if (Objects.nonNull(cache)) {
				prepareOrderVO.setMobile(cache.getMobile());
				prepareOrderVO.setNickName(cache.getUserName());
			}
			prepareOrderVO.setGoodsName(goodsInfoDTO.getGoodsName());
			prepareOrderVO.setGoodsImg(goodsInfoDTO.getGoodsImg());
			// A new purchase always starts at quantity 1.
			prepareOrderVO.setNum(1);
			prepareOrderVO.setMerchantId(goodsInfoDTO.getMerchantId());
			prepareOrderVO.setMerchantName(goodsInfoDTO.getMerchantName());
			prepareOrderVO.setSaleModel(goodsInfoDTO.getSaleModel());
			prepareOrderVO.setMaxNum(maxOrderNum);
			//商品规格
			prepareOrderVO.setSpecsId(param.getSpecsId());
		} else {
			prepareOrderVO.setOrderNo(orderInfo.getOrderSn());
			prepareOrderVO.setNickName(orderInfo.getOwnerUserName());
			prepareOrderVO.setMobile(orderInfo.getOwnerUserPhone());
			prepareOrderVO.setGoodsName(orderInfo.getGoodsName());
			prepareOrderVO.setGoodsImg(orderInfo.getImgUrl());
			prepareOrderVO.setNum(orderInfo.getGoodsNum());
			prepareOrderVO.setCouponPrice(orderInfo.getCoupon());
			prepareOrderVO.setCouponId(orderInfo.getUserCouponId());
			// 1 only for a positive openVip amount; null, zero or negative give 0.
			prepareOrderVO.setOpenVip(
					(Objects.nonNull(orderInfo.getOpenVip()) && orderInfo.getOpenVip().compareTo(BigDecimal.ZERO) > 0) ?
							1 : 0);
			prepareOrderVO.setOrderPrice(orderInfo.getRealPayPrice());
			prepareOrderVO.setMerchantId(orderInfo.getMerchantId());
			prepareOrderVO.setMerchantName(orderInfo.getMerchantName());
			// The existing-order path requires getExtDataObj to be non-null; only the express info
			// inside it is null-checked.
			prepareOrderVO.setSaleModel(orderInfo.getExtDataObj().getGoodsSaleModel());
			if (Objects.nonNull(orderInfo.getExtDataObj().getExpressInfo())) {
				prepareOrderVO.setAddress(orderInfo.getExtDataObj().getExpressInfo().getAddress());
				prepareOrderVO.setProvinceAddr(orderInfo.getExtDataObj().getExpressInfo().getProvinceAddr());
				prepareOrderVO.setAreaCodeAddr(orderInfo.getExtDataObj().getExpressInfo().getAreaCodeAddr());
			}
			prepareOrderVO.setMaxNum(maxOrderNum);
			prepareOrderVO.setSpecsId(orderInfo.getSpecsId());
		}
		// A null sale model from either path becomes 0, and the same applies to idNumFlag below.
		prepareOrderVO.setSaleModel(Objects.isNull(prepareOrderVO.getSaleModel()) ? 0 :
				prepareOrderVO.getSaleModel());
		prepareOrderVO.setIdNumFlag(Objects.isNull(goodsInfoDTO.getIdNumFlag()) ? 0 :
				goodsInfoDTO.getIdNumFlag());
		prepareOrderVO.setOriginalPrice(goodsInfoDTO.getOriginalPrice());
		prepareOrderVO.setNormalPrice(goodsInfoDTO.getPrice());
		prepareOrderVO.setVipDiscount(goodsInfoDTO.getVipDiscount());
		//VIP 价格计算
		prepareOrderVO.setVipPrice(goodsInfoDTO.getPrice());
		prepareOrderVO.setVipDisCountPrice(BigDecimal.ZERO);
		if (Objects.equals(goodsInfoDTO.getVipDiscount(), 1)) {
			//查询商家VIP费率
			MerchantRateDTO merchantRateDTO = merchantGoodsIntegrationService.getMerchantGoodsRate();
			if (Objects.nonNull(merchantRateDTO) && Objects.nonNull(merchantRateDTO.getVipRebate())) {
				//商品参与VIP价计算规则
				BigDecimal vipPrice =
						goodsInfoDTO.getPrice().multiply(new BigDecimal(1)).multiply(merchantRateDTO.getVipRebate()).setScale(2, RoundingMode.DOWN);
				prepareOrderVO.setVipPrice(vipPrice);
				// normalPrice was set from the same goods price, so the discount is exactly price
				// minus vipPrice.
				prepareOrderVO.setVipDisCountPrice(prepareOrderVO.getNormalPrice().subtract(vipPrice));
				//vip折扣返回
				prepareOrderVO.setVipDisCountRate(merchantRateDTO.getVipRebate());
			}
		}
		prepareOrderVO.setVipOpenPrice(wstOrderProperties.getOpenVipPrice());
		return prepareOrderVO;
	}
}
