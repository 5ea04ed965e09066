/*
 * Persists and reads group-purchase orders, each stored as a base order row plus a group order
 * row, and turns them into views for buyers, merchants and refunds. Creation and update copy one
 * input object into both row types by matching property names, and creation also recurses into
 * sub-orders. A status change writes a partial update and then appends a history row that holds
 * the old and new statuses side by side. Read paths either fetch one order by order number, id or
 * verification code, or run a PageHelper-paged mapper query and map each row into a view object,
 * at times calling the merchant or VIP services to fill in extra fields.
 */
package com.zennerix.localnews.market.order.group.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.domain.OrderBaseInfoExtendMapper;
import com.zennerix.localnews.market.domain.OrderGroupHistoryExtendMapper;
import com.zennerix.localnews.market.domain.OrderGroupInfoExtendMapper;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.integration.UserVipIntegrationService;
import com.zennerix.localnews.market.model.dto.BuyMerchantOrderDTO;
import com.zennerix.localnews.market.model.entity.GroupOrderCreateInfo;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderBaseInfo;
import com.zennerix.localnews.market.model.entity.OrderGroupHistory;
import com.zennerix.localnews.market.model.entity.OrderGroupInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.param.AbleToRefundVerificationCodesParam;
import com.zennerix.localnews.market.model.param.GroupPurchaseOrderListParam;
import com.zennerix.localnews.market.model.param.MerchantH5OrderParam;
import com.zennerix.localnews.market.model.param.MerchantManageOrderParam;
import com.zennerix.localnews.market.model.vo.GroupOrderInfoFacadeVO;
import com.zennerix.localnews.market.model.vo.GroupPurchaseOrder;
import com.zennerix.localnews.market.model.vo.MerchantInfoSimpleVO;
import com.zennerix.localnews.market.model.vo.VerificationCodeRefundInfo;
import com.zennerix.localnews.market.model.vo.VerificationCodeVO;
import com.zennerix.localnews.market.order.group.GroupOrderInfoFacadeService;
import com.zennerix.localnews.market.order.group.GroupOrderInfoService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 组货订单信息接口
 *
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class GroupOrderInfoServiceImpl implements GroupOrderInfoService, GroupOrderInfoFacadeService {

    private final OrderGroupInfoExtendMapper orderGroupInfoExtendMapper;

    private final OrderBaseInfoExtendMapper orderBaseInfoExtendMapper;

    private final MerchantGoodsIntegrationService merchantGoodsIntegrationService;

    private final UserVipIntegrationService userVipIntegrationService;

    /**
     * Supplies the id of each history row written by recordGroupOrderHistory.
     */
    private final SequenceCreater sequenceCreater;

    private final OrderGroupHistoryExtendMapper orderGroupHistoryExtendMapper;

    /**
     * 创建组货订单
     *
     * @param orderInfo 订单信息
     */
    @Override
    public void createGroupOrderInfo(GroupOrderCreateInfo orderInfo) {
        // Both rows are filled from the same input by matching property names, so any field the
        // two row types share holds the same value in each.
        OrderBaseInfo orderBaseInfo = new OrderBaseInfo();
        BeanUtils.copyProperties(orderInfo, orderBaseInfo);

        OrderGroupInfo groupInfo = new OrderGroupInfo();
        BeanUtils.copyProperties(orderInfo, groupInfo);

        // The base row is inserted before the group row, and both before any sub-order, so a
        // parent order is written before its children.
        orderBaseInfoExtendMapper.insertSelective(orderBaseInfo);
        orderGroupInfoExtendMapper.insertSelective(groupInfo);

        if (!CollectionUtils.isEmpty(orderInfo.getSubOrderInfos())) {
            // Each sub-order goes through this same method, so it gets its own base and group rows
            // and its own sub-orders are walked depth first; a null or empty list ends the
            // recursion.
            orderInfo.getSubOrderInfos().forEach(this::createGroupOrderInfo);
        }
    }

    /**
     * 更新组货订单
     *
     * @param orderInfo 订单信息
     */
    @Override
    public void updateGroupOrderInfo(GroupOrderInfo orderInfo) {
        // The input is split into both row types and handed to the selective mappers by primary
        // key, so a caller can pass an object holding only an id and the fields to change, as
        // updateGroupOrderStatusAndRecordHistory does.
        OrderBaseInfo orderBaseInfo = new OrderBaseInfo();
        BeanUtils.copyProperties(orderInfo, orderBaseInfo);

        OrderGroupInfo groupInfo = new OrderGroupInfo();
        BeanUtils.copyProperties(orderInfo, groupInfo);

        orderBaseInfoExtendMapper.updateByPrimaryKeySelective(orderBaseInfo);
        orderGroupInfoExtendMapper.updateByPrimaryKeySelective(groupInfo);
    }

    /**
     * 根据订单信息更新订单状态和记录历史
     *
     * @param orderInfo               订单基本信息
     * @param orderStatus             订单状态
     * @param subStatus               订单子状态
     * @param operatorUserId 操作人id
     */
    @Override
    public void updateGroupOrderStatusAndRecordHistory(GroupOrderInfo orderInfo, Integer orderStatus,
                                                       Integer subStatus, Long operatorUserId) {
        Date now = new Date();
        // A fresh object carries only the id, the non-null statuses and the modify time, so a null
        // orderStatus or subStatus is left unset in this update.
        GroupOrderInfo update = new GroupOrderInfo();
        update.setId(orderInfo.getId());
        if (Objects.nonNull(orderStatus)) {
            update.setOrderStatus(orderStatus);
        }
        if (Objects.nonNull(subStatus)) {
            update.setSubStatus(subStatus);
        }
        update.setModifyTime(now);

        log.info("订单: {} 状态变更为: {}", orderInfo.getOrderSn(), orderStatus);
        // The update uses the separate object, so orderInfo still holds the old statuses when the
        // history is written next and they become the previous values; for example, moving an
        // order from status 1 to 2 gives a history row with previous 1 and current 2.
        this.updateGroupOrderInfo(update);
        this.recordGroupOrderHistory(orderInfo, orderStatus, subStatus, operatorUserId);
    }

    /**
     * 记录组货订单历史
     *
     * @param orderInfo               订单基本信息
     * @param currentOrderStatus      当前订单状态
     * @param currentSubOrderStatus   当前订单子状态
     * @param operatorUserId 操作人id
     */
    @Override
    public void recordGroupOrderHistory(GroupOrderInfo orderInfo, Integer currentOrderStatus,
                                        Integer currentSubOrderStatus, Long operatorUserId) {
        // Any exception while building or inserting the history row, including one from a null
        // goods count, is caught and logged with the order as JSON, so a lost history row does not
        // abort the status change that called this.
        try {
            Date now = new Date();
            OrderGroupHistory history = new OrderGroupHistory();
            history.setId(sequenceCreater.nextLongId());
            history.setOrderSn(orderInfo.getOrderSn());
            history.setGoodsId(orderInfo.getGoodsId());
            history.setGoodsName(orderInfo.getGoodsName());
            history.setImgUrl(orderInfo.getImgUrl());
            history.setGoodsPrice(orderInfo.getGoodsPrice());
            history.setGoodsNum(orderInfo.getGoodsNum().longValue());
            history.setRealPayPrice(orderInfo.getRealPayPrice());
            history.setCouponSavePrice(orderInfo.getCouponSavePrice());
            history.setPreviousOrderStatus(orderInfo.getOrderStatus());
            history.setCurrentOrderStatus(currentOrderStatus);
            history.setPreviousSubStatus(orderInfo.getSubStatus());
            history.setExtData(orderInfo.getExtData());
            // The current statuses are stored as passed, so a null argument is recorded as null
            // rather than as the unchanged value.
            history.setCurrentSubStatus(currentSubOrderStatus);
            history.setCoupon(orderInfo.getCoupon());
            history.setCreateTime(now);
            history.setOperatorUserId(operatorUserId);
            orderGroupHistoryExtendMapper.insertSelective(history);
        } catch (Exception e) {
            log.error("插入订单历史记录失败, orderInfo: {}, currentOrderStatus: {}, " +
                            "currentSubOrderStatus: {}, operatorUserId: {}",
                    JSON.toJSONString(orderInfo), currentOrderStatus, currentSubOrderStatus, operatorUserId, e);
        }
    }

    /**
     * Looks up the order by its order number and builds the verification code view; an order that
     * is not found gives an empty view rather than null.
     */
    @Override
    public VerificationCodeVO getVerificationCodeByOrderNo(String orderNo) {
        GroupOrderInfo orderInfo = orderGroupInfoExtendMapper.selectByOrderSnAndOrderType(orderNo);
        return this.convertToDto(orderInfo);
    }

    private VerificationCodeVO convertToDto(GroupOrderInfo orderInfo) {
        if (null == orderInfo) {
            return new VerificationCodeVO();
        }

        VerificationCodeVO result = new VerificationCodeVO();
        // The view takes the code as text and the raw order status as its state.
        result.setVerificationCode(String.valueOf(orderInfo.getVerificationCode()));
        result.setGoodsName(orderInfo.getGoodsName());
        result.setState(orderInfo.getOrderStatus());

        // The merchant address and phone are fetched through the goods id, so each lookup makes
        // one call to the merchant goods service.
        MerchantInfoSimpleVO merchantInfoSimpleInfo = merchantGoodsIntegrationService.getMerchantInfoSimpleInfo(Long.valueOf(orderInfo.getGoodsId()));
        log.info("简易商户信息：{}", merchantInfoSimpleInfo);
        result.setAddress(merchantInfoSimpleInfo.getAddress());
        result.setPhone(merchantInfoSimpleInfo.getMobile());
        return result;
    }

    /**
     * Fetches an order by id through the mapper's getSomeInfoById query and copies its matching
     * properties into the facade view.
     */
    @Override
    public GroupOrderInfoFacadeVO getSomeInfoById(Long orderId) {
        if (log.isDebugEnabled()) {
            log.debug("orderId : {}", orderId);
        }
        GroupOrderInfo result = orderGroupInfoExtendMapper.getSomeInfoById(orderId);
        if (log.isDebugEnabled()) {
            log.debug("result : {}", result);
        }
        return this.convert(result);
    }

    /**
     * Passes the goods and user ids straight to the mapper and returns its Integer as is.
     */
    @Override
    public Integer hasUserOrder(Long goodsId, Long userId) {
        return orderGroupInfoExtendMapper.hasUserOrder(goodsId, userId);
    }

    /**
     * PageHelper applies the paging in param to the one mapper query run inside doSelectPage, and
     * the returned Page holds that page's rows along with the paging totals.
     */
    @Override
    public PageWarper<GroupOrderInfoFacadeVO> merchantOrderList(MerchantH5OrderParam param) {
        Page<GroupOrderInfo> groupOrderInfos = PageMethod.startPage(param)
                .doSelectPage(() -> orderGroupInfoExtendMapper.merchantOrderList(param));
        // The wrapper is built from the Page and then its list is replaced with view objects; the
        // raw List cast is needed because the Page holds GroupOrderInfo rows, not views.
        PageWarper pageWarper = new PageWarper(groupOrderInfos);
        pageWarper.setList((List) groupOrderInfos.getResult().stream().map(this::convert).collect(Collectors.toList()));
        return pageWarper;
    }

    /**
     * Same paging and conversion as merchantOrderList, but with the manage-side query and its
     * parameter type.
     */
    @Override
    public PageWarper<GroupOrderInfoFacadeVO> getManagePageListOrder(MerchantManageOrderParam param) {
        Page<GroupOrderInfo> groupOrderInfos = PageMethod.startPage(param)
                .doSelectPage(() -> orderGroupInfoExtendMapper.getManagePageListOrder(param));
        PageWarper pageWarper = new PageWarper(groupOrderInfos);
        pageWarper.setList((List) groupOrderInfos.getResult().stream().map(this::convert).collect(Collectors.toList()));
        return pageWarper;
    }

    /**
     * Copies properties by matching name into a new view; fields the view does not declare are
     * dropped.
     */
    private GroupOrderInfoFacadeVO convert(GroupOrderInfo orderInfo) {
        GroupOrderInfoFacadeVO facadeVO = new GroupOrderInfoFacadeVO();
        BeanUtils.copyProperties(orderInfo, facadeVO);
        return facadeVO;
    }

    /**
     * Resolves an order by verification code for the given merchant and builds the verification
     * view; a missing order, a missing merchant id on either side or a merchant mismatch all
     * return a view with verification state 2 and no order details.
     */
    @Override
    public BuyMerchantOrderDTO getOrderInfoByVerification(Long verification, Long merchantId) {
        BuyMerchantOrderDTO buyMerchantOrderDTO = new BuyMerchantOrderDTO();
        GroupOrderInfo orderInfo = orderGroupInfoExtendMapper.getByVerification(verification);
        if (null == orderInfo) {
            buyMerchantOrderDTO.setVerificationState(2);
            return buyMerchantOrderDTO;
        }
        // 商户id缺失或不匹配时视为无效
        if (Objects.isNull(merchantId) || Objects.isNull(orderInfo.getMerchantId()) ||
                (!Objects.equals(merchantId, orderInfo.getMerchantId()))) {
            buyMerchantOrderDTO.setVerificationState(2);
            return buyMerchantOrderDTO;
        }
        buyMerchantOrderDTO.setOrderNo(orderInfo.getOrderSn());
        buyMerchantOrderDTO.setCreateTime(DateUtils.formatDateTime(orderInfo.getCreateTime()));
        buyMerchantOrderDTO.setGoodsName(orderInfo.getGoodsName());
        // Pay price adds the coupon saving back to what was actually paid, so 18.00 paid with a
        // 2.00 coupon gives 20.00, while total price is unit price times count, so 10.00 times 3
        // gives 30.00.
        buyMerchantOrderDTO.setPayPrice(orderInfo.getRealPayPrice().add(orderInfo.getCouponSavePrice()));
        buyMerchantOrderDTO.setTotalPrice(orderInfo.getGoodsPrice().multiply(new BigDecimal(orderInfo.getGoodsNum())));
        buyMerchantOrderDTO.setPayTime(DateUtils.formatDateTime(orderInfo.getPayTime()));
        buyMerchantOrderDTO.setNum(orderInfo.getGoodsNum().longValue());
        buyMerchantOrderDTO.setGoodsImg(orderInfo.getImgUrl());
        buyMerchantOrderDTO.setName(orderInfo.getOwnerUserName());
        buyMerchantOrderDTO.setPhone(orderInfo.getOwnerUserPhone());
        buyMerchantOrderDTO.setVerificationCode(orderInfo.getVerificationCode());

        // Paid orders get state 1, consumed orders state 0 and every other status state 2; only
        // paid orders get an ableVerificationNum.
        if (Objects.equals(orderInfo.getOrderStatus(), GroupOrderStates.PAY_SUCCESS.getStatus())) {
            buyMerchantOrderDTO.setVerificationState(1);
            // For a count above 1 the verifiable number is how many sub-orders are still in the
            // paid status, so 3 bought with one sub-order no longer paid leaves 2; a single item
            // counts as 1.
            if (orderInfo.getGoodsNum() > 1) {
                List<GroupOrderInfo> groupOrderInfos = orderGroupInfoExtendMapper.
                        selectSubOrderInfos(orderInfo.getOrderSn(), GroupOrderStates.PAY_SUCCESS.getStatus());
                buyMerchantOrderDTO.setAbleVerificationNum(groupOrderInfos.size());
            } else {
                buyMerchantOrderDTO.setAbleVerificationNum(1);
            }
        } else if (Objects.equals(orderInfo.getOrderStatus(), GroupOrderStates.CONSUME_SUCCESS.getStatus())) {
            buyMerchantOrderDTO.setVerificationState(0);
        } else {
            buyMerchantOrderDTO.setVerificationState(2);
        }

        // The vip price is set to the plain goods price.
        buyMerchantOrderDTO.setVipPrice(orderInfo.getGoodsPrice());
        // A VIP flag stored in the order's extra data wins; only when it is absent is the user's
        // status asked of the VIP service, and any answer other than TRUE counts as 0.
        if (Objects.nonNull(orderInfo.getExtDataObj()) && Objects.nonNull(orderInfo.getExtDataObj().getIsVip())) {
            buyMerchantOrderDTO.setIsVip(Objects.equals(orderInfo.getExtDataObj().getIsVip(), Boolean.TRUE) ? 1 : 0);
        } else {
            buyMerchantOrderDTO.setIsVip(Objects.equals(this.userVipIntegrationService.isVip(orderInfo.getUserId()),
                    Boolean.TRUE) ? 1 : 0);
        }

        buyMerchantOrderDTO.setCouponDiscount(orderInfo.getCouponSavePrice());
        return buyMerchantOrderDTO;
    }


    /**
     * 查询用户购买订单列表
     *
     * @param param 参数
     * @return list
     */
    @Override
    public List<GroupPurchaseOrder> list(GroupPurchaseOrderListParam param) {
        // Runs the user order query under PageHelper paging but returns only the page's rows as
        // GroupPurchaseOrder items, without the paging totals.
        Page<GroupOrderInfo> groupOrderInfos = PageMethod.startPage(param)
                .doSelectPage(() -> orderGroupInfoExtendMapper.selectUserGroupOrderByParam(param));

        return groupOrderInfos.getResult().stream().map(this::build).collect(Collectors.toList());
    }

    private GroupPurchaseOrder build(GroupOrderInfo groupOrderInfo) {
        GroupPurchaseOrder order = new GroupPurchaseOrder();
        order.setOrderSn(groupOrderInfo.getOrderSn());
        order.setGoodsName(groupOrderInfo.getGoodsName());
        order.setGoodsId(groupOrderInfo.getGoodsId());
        order.setGoodsFirstImg(groupOrderInfo.getImgUrl());
        order.setSourceOrderCreateTime(groupOrderInfo.getCreateTime());
        order.setPayPrice(groupOrderInfo.getRealPayPrice());
        order.setOrderStatus(groupOrderInfo.getOrderStatus());
        order.setCoupon(groupOrderInfo.getCouponSavePrice());
        order.setNum(groupOrderInfo.getGoodsNum());
        // Refund support is 1 only when the extra data flag is TRUE, and 0 when it is false or
        // null.
        order.setSupportRefund(Objects.equals(groupOrderInfo.getExtDataObj().getSupportRefund(), Boolean.TRUE) ? 1 : 0);
        order.setMerchantId(groupOrderInfo.getMerchantId());
        // The status set earlier from the raw row is replaced by the one GroupOrderStates.adapt
        // derives from the order status and sub status together.
        GroupOrderStates groupOrderStates = GroupOrderStates.adapt(groupOrderInfo.getOrderStatus(), groupOrderInfo.getSubStatus());
        order.setOrderStatus(groupOrderStates.getStatus());
        return order;
    }

    /**
     * 查询可退款验证列表
     * @param param param
     * @return List
     */
    @Override
    public List<VerificationCodeRefundInfo> ableToRefundVerificationCodes(AbleToRefundVerificationCodesParam param) {
        // Orders with a positive sub-order count answer with one entry per sub-order still in the
        // paid status, each with its own code and paid amount; sub-orders in other statuses are
        // left out, so this list can be empty.
        GroupOrderInfo groupOrderInfo = orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(param.getOrderNo());
        if (Objects.nonNull(groupOrderInfo.getSubOrderNum()) && groupOrderInfo.getSubOrderNum() > 0) {
            List<GroupOrderInfo> groupOrderInfos =
                    orderGroupInfoExtendMapper.selectSubOrderInfos(param.getOrderNo(), GroupOrderStates.PAY_SUCCESS.getStatus());
            return groupOrderInfos.stream().map(p -> {
                VerificationCodeRefundInfo verificationCodeRefundInfo = new VerificationCodeRefundInfo();
                verificationCodeRefundInfo.setVerificationCode(p.getVerificationCode());
                verificationCodeRefundInfo.setOrderStatus(p.getOrderStatus());
                verificationCodeRefundInfo.setOrderNo(p.getOrderSn());
                verificationCodeRefundInfo.setAbleRefundPrice(p.getRealPayPrice());
                return verificationCodeRefundInfo;
            }).collect(Collectors.toList());
        }

        // Without sub-orders the order itself is the single entry, and its whole paid amount is
        // the refundable amount.
        VerificationCodeRefundInfo verificationCodeRefundInfo = new VerificationCodeRefundInfo();
        verificationCodeRefundInfo.setVerificationCode(groupOrderInfo.getVerificationCode());
        verificationCodeRefundInfo.setOrderStatus(groupOrderInfo.getOrderStatus());
        verificationCodeRefundInfo.setOrderNo(groupOrderInfo.getOrderSn());
        verificationCodeRefundInfo.setAbleRefundPrice(groupOrderInfo.getRealPayPrice());
        return Collections.singletonList(verificationCodeRefundInfo);
    }

}
