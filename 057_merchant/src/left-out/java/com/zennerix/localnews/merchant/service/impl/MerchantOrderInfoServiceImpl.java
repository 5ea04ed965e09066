/*
 * Handles merchant-side orders. It writes goods order rows and updates them by order number, pages
 * them into DTOs for the H5 and management lists, and runs the merchant VIP purchase flow. The VIP
 * flow starts in createMerchantOrder or openMerchantVip, which get the price from PromoteService.
 * A zero price opens the VIP at once; otherwise a pending open-VIP order is stored and a payment
 * order is created through PaymentIntegrationService, and paySuccessCallback later moves that
 * order from pending to enabled and opens the VIP through InterestsService. Updates by order
 * number publish a payment event on payment success and stamp a refund time, which the H5 list
 * conversion turns into a remaining-time countdown.
 */
package com.zennerix.localnews.merchant.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.util.NidGeneratorUtil;
import com.zennerix.localnews.merchant.common.enums.MerchantOrderStateEnum;
import com.zennerix.localnews.merchant.config.MerchantOrderProperties;
import com.zennerix.localnews.merchant.domain.MerchantOpenvipOrderMapper;
import com.zennerix.localnews.merchant.domain.MerchantOrderInfoMapper;
import com.zennerix.localnews.merchant.dto.MerchantManageOrderInfoDTO;
import com.zennerix.localnews.merchant.dto.MerchantOpenVipDTO;
import com.zennerix.localnews.merchant.dto.MerchantOperatorOrderDTO;
import com.zennerix.localnews.merchant.dto.MerchantOrderInfoDTO;
import com.zennerix.localnews.merchant.dto.PromoteMoneyDTO;
import com.zennerix.localnews.merchant.dto.order.MerchantBuyPromoteDTO;
import com.zennerix.localnews.merchant.dto.order.PaymentOrderDTO;
import com.zennerix.localnews.merchant.entity.MerchantOpenvipOrderEntity;
import com.zennerix.localnews.merchant.entity.MerchantOrderInfoEntity;
import com.zennerix.localnews.merchant.entity.OrderInfoDTO;
import com.zennerix.localnews.merchant.events.GoodsOrderPaymentEvent;
import com.zennerix.localnews.merchant.integration.MarketIntegrationService;
import com.zennerix.localnews.merchant.integration.PaymentIntegrationService;
import com.zennerix.localnews.merchant.param.MerchantH5OrderParam;
import com.zennerix.localnews.merchant.param.MerchantManageOrderParam;
import com.zennerix.localnews.merchant.param.MerchantOpenVipParam;
import com.zennerix.localnews.merchant.param.MerchantOperatorOrderParam;
import com.zennerix.localnews.merchant.param.MerchantOrderInfoParam;
import com.zennerix.localnews.merchant.param.order.MerchantBuyOrderParam;
import com.zennerix.localnews.merchant.param.order.UserOrderParam;
import com.zennerix.localnews.merchant.service.InterestsService;
import com.zennerix.localnews.merchant.service.members.MerchantMemberCounterService;
import com.zennerix.localnews.merchant.service.order.MerchantOrderInfoService;
import com.zennerix.localnews.merchant.service.promote.PromoteService;
import com.zennerix.localnews.user.enums.AppConst;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean that also implements ApplicationContextAware, so the container hands it the
 * context used to publish order events.
 */
