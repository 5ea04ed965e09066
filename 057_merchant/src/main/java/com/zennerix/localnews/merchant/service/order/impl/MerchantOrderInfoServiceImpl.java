/*
 * Serves merchant orders of two kinds. For group-buy goods orders, it passes listing, delivery,
 * verification and refund actions to the market integration service, then maps the returned facade
 * records into H5 list DTOs, management DTOs and Excel rows, each with its own state codes. For
 * merchant VIP purchases, createMerchantOrder works out the amount, stores a pending open-VIP
 * record and creates a payment order. paySuccessCallback later finds that record by order number,
 * marks it ENABLE and opens the VIP through the interests service. afterOrderPaySuccess needs the
 * Spring application context, which is injected before use.
 */
package com.zennerix.localnews.merchant.service.order.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.util.NidGeneratorUtil;
import com.zennerix.localnews.merchant.common.enums.GroupOrderStates;
import com.zennerix.localnews.merchant.common.enums.GroupOrderSubStates;
import com.zennerix.localnews.merchant.config.MerchantOrderProperties;
import com.zennerix.localnews.merchant.domain.MerchantOpenvipOrderMapper;
import com.zennerix.localnews.merchant.dto.MerchantManageOrderInfoDTO;
import com.zennerix.localnews.merchant.dto.MerchantManageOrderInfoExcel;
import com.zennerix.localnews.dto.MerchantOpenVipDTO;
import com.zennerix.localnews.merchant.dto.MerchantOperatorOrderDTO;
import com.zennerix.localnews.merchant.dto.MerchantOrderInfoDTO;
import com.zennerix.localnews.merchant.dto.PromoteMoneyDTO;
import com.zennerix.localnews.merchant.dto.order.MerchantBuyPromoteDTO;
import com.zennerix.localnews.merchant.dto.order.PaymentOrderDTO;
import com.zennerix.localnews.merchant.entity.GroupOrderInfoFacadeVO;
import com.zennerix.localnews.merchant.entity.MerchantOpenvipOrderEntity;
import com.zennerix.localnews.merchant.events.GoodsOrderPaymentEvent;
import com.zennerix.localnews.integration.MarketIntegrationService;
import com.zennerix.localnews.merchant.integration.PaymentIntegrationService;
import com.zennerix.localnews.merchant.param.ManageVerifyOrderParam;
import com.zennerix.localnews.merchant.param.MerchantH5OrderParam;
import com.zennerix.localnews.merchant.param.MerchantManageOrderParam;
import com.zennerix.localnews.merchant.param.MerchantOpenVipParam;
import com.zennerix.localnews.merchant.param.MerchantOperatorOrderParam;
import com.zennerix.localnews.merchant.param.MerchantVerifyOrderParam;
import com.zennerix.localnews.merchant.param.OrderListImportParam;
import com.zennerix.localnews.merchant.param.order.AfterOrderPaySuccessParam;
import com.zennerix.localnews.merchant.param.order.MerchantBuyOrderParam;
import com.zennerix.localnews.merchant.param.order.UserOrderParam;
import com.zennerix.localnews.merchant.service.InterestsService;
import com.zennerix.localnews.merchant.service.count.MerchantMemberCounterService;
import com.zennerix.localnews.merchant.service.order.MerchantOrderInfoService;
import com.zennerix.localnews.merchant.service.promote.PromoteService;
import com.zennerix.localnews.user.enums.AppConst;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MerchantOrderInfoServiceImpl implements MerchantOrderInfoService, ApplicationContextAware {
    private static final Logger log = LoggerFactory.getLogger(MerchantOrderInfoServiceImpl.class);
    @Autowired
    private SequenceCreater sequenceCreater;
    @Autowired
    private InterestsService interestsService;
    @Autowired
    private PromoteService promoteService;
    /**
     * Stores the open-VIP order records. addOpenVipInfo inserts them as DISALBE, and
     * paySuccessCallback reads them by order number and moves their status to ENABLE.
     */
    @Resource
    private MerchantOpenvipOrderMapper merchantOpenvipOrderMapper;

    @Autowired
    private PaymentIntegrationService paymentIntegrationService;

    @Autowired
    private MarketIntegrationService marketIntegrationService;

    @Autowired
    private MerchantOrderProperties merchantOrderProperties;
    @Autowired
    private MerchantMemberCounterService merchantMemberCounterService;

    /**
     * Set by Spring through setApplicationContext and used only to publish the goods payment
     * event.
     */
    private ApplicationContext applicationContext;

    /**
     * Equals 2^30 - 1 = 1073741823, used as a page size so that one request returns every matching
     * order.
     */
    private static int MAX_PAGE = ((1 << 30) - 1);

    @Override
    public void afterOrderPaySuccess(AfterOrderPaySuccessParam param) {
        // With Spring's default multicaster, listeners run on this thread during publishEvent. If
        // a listener throws, the order counter below is not incremented.
        applicationContext.publishEvent(GoodsOrderPaymentEvent.builder()
                .goodsId(param.getGoodsId())
                .userId(param.getUserId())
                .orderNo(param.getOrderNo())
                .build());
        //修改订单数量
        merchantMemberCounterService.addOrderCounter(null, param.getMerchantId(), 1);
    }

    @Override
    public List<MerchantManageOrderInfoExcel> orderListExport(MerchantManageOrderParam param) {
        // This overwrites the caller's page size on the param object itself, so any paging the
        // caller asked for is ignored for the export.
        param.setPageSize(MAX_PAGE);
        PageWarper<GroupOrderInfoFacadeVO> pageWarderList = marketIntegrationService.getManagePageListOrder(param);
        // Each record goes through the same management DTO mapping used by getManagePageListOrder
        // and is then flattened to an Excel row. The export therefore shows the same state codes
        // and amounts as the management list.
        return pageWarderList.getList().stream()
                .map(this::convertToManageDto)
                .map(this::convertExcel)
                .collect(Collectors.toList());
    }

    @Override
    public Message deliverOrder(OrderListImportParam param) {
        log.info("订单: {} 进行发货 param: {}", param.getOrderNo(), JSON.toJSON(param));
        // Objects.toString turns a null order number, express number or company into the text
        // "null" rather than passing null on.
        return marketIntegrationService.deliverOrder(Objects.toString(param.getOrderNo()),
                Objects.toString(param.getExpressNum()),
                Objects.toString(param.getExpressCompany()),
                param.getCurrentUserId());
    }

    /**
     * Every field becomes text. Dates are formatted by DateUtils, money and quantity go through
     * Objects.toString, so null becomes "null", and the numeric state and express status are
     * turned into labels by the two helpers below.
     */
    private MerchantManageOrderInfoExcel convertExcel(MerchantManageOrderInfoDTO infoDTO) {
        MerchantManageOrderInfoExcel excel = new MerchantManageOrderInfoExcel();
        excel.setOrderNo(infoDTO.getOrderNo());
        excel.setOrderParentNo(infoDTO.getOrderParentNo());
        excel.setGoodsName(infoDTO.getGoodsName());
        excel.setDateTime(DateUtils.formatDateTime(infoDTO.getDateTime()));
        excel.setPayTime(DateUtils.formatDateTime(infoDTO.getPayTime()));
        excel.setOrderMoney(Objects.toString(infoDTO.getOrderMoney()));
        excel.setNum(Objects.toString(infoDTO.getNum()));
        excel.setUserName(infoDTO.getUserName());
        excel.setUserPhone(infoDTO.getUserPhone());
        excel.setState(getMechantOrderStatus(infoDTO.getState()));
        excel.setMerchantName(infoDTO.getMerchantName());
        excel.setExpressStatus(getExpressStatus(infoDTO.getExpressStatus()));
        excel.setAddress(infoDTO.getAddress());
        excel.setIdNum(infoDTO.getIdNum());
        excel.setExpressNum(infoDTO.getExpressNum());
        excel.setExpressCompany(infoDTO.getExpressCompany());
        return excel;
    }

    /**
     * 1-代发货；2-已发货；3-已签收
     *
     * @param expressStatus
     * @return
     */
    private String getExpressStatus(Byte expressStatus) {
        // A null status and any code other than 1, 2 or 3 both give an empty label. For example, 2
        // gives 已发货.
        if (Objects.isNull(expressStatus)) {
            return "";
        }
        switch (expressStatus) {
            case 1:
                return "代发货";
            case 2:
                return "已发货";
            case 3:
                return "已签收";
            default:
                return "";
        }
    }

    /**
     * Takes the codes produced by getMechantOrderStatus(GroupOrderInfoFacadeVO), which are 0, 1,
     * 2, 3, 5 and 6. Code 4 has no label here and, like null, falls to 状态异常.
     */
    private String getMechantOrderStatus(Integer status) {
        if (Objects.isNull(status)) {
            return "状态异常";
        }
        switch (status) {
            case 0:
                return "代付款";
            case 1:
                return "已付款待使用";
            case 2:
                return "已核销";
            case 3:
                return "退单待确认";
            case 5:
                return "退单成功";
            case 6:
                return "订单未支付";
            default:
                return "状态异常";
        }
    }

    @Override
    public Boolean operatorOrder(MerchantOperatorOrderParam merchantOperatorOrderParam) {
        // Makes the same integration call as refundOperator, but only the success flag of the
        // returned Message is kept, so its failure text is lost.
        return marketIntegrationService.operatorOrder(
                merchantOperatorOrderParam.getOrderNo(),
                merchantOperatorOrderParam.getState(),
                merchantOperatorOrderParam.getMerchantId(),
                merchantOperatorOrderParam.getCurrentUserId()
        ).isSuccess();
    }

    @Override
    public Message refundOperator(MerchantOperatorOrderParam merchantOperatorOrderParam) {
        // Returns the whole Message from the market service so the caller can show its failure
        // text.
        return marketIntegrationService.operatorOrder(
                merchantOperatorOrderParam.getOrderNo(),
                merchantOperatorOrderParam.getState(),
                merchantOperatorOrderParam.getMerchantId(),
                merchantOperatorOrderParam.getCurrentUserId()
        );
    }

    @Override
    public MerchantBuyPromoteDTO createMerchantOrder(MerchantBuyOrderParam param) {
        MerchantBuyPromoteDTO result = new MerchantBuyPromoteDTO();
        if (Objects.equals(param.getUsePromotion(), AppConst.ENABLE)) {
            MerchantOpenVipDTO openVipDTO = this.openMerchantVip(param.getMerchantId(), param.getUserId());
            // compareTo is used instead of equals so that the scale is ignored: 0.00 compared with
            // ZERO gives 0 and counts as free.
            if (Objects.equals(openVipDTO.getMoney().compareTo(BigDecimal.ZERO), 0)) {
                result.setState(1);
                return result;
            }
            param.setAmount(openVipDTO.getMoney());
            param.setOrderSn(openVipDTO.getOrderNo());
        } else {
            PromoteMoneyDTO promoteMoneyDTO = promoteService.getPromoteMoney(param.getUserId(), null);
            param.setAmount(promoteMoneyDTO.getTotalMoney());
            // Money is set to the full total and the deduction to zero, so the stored record's
            // payAmt matches the amount charged and paySuccessCallback opens the VIP with no
            // deduction.
            promoteMoneyDTO.setMoney(promoteMoneyDTO.getTotalMoney());
            promoteMoneyDTO.setPromoteMoney(BigDecimal.ZERO);
            MerchantOpenvipOrderEntity openvipOrderEntity = this.addOpenVipInfo(promoteMoneyDTO);
            if (null != openvipOrderEntity) {
                param.setOrderSn(openvipOrderEntity.getOrderNo());
            }
        }
        UserOrderParam orderParam = new UserOrderParam();
        // Copies properties whose names and types match. Amount and orderSn must already be set on
        // param at this point, or the payment order is created without them.
        BeanUtils.copyProperties(param, orderParam);
        orderParam.setPaymentTitle("万事通商家会员");
        PaymentOrderDTO paymentOrderDTO = paymentIntegrationService.orderCreate(orderParam);
        // The state is set after the copy, so any same-named value copied from the payment
        // response is replaced by 0.
        BeanUtils.copyProperties(paymentOrderDTO, result);
        result.setState(0);
        return result;
    }

    @Override
    public MerchantOperatorOrderDTO verification(MerchantVerifyOrderParam param) {
        return marketIntegrationService.verificationOrder(param.getVerificationCode(),
                param.getMerchantId(), param.getVerifyNum());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean paySuccessCallback(String orderNo) {
        // An unknown order number gives null and the method returns false without changing
        // anything.
        MerchantOpenvipOrderEntity openvipOrderEntity = merchantOpenvipOrderMapper.getByOrderNo(orderNo);
        // Only an order still in DISALBE status is processed: it is set ENABLE only while it is
        // still DISALBE, so of two callbacks for the same order, concurrent or repeated, only one
        // opens the VIP.
        if (null != openvipOrderEntity && merchantOpenvipOrderMapper.updateStatusFrom(openvipOrderEntity.getId(),
                AppConst.DISALBE.intValue(), AppConst.ENABLE.intValue()) == 1) {
            // The VIP is opened with the amounts stored when the order was created, not with a
            // fresh promote calculation.
            PromoteMoneyDTO promoteMoneyDTO = new PromoteMoneyDTO();
            promoteMoneyDTO.setMoney(openvipOrderEntity.getPayAmt());
            promoteMoneyDTO.setPromoteMoney(openvipOrderEntity.getDeductionAmt());
            promoteMoneyDTO.setMerchantId(openvipOrderEntity.getMerchantId());
            // If openVip throws, the status update is rolled back with it, so the status stays
            // DISALBE and a later callback can retry.
            Boolean flag = this.openVipMoney(promoteMoneyDTO);
            // Only an exception rolls the status back. A false result from openVip is returned as
            // is, and the record stays ENABLE.
            return flag;
        }
        return false;
    }


    @Override
    public PageWarper<MerchantOrderInfoDTO> getPageList(MerchantH5OrderParam merchantH5OrderParam) {
        PageWarper<GroupOrderInfoFacadeVO> pageWarderList = marketIntegrationService.merchantOrderList(merchantH5OrderParam);
        PageWarper<MerchantOrderInfoDTO> resultPage = new PageWarper<>();
        // Copies the paging fields from the integration page. The list is set afterwards, so the
        // copied list is replaced by the converted one.
        BeanUtils.copyProperties(pageWarderList, resultPage);
        // convertToDto makes one extra detail call per row and returns null when no detail exists.
        // Those rows are dropped, so the list can hold fewer items than the copied paging totals
        // count.
        resultPage.setList(pageWarderList.getList().stream().map(this::convertToDto)
                .filter(Objects::nonNull).collect(Collectors.toList()));
        return resultPage;
    }

    @Override
    public PageWarper<MerchantManageOrderInfoDTO> getManagePageListOrder(MerchantManageOrderParam param) {
        PageWarper<GroupOrderInfoFacadeVO> pageWarderList = marketIntegrationService.getManagePageListOrder(param);
        PageWarper<MerchantManageOrderInfoDTO> resultPage = new PageWarper<>();
        BeanUtils.copyProperties(pageWarderList, resultPage);
        // Unlike getPageList, this maps rows one-to-one with no detail lookup and no filtering.
        resultPage.setList(pageWarderList.getList().stream().map(this::convertToManageDto).collect(Collectors.toList()));
        return resultPage;
    }

    @Override
    public Message verify(ManageVerifyOrderParam param) {
        // The integration result is read as a code: 1 is success, 2 is a wrong verification code,
        // and anything else, including null, is a general failure. The merchant id is passed as
        // null here.
        Integer res = marketIntegrationService.verificationOrder(param.getVerificationCode(),
                null, param.getCurrentUserId());
        if (Objects.equals(res, 1)) {
            return Message.build(true);
        }
        if (Objects.equals(res, 2)) {
            return Message.build(false, "核销码错误");
        }
        return Message.build(false, "核销失败");
    }

    @Override
    public MerchantOpenVipDTO openMerchantVip(Long merchantId, Long userId) {
        MerchantOpenVipDTO openVipDTO = new MerchantOpenVipDTO();
        PromoteMoneyDTO promoteMoneyDTO = promoteService.getPromoteMoney(userId, null);
        if (Objects.equals(promoteMoneyDTO.getMoney().compareTo(BigDecimal.ZERO), 0)) {
            this.openVipMoney(promoteMoneyDTO);
            openVipDTO.setMoney(BigDecimal.ZERO);
        } else {
            // The promote money is fetched a second time, and this later result is the one stored
            // and returned.
            promoteMoneyDTO = promoteService.getPromoteMoney(userId, null);
            MerchantOpenvipOrderEntity openvipOrderEntity = this.addOpenVipInfo(promoteMoneyDTO);
            openVipDTO.setMoney(promoteMoneyDTO.getMoney());
            openVipDTO.setOrderNo(openvipOrderEntity.getOrderNo());
        }
        return openVipDTO;
    }

    /**
     * Converts the amounts to text with String.valueOf, so a null amount becomes "null". The
     * merchant id is passed as the param id and the type fields are fixed at 0.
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
     * The record is inserted with DISALBE status, a sequence-generated id and a new order number.
     * It stays pending until paySuccessCallback finds it by that order number.
     */
    private MerchantOpenvipOrderEntity addOpenVipInfo(PromoteMoneyDTO promoteMoneyDTO) {
        MerchantOpenvipOrderEntity openvipOrderEntity = new MerchantOpenvipOrderEntity();
        openvipOrderEntity.setCreateTime(new Date());
        openvipOrderEntity.setMerchantId(promoteMoneyDTO.getMerchantId());
        openvipOrderEntity.setDeductionAmt(promoteMoneyDTO.getPromoteMoney());
        // getOpenType must be non-null here, or intValue throws before anything is inserted.
        openvipOrderEntity.setPrerogativeType(promoteMoneyDTO.getOpenType().intValue());
        openvipOrderEntity.setPayAmt(promoteMoneyDTO.getMoney());
        openvipOrderEntity.setStatus(AppConst.DISALBE);
        openvipOrderEntity.setId(sequenceCreater.nextLongId());
        openvipOrderEntity.setOrderNo(NidGeneratorUtil.getOrderNo(""));
        merchantOpenvipOrderMapper.insert(openvipOrderEntity);
        return openvipOrderEntity;
    }

    private MerchantOrderInfoDTO convertToDto(GroupOrderInfoFacadeVO entity) {

        // The list record has no price details, so each row costs an extra call. A null detail
        // makes this row return null, and getPageList removes it.
        GroupOrderInfoFacadeVO detailByOrderNo = marketIntegrationService.getDetailByOrderNo(entity.getOrderSn());
        if (Objects.isNull(detailByOrderNo)) {
            return null;
        }

        MerchantOrderInfoDTO orderInfoDTO = MerchantOrderInfoDTO.builder()
                .goodsId(Long.parseLong(entity.getGoodsId()))
                .goodsImg(entity.getImgUrl())
                .goodsName(entity.getGoodsName())
                .orderNo(entity.getOrderSn())
                .userName(entity.getOwnerUserName())
                .userPhone(entity.getOwnerUserPhone())
                .dateTime(entity.getCreateTime())
                .num(entity.getGoodsNum().longValue())
                .orderMoney(detailByOrderNo.getOriginalPayPrice())
                .userPayMoney(detailByOrderNo.getRealPayPrice())
                .coupon(detailByOrderNo.getCouponSavePrice())
                .couponDesc("现金红包抵扣")
                .build();
        // For a refunding order, the time left is the configured maximum minus the seconds
        // DateUtils reports since the refund time, floored at 0. For example, with a maximum of
        // 86400 and 3600 seconds elapsed, it is 82800. With 90000 elapsed it would be -3600, so it
        // becomes 0. With no refund time, it stays 0 and a warning is logged.
        if (Objects.equals(entity.getOrderStatus(), GroupOrderStates.REFUNDING.getStatus())) {
            long leftTime = 0;
            if (Objects.nonNull(entity.getRefundTime())) {
                leftTime = DateUtils.getDiffSeconed(new Date(), entity.getRefundTime(), true);
                leftTime = merchantOrderProperties.getRefundMaxScened() - leftTime;
                if (leftTime < 0) {
                    leftTime = 0;
                }
            } else {
                log.warn("订单: {}的退款时间为空 无法计算剩余处理时间", entity.getOrderSn());
            }
            orderInfoDTO.setLeftTime(leftTime);
        }

        // These H5 state codes differ from the management codes of getMechantOrderStatus. A
        // consumed order with substatus 0 is matched before the refund-refused substatus. A
        // consumed order with any other substatus leaves the state unset.
        if (Objects.equals(entity.getOrderStatus(), GroupOrderStates.PAY_SUCCESS.getStatus())) {
            orderInfoDTO.setState(0);
        } else if (Objects.equals(entity.getOrderStatus(), GroupOrderStates.WAIT_PAY.getStatus())) {
            orderInfoDTO.setState(1);
        } else if (Objects.equals(entity.getOrderStatus(), GroupOrderStates.REFUNDING.getStatus())) {
            orderInfoDTO.setState(2);
        } else if (Objects.equals(entity.getOrderStatus(), GroupOrderStates.CONSUME_SUCCESS.getStatus())
                && Objects.equals(entity.getSubStatus(), 0)) {
            orderInfoDTO.setState(3);
        } else if (Objects.equals(entity.getOrderStatus(), GroupOrderStates.DISABLE.getStatus())
                && !Objects.equals(entity.getSubStatus(), GroupOrderSubStates.DISABLE_BY_MANUAL_REFUND.getStatus())
                && !Objects.equals(entity.getSubStatus(), GroupOrderSubStates.DISABLE_BY_AUTO_REFUND.getStatus())) {
            orderInfoDTO.setState(4);
        } else if (Objects.equals(entity.getOrderStatus(), GroupOrderStates.CONSUME_SUCCESS.getStatus())
                && Objects.equals(entity.getSubStatus(), GroupOrderSubStates.PAY_SUCCESS_BY_REFUND_REFUSE.getStatus())) {
            //支付成功（退单拒绝）
            orderInfoDTO.setState(5);
        } else if (Objects.equals(entity.getOrderStatus(), GroupOrderStates.DISABLE.getStatus())
                && (Objects.equals(entity.getSubStatus(), GroupOrderSubStates.DISABLE_BY_MANUAL_REFUND.getStatus())
                || Objects.equals(entity.getSubStatus(), GroupOrderSubStates.DISABLE_BY_AUTO_REFUND.getStatus()))) {
            orderInfoDTO.setState(6);
        }
        orderInfoDTO.setCoupon(detailByOrderNo.getCouponSavePrice());
        return orderInfoDTO;
    }

    private MerchantManageOrderInfoDTO convertToManageDto(GroupOrderInfoFacadeVO entity) {
        return MerchantManageOrderInfoDTO.builder()
                .goodsName(entity.getGoodsName())
                .orderNo(entity.getOrderSn())
                .orderParentNo(entity.getOrderParentSn())
                .userName(entity.getOwnerUserName())
                .userPhone(entity.getOwnerUserPhone())
                .dateTime(entity.getCreateTime())
                .orderMoney(
                        (Objects.isNull(entity.getRealPayPrice()) ? BigDecimal.ZERO : entity.getRealPayPrice()) //实付金额包括红包币
                                .add(Objects.isNull(entity.getCouponSavePrice()) ? BigDecimal.ZERO : entity.getCouponSavePrice()) //总支付优惠
                )
                .merchantName(entity.getMerchantName())
                .state(this.getMechantOrderStatus(entity))
                .payTime(entity.getPayTime())
                .num(Objects.isNull(entity.getGoodsNum()) ? 1 : entity.getGoodsNum())
                .expressStatus(entity.getExpressStatus())
                .address(
                        Objects.nonNull(entity.getExtDataObj().getExpressInfo()) ? StringUtils.join(entity.getExtDataObj().getExpressInfo().getProvinceAddr(),
                                entity.getExtDataObj().getExpressInfo().getAddress()) : ""
                )
                .verificationCode(entity.getVerificationCode())
                .idNum((entity.getExtDataObj().getIdNum()))
                .expressCompany(Objects.nonNull(entity.getExtDataObj().getExpressInfo()) ?
                        entity.getExtDataObj().getExpressInfo().getExpressCompany() : "")
                .expressNum(Objects.nonNull(entity.getExtDataObj().getExpressInfo()) ?
                        entity.getExtDataObj().getExpressInfo().getExpressNum() : "")
                .build();
    }

    /**
     * Management state codes: WAIT_PAY 0, PAY_SUCCESS 1, CONSUME_SUCCESS 2, REFUNDING 3. A
     * disabled order gives 5 when refunded and 6 when cancelled by timeout or by hand. Any other
     * disabled substatus, and any state not listed, falls through to 0, the same code as WAIT_PAY.
     */
    private int getMechantOrderStatus(GroupOrderInfoFacadeVO entity) {
        GroupOrderStates orderStates = GroupOrderStates.getByCode(entity.getOrderStatus());
        switch (orderStates) {
            case WAIT_PAY: //已下单
                return 0; //代付款
            case PAY_SUCCESS: //已支付
                return 1; //已付款待使用
            case CONSUME_SUCCESS:  //已核销
                return 2; //已核销
            case REFUNDING: //退单待确认
                return 3; //退单待确认
            case DISABLE: // 已失效
                if (Objects.equals(entity.getSubStatus(), GroupOrderSubStates.DISABLE_BY_MANUAL_REFUND.getStatus())
                        || Objects.equals(entity.getSubStatus(), GroupOrderSubStates.DISABLE_BY_AUTO_REFUND.getStatus())) {
                    return 5; //退款成功
                } else if (Objects.equals(entity.getSubStatus(), GroupOrderSubStates.DISABLE_BY_TIME_OUT_CANCEL.getStatus())
                        || Objects.equals(entity.getSubStatus(), GroupOrderSubStates.DISABLE_BY_MANUAL_CANCEL.getStatus())) {
                    return 6; //订单未支付
                }
                break;
        }
        return 0;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Spring calls this when it creates the bean, so the context is in place before
        // afterOrderPaySuccess publishes an event.
        this.applicationContext = applicationContext;
    }
}
