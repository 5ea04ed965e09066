/*
 * Turns pulled affiliate orders into local commission order records, acting as the order-handling
 * hook of AbstractPullOrderService. For an order already stored, doHandleCommodityOrderInfo only
 * records a changed source status, and when that status is invalid it also marks the local status
 * and the user's commission invalid. For a new order it finds the buyer by relation id, asks the
 * commission facade for platform commission figures, builds and inserts a CommissionOrderInfo, and
 * then credits commission. getLongTimeNoCheckOrders hands the base class old orders of one type,
 * keeping only their order number and source creation time.
 */
package com.zennerix.localnews.market.order.tk;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.dto.LongTimeNoCheckOrderInfo;
import com.zennerix.component.tbk.order.model.dto.TbkOrderInfo;
import com.zennerix.component.tbk.order.model.enums.CommissionOrderStatusEnum;
import com.zennerix.component.tbk.order.model.enums.OrderTypeEnum;
import com.zennerix.component.tbk.order.model.enums.TbkOrderStatusEnum;
import com.zennerix.component.tbk.order.model.enums.TbkOrderType;
import com.zennerix.component.tbk.order.service.impl.AbstractPullOrderService;
import com.zennerix.localnews.market.domain.OrderCommissionInfoExtendMapper;
import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.dto.UserTbkInfo;
import com.zennerix.localnews.market.integration.CommodityCommissionFacadeService;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.order.base.OrderCommissionService;
import com.zennerix.localnews.market.order.commission.impl.CommissionOrderServiceImpl;
import com.zennerix.localnews.market.param.GetPlatformCommissionParam;
import com.zennerix.newidea.component.enums.AppNameEnum;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PullOrderServiceImpl extends AbstractPullOrderService {

    private static final Logger log = LoggerFactory.getLogger(PullOrderServiceImpl.class);

    @Autowired
    private OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper;
    @Autowired
    private OrderCommissionService orderCommissionService;
    @Autowired
    private SequenceCreater sequenceCreater;
    @Autowired
    private CommodityCommissionFacadeService commodityCommissionFacadeService;
    @Autowired
    private UserIntegrationService userIntegrationService;
    @Autowired
    private CommissionOrderServiceImpl commissionOrderService;

    @Override
    protected List<LongTimeNoCheckOrderInfo> getLongTimeNoCheckOrders(OrderTypeEnum type) {
        // 获取创建时间超过30的订单信息
        List<CommissionOrderInfo> orderInfos = orderCommissionInfoExtendMapper.selectCreateTimeGreatThen(type.getCode(), 30);

        // Each mapper row becomes a LongTimeNoCheckOrderInfo, so an empty query result gives an
        // empty list.
        return orderInfos.stream().map(this::convert).collect(Collectors.toList());
    }

    /**
     * Copies only the order number and source creation time; the base class sees no other field of
     * the stored order.
     */
    private LongTimeNoCheckOrderInfo convert(CommissionOrderInfo orderInfo) {
        LongTimeNoCheckOrderInfo info = new LongTimeNoCheckOrderInfo();
        info.setOrderSn(orderInfo.getOrderSn());
        info.setSourceOrderCreateTime(orderInfo.getSourceOrderCreateTime());
        return info;
    }

    /**
     * Every write below shares one transaction rolled back on any Exception, checked ones
     * included, so a failure in addCommission also undoes the inserted order row. The method
     * returns false for an unchanged repeat, a failed commission lookup or an unmatched user, and
     * true otherwise.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    protected boolean doHandleCommodityOrderInfo(TbkOrderInfo orderInfo) {
        // 先判断订单是否已经存在
        CommissionOrderInfo orderInfoBean = orderCommissionInfoExtendMapper.getOrderInfoByOrderSn(orderInfo.getOrderSn());
        if (Objects.nonNull(orderInfoBean)) {
            // An equal source status means the same order was pulled again, so nothing is written.
            if (orderInfoBean.getSourceOwnerOrderStatus() == orderInfo.getSourceOwnerOrderStatus()) {
                log.info("订单号: {} 已有该订单信息 且状态未变更, 不再处理", orderInfo.getOrderSn());
                return false;
            }

            // 更新状态
            if (orderInfo.getSourceOwnerOrderStatus() == TbkOrderStatusEnum.INVALID.getStatus()) {
                // 订单更新为失效状态
                invalidStatusAndCommission(orderInfo.getOrderSn());
            } else {
                // 更新订单状态
                orderCommissionInfoExtendMapper.updateSourceOrderStatus(orderInfo.getOrderSn(), orderInfo.getSourceOwnerOrderStatus());
            }

            // Any status other than invalid only updates the source status column; the local order
            // status is recomputed only on invalidation.
            return true;
        }

        // 订单不存在
        boolean isVip = false;
        Long userId = null;
        boolean isPurchaseBySelf = false;
        Long superiorUserId = null;
        // If no user matches the relation id, the defaults stand: not VIP, null user id, not a
        // self purchase and no superior.
        UserTbkInfo userTbkInfo = userIntegrationService.selectUserFromCacheByRelationId(orderInfo.getRelationId());
        if (Objects.nonNull(userTbkInfo)) {
            // Comparing with Boolean.TRUE makes a null VIP flag count as not VIP.
            isVip = Objects.equals(userTbkInfo.getIsVip(), Boolean.TRUE);
            userId = userTbkInfo.getId();
            // Objects.equals treats two null special ids as equal, so that case counts as a self
            // purchase.
            isPurchaseBySelf = Objects.equals(userTbkInfo.getTbkSpecialId(), orderInfo.getSpecialId());
            superiorUserId = userTbkInfo.getSuperiorUserId();
        }

        // The goods id is parsed as a long; a non-numeric id throws and rolls the transaction
        // back.
        CommissionPlatformFacadeDTO platformCommission = commodityCommissionFacadeService.getPlatformCommission(GetPlatformCommissionParam.builder()
                .commissionPrice(orderInfo.getCommission())
                .goodsNum(orderInfo.getGoodsNum())
                .payPrice(orderInfo.getPayPrice())
                .goodsId(Long.valueOf(orderInfo.getGoodsId()))
                .vip(isVip)
                .userId(userId)
                .purchaseBySelf(isPurchaseBySelf)
                .superiorUserId(superiorUserId)
                .srcApp(AppNameEnum.LOCAL_NEWS.name())
                .build());


        // Without commission data or its rate config nothing is inserted, and false lets the order
        // be handled on a later pull.
        if (Objects.isNull(platformCommission) || Objects.isNull(platformCommission.getPlatformCommissionRageConfigInfo())) {
            log.error("订单号: {} 生成订单时 获取佣金信息失败！platformCommission: {}", orderInfo.getOrderSn(), JSON.toJSONString(platformCommission));
            return false;
        }


        UserInfoDTO userInfoDTO = userIntegrationService.selectUserFromCache(userId);
        if (Objects.isNull(userInfoDTO)) {
            log.warn("用户: {}不存在", userId);
        }
        // Both an unknown user and a missing talent level give level 0, which sends build down its
        // non-talent branch.
        int talentLevel = (Objects.isNull(userInfoDTO) || Objects.isNull(userInfoDTO.getTalentLevel())) ? 0 : userInfoDTO.getTalentLevel();
        CommissionOrderInfo orderInfoForInsert = build(orderInfo, platformCommission, userId, isPurchaseBySelf, isVip, talentLevel);
        // The row is inserted before the user check, so an order with no matched user is still
        // stored with a null user id.
        commissionOrderService.createCommissionInfo(orderInfoForInsert);

        // No commission is credited without a user; false is returned even though the order row
        // now exists.
        if (Objects.isNull(userId)) {
            log.warn("订单号: {} relationId: {} 没有获取到用户 跳过添加佣金信息", orderInfo.getOrderSn(), orderInfo.getRelationId());
            return false;
        }

        // 增加用户佣金
        orderCommissionService.addCommission(orderInfoForInsert, userTbkInfo, platformCommission, talentLevel);

        return true;
    }

    /**
     * Runs inside the caller's transaction. It sets both the local and the source status to
     * invalid before invalidating the commission for the order number.
     */
    private void invalidStatusAndCommission(String orderSn) {
        orderCommissionInfoExtendMapper.updateOrderStatus(orderSn, CommissionOrderStatusEnum.INVALID.getStatus());
        orderCommissionInfoExtendMapper.updateSourceOrderStatus(orderSn, TbkOrderStatusEnum.INVALID.getStatus());
        // 订单状态为失效时，处理佣金为失效状态
        orderCommissionService.updateInvalidOrderCommission(orderSn);
    }

    private CommissionOrderInfo build(TbkOrderInfo tbkOrderInfo, CommissionPlatformFacadeDTO platformCommission, Long userId, boolean isPurchaseBySelf, boolean isVip,
                                      int talentLevel) {
        // The coupon price is looked up per goods id on every build, separately from the platform
        // commission call.
        BigDecimal couponPrice = commodityCommissionFacadeService.getCouponPrice(Long.parseLong(tbkOrderInfo.getGoodsId()));
        Date now = new Date();
        CommissionOrderInfo orderInfo = new CommissionOrderInfo();
        // A new id comes from the sequence, and creation and modification times share one
        // timestamp.
        orderInfo.setId(sequenceCreater.nextLongId());
        orderInfo.setGoodsId(tbkOrderInfo.getGoodsId());
        orderInfo.setGoodsName(tbkOrderInfo.getGoodsName());
        orderInfo.setImgUrl(tbkOrderInfo.getImgUrl());
        orderInfo.setRelationId(tbkOrderInfo.getRelationId());
        orderInfo.setSpecialId(tbkOrderInfo.getSpecialId());
        orderInfo.setOrderSn(tbkOrderInfo.getOrderSn());
        orderInfo.setOrderParentSn(tbkOrderInfo.getOrderParentSn());
        orderInfo.setGoodsPrice(tbkOrderInfo.getGoodsPrice());
        // A missing goods count is stored as 0.
        orderInfo.setGoodsNum(Objects.isNull(tbkOrderInfo.getGoodsNum()) ? 0 : tbkOrderInfo.getGoodsNum());
        orderInfo.setRealPayPrice(tbkOrderInfo.getPayPrice());
        orderInfo.setSourceOrderCreateTime(tbkOrderInfo.getSourceOrderCreateTime());
        orderInfo.setSourceOrderEarningTime(tbkOrderInfo.getSourceOrderEarningTime());
        // The local order status is derived from the source status through the enum mapping, and
        // both are stored.
        orderInfo.setOrderStatus(CommissionOrderStatusEnum.getOrderStatus(tbkOrderInfo.getSourceOwnerOrderStatus()));
        orderInfo.setSourceOwnerOrderStatus(tbkOrderInfo.getSourceOwnerOrderStatus());
        orderInfo.setCommission(tbkOrderInfo.getCommission());
        // PURCHASE marks a self purchase, SHARE any other order, including one with no matched
        // user.
        orderInfo.setOrderProfitType(isPurchaseBySelf ? "PURCHASE" : "SHARE");
        // 非达人或佣金类型不为0时按是否vip取采购佣金，否则按达人等级取佣金
        if (talentLevel == 0 || !Objects.equals(platformCommission.getCommissionType(), (byte) 0)) {
            // Example: a VIP at talent level 2 with commission type 1 gets the VIP purchase price
            // and rebate type 4, while a non-VIP at level 0 gets the plain purchase price and type
            // 0.
            orderInfo.setPurchaseCommission(isVip ? platformCommission.getVipPurchasePrice() : platformCommission.getPurchasePrice());
            orderInfo.setRebateUserType(isVip ? (byte) 4 : (byte) 0);
        } else {
            BigDecimal commission;
            // Example: level 2 with commission type 0 takes the mid-talent commission and rebate
            // type 2; any level other than 1 or 2 takes the big-talent commission.
            if (talentLevel==1) {
                commission = platformCommission.getSmallTalentCommission();
            }else if
            (talentLevel==2) {
                commission = platformCommission.getMidTalentCommission();
            } else {
                commission = platformCommission.getBigTalentCommission();
            }
            orderInfo.setPurchaseCommission(commission);
            // In this branch the rebate user type is the talent level itself.
            orderInfo.setRebateUserType((byte) talentLevel);
        }
        // Parent and grandparent commissions always come from the talent fields, whichever branch
        // set the purchase commission.
        orderInfo.setParentCommission(platformCommission.getTalentParentCommission());
        orderInfo.setGrandparentCommission(platformCommission.getTalentGrandparentCommission());
        orderInfo.setPid(tbkOrderInfo.getPid());
        orderInfo.setType(tbkOrderInfo.getType());
        orderInfo.setCoupon(couponPrice);
        orderInfo.setUserId(userId);
        orderInfo.setSourceStr(tbkOrderInfo.getSourceStr());
        orderInfo.setCreateTime(now);
        orderInfo.setModifyTime(now);
        // The order type enum is chosen from the source order type through
        // TbkOrderType.getTypeEnum.
        orderInfo.setOrderType(TbkOrderType.getTypeEnum(tbkOrderInfo.getTbOrderType()));
        return orderInfo;
    }
}
