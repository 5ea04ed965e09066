/*
 * Syncs one Ele takeout order record (TbkOrderInfo) into the local commission-order table through
 * the doSyncOrder hook declared by AbstractEleTakeOutOrderService. doSyncOrder looks the order up
 * by its order sn and takes one of two paths. For a new order, it builds a full row, links it to a
 * user through the relation id, stores it and then adds its commission. For an existing order, it
 * rewrites only the status fields and modify time, and may invalidate commission. build serves
 * both paths and fills the one-off fields only when create is true. Commission amounts are taken
 * from the rates in TakeOutOrderCommissionProperties.
 */
package com.zennerix.localnews.market.order.takeout.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.dto.TbkOrderInfo;
import com.zennerix.component.tbk.order.model.enums.CommissionOrderStatusEnum;
import com.zennerix.component.tbk.order.service.impl.AbstractEleTakeOutOrderService;
import com.zennerix.localnews.market.config.TakeOutOrderCommissionProperties;
import com.zennerix.localnews.market.domain.OrderCommissionInfoExtendMapper;
import com.zennerix.localnews.market.dto.UserTbkInfo;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;
import com.zennerix.localnews.market.order.base.OrderCommissionService;
import com.zennerix.localnews.market.order.commission.impl.CommissionOrderServiceImpl;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 饿了么订单service实现
 */
@Service
public class EleTakeOutOrderServiceImpl extends AbstractEleTakeOutOrderService {

    private static final Logger log = LoggerFactory.getLogger(EleTakeOutOrderServiceImpl.class);

    @Autowired
    private OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper;

    @Autowired
    private SequenceCreater sequenceCreater;

    @Autowired
    private TakeOutOrderCommissionProperties takeOutOrderCommissionProperties;

    @Autowired
    private UserIntegrationService userIntegrationService;

    @Autowired
    private OrderCommissionService orderCommissionService;

    @Autowired
    private CommissionOrderServiceImpl commissionOrderService;

    /**
     * Returns true on both paths; there is no try/catch, so any exception from the mapper or the
     * services leaves this method rather than becoming a false result.
     */
    @Override
    protected boolean doSyncOrder(TbkOrderInfo orderInfo) {
        log.info("处理饿了么信息: {}", JSON.toJSONString(orderInfo));
        // The order sn is the key that decides create versus update, so a repeated delivery of the
        // same order takes the update branch instead of inserting a second row.
        CommissionOrderInfo takeOutOrderInfo = orderCommissionInfoExtendMapper.getOrderInfoByOrderSn(orderInfo.getOrderSn());
        if (Objects.nonNull(takeOutOrderInfo)) {
            updateEleTakeOutOrder(orderInfo, takeOutOrderInfo);
        } else {
            createEleTakeOutOrder(orderInfo);
        }
        return true;
    }

    /**
     * When no cached user matches the relation id, userId stays null and no profit type is set on
     * the row. Commission is still added, and its type is SHARE because isPurchaseBySelf stays
     * false.
     */
    private void createEleTakeOutOrder(TbkOrderInfo orderInfo) {
        CommissionOrderInfo takeOutOrderInfo = build(orderInfo, true);
        UserTbkInfo userTbkInfo = userIntegrationService.selectUserFromCacheByRelationId(orderInfo.getRelationId());
        boolean isPurchaseBySelf = false;
        Long userId = null;
        if (Objects.nonNull(userTbkInfo)) {
            takeOutOrderInfo.setUserId(userTbkInfo.getId());
            userId = userTbkInfo.getId();
            // A purchase counts as self-made when the user's special id equals the order's special
            // id. Objects.equals treats two nulls as equal, so a user and an order that both lack
            // a special id count as PURCHASE.
            isPurchaseBySelf = Objects.equals(userTbkInfo.getTbkSpecialId(), orderInfo.getSpecialId());
            takeOutOrderInfo.setOrderProfitType((isPurchaseBySelf ? ProfitTypeEnum.PURCHASE : ProfitTypeEnum.SHARE).getCode());
        }
        // The order row is created before its commission is added, and both calls receive the same
        // object, including the id taken from the sequence in build.
        commissionOrderService.createCommissionInfo(takeOutOrderInfo);
        orderCommissionService.addTakeOutOrderCommission(takeOutOrderInfo,
                takeOutOrderCommissionProperties.getEle().getCommonCommissionPurchaseRateForPayPrice()
                , userId, isPurchaseBySelf ? ProfitTypeEnum.PURCHASE : ProfitTypeEnum.SHARE);
    }

