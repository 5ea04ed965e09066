/*
 * Syncs one Meituan takeout order into the local commission-order table through the
 * doSyncOrderInfo hook of AbstractMeituanTakeOutOrderService. Each order is first enriched with a
 * detail lookup from MeituanOrderApi. It may then be filtered by the site id carried in its euid
 * JSON. Finally it is created or updated, depending on whether its order sn already exists
 * locally. New orders get a full row plus a PURCHASE commission for the user named in the euid;
 * existing ones get only status changes, and a source status of -1 marks their commission invalid.
 * The result is -1 when the detail lookup fails, 0 when a settled order is left alone, and 1 in
 * every other case.
 */
package com.zennerix.localnews.market.order.takeout.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.api.MeituanOrderApi;
import com.zennerix.component.tbk.order.model.dto.MeituanOrderDetailInfo;
import com.zennerix.component.tbk.order.model.dto.MeituanOrderInfo;
import com.zennerix.component.tbk.order.model.enums.CommissionOrderStatusEnum;
import com.zennerix.component.tbk.order.service.impl.AbstractMeituanTakeOutOrderService;
import com.zennerix.localnews.market.config.OrderProperties;
import com.zennerix.localnews.market.config.TakeOutOrderCommissionProperties;
import com.zennerix.localnews.market.domain.OrderCommissionInfoExtendMapper;
import com.zennerix.localnews.market.model.dto.MeituanEuid;
import com.zennerix.localnews.market.model.dto.MeituanOrderAllInfo;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;
import com.zennerix.localnews.market.order.base.OrderCommissionService;
import com.zennerix.localnews.market.order.commission.impl.CommissionOrderServiceImpl;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 美团外卖
 */
@Service
public class MeituanTakeOutOrderServiceImpl extends AbstractMeituanTakeOutOrderService {

    private static final Logger log = LoggerFactory.getLogger(MeituanTakeOutOrderServiceImpl.class);

    @Autowired
    private OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper;

    @Autowired
    private SequenceCreater sequenceCreater;

    @Autowired
    private MeituanOrderApi meituanOrderApi;

    @Autowired
    private TakeOutOrderCommissionProperties takeOutOrderCommissionProperties;

    @Autowired
    private OrderCommissionService orderCommissionService;

    @Autowired
    private OrderProperties orderProperties;

    @Autowired
    private CommissionOrderServiceImpl commissionOrderService;

    /**
     * The detail lookup runs before both the site filter and the existence check. Every incoming
     * order therefore costs one API call, including orders that are then skipped.
     */
    @Override
    protected Integer doSyncOrderInfo(MeituanOrderInfo orderInfo) {
        MeituanOrderDetailInfo detailInfo = meituanOrderApi.getMeituanOrderDetailInfo(orderInfo.getOrderSn());
        if (Objects.isNull(detailInfo)) {
            log.warn("查询美团订单: {} 详情失败，无法添加订单数据", orderInfo.getOrderSn());
            return -1;
        }

        MeituanEuid euidObj = null;

        // With a blank euid, no site filter applies and euidObj stays null, so a created row gets
        // no user id. Otherwise, unless pullAllMeituanOrder is exactly true (null counts as
        // false), an order whose site id differs from the configured one is skipped and reported
        // as handled with 1.
        if (StringUtils.isNotBlank(orderInfo.getEuid())) {
            euidObj = JSON.parseObject(orderInfo.getEuid(), MeituanEuid.class);
            if (!Objects.equals(orderProperties.getPullAllMeituanOrder(), true) && !Objects.equals(euidObj.getSiteId(), orderProperties.getMeituanOrderSiteId())) {
                log.info("订单: {} 的site id: {} 不是配置的: {} 跳过处理", orderInfo.getOrderSn(), euidObj.getSiteId(), orderProperties.getMeituanOrderSiteId());
                return 1;
            }
        }

        // Existing rows go to the update path, which does not use the euid; only creation reads
        // the user from it.
        CommissionOrderInfo orderInfoByOrderId = orderCommissionInfoExtendMapper.getOrderInfoByOrderSn(orderInfo.getOrderSn());
        if (Objects.nonNull(orderInfoByOrderId)) {
            //说明存在本地，更新
            return updateMeituanOrder(orderInfoByOrderId, orderInfo, detailInfo);
        }
        return createMeituanOrder(orderInfo, detailInfo, euidObj);
    }

