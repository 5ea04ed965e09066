/*
 * Creates or reuses an unpaid order for one goods purchase and hands later order transitions to
 * other state beans. initOrder either loads the order named by the caller, reuses the user's last
 * unpaid order for the same goods, or builds a new one. A new order inserts an OrderInfo row, a
 * goods-extension row with rate snapshots, and a merchant order record. Pricing for both new and
 * reused orders runs through initPriceInfo, which fills VIP discount, coupon, VIP fee and
 * commission. Finally a share user is recorded in Redis and a one-off cancellation task is
 * scheduled.
 */
package com.zennerix.localnews.market.service.order.usergoods.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import com.zennerix.localnews.common.util.NidGeneratorUtil;
import com.zennerix.localnews.constants.RedisConfig;
import com.zennerix.localnews.market.config.WstOrderProperties;
import com.zennerix.localnews.market.domain.OrderGoodsInfoExtMapper;
import com.zennerix.localnews.market.dto.MerchantRateDTO;
import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.integration.MerchantCouponIntegrationService;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.integration.UserVipIntegrationService;
import com.zennerix.localnews.market.model.dto.MerchantGoodsInfoDTO;
import com.zennerix.localnews.market.model.dto.MerchantOrderInfoDTO;
import com.zennerix.localnews.market.model.dto.UserGoodsParam;
import com.zennerix.localnews.market.model.entity.OrderGoodsInfoExt;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.market.model.enums.GoodsCommissionTypeEnum;
import com.zennerix.localnews.market.model.enums.MerchantOrderStatusEnum;
import com.zennerix.localnews.market.model.enums.OrderSceneTypeEnum;
import com.zennerix.localnews.market.model.enums.OrderSourceTypeEnum;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.param.OrderCancelTaskParam;
import com.zennerix.localnews.market.timer.OrderCancelTask;
import com.zennerix.localnews.user.enums.AppConst;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.OnceTask;
import com.zennerix.newidea.component.schedule.builder.OnceTaskBuilder;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.BasicParam;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class InitOrderState extends AbstractOrderState {

    /**
     * Injected collaborators follow; orderInfoMapper and merchantGoodsIntegrationService are used
     * but come from AbstractOrderState.
     */
    private static final Logger log = LoggerFactory.getLogger(InitOrderState.class);

    private final SequenceCreater sequenceCreater;
    private final UserVipIntegrationService userVipIntegrationService;
    private final PaySuccessOrderState paySuccessOrderState;
    private final UnpayOrderState unpayOrderState;
    private final RedisStringAdapter redisStringAdapter;
    private final OrderGoodsInfoExtMapper orderGoodsInfoExtMapper;
    private final UserIntegrationService userIntegrationService;
    private final ScheduleService scheduleService;
    private final WstOrderProperties wstOrderProperties;
    private final MerchantCouponIntegrationService merchantCouponIntegrationService;


    /**
     * Passed as the timeout argument of the share-user Redis key written in initOrder.
     */
    private static final Long onedayTimeout = 86410L;

    /**
     * Turns a percentage commission rate into a multiplier: a rate of 5 becomes 0.05.
     */
    private static final BigDecimal RATE = new BigDecimal("0.01");

    /**
     * Returns a Message whose createOrderInfoKey parameter holds the order, and always leaves the
     * chosen order on userGoodsParam for later states to read.
     */
    @Override
    public Message initOrder(UserGoodsParam userGoodsParam) {
        //已传入订单号时，使用原先的订单
        if (null != userGoodsParam.getOrderNo()) {
            // With an order number supplied, the order is only looked up: no repricing, share
            // record or cancel task happens, and a missing order leaves a null OrderInfo on the
            // param.
            OrderInfo orderInfo = orderInfoMapper.selectByOrderSnAndOrderType(userGoodsParam.getOrderNo(), OrderTypeEnum.WANSHITONG_ONE.getOrderType());
            userGoodsParam.setOrderInfo(orderInfo);
            return Message.build(true);
        }
        //查询最后一条未支付的订单，如果有，就使用
        OrderInfo orderInfo = orderInfoMapper.selectLastOrderByGidStatus(
                userGoodsParam.getGoodsId(), OrderStatusEnum.UNPAY.getStatus(), userGoodsParam.getUserId());

        // A reused unpaid order is repriced in the database, but the object kept on the param is
        // the one just selected.
        if (null != orderInfo) {
            resetOrderInfo(orderInfo, userGoodsParam);
        } else {
            // Insert order matters: the OrderInfo must be on userGoodsParam before
            // insertMerchantOrder, which reads the order from the param rather than only from its
            // argument.
            orderInfo = getOrderInfo(userGoodsParam);
            orderInfoMapper.insert(orderInfo);
            userGoodsParam.setOrderInfo(orderInfo);
            insertMerchantOrder(userGoodsParam, orderInfo);
        }
        userGoodsParam.setOrderInfo(orderInfo);

        if(Objects.nonNull(userGoodsParam.getShareUserId())) {
            // The key is suffixed with the order number, so each order keeps at most one share
            // user, and a later call for the same order overwrites it.
            redisStringAdapter.set(RedisConfig.MARKET_RECORD_GOODS_SHARE_USER.copy().appendKey(orderInfo.getOrderSn()), userGoodsParam.getShareUserId(), onedayTimeout);

        }
        // 如果开通vip 需要修改订单价格, 当前价格 + 会员金额
        if(Objects.equals(userGoodsParam.getOpenVip(), Boolean.TRUE)) {
            // The VIP fee is added after the insert or update has run, so it changes only the
            // in-memory order returned to the caller, e.g. pay 90.00 plus fee 30.00 gives 120.00.
            userGoodsParam.getOrderInfo().setPayPrice(userGoodsParam.getOrderInfo().getPayPrice().add(userGoodsParam.getOrderInfo().getOpenVip()));
        }

        // 创建订单超时未支付任务
        orderCancelTask(orderInfo, userGoodsParam);

        return Message.build(true).addParam("createOrderInfoKey", orderInfo);
    }

    /**
     * Any exception is caught and logged, so a scheduling failure never stops the order from being
     * returned.
     */
    private void orderCancelTask(OrderInfo orderInfo, UserGoodsParam userGoodsParam) {
        try {
            OrderCancelTask orderCancelTask = SpringContextHolder.getBean(OrderCancelTask.class);
            if (Objects.isNull(orderCancelTask)) {
                log.warn("bean: orderCancelTask 不存在 无法生成订单未超时任务");
            }

            // The callback receives only the order number and the user coupon id, so the cancel
            // task must find everything else from those.
            OrderCancelTaskParam param = new OrderCancelTaskParam();
            param.setOrderSn(orderInfo.getOrderSn());
            param.setUserCouponId(userGoodsParam.getUserCouponId());

            String taskName = StringUtils.join("订单超时未支付任务", ": ", orderInfo.getOwnerUserId(), "-", orderInfo.getGoodsName());
            String author = "task-owner";
            // Fire time is now plus the configured expiry, e.g. an expiry of 15 minutes on an
            // order made at 10:00 fires at 10:15.
            Date fireTime = DateUtils.addField(new Date(), Calendar.MINUTE, wstOrderProperties.getOrderExpireTimeMinute());
            log.info("生成订单超时未支付任务, param: {} taskName: {}, author: {}, fireTime: {}",
                    JSON.toJSONString(param), taskName, author, fireTime);
            //创建定时任务
            OnceTask onceTask = OnceTaskBuilder.builder(new Date(), orderCancelTask)
                    .callbackParam(param)
                    .taskName(taskName)
                    .author(author)
                    .description("订单超时未支付任务")
                    .fireTime(fireTime)
                    .build();
            // Each initOrder call that gets this far pushes a new task, including when an existing
            // unpaid order is reused.
            scheduleService.push(onceTask);
        } catch (Exception e) {
            log.error("发送订单超时未支付任务失败, orderInfo: {}", JSON.toJSONString(orderInfo), e);
        }
    }

    /**
     * Payment is delegated entirely to the pay-success state.
     */
    @Override
    public  Message pay(UserGoodsParam userGoodsParam) {
        return paySuccessOrderState.pay(userGoodsParam);
    }

    /**
     * Unpaid handling is delegated entirely to the unpaid state.
     */
    @Override
    public Message unPayOrder(UserGoodsParam userGoodsParam) {

        return unpayOrderState.unPayOrder(userGoodsParam);
    }

    /**
     * 重新设置订单信息
     */
    private void resetOrderInfo(OrderInfo orderInfo, UserGoodsParam userGoodsParam) {
        // Only the id and the price fields set by initPriceInfo are filled, so the selective
        // update leaves goods, status and owner columns as they were.
        OrderInfo update = new OrderInfo();
        update.setId(orderInfo.getId());
        MerchantGoodsInfoDTO goodsInfoDTO = merchantGoodsIntegrationService.getMerchantGoodsById(userGoodsParam.getGoodsId());
        MerchantRateDTO merchantRateDTO = merchantGoodsIntegrationService.getMerchantGoodsRate();
        // isUpdate is true here, so coupon fields are rewritten too: an order reused without a
        // coupon gets coupon 0 and user coupon id 0.
        initPriceInfo(userGoodsParam, goodsInfoDTO, merchantRateDTO, update, true);
        if (Objects.equals(orderInfo.getGoodsNum(),userGoodsParam.getNum())) {
            // 数量未改变

        }

        orderInfoMapper.updateByPrimaryKeySelective(update);
    }

    /**
     * Builds the OrderInfo and inserts the OrderGoodsInfoExt row, but leaves inserting the
     * OrderInfo itself to the caller.
     */
    private OrderInfo getOrderInfo(UserGoodsParam goodsParam) {
        OrderInfo orderInfo = new OrderInfo();
        MerchantGoodsInfoDTO goodsInfoDTO = merchantGoodsIntegrationService.getMerchantGoodsById(goodsParam.getGoodsId());
        orderInfo.setId(sequenceCreater.nextLongId());
        orderInfo.setGoodsId(String.valueOf(goodsParam.getGoodsId()));
        orderInfo.setGoodsName(goodsInfoDTO.getGoodsName());
        orderInfo.setImgUrl(goodsInfoDTO.getGoodsImg());
        // Stored on the param so insertMerchantOrder can take merchant id and name without
        // fetching the goods again.
        goodsParam.setGoodsInfoDTO(goodsInfoDTO);
        // Within initOrder the order number is always null when this runs, so a new number is
        // generated with the order type as its input.
        String orderSn = StringUtils.isBlank(goodsParam.getOrderNo())
                ? NidGeneratorUtil.getOrderNo(OrderTypeEnum.WANSHITONG_ONE.getOrderType().toString())
                : goodsParam.getOrderNo();
        orderInfo.setOrderSn(orderSn);

        orderInfo.setGoodsNum(goodsParam.getNum());

        MerchantRateDTO merchantRateDTO = merchantGoodsIntegrationService.getMerchantGoodsRate();

        // Runs before goodsPrice is set; it reads the price straight from the goods DTO, not from
        // the order.
        initPriceInfo(goodsParam, goodsInfoDTO, merchantRateDTO, orderInfo, false);

        orderInfo.setGoodsPrice(goodsInfoDTO.getPrice());
        orderInfo.setOrderStatus(OrderStatusEnum.UNPAY.getStatus());
        orderInfo.setSource(OrderSourceTypeEnum.WST.name());
        orderInfo.setOrderSceneType(OrderSceneTypeEnum.ACTUAL.getCode());
        orderInfo.setOrderType(OrderTypeEnum.WANSHITONG_ONE.getOrderType());
        orderInfo.setType(com.zennerix.component.tbk.order.model.enums.OrderTypeEnum.CHANNEL_ORDER.getCode());
        BasicParam basicParam = goodsParam.getBasicParam();
        // The type set just above is replaced here, so the stored value depends only on the
        // platform: 5 when there is no basicParam or the platform is 3, otherwise 4.
        if (Objects.isNull(basicParam) || basicParam.getPlatform() == 3) {
            orderInfo.setType(5);
        } else {
            orderInfo.setType(4);
        }
        orderInfo.setOwnerUserId(goodsParam.getUserId());
        orderInfo.setCreateTime(new Date());
        orderInfo.setVerificationCode(generateVerification());
        orderInfo.setSourceOrderCreateTime(new Date());
        orderInfo.setUserCouponId(goodsParam.getUserCouponId());

        // Maps the goods category to tbOrderType; ordinary goods and any unknown category both
        // fall back to WANSHITONG_ONE.
        if (Objects.equals(GoodsCategoryTypeEnum.ORDINARY.getCode(),goodsParam.getGoodsInfoDTO().getGoodsCategory())){
            orderInfo.setTbOrderType(OrderTypeEnum.WANSHITONG_ONE.name());
        }else if (Objects.equals(GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode(), goodsParam.getGoodsInfoDTO().getGoodsCategory())) {
            orderInfo.setTbOrderType(OrderTypeEnum.WST_DISCOUNT_GROUP.name());
        }else if (Objects.equals(GoodsCategoryTypeEnum.MEMBER_DAY.getCode(), goodsParam.getGoodsInfoDTO().getGoodsCategory())) {
            orderInfo.setTbOrderType(OrderTypeEnum.WST_MEMBER_DAY.name());
        }else{
            orderInfo.setTbOrderType(OrderTypeEnum.WANSHITONG_ONE.name());
        }

        // Overrides the coupon only when an amount was sent; otherwise the field keeps whatever
        // initPriceInfo set, which for new orders is nothing.
        if (goodsParam.getCouponAmount() != null) {
            orderInfo.setCoupon(goodsParam.getCouponAmount());
        }

        // Caller-supplied name and phone are used only as a pair; if either is empty both come
        // from the user cache, and a cache miss leaves both unset.
        if (!com.zennerix.newidea.component.tools.StringUtils.isEmpty(goodsParam.getUserName())
                && !com.zennerix.newidea.component.tools.StringUtils.isEmpty(goodsParam.getUserPhone())) {
            orderInfo.setOwnerUserName(goodsParam.getUserName());
            orderInfo.setOwnerUserPhone(goodsParam.getUserPhone());
        }else{
            UserInfoDTO userInfoDTO = userIntegrationService.selectUserFromCache(goodsParam.getUserId());
            if(null != userInfoDTO) {
                orderInfo.setOwnerUserName(userInfoDTO.getNickname());
                orderInfo.setOwnerUserPhone(userInfoDTO.getPhone());
            }
        }


        // Snapshots the goods commission rate and the platform service and VIP rates at order
        // time, keyed by order number.
        OrderGoodsInfoExt orderGoodsInfoExt = new OrderGoodsInfoExt();
        orderGoodsInfoExt.setCommissionRate(goodsInfoDTO.getCommissionRate());
        orderGoodsInfoExt.setOrderSn(orderInfo.getOrderSn());
        orderGoodsInfoExt.setServiceRate(merchantRateDTO.getServiceRate());
        orderGoodsInfoExt.setVipRate(merchantRateDTO.getVipRate());



        orderGoodsInfoExt.setType(OrderTypeEnum.WANSHITONG_ONE.getOrderType());
        orderGoodsInfoExtMapper.insert(orderGoodsInfoExt);
        return orderInfo;
    }

    /**
     * Fills vipPurchaseCommission, payPrice, userActualPayPrice, openVip and commission on the
     * given order; with isUpdate it also writes coupon and userCouponId.
     */
    private void initPriceInfo(UserGoodsParam goodsParam,
                               MerchantGoodsInfoDTO goodsInfoDTO,
                               MerchantRateDTO merchantRateDTO,
                               OrderInfo orderInfo,
                               boolean isUpdate) {

        boolean isVipUser = userVipIntegrationService.isVip(goodsParam.getUserId());
        // The VIP discount needs all three: goods with VIP discount enabled, a non-zero VIP rate,
        // and a user who is VIP or is opening VIP now.
        if (Objects.equals(goodsInfoDTO.getVipDiscount(), AppConst.ENABLE)
                && merchantRateDTO.getVipRate().compareTo(BigDecimal.ZERO) != 0
                && (Boolean.TRUE.equals(goodsParam.getOpenVip()) || isVipUser)) {
            // Example: price 50.00, quantity 2, VIP rate 0.10 gives commission 10.00, rounded down
            // to cents, and pay price 90.00.
            orderInfo.setVipPurchaseCommission(
                    goodsInfoDTO.getPrice().multiply(new BigDecimal(goodsParam.getNum())).multiply(merchantRateDTO.getVipRate()).setScale(2, BigDecimal.ROUND_DOWN));
            orderInfo.setPayPrice(
                    goodsInfoDTO.getPrice().multiply(new BigDecimal(goodsParam.getNum())).subtract(orderInfo.getVipPurchaseCommission()));
        } else {
            orderInfo.setVipPurchaseCommission(BigDecimal.ZERO);
            orderInfo.setPayPrice(goodsInfoDTO.getPrice().multiply(new BigDecimal(goodsParam.getNum())));
        }
        if (isUpdate) {
            if(goodsParam.getUserCouponId()!=null){
                // Coupon subtraction is floored at zero, e.g. pay 90.00 minus coupon 100.00 gives
                // an actual pay of 0. A coupon id with a null amount would fail on subtract.
                BigDecimal userActualPayPrice=orderInfo.getPayPrice().subtract(goodsParam.getCouponAmount());
                if(BigDecimal.ZERO.compareTo(userActualPayPrice)>0){
                    log.info("订单[{}]用户的实际支付金额为0",orderInfo.getOrderSn());
                    userActualPayPrice=BigDecimal.ZERO;
                }
                orderInfo.setUserActualPayPrice(userActualPayPrice);
                orderInfo.setCoupon(goodsParam.getCouponAmount());
                orderInfo.setUserCouponId(goodsParam.getUserCouponId());
            }else{
                // On update without a coupon the stored coupon and coupon id are reset, so a
                // coupon from an earlier attempt does not carry over.
                orderInfo.setUserActualPayPrice(orderInfo.getPayPrice());
                orderInfo.setCoupon(BigDecimal.ZERO);
                orderInfo.setUserCouponId(0L);
            }
        }else{
            // For new orders only the actual pay price is set here; coupon and coupon id are
            // written by getOrderInfo.
            if(goodsParam.getUserCouponId()!=null){
                BigDecimal userActualPayPrice=orderInfo.getPayPrice().subtract(goodsParam.getCouponAmount());
                if(BigDecimal.ZERO.compareTo(userActualPayPrice)>0){
                    log.info("订单[{}]用户的实际支付金额为0",orderInfo.getOrderSn());
                    userActualPayPrice=BigDecimal.ZERO;
                }
                orderInfo.setUserActualPayPrice(userActualPayPrice);
            }else{
                orderInfo.setUserActualPayPrice(orderInfo.getPayPrice());
            }
        }

        // 开启会员的场景计算会员费
        if(Objects.equals(goodsParam.getOpenVip(), Boolean.TRUE) && !isVipUser) {
            orderInfo.setOpenVip(userVipIntegrationService.getVipInfo().getVipPrice());
        }else {
            orderInfo.setOpenVip(BigDecimal.ZERO);
        }

        // A null commission type is treated as rate-based. The commission is taken from payPrice
        // after VIP discount but before coupon and VIP fee, e.g. 90.00 at rate 5 gives 4.50.
        if(goodsInfoDTO.getCommissionType() == null || Objects.equals(GoodsCommissionTypeEnum.RATE.getCode(), goodsInfoDTO.getCommissionType())) {
            if(Objects.nonNull(goodsInfoDTO.getCommissionRate())) {
                BigDecimal rate =  goodsInfoDTO.getCommissionRate().multiply(RATE);
                orderInfo.setCommission( orderInfo.getPayPrice().multiply(rate).setScale(2, BigDecimal.ROUND_DOWN));
            }
        }else if(Objects.equals(GoodsCommissionTypeEnum.AMOUNT.getCode(), goodsInfoDTO.getCommissionType()) && Objects.nonNull(goodsInfoDTO.getCommissionAmount())) {
            orderInfo.setCommission(goodsInfoDTO.getCommissionAmount());
        }
    }

    /**
     * Codes are grouped in buckets; bucket b covers b*1000000 up to just below (b+1)*1000000, and
     * Redis holds a counter per bucket.
     */
    private Long generateVerification() {
        int bucketIndex = RandomUtils.nextInt(10, 99);
        KeyGenerator key = RedisConfig.VERIFICATION_CODE_BUCKET.copy().appendKey(bucketIndex);
        if (!redisStringAdapter.hasKey(key)) {
            // First use of a bucket starts at a random offset, e.g. bucket 42 and offset 12345
            // give 42012345, which is returned directly.
            long initValue = bucketIndex * 1000000 + RandomUtils.nextInt(10000, 99999);
            redisStringAdapter.incrementWithDefault(key, initValue, 1);
            return initValue;
        }
        Long codeValue = redisStringAdapter.increment(key);
        // Example: in bucket 42 a counter reaching 43000000 would spill into bucket 43, so the
        // call retries, picking a new random bucket.
        if (codeValue >= (bucketIndex + 1) * 1000000) {
            log.warn("触发越界：{}，生成码：{}", bucketIndex, codeValue);
            return generateVerification();
        }
        return codeValue;
    }

    /**
     * 插入订单旅往商户订单
     */
    private void insertMerchantOrder(UserGoodsParam userGoodsParam, OrderInfo orderInfo) {
        // Built from the order held on userGoodsParam, so initOrder must have set it before this
        // call.
        MerchantOrderInfoDTO merchantOrder = new MerchantOrderInfoDTO();
        merchantOrder.setOrderNo(userGoodsParam.getOrderInfo().getOrderSn());
        merchantOrder.setGoodsId(Long.parseLong(userGoodsParam.getOrderInfo().getGoodsId()));
        merchantOrder.setState(MerchantOrderStatusEnum.ORDERED.getStatus());
        merchantOrder.setOrderNo(userGoodsParam.getOrderInfo().getOrderSn());
        merchantOrder.setGoodsId(Long.parseLong(userGoodsParam.getOrderInfo().getGoodsId()));
        merchantOrder.setCreateTime(new Date());
        merchantOrder.setGoodsName(userGoodsParam.getOrderInfo().getGoodsName());
        merchantOrder.setGoodsImg(orderInfo.getImgUrl());
        // A failed goods lookup is replaced with an empty DTO, so merchant id and name come from
        // that empty object instead of failing on null.
        if (null == userGoodsParam.getGoodsInfoDTO()) {
            MerchantGoodsInfoDTO goodsInfoDTO = merchantGoodsIntegrationService.getMerchantGoodsById(Long.parseLong(userGoodsParam.getOrderInfo().getGoodsId()));
            if (null == goodsInfoDTO) {
                goodsInfoDTO = new MerchantGoodsInfoDTO();
            }
            userGoodsParam.setGoodsInfoDTO(goodsInfoDTO);
        }
        merchantOrder.setMerchantId(userGoodsParam.getGoodsInfoDTO().getMerchantId());

        merchantOrder.setMerchantName(userGoodsParam.getGoodsInfoDTO().getMerchantName());
        // Pay money is what the user pays after discounts and coupon; receive money is the list
        // price times the quantity, e.g. 50.00 times 2 gives 100.00 against a pay of 90.00.
        merchantOrder.setPayMoney(userGoodsParam.getOrderInfo().getUserActualPayPrice());
        merchantOrder.setReceiveMoney(userGoodsParam.getOrderInfo().getGoodsPrice().multiply(new BigDecimal(userGoodsParam.getOrderInfo().getGoodsNum())));
        // Quantity comes from the request param, while receive money uses the quantity stored on
        // the order.
        merchantOrder.setGoodsNum(userGoodsParam.getNum());
        merchantOrder.setUserId(userGoodsParam.getOrderInfo().getOwnerUserId());
        merchantOrder.setUserName(userGoodsParam.getOrderInfo().getOwnerUserName());
        merchantOrder.setUserPhone(userGoodsParam.getOrderInfo().getOwnerUserPhone());
        merchantGoodsIntegrationService.addMerchantOrder(merchantOrder);
    }

    /**
     * Constructor injection of all final collaborators; the beans from AbstractOrderState are set
     * up there.
     */
    public InitOrderState(SequenceCreater sequenceCreater, UserVipIntegrationService userVipIntegrationService, PaySuccessOrderState paySuccessOrderState, UnpayOrderState unpayOrderState, RedisStringAdapter redisStringAdapter, OrderGoodsInfoExtMapper orderGoodsInfoExtMapper, UserIntegrationService userIntegrationService, ScheduleService scheduleService, WstOrderProperties wstOrderProperties, MerchantCouponIntegrationService merchantCouponIntegrationService) {
        this.sequenceCreater = sequenceCreater;
        this.userVipIntegrationService = userVipIntegrationService;
        this.paySuccessOrderState = paySuccessOrderState;
        this.unpayOrderState = unpayOrderState;
        this.redisStringAdapter = redisStringAdapter;
        this.orderGoodsInfoExtMapper = orderGoodsInfoExtMapper;
        this.userIntegrationService = userIntegrationService;
        this.scheduleService = scheduleService;
        this.wstOrderProperties = wstOrderProperties;
        this.merchantCouponIntegrationService = merchantCouponIntegrationService;
    }
}