    /**
     * With create false, only modify time, order status and source owner status are set, and id is
     * left null for the caller to fill. That partial object is what updateCommissionInfo receives.
     */
    private CommissionOrderInfo build(TbkOrderInfo orderInfo, boolean create) {
        CommissionOrderInfo takeOutOrderInfo = new CommissionOrderInfo();
        Date now = new Date();
        if (create) {
            // Example: a payPrice of 25.00 at a purchase rate of 0.333 gives 8.32500, which
            // RoundingMode.DOWN cuts to 8.32 rather than rounding up. The parent commission on the
            // next line is computed the same way from its own rate.
            BigDecimal purchaseCommission = orderInfo.getPayPrice().multiply(takeOutOrderCommissionProperties.getEle().getCommonCommissionPurchaseRateForPayPrice()).setScale(2, RoundingMode.DOWN);
            BigDecimal parent = orderInfo.getPayPrice().multiply(takeOutOrderCommissionProperties.getEle().getCommonCommissionRateParentForPayPrice()).setScale(2, RoundingMode.DOWN);
            takeOutOrderInfo.setCommission(null);
            takeOutOrderInfo.setPurchaseCommission(purchaseCommission);
            takeOutOrderInfo.setParentCommission(parent);
            takeOutOrderInfo.setId(sequenceCreater.nextLongId());
            takeOutOrderInfo.setOrderType(OrderTypeEnum.ELE.name());
            takeOutOrderInfo.setOrderSceneType(OrderTypeEnum.ELE.getOrderSceneType());
            takeOutOrderInfo.setPid(orderInfo.getPid());
            takeOutOrderInfo.setType(orderInfo.getType());
            takeOutOrderInfo.setOrderParentSn(orderInfo.getOrderParentSn());
            takeOutOrderInfo.setGoodsPrice(orderInfo.getGoodsPrice());
            // A missing goods count is stored as 0; otherwise the value is converted with
            // intValue.
            takeOutOrderInfo.setGoodsNum(Objects.isNull(orderInfo.getGoodsNum()) ? 0 : orderInfo.getGoodsNum().intValue());
            takeOutOrderInfo.setRealPayPrice(orderInfo.getPayPrice());
            takeOutOrderInfo.setSourceOrderCreateTime(orderInfo.getSourceOrderCreateTime());
            takeOutOrderInfo.setSourceOrderEarningTime(orderInfo.getSourceOrderEarningTime());
            // The goods id is stored as an empty string for every order created on this path.
            takeOutOrderInfo.setGoodsId("");
            takeOutOrderInfo.setGoodsName(orderInfo.getGoodsName());
            takeOutOrderInfo.setImgUrl(orderInfo.getImgUrl());
            takeOutOrderInfo.setRelationId(orderInfo.getRelationId());
            takeOutOrderInfo.setSpecialId(orderInfo.getSpecialId());
            takeOutOrderInfo.setOrderSn(orderInfo.getOrderSn());
            takeOutOrderInfo.setCreateTime(now);
            takeOutOrderInfo.setSourceStr(orderInfo.getSourceStr());
        }
        takeOutOrderInfo.setModifyTime(now);
        // The platform status is derived from the source status through CommissionOrderStatusEnum.
        // The raw source status is kept as well, because updateEleTakeOutOrder compares it with
        // the next incoming status.
        takeOutOrderInfo.setOrderStatus(CommissionOrderStatusEnum.getOrderStatus(orderInfo.getSourceOwnerOrderStatus()));
        takeOutOrderInfo.setSourceOwnerOrderStatus(orderInfo.getSourceOwnerOrderStatus());
        return takeOutOrderInfo;
    }

    /**
     * There are two early exits. The first fires when the incoming source status equals the stored
     * one, meaning nothing changed. The second fires when the stored row is already settled and
     * the incoming source status is anything other than 13.
     */
    private void updateEleTakeOutOrder(TbkOrderInfo orderInfo, CommissionOrderInfo takeOutOrder) {
        log.info("饿了么订单: {} 已存在 更新信息", orderInfo.getOrderSn());
        if (Objects.equals(orderInfo.getSourceOwnerOrderStatus(), takeOutOrder.getSourceOwnerOrderStatus())) {
            log.info("订单: {} 已存在库内，且库内源状态: {} 与处理状态相同，跳过处理", orderInfo.getOrderSn(), takeOutOrder.getSourceOwnerOrderStatus());
            return;
        }
        // Example: for a stored row whose platform status is settled, an incoming source status of
        // 13 passes on to the update, and any other changed value returns here without writing.
        if (orderInfo.getSourceOwnerOrderStatus() != 13 && Objects.equals(takeOutOrder.getOrderStatus(), CommissionOrderStatusEnum.HAVE_SETTLED.getStatus())) {
            log.info("订单: {} 库内平台自身状态: {} 为已结算，跳过处理", orderInfo.getOrderSn(), takeOutOrder.getOrderStatus());
            return;
        }
        // build with create false yields only the status fields and modify time. Setting the
        // existing id turns the object into an update of that row, leaving all other stored
        // columns untouched.
        CommissionOrderInfo takeOutOrderForUpdate = build(orderInfo, false);
        takeOutOrderForUpdate.setId(takeOutOrder.getId());
        commissionOrderService.updateCommissionInfo(takeOutOrderForUpdate);
        // The inner checks read the platform status held before this update (takeOutOrder), not
        // the newly built one. An unsettled row has its order's commission marked invalid. A
        // settled row is only logged, and its commission stays as it is.
        if (orderInfo.getSourceOwnerOrderStatus() == 13) {
            if (Objects.equals(takeOutOrder.getOrderStatus(), CommissionOrderStatusEnum.UNSETTLED.getStatus())) {
                orderCommissionService.updateInvalidOrderCommission(orderInfo.getOrderSn());
            } else if (Objects.equals(takeOutOrder.getOrderStatus(), CommissionOrderStatusEnum.HAVE_SETTLED.getStatus())) {
                log.info("饿了么订单: {} 原本库内状态: {} 此次更新库内状态: {} 为已结算但后期进行取消", takeOutOrder.getOrderSn(), takeOutOrder.getOrderStatus(), takeOutOrderForUpdate.getOrderStatus());
            }
        }
    }
}