    /**
     * Commission is always recorded as PURCHASE for the euid's user id, which is null when the
     * order carried no euid. The method returns 1 whenever the two calls complete.
     */
    private int createMeituanOrder(MeituanOrderInfo orderInfo, MeituanOrderDetailInfo detailInfo, MeituanEuid euid) {
        CommissionOrderInfo takeOutOrder = build(orderInfo, detailInfo, euid, true);
        commissionOrderService.createCommissionInfo(takeOutOrder);
        orderCommissionService.addTakeOutOrderCommission(takeOutOrder,
                takeOutOrderCommissionProperties.getMeituanTakeOutOrder().getCommonCommissionPurchaseRateForPayPrice(),
                takeOutOrder.getUserId(),
                ProfitTypeEnum.PURCHASE);
        return 1;
    }

    /**
     * On create, this fills the parsed times, the user id, goods data from the detail, the pid and
     * a JSON snapshot of the source objects. The status fields and modify time at the end are set
     * on both paths. On update, the caller sets the id.
     */
    private CommissionOrderInfo build(MeituanOrderInfo orderInfo, MeituanOrderDetailInfo detailInfo, MeituanEuid euid, boolean create) {
        CommissionOrderInfo takeOutOrder = new CommissionOrderInfo();
        log.info("订单号: {} 的用户信息: {}", orderInfo.getOrderSn(), euid);
        Date now = new Date();
        if (create) {
            // The commission base is orderInfo's ordersPrice, while realPayPrice further down
            // comes from detailInfo's ordersPrice. Example: 18.90 at a rate of 0.05 gives 0.9450,
            // which RoundingMode.DOWN cuts to 0.94.
            BigDecimal purchaseCommission = orderInfo.getOrdersPrice().multiply(takeOutOrderCommissionProperties.getMeituanTakeOutOrder().getCommonCommissionPurchaseRateForPayPrice()).setScale(2, RoundingMode.DOWN);
            takeOutOrder.setPurchaseCommission(purchaseCommission);
            Date orderTime = null;
            // A time that fails to parse is logged and stored as null instead of aborting the
            // sync. The formatter comes from a ThreadLocal, so each thread parses with its own
            // instance.
            try {
                orderTime = DateUtils.DATE_TIME_FORMAT_THREAD_LOCAL.get().parse(orderInfo.getOrderTime());
            } catch (Exception e) {
                log.error("转换美团的订单创建时间失败", e);
            }
            Date chargeTime = null;
            try {
                // A charge time equal to this fixed string is stored as null without a parse
                // attempt; any other value is parsed.
                if (!Objects.equals(orderInfo.getChargeTime(), "0000-00-00 00:00:00")) {
                    chargeTime = DateUtils.DATE_TIME_FORMAT_THREAD_LOCAL.get().parse(orderInfo.getChargeTime());
                }
            } catch (Exception e) {
                log.error("转换美团的订单结算时间失败", e);
            }
            takeOutOrder.setSourceOrderEarningTime(chargeTime);
            takeOutOrder.setSourceOrderCreateTime(orderTime);
            Long userId = null;
            if (Objects.nonNull(euid)) {
                userId = euid.getUserId();
            }
            takeOutOrder.setUserId(userId);
            takeOutOrder.setOrderType(OrderTypeEnum.MEITUAN.name());
            takeOutOrder.setOrderSceneType(OrderTypeEnum.MEITUAN.getOrderSceneType());
            takeOutOrder.setId(sequenceCreater.nextLongId());
            takeOutOrder.setGoodsId(detailInfo.getGoodsId());
            takeOutOrder.setGoodsName(detailInfo.getGoodsName());
            takeOutOrder.setImgUrl(null);
            takeOutOrder.setRelationId(null);
            takeOutOrder.setSpecialId(null);
            takeOutOrder.setOrderSn(orderInfo.getOrderSn());
            takeOutOrder.setOrderParentSn(null);
            takeOutOrder.setGoodsPrice(detailInfo.getGoodsPrice());
            takeOutOrder.setGoodsNum(detailInfo.getGoodsTa());
            takeOutOrder.setRealPayPrice(detailInfo.getOrdersPrice());
            takeOutOrder.setCommission(detailInfo.getOrderCommission());
            takeOutOrder.setPurchaseCommission(purchaseCommission);
            takeOutOrder.setParentCommission(null);
            takeOutOrder.setGrandparentCommission(null);
            // StringUtils.join on an array with no separator concatenates the elements and renders
            // a null element as an empty string. Example: ads id "a1" and site id "s2" give
            // "a1_s2".
            takeOutOrder.setPid(StringUtils.join(new String[]{orderInfo.getAdsId(), "_", orderInfo.getSiteId()}));
            takeOutOrder.setType(null);
            takeOutOrder.setCreateTime(now);
            // The profit type is stored here as the enum's name().
            takeOutOrder.setOrderProfitType(ProfitTypeEnum.PURCHASE.name());
            // The source string holds a JSON snapshot of both the order and its detail, together
            // with the creation time of this row.
            takeOutOrder.setSourceStr(JSON.toJSONString(MeituanOrderAllInfo.builder()
                    .detailInfo(detailInfo)
                    .orderInfo(orderInfo)
                    .createTime(now)
                    .build()));
        }
        takeOutOrder.setOrderStatus(getOrderStatus(orderInfo.getStatus()).getStatus());
        takeOutOrder.setSourceOwnerOrderStatus(orderInfo.getStatus());
        takeOutOrder.setModifyTime(now);
        return takeOutOrder;
    }