@Service
public class MerchantOrderInfoServiceImpl implements MerchantOrderInfoService, ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(MerchantOrderInfoServiceImpl.class);

    /**
     * Supplies numeric ids both for goods order rows and for open-VIP order rows.
     */
    @Autowired
    private SequenceCreater sequenceCreater;

    @Resource
    private MerchantOrderInfoMapper merchantOrderInfoMapper;

    @Autowired
    private InterestsService interestsService;

    @Autowired
    private PromoteService promoteService;

    @Resource
    private MerchantOpenvipOrderMapper merchantOpenvipOrderMapper;

    @Autowired
    private PaymentIntegrationService paymentIntegrationService;

    @Autowired
    private MarketIntegrationService marketIntegrationService;

    /**
     * Holds the refund handling window, in seconds, that convertToDto counts down from.
     */
    @Autowired
    private MerchantOrderProperties merchantOrderProperties;

    /**
     * Receives one order increment per merchant each time a PAY_SUCCESS update passes through
     * updateByOrderNoSelect.
     */
    @Autowired
    private MerchantMemberCounterService merchantMemberCounterService;

    /**
     * Set once by setApplicationContext during bean setup and read only in updateByOrderNoSelect
     * to publish GoodsOrderPaymentEvent.
     */
    private ApplicationContext applicationContext;


    /**
     * 插入
     *
     * @param merchantOrderInfoParam
     * @return
     */
    @Override
    public int insertBySelect(MerchantOrderInfoParam merchantOrderInfoParam) {
        // Copies the parameter's matching properties into a fresh entity, so any field the
        // parameter lacks stays null in the entity.
        MerchantOrderInfoEntity merchantOrderInfoEntity = new MerchantOrderInfoEntity();
        BeanUtils.copyProperties(merchantOrderInfoParam, merchantOrderInfoEntity);
        // A caller-supplied id is kept; only a missing id is replaced by a new sequence value.
        if (null == merchantOrderInfoEntity.getId()) {
            merchantOrderInfoEntity.setId(sequenceCreater.nextLongId());
        }
        return merchantOrderInfoMapper.insertSelective(merchantOrderInfoEntity);
    }

    /**
     * 更新
     *
     * @param merchantOrderInfoParam
     * @return
     */
    @Override
    public int updateByOrderNoSelect(MerchantOrderInfoParam merchantOrderInfoParam) {
        // A null parameter or a missing order number returns 0 without any database access,
        // matching the row count an update that matched nothing would report.
        if (null == merchantOrderInfoParam) {
            log.error("更新用户订单信息时，请求参数为null");
            return 0;
        }
        log.info("更新订单状态,更新参数：{}", JSON.toJSONString(merchantOrderInfoParam));
        MerchantOrderInfoEntity merchantOrderInfoEntity = new MerchantOrderInfoEntity();
        BeanUtils.copyProperties(merchantOrderInfoParam, merchantOrderInfoEntity);

        if (null == merchantOrderInfoEntity.getOrderNo()) {
            return 0;
        }
        //获取相关信息
        MerchantOrderInfoEntity orderInfo = merchantOrderInfoMapper.selectByOrderNo(merchantOrderInfoParam.getOrderNo());
        //商户订单支付成功之后的,触发事件
        if (Objects.equals(MerchantOrderStateEnum.PAY_SUCCESS.getState(), merchantOrderInfoParam.getState())) {
            log.info("商品订单付款完成，触发相关事件，更新参数为：{}", JSON.toJSONString(merchantOrderInfoParam));
            applicationContext.publishEvent(GoodsOrderPaymentEvent.builder()
                    .goodsId(orderInfo.getGoodsId())
                    .userId(orderInfo.getUserId())
                    .orderNo(merchantOrderInfoParam.getOrderNo())
                    .build());
            //新增订单数量
            merchantMemberCounterService.addOrderCounter(null, orderInfo.getMerchantId(), 1);
        }
        // Entering refund review stamps the current time as the refund time, which convertToDto
        // later uses to compute the remaining handling time.
        if (Objects.equals(MerchantOrderStateEnum.REFUND_AUDITING.getState(), merchantOrderInfoParam.getState())) {
            merchantOrderInfoEntity.setRefundTime(new Date());
        }
        return merchantOrderInfoMapper.updateByOrderNoSelective(merchantOrderInfoEntity);
    }

    /**
     * 操作订单
     *
     * @param merchantOperatorOrderParam
     * @return
     */
    @Override
    public Boolean operatorOrder(MerchantOperatorOrderParam merchantOperatorOrderParam) {
        // Passes the order number and target state straight to the market service and returns its
        // result unchanged.
        return marketIntegrationService.operatorOrder(merchantOperatorOrderParam.getOrderNo(), merchantOperatorOrderParam.getState());
    }

    @Override
    public MerchantBuyPromoteDTO createMerchantOrder(MerchantBuyOrderParam param) {
        MerchantBuyPromoteDTO result = new MerchantBuyPromoteDTO();
        // With promotion enabled, openMerchantVip prices the VIP after deduction. A zero price has
        // already opened the VIP there, so the method returns before any payment order is made.
        if (Objects.equals(param.getUsePromotion(), AppConst.ENABLE)) {
            MerchantOpenVipDTO openVipDTO = openMerchantVip(param.getMerchantId(), param.getUserId());
            if (Objects.equals(openVipDTO.getMoney().compareTo(BigDecimal.ZERO), 0)) {
                result.setState(1);
                return result;
            }
            // The payable amount and the open-VIP order number become the payment order's amount
            // and order serial, which paySuccessCallback later looks up.
            param.setAmount(openVipDTO.getMoney());
            param.setOrderSn(openVipDTO.getOrderNo());
        } else {
            // Without promotion the full total price is charged. The DTO is rewritten so the
            // pending record stores the total as pay amount with a zero deduction.
            PromoteMoneyDTO promoteMoneyDTO = promoteService.getPromoteMoney(param.getUserId(), null);
            param.setAmount(promoteMoneyDTO.getTotalMoney());
            promoteMoneyDTO.setMoney(promoteMoneyDTO.getTotalMoney());
            promoteMoneyDTO.setPromoteMoney(BigDecimal.ZERO);
            MerchantOpenvipOrderEntity openvipOrderEntity = addOpenVipInfo(promoteMoneyDTO);
            // When no record was created, the order serial keeps whatever value the caller
            // supplied.
            if (null != openvipOrderEntity) {
                param.setOrderSn(openvipOrderEntity.getOrderNo());
            }
        }
        UserOrderParam orderParam = new UserOrderParam();
        // The payment request takes the merchant order parameter's matching fields, including the
        // amount and serial set above, plus a fixed payment title.
        BeanUtils.copyProperties(param, orderParam);
        orderParam.setPaymentTitle("万事通商家会员");
        PaymentOrderDTO paymentOrderDTO = paymentIntegrationService.orderCreate(orderParam);
        BeanUtils.copyProperties(paymentOrderDTO, result);
        result.setState(0);
        return result;
    }

    /**
     * 团购操作
     *
     * @param merchantOperatorOrderParam
     * @return
     */
    @Override
    public MerchantOperatorOrderDTO verification(MerchantOperatorOrderParam merchantOperatorOrderParam) {
        MerchantOperatorOrderDTO operatorOrderDTO = new MerchantOperatorOrderDTO();
        // The verification code and merchant id go to the market service, and its integer result
        // is returned as the state without being read here.
        Integer res = marketIntegrationService.verificationOrder(merchantOperatorOrderParam.getVerificationCode(), merchantOperatorOrderParam.getMerchantId());
        operatorOrderDTO.setState(res);
        return operatorOrderDTO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean paySuccessCallback(String orderNo) {
        MerchantOpenvipOrderEntity openvipOrderEntity = merchantOpenvipOrderMapper.getByOrderNo(orderNo);
        // Only a pending (DISALBE) open-VIP order is processed: it is set to ENABLE only while it
        // is still DISALBE, so of two callbacks for the same order number, concurrent or repeated,
        // only one opens the VIP. An unknown order number also returns false.
        if (null != openvipOrderEntity && merchantOpenvipOrderMapper.updateStatusFrom(openvipOrderEntity.getId(),
                AppConst.DISALBE.intValue(), AppConst.ENABLE.intValue()) == 1) {
            // The amounts come from the stored open-VIP order rather than the callback, so the VIP
            // is opened with the price and deduction that were recorded when the order was
            // created.
            PromoteMoneyDTO promoteMoneyDTO = new PromoteMoneyDTO();
            promoteMoneyDTO.setMoney(openvipOrderEntity.getPayAmt());
            promoteMoneyDTO.setPromoteMoney(openvipOrderEntity.getDeductionAmt());
            promoteMoneyDTO.setMerchantId(openvipOrderEntity.getMerchantId());
            Boolean flag = openVipMoney(promoteMoneyDTO);
            // The status stays ENABLE even when openVipMoney returns false; the flag is passed
            // back to the caller.
            return flag;
        }
        return false;
    }

    @Override
    public PageWarper<MerchantOrderInfoDTO> getPageList(MerchantH5OrderParam merchantH5OrderParam) {
        // Wraps the mapper's list result in a page object. BeanUtils then copies the paging fields
        // into the DTO page, and the list is replaced with converted rows.
        PageWarper<MerchantOrderInfoEntity> pageWarderList = new PageWarper<>
                (merchantOrderInfoMapper.getListOrder(merchantH5OrderParam));
        PageWarper<MerchantOrderInfoDTO> resultPage = new PageWarper<>();
        BeanUtils.copyProperties(pageWarderList, resultPage);
        // Each row is converted by convertToDto, which makes one market-service call per row to
        // get that order's prices.
        resultPage.setList(pageWarderList.getList().stream().map(this::convertToDto).collect(Collectors.toList()));
        return resultPage;
    }

    /**
     * 管理端获取订单列表
     *
     * @param manageOrderParam
     * @return
     */
    @Override
    public PageWarper<MerchantManageOrderInfoDTO> getManagePageListOrder(MerchantManageOrderParam manageOrderParam) {
        // Same paging approach as getPageList, but rows are mapped with convertToManageDto, which
        // uses only the stored row and makes no remote call.
        PageWarper<MerchantOrderInfoEntity> pageWarderList = new PageWarper<>
                (merchantOrderInfoMapper.getManagePageListOrder(manageOrderParam));
        PageWarper<MerchantManageOrderInfoDTO> resultPage = new PageWarper<>();
        BeanUtils.copyProperties(pageWarderList, resultPage);
        resultPage.setList(pageWarderList.getList().stream().map(this::convertToManageDto).collect(Collectors.toList()));
        return resultPage;
    }

    /**
     * @param merchantId 商家id
     * @param userId     用户id
     * @return
     */
    @Override
    public MerchantOpenVipDTO openMerchantVip(Long merchantId, Long userId) {
        // Returns the money to pay and, when it is above zero, the pending open-VIP order number.
        // A zero money leaves the order number null.
        MerchantOpenVipDTO openVipDTO = new MerchantOpenVipDTO();
        PromoteMoneyDTO promoteMoneyDTO = promoteService.getPromoteMoney(userId, null);
        //金额为0时直接开通会员，不走支付
        if (Objects.equals(promoteMoneyDTO.getMoney().compareTo(BigDecimal.ZERO), 0)) {
            openVipMoney(promoteMoneyDTO);
            openVipDTO.setMoney(BigDecimal.ZERO);
        } else {//支付
            // The price is fetched again before storing the pending order, and the returned money
            // and the stored pay amount both come from this second result.
            promoteMoneyDTO = promoteService.getPromoteMoney(userId, null);
            MerchantOpenvipOrderEntity openvipOrderEntity = addOpenVipInfo(promoteMoneyDTO);
            openVipDTO.setMoney(promoteMoneyDTO.getMoney());
            openVipDTO.setOrderNo(openvipOrderEntity.getOrderNo());
        }
        return openVipDTO;
    }

    /**
     * Adapts a priced DTO into an open-VIP request. Both money values are sent as strings via
     * String.valueOf, and the merchant id becomes the request id.
     */
    private Boolean openVipMoney(PromoteMoneyDTO promoteMoneyDTO) {
        MerchantOpenVipParam openVipParam = new MerchantOpenVipParam();
        openVipParam.setPayMoney(String.valueOf(promoteMoneyDTO.getMoney()));
        openVipParam.setId(promoteMoneyDTO.getMerchantId());
        openVipParam.setDeductionMoney(String.valueOf(promoteMoneyDTO.getPromoteMoney()));
        openVipParam.setInterestsType(0);
        openVipParam.setOpenType(0);
        return interestsService.openVip(openVipParam, 1);
    }

    /**
     * Stores an open-VIP order in the DISALBE state. It stays pending until paySuccessCallback
     * switches it to ENABLE, and its order number is the key that callback uses.
     */
    private MerchantOpenvipOrderEntity addOpenVipInfo(PromoteMoneyDTO promoteMoneyDTO) {
        MerchantOpenvipOrderEntity openvipOrderEntity = new MerchantOpenvipOrderEntity();
        openvipOrderEntity.setCreateTime(new Date());
        openvipOrderEntity.setMerchantId(promoteMoneyDTO.getMerchantId());
        openvipOrderEntity.setDeductionAmt(promoteMoneyDTO.getPromoteMoney());
        // getOpenType is unboxed here, so the DTO must carry an open type.
        openvipOrderEntity.setPrerogativeType(promoteMoneyDTO.getOpenType().intValue());
        openvipOrderEntity.setPayAmt(promoteMoneyDTO.getMoney());
        openvipOrderEntity.setStatus(AppConst.DISALBE);
        openvipOrderEntity.setId(sequenceCreater.nextLongId());
        openvipOrderEntity.setOrderNo(NidGeneratorUtil.getOrderNo(""));
        merchantOpenvipOrderMapper.insert(openvipOrderEntity);
        return openvipOrderEntity;
    }


    /**
     * 转为dto
     *
     * @param entity
     * @return
     */
    private MerchantOrderInfoDTO convertToDto(MerchantOrderInfoEntity entity) {
        //获取订单金额
        OrderInfoDTO detailByOrderNo = marketIntegrationService.getDetailByOrderNo(entity.getOrderNo());
        MerchantOrderInfoDTO orderInfoDTO = MerchantOrderInfoDTO.builder()
                .goodsId(entity.getGoodsId())
                .goodsImg(entity.getGoodsImg())
                .goodsName(entity.getGoodsName())
                .orderNo(entity.getOrderNo())
                .userName(entity.getUserName())
                .userPhone(entity.getUserPhone())
                .dateTime(entity.getCreateTime())
                .orderMoney(detailByOrderNo.getPayPrice())
                .num(entity.getGoodsNum())
                //添加用户实际支付金额
                .userPayMoney(detailByOrderNo.getUserActualPayPrice())
                .coupon(detailByOrderNo.getCoupon())
                .couponDesc(detailByOrderNo.getCouponDesc())
                .build();
        // Only orders in refund review get a left time. For example, a 86400-second window with
        // the refund stamped 3600 seconds ago gives 82800, and if 90000 seconds have passed the
        // negative result is clamped to 0.
        if (Objects.equals(entity.getState(), MerchantOrderStateEnum.REFUND_AUDITING.getState())) {
            long leftTime = 0;
            if (Objects.nonNull(entity.getRefundTime())) {
                leftTime = DateUtils.getDiffSeconed(new Date(), entity.getRefundTime(), true);
                leftTime = merchantOrderProperties.getRefundMaxScened() - leftTime;
                if (leftTime < 0) {
                    leftTime = 0;
                }
            } else {
                log.warn("订单: {}的退款时间为空 无法计算剩余处理时间", entity.getOrderNo());
            }
            orderInfoDTO.setLeftTime(leftTime);
        }
        // Maps stored states to the display codes 0 to 6 used by the H5 list. Any other state
        // leaves the DTO state unset.
        if (Objects.equals(entity.getState(), MerchantOrderStateEnum.PAY_SUCCESS.getState())) {
            orderInfoDTO.setState(0);
        } else if (Objects.equals(entity.getState(), MerchantOrderStateEnum.WAIT_PAY.getState())) {
            orderInfoDTO.setState(1);
        } else if (Objects.equals(entity.getState(), MerchantOrderStateEnum.REFUND_AUDITING.getState())) {
            orderInfoDTO.setState(2);
        } else if (Objects.equals(entity.getState(), MerchantOrderStateEnum.VERIFICATION.getState())) {
            orderInfoDTO.setState(3);
        } else if (Objects.equals(entity.getState(), MerchantOrderStateEnum.TIME_OUT_PAY.getState())) {
            orderInfoDTO.setState(4);
        } else if (Objects.equals(entity.getState(), MerchantOrderStateEnum.REFUND_FAIL.getState())) {
            orderInfoDTO.setState(5);
        } else if (Objects.equals(entity.getState(), MerchantOrderStateEnum.REFUND_SUCCESS.getState())) {
            orderInfoDTO.setState(6);
        }
        //用户实际支付为0 实际金额为减免金额 前端展示项为 优惠金额
        if (Objects.nonNull(detailByOrderNo.getUserActualPayPrice()) && detailByOrderNo.getUserActualPayPrice().compareTo(BigDecimal.ZERO) == 0
                && Objects.nonNull(detailByOrderNo.getCoupon()) && detailByOrderNo.getPayPrice().compareTo(detailByOrderNo.getCoupon()) < 0) {
            orderInfoDTO.setCoupon(detailByOrderNo.getPayPrice());
        }
        return orderInfoDTO;
    }

    /**
     * 转为dto
     *
     * @param entity
     * @return
     */
    private MerchantManageOrderInfoDTO convertToManageDto(MerchantOrderInfoEntity entity) {
        // Uses only stored fields: order money is the row's received money, the raw state is kept
        // unmapped, and both dateTime and payTime take the creation time.
        MerchantManageOrderInfoDTO orderInfoDTO = MerchantManageOrderInfoDTO.builder()
                .goodsName(entity.getGoodsName())
                .orderNo(entity.getOrderNo())
                .userName(entity.getUserName())
                .userPhone(entity.getUserPhone())
                .dateTime(entity.getCreateTime())
                .orderMoney(entity.getReceiveMoney())
                .merchantName(entity.getMerchantName())
                .state(entity.getState())
                .payTime(entity.getCreateTime())
                .num(entity.getGoodsNum().intValue())
                .build();
        return orderInfoDTO;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Called by Spring while setting up the bean, before any request reaches
        // updateByOrderNoSelect.
        this.applicationContext = applicationContext;
    }
}
