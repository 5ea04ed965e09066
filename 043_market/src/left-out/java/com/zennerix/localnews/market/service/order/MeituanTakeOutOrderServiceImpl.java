/*
 * Syncs one pulled Meituan takeout order into the local order table and its commission records.
 * doSyncOrderInfo fetches the order detail, optionally filters by the site id parsed from the euid
 * JSON, then looks the order up by its order sn and either updates the stored row or inserts a new
 * one with a commission record. build serves both paths: with create true it fills the whole
 * entity, with create false only the status fields and modify time. getOrderStatus maps Meituan's
 * integer status onto the standard status enum. doSyncOrderInfo returns -1 when no detail is
 * found, 0 when an update is skipped for an already settled order, and 1 otherwise, including the
 * other skips.
 */
package com.zennerix.localnews.market.service.order;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.api.MeituanOrderApi;
import com.zennerix.component.tbk.order.model.dto.MeituanOrderDetailInfo;
import com.zennerix.component.tbk.order.model.dto.MeituanOrderInfo;
import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import com.zennerix.component.tbk.order.service.impl.AbstractMeituanTakeOutOrderService;
import com.zennerix.localnews.market.config.OrderProperties;
import com.zennerix.localnews.market.config.TakeOutOrderCommissionProperties;
import com.zennerix.localnews.market.domain.OrderInfoExtendMapper;
import com.zennerix.localnews.market.model.dto.MeituanEuid;
import com.zennerix.localnews.market.model.dto.MeituanOrderAllInfo;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.enums.OrderSourceTypeEnum;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.service.OrderCommissionService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MeituanTakeOutOrderServiceImpl extends AbstractMeituanTakeOutOrderService {

    private static final Logger log = LoggerFactory.getLogger(MeituanTakeOutOrderServiceImpl.class);

    @Autowired
    private OrderInfoExtendMapper orderInfoExtendMapper;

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

    @Override
    protected Integer doSyncOrderInfo(MeituanOrderInfo orderInfo) {
        // The detail is fetched before any filtering or lookup, so a missing detail returns -1
        // without writing anything.
        MeituanOrderDetailInfo detailInfo = meituanOrderApi.getMeituanOrderDetailInfo(orderInfo.getOrderSn());
        //未查询到美团订单详情
        if (Objects.isNull(detailInfo)) {
            log.warn("查询美团订单: {} 详情失败，无法添加订单数据", orderInfo.getOrderSn());
            return -1;
        }

        // euidObj stays null when euid is blank; then no site filter applies and a newly created
        // order gets a null owner user id.
        MeituanEuid euidObj = null;
        if (StringUtils.isNotBlank(orderInfo.getEuid())) {
            euidObj = JSON.parseObject(orderInfo.getEuid(), MeituanEuid.class);
            // The site filter applies unless pullAllMeituanOrder is exactly TRUE, so a null or
            // FALSE setting both filter; an order from another site returns 1 and is treated as
            // handled.
            if (!Objects.equals(orderProperties.getPullAllMeituanOrder(), Boolean.TRUE)
                    && !Objects.equals(euidObj.getSiteId(), orderProperties.getMeituanOrderSiteId())){
                log.info("订单: {} 的site id: {} 不是配置的: {} 跳过处理",
                        orderInfo.getOrderSn(), euidObj.getSiteId(), orderProperties.getMeituanOrderSiteId());
                return 1;
            }
        }
        //查询本地是否存在
        OrderInfo orderInfoByOrderId = orderInfoExtendMapper.getOrderInfoByOrderId(orderInfo.getOrderSn());
        // An existing row is found by order sn; the update path ignores euid, so the owner user id
        // is never changed after creation.
        if (Objects.nonNull(orderInfoByOrderId)) {
            //更新
            return updateMeituanOrder(orderInfoByOrderId, orderInfo, detailInfo);
        }
        //添加b_order数据
        return createMeituanOrder(orderInfo, detailInfo, euidObj);
    }

    /**
     * 创建美团外卖订单
     *
     * @param orderInfo
     * @param detailInfo
     * @param euid
     * @return
     */
    private int createMeituanOrder(MeituanOrderInfo orderInfo, MeituanOrderDetailInfo detailInfo, MeituanEuid euid) {
        // The entity is fully built, including its new id and owner user id, before the insert,
        // and the commission call reads that owner id back from it.
        OrderInfo takeOutOrder = build(orderInfo, detailInfo, euid, true);
        orderInfoExtendMapper.insertSelective(takeOutOrder);
        //添加佣金数据
        orderCommissionService.addTakeOutOrderCommission(takeOutOrder,
                takeOutOrderCommissionProperties.getMeituanTakeOutOrder().getCommonCommissionPurchaseRateForPayPrice(),
                takeOutOrder.getOwnerUserId(), true);
        return 1;
    }

    /**
     * 构建美团外卖订单
     *
     * @param orderInfo
     * @param detailInfo
     * @param euid
     * @return
     */
    private OrderInfo build(MeituanOrderInfo orderInfo, MeituanOrderDetailInfo detailInfo, MeituanEuid euid, boolean create) {
        OrderInfo takeOutOrder = new OrderInfo();
        log.info("订单号: {} 的用户信息: {}", orderInfo.getOrderSn(), euid);
        Date now = new Date();
        if (create) {
            //采购结算佣金
            BigDecimal purchaseCommission = orderInfo.getOrdersPrice().multiply(takeOutOrderCommissionProperties.getMeituanTakeOutOrder().getCommonCommissionPurchaseRateForPayPrice()).setScale(2, RoundingMode.DOWN);
            takeOutOrder.setPurchaseCommission(purchaseCommission);
            Date orderTime = null;
            // A parse failure is only logged and leaves the create time null; the order is still
            // inserted.
            try {
                orderTime = ((DateFormat) DateUtils.DATE_TIME_FORMAT_THREAD_LOCAL.get()).parse(orderInfo.getOrderTime());
            } catch (Exception e) {
                log.error("转换美团的订单创建时间失败", e);
            }
            Date chargeTime = null;
            try {
                // The all-zero timestamp is treated as having no charge time, so the earning time
                // stays null rather than reaching the parser.
                if (!Objects.equals(orderInfo.getChargeTime(), "0000-00-00 00:00:00")) {
                    chargeTime = ((DateFormat) DateUtils.DATE_TIME_FORMAT_THREAD_LOCAL.get()).parse(orderInfo.getChargeTime());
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
            takeOutOrder.setOwnerUserId(userId);
            takeOutOrder.setOrderType(OrderTypeEnum.MEITUAN.getOrderType());
            // Only the create path assigns an id; the update path copies the stored row's id
            // instead.
            takeOutOrder.setId(sequenceCreater.nextLongId());
            takeOutOrder.setGoodsId(detailInfo.getGoodsId());
            takeOutOrder.setGoodsName(detailInfo.getGoodsName());
            takeOutOrder.setImgUrl(null);
            takeOutOrder.setRelationId(null);
            takeOutOrder.setSpecialId(null);
            takeOutOrder.setOrderSn(orderInfo.getOrderSn());
            takeOutOrder.setOrderParentSn(null);
            takeOutOrder.setGoodsPrice(detailInfo.getGoodsPrice());
            takeOutOrder.setGoodsNum(detailInfo.getGoodsTa().longValue());
            takeOutOrder.setPayPrice(detailInfo.getOrdersPrice());
            takeOutOrder.setUserActualPayPrice(takeOutOrder.getPayPrice());
            takeOutOrder.setCommission(detailInfo.getOrderCommission());
            takeOutOrder.setVipPurchaseCommission(purchaseCommission);
            takeOutOrder.setParentCommission(null);
            takeOutOrder.setGrandparentCommission(null);
            takeOutOrder.setSource(OrderSourceTypeEnum.MEITUAN.name());
            takeOutOrder.setTbOrderType(OrderTypeEnum.MEITUAN.name());
            // The pid joins ads id and site id with an underscore, e.g. ads id 123 and site id 456
            // give "123_456".
            takeOutOrder.setPid(StringUtils.join(new String[]{orderInfo.getAdsId(), "_", orderInfo.getSiteId()}));
            takeOutOrder.setType(null);
            takeOutOrder.setCreateTime(now);
            takeOutOrder.setOrderProfitType("PURCHASE");
            // A snapshot of both the list and detail payloads, stamped with the same time as
            // createTime, is kept as JSON in sourceStr.
            MeituanOrderAllInfo merge = MeituanOrderAllInfo.builder().detailInfo(detailInfo).orderInfo(orderInfo).createTime(now).build();
            takeOutOrder.setSourceStr(JSON.toJSONString(merge));
        }

        // Status, raw source status and modify time are set on both paths; on the update path
        // they, with the id, are the only fields set.
        takeOutOrder.setOrderStatus(getOrderStatus(orderInfo.getStatus()).getStatus());
        takeOutOrder.setSourceOwnerOrderStatus(orderInfo.getStatus());
        takeOutOrder.setModifyTime(now);
        return takeOutOrder;
    }

    /**
     * 根据美团的订单状态转换为标准订单状态
     *
     * @param status 美团的订单状态
     * @return 标准订单状态
     */
    private OrderStatusEnum getOrderStatus(Integer status) {
        // Status -1 maps to INVALID and 0, 1 and 2 map to UNSETTLED; any other value, e.g. 3, also
        // falls to INVALID, and no value maps to HAVE_SETTLED here.
        switch (status) {
            case -1:
                //无效订单
                return OrderStatusEnum.INVALID;
            case 0:
            case 1:
            case 2:
                //未结算
                return OrderStatusEnum.UNSETTLED;
            default:
                //处理未定义状态：无效
                return OrderStatusEnum.INVALID;
        }
    }


    /**
     * 更新美团订单
     *
     * @param orderInfoByOrderId
     * @param orderInfo
     * @return
     */
    private int updateMeituanOrder(OrderInfo orderInfoByOrderId, MeituanOrderInfo orderInfo, MeituanOrderDetailInfo detailInfo) {
        // The comparison is against the stored raw Meituan status, not the mapped one, so only a
        // changed source status causes a write.
        if (Objects.equals(orderInfo.getStatus(), orderInfoByOrderId.getSourceOwnerOrderStatus())) {
            //跳过处理
            log.info("订单: {}已存在库内，且状态: {} 相同，跳过处理", orderInfo.getOrderSn(), orderInfo.getStatus());
            return 1;
        }

        //如果美团原始状态不为-1(无效)，且本地订单状态为已结算，那么做跳过处理，不做更新
        if (orderInfo.getStatus() != -1) {
            if (Objects.equals(orderInfoByOrderId.getOrderStatus(), OrderStatusEnum.HAVE_SETTLED.getStatus())) {
                //跳过处理
                log.info("美团订单: {} 本地状态: {}, 回调状态: {} 为已结算，跳过处理", orderInfo.getOrderSn(), orderInfoByOrderId.getOrderStatus(), orderInfo.getStatus());
                return 0;
            }
        }

        // Passing create false yields an entity carrying only the new status fields, and setting
        // the stored id next makes the selective update target the existing row.
        OrderInfo update = build(orderInfo, detailInfo, null, false);
        update.setId(orderInfoByOrderId.getId());
        orderInfoExtendMapper.updateByPrimaryKeySelective(update);
        //如果是无效订单，更新佣金状态
        if (orderInfo.getStatus() == -1) {
            // Commissions are invalidated by order sn only after the order row has been updated,
            // and only for status -1.
            orderCommissionService.updateInvalidOrderCommission(orderInfo.getOrderSn());
        }
        return 1;
    }
}