    /**
     * Source statuses 0, 1 and 2 map to UNSETTLED; -1 and every other value map to INVALID, so
     * this mapping never yields HAVE_SETTLED. A null status throws NullPointerException when the
     * switch unboxes it.
     */
    private CommissionOrderStatusEnum getOrderStatus(Integer status) {
        switch (status) {
            case -1:
                return CommissionOrderStatusEnum.INVALID;
            case 0:
            case 1:
                return CommissionOrderStatusEnum.UNSETTLED;
            case 2:
                return CommissionOrderStatusEnum.UNSETTLED;
            default:
                return CommissionOrderStatusEnum.INVALID;
        }
    }

    /**
     * The method returns 1 when the stored source status already matches the incoming one. It
     * returns 0 when the stored row is settled and the incoming status is not -1. Otherwise it
     * writes the status and modify time and returns 1.
     */
    private int updateMeituanOrder(CommissionOrderInfo orderInfoByOrderId, MeituanOrderInfo orderInfo, MeituanOrderDetailInfo detailInfo) {
        if (Objects.equals(orderInfo.getStatus(), orderInfoByOrderId.getSourceOwnerOrderStatus())) {
            log.info("订单: {}已存在库内，且状态: {} 相同，跳过处理", orderInfo.getOrderSn(), orderInfo.getStatus());
            return 1;
        } else {
            if (orderInfo.getStatus() != -1 && Objects.equals(orderInfoByOrderId.getOrderStatus(), CommissionOrderStatusEnum.HAVE_SETTLED.getStatus())) {
                log.info("美团订单: {} 本地状态: {}, 回调状态: {} 为已结算，跳过处理", orderInfo.getOrderSn(), orderInfoByOrderId.getOrderStatus(), orderInfo.getStatus());
                return 0;
            }
            CommissionOrderInfo update = build(orderInfo, detailInfo, null, false);
            update.setId(orderInfoByOrderId.getId());
            commissionOrderService.updateCommissionInfo(update);
            // A status of -1 invalidates the order's commission whatever the local platform status
            // was before, including a settled one, since -1 is the only status that passes the
            // settled check above.
            if (orderInfo.getStatus() == -1) {
                orderCommissionService.updateInvalidOrderCommission(orderInfo.getOrderSn());
            }
        }
        return 1;
    }
}
