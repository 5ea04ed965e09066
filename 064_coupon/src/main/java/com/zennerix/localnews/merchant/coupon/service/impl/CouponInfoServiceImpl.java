/*
 * Creates, reads, lists and changes the status of merchant coupons on top of the coupon mapper.
 * createCoupon (under a per-merchant distributed lock) and saveCouponWithManage turn their params
 * into an entity and pass it to saveCoupon when inserting. saveCoupon validates, normalises dates,
 * inserts, and then seeds stock, statistics, a one-time expiry task and the ACTIVE event. Status
 * changes are posted to the coupon state machine, except in changeStatus, which writes the status
 * column directly. loadCouponInfo reads through a cache and refreshes remaining stock on every
 * call.
 */
package com.zennerix.localnews.merchant.coupon.service.impl;

import com.zennerix.localnews.merchant.coupon.facade.service.CouponFacadeService;
import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.utils.ValidateUtils;
import com.zennerix.localnews.merchant.coupon.config.CouponProperties;
import com.zennerix.localnews.merchant.coupon.constant.CouponMsgConstant;
import com.zennerix.localnews.merchant.coupon.emnus.CouponCategoryStatusEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponDisplayLevelEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponSourceEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponTypeEnum;
import com.zennerix.localnews.merchant.coupon.flow.adapter.CouponStateMachineAdapter;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.service.CouponInfoService;
import com.zennerix.localnews.merchant.coupon.service.CouponStatisticsService;
import com.zennerix.localnews.merchant.coupon.service.CouponStockService;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;
import com.zennerix.localnews.merchant.coupon.timer.CouponExpiredTask;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponInfoMapper;
import com.zennerix.localnews.merchant.dto.coupon.ManageCouponDetailDTO;
import com.zennerix.localnews.merchant.dto.coupon.ManageCouponItemDTO;
import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponOverviewDTO;
import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponUsableDTO;
import com.zennerix.localnews.user.vo.Tuple;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponInfoEntity;
import com.zennerix.localnews.merchant.param.coupon.ManageCouponCreateParam;
import com.zennerix.localnews.merchant.param.coupon.ManageCouponQueryParam;
import com.zennerix.localnews.merchant.param.coupon.ManageCouponStatusParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponCreateParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponStatusPageParam;
import com.zennerix.localnews.merchants.dto.MerchantInfoDto;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.newidea.component.apollo.i18n.MessageHelper;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.OnceTask;
import com.zennerix.newidea.component.schedule.builder.OnceTaskBuilder;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 处理优惠劵新增、更新、状态变更等
 *
 */
@Service
public class CouponInfoServiceImpl implements CouponInfoService, CouponFacadeService {

    private static final Logger log = LoggerFactory.getLogger(CouponInfoServiceImpl.class);

    private final MerchantCouponInfoMapper merchantCouponInfoMapper;
    /**
     * Supplies ids for coupons that arrive without one, and request ids for the lock.
     */
    private final SequenceCreater sequenceCreater;
    private final CouponStateMachineAdapter couponStateMachineAdapter;
    private final CouponStockService couponStockService;
    private final CouponCacheManage couponCacheManage;
    private final CouponStatisticsService couponStatisticsService;
    private final MerchantInfoFacadeService merchantInfoService;
    private final ScheduleService scheduleService;
    private final CouponExpiredTask couponExpiredTask;
    private final CouponProperties couponProperties;
    /**
     * Used only by createCoupon, to turn away concurrent creates for one merchant.
     */
    private final DistributedLock lock;

    @Autowired
    public CouponInfoServiceImpl(MerchantCouponInfoMapper merchantCouponInfoMapper, SequenceCreater sequenceCreater, CouponStateMachineAdapter couponStateMachineAdapter, CouponStockService couponStockService, CouponCacheManage couponCacheManage, CouponStatisticsService couponStatisticsService, MerchantInfoFacadeService merchantInfoService, ScheduleService scheduleService, CouponExpiredTask couponExpiredTask, CouponProperties couponProperties, DistributedLock lock) {
        this.merchantCouponInfoMapper = merchantCouponInfoMapper;
        this.sequenceCreater = sequenceCreater;
        this.couponStateMachineAdapter = couponStateMachineAdapter;
        this.couponStockService = couponStockService;
        this.couponCacheManage = couponCacheManage;
        this.couponStatisticsService = couponStatisticsService;
        this.merchantInfoService = merchantInfoService;
        this.scheduleService = scheduleService;
        this.couponExpiredTask = couponExpiredTask;
        this.couponProperties = couponProperties;
        this.lock = lock;
    }

    @Override
    public Message createCoupon(MerchantCouponCreateParam param) {
        Preconditions.checkArgument(null != param);
        // The key is the merchant id, so creates for different merchants do not contend with each
        // other.
        String resourceKey = lockResourceKey(param);
        // A fresh request id names this lock holder and is passed again to unlock.
        String requestId = sequenceCreater.nextStringId();
        // The lock is held for at most 2 seconds. When lock returns false, the else branch returns
        // the too-frequent message without saving anything.
        long repeatCommitTimeLimit = 2;
        Message message;
        if (lock.lock(resourceKey, requestId, repeatCommitTimeLimit, TimeUnit.SECONDS)) {
            MerchantCouponInfoEntity entity = new MerchantCouponInfoEntity();
            // The bulk copy runs first. Fields whose names differ between param and entity
            // (discount, usable dates, the 0/1 flags) are then set explicitly below.
            BeanUtils.copyProperties(param, entity);
            if (null == param.getSource()) {
                entity.setSource(CouponSourceEnum.MERCHANT.getCode());
            }
            if (null == param.getType()) {
                entity.setType(CouponTypeEnum.DISCOUNT_COUPON.getCode());
            }
            // A caller-supplied id, such as the one from the cash coupon flow, is kept. Otherwise
            // saveCoupon draws one.
            if (null != param.getCouponId()) {
                entity.setId(param.getCouponId());
            }
            // Null flags are defaulted on the param so the boolean unboxing in the 1/0 conversions
            // below cannot throw.
            if (null == param.getConditionAmount()) {
                param.setConditionAmount(false);
            }
            if (null == param.getConditionFollow()) {
                param.setConditionFollow(false);
            }
            entity.setDiscount(param.getDiscountAmount());
            entity.setUsableStartTime(param.getUsableStartDate());
            entity.setUsableEndTime(param.getUsableEndDate());
            entity.setConditionAmount(param.getConditionAmount() ? 1 : 0);
            entity.setConditionFollow(param.getConditionFollow() ? 1 : 0);
            message = saveCoupon(entity);
            lock.unlock(resourceKey, requestId);
        } else {
            message = Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.DOUBLE_CLICK, "创建优惠券过于频繁"));
        }
        return message;
    }

    @Override
    public Message saveCouponWithManage(ManageCouponCreateParam param) {

        // These defaults protect the boolean-to-int conversions below from null unboxing.
        if (null == param.getConditionAmount()) {
            param.setConditionAmount(false);
        }
        if (null == param.getConditionFollow()) {
            param.setConditionFollow(false);
        }
        MerchantCouponInfoEntity entity = new MerchantCouponInfoEntity();
        BeanUtils.copyProperties(param, entity);
        // Source is always MANAGE on this path, whatever value the param carries.
        entity.setSource(CouponSourceEnum.MANAGE.getCode());
        entity.setDiscount(param.getDiscountAmount());
        entity.setUserId(param.getCurrentUserId());
        entity.setUsableStartTime(param.getUsableStartDate());
        entity.setUsableEndTime(param.getUsableEndDate());
        entity.setConditionAmount(param.getConditionAmount() ? 1 : 0);
        entity.setConditionFollow(param.getConditionFollow() ? 1 : 0);
        // When an id is present, only updateTextInfo runs, with no validation, no date normalising
        // and no stock, statistics or schedule setup.
        if (null != param.getCouponId()) {
            entity.setId(param.getCouponId());
            return Message.build(merchantCouponInfoMapper.updateTextInfo(entity));
        }
        return saveCoupon(entity);
    }

    @Override
    public MerchantCouponInfoEntity getCouponDetail(Long couponId) {
        // A blank share tip is replaced with the configured default on the returned entity.
        MerchantCouponInfoEntity entity = merchantCouponInfoMapper.selectByPrimaryKey(couponId);
        if (StringUtils.isBlank(entity.getShareTips())) {
            entity.setShareTips(couponProperties.getDefaultShareTips());
        }
        return entity;
    }

    private Message saveCoupon(MerchantCouponInfoEntity couponInfo) {
        // Validation runs before the id is assigned and the dates are changed, so a rejected
        // entity keeps its times as given.
        Message message = validate(couponInfo);
        if (!message.isSuccess()) {
            return message;
        }
        if (null == couponInfo.getId()) {
            couponInfo.setId(sequenceCreater.nextLongId());
        }
        // The start is cleared to the beginning of its day. The end has its time part cleared and
        // then its hour, minute and second fields set to 23, 59 and 59.
        couponInfo.setUsableStartTime(DateUtils.clearTimePart(couponInfo.getUsableStartTime()));
        Date endDate = DateUtils.clearTimePart(couponInfo.getUsableEndTime());
        endDate = DateUtils.setField(endDate, Calendar.HOUR, 23);
        endDate = DateUtils.setField(endDate, Calendar.MINUTE, 59);
        endDate = DateUtils.setField(endDate, Calendar.SECOND, 59);
        couponInfo.setUsableEndTime(endDate);
        couponInfo.setCreateTime(new Date());
        // The receive window is copied from the normalised usage window.
        couponInfo.setReceiveStartTime(couponInfo.getUsableStartTime());
        couponInfo.setReceiveEndTime(couponInfo.getUsableEndTime());
        if (null == couponInfo.getDisplay()) {
            couponInfo.setDisplay(CouponDisplayLevelEnum.MERCHANT.getCode());
        }
        if (null == couponInfo.getSource()) {
            couponInfo.setSource(CouponSourceEnum.MERCHANT.getCode());
        }
        if (null == couponInfo.getType()) {
            couponInfo.setType(CouponTypeEnum.DISCOUNT_COUPON.getCode());
        }
        // Every new coupon is inserted as NOT_STARTED, and afterCreate then posts ACTIVE_EVENT for
        // it.
        couponInfo.setStatus(CouponStatusEnum.NOT_STARTED.getCode());
        message = Message.build(merchantCouponInfoMapper.insert(couponInfo));
        if (message.isSuccess()) {
            // Side effects run only after a successful insert, so a failed insert sets up no
            // stock, statistics or expiry task.
            afterCreate(couponInfo);
        }
        return message;
    }

    private void afterCreate(MerchantCouponInfoEntity couponInfo) {
        //设置库存
        couponStockService.setCouponStock(couponInfo.getId(), couponInfo.getTotalQuantity());
        //初始化统计数据
        couponStatisticsService.setup(couponInfo.getId());
        //添加定时任务，过期后禁用优惠券
        OnceTask expiredTask = OnceTaskBuilder.builder(couponInfo.getUsableEndTime(), couponExpiredTask)
                .callbackParam(couponInfo.getId())
                .description("定时禁用优惠券：" + couponInfo.getId())
                .build();
        // The expiry task is scheduled at the normalised usable end time, with the coupon id as
        // its callback parameter.
        scheduleService.push(expiredTask);
        // The activation event is posted last, after stock, statistics and the expiry task are in
        // place.
        couponStateMachineAdapter.postEvent(couponInfo.getId(), CouponEventEnum.ACTIVE_EVENT);
    }

    private Message validate(MerchantCouponInfoEntity couponInfo) {
        // A non-null result from fastValid becomes the failure text, and the later checks are
        // skipped.
        String errorMsg = ValidateUtils.fastValid(couponInfo);
        if (null != errorMsg) {
            return Message.build(false, errorMsg);
        }
        // This check applies only when the amount condition flag is 1. A discount larger than
        // totalAmount is then rejected; for example, discount 60 with totalAmount 50 fails.
        if (Objects.equals(couponInfo.getConditionAmount(), 1) && couponInfo.getDiscount().compareTo(couponInfo.getTotalAmount()) > 0) {
            return Message.build(false, "使用条件金额请勿大于券的面额");
        }
        if (DateUtils.after(couponInfo.getUsableStartTime(), couponInfo.getUsableEndTime())) {
            return Message.build(false, "结束时间必须大于开始时间");
        }
        int maxDiffDays = 365;
        // The span from start to end, as computed by getDiffDays, may not exceed 365 days.
        if (DateUtils.getDiffDays(couponInfo.getUsableStartTime(), couponInfo.getUsableEndTime(), true) > maxDiffDays) {
            return Message.build(false, "有效期不能超过365天");
        }
        return Message.build(true);
    }

    @Override
    public PageWarper<MerchantCouponOverviewDTO> query(MerchantCouponStatusPageParam param) {
        Preconditions.checkArgument(null != param);
        // Without a merchant id, an empty page is returned and the mapper is never queried.
        if (null == param.getMerchantId()) {
            return new PageWarper<>(Lists.newArrayList());
        }
        // A missing category defaults to the usable category, and its sub-status codes become the
        // mapper's filter.
        if (param.getStatus() == null) {
            param.setStatus(CouponCategoryStatusEnum.USABLE_CATEGORY.getCode());
        }
        param.setSubStatus(CouponCategoryStatusEnum.getSubTypes(param.getStatus()));
        return new PageWarper<>(merchantCouponInfoMapper.queryByPage(param));
    }

    @Override
    public Message changeStatus(Long couponId, CouponStatusEnum status) {
        // This writes the status column directly; no state machine event is posted.
        Preconditions.checkArgument(null != status);
        return Message.build(merchantCouponInfoMapper.updateStatus(couponId, status.getCode()));
    }

    @Override
    public Message changeStatusWithManage(ManageCouponStatusParam param) {
        // The param's stats code is mapped to a state machine event, and codes with no matching
        // event are rejected.
        CouponEventEnum eventEnum = CouponEventEnum.getByCode(param.getStats());
        if (eventEnum == null) {
            log.info("都传了些啥啊：{}", JSON.toJSONString(param));
            return Message.build(false, "不支持的状态变更");
        }
        CouponInfoDTO couponInfoDTO = loadCouponInfo(param.getCouponId());
        //标记管理端触发的事件
        couponInfoDTO.setManage(true);
        // The manage flag travels with the DTO into the state machine, and the returned message
        // reflects whether the event was accepted.
        boolean accept = couponStateMachineAdapter.postEvent(couponInfoDTO, eventEnum);
        return Message.build(accept);
    }

    @Override
    public CouponInfoDTO loadCouponInfo(Long couponId) {
        // A cache hit skips both the database lookup and the merchant lookup.
        CouponInfoDTO couponInfoDTO = couponCacheManage.loadCache(couponId);
        if (null == couponInfoDTO) {
            couponInfoDTO = new CouponInfoDTO();
            ManageCouponDetailDTO detailDTO = getCouponDetailWithManage(couponId);
            BeanUtils.copyProperties(detailDTO, couponInfoDTO);
            couponInfoDTO.setConditionAmount(detailDTO.getConditionAmount() ? 1 : 0);
            couponInfoDTO.setUsableStartTime(detailDTO.getUsableStartDate());
            couponInfoDTO.setUsableEndTime(detailDTO.getUsableEndDate());
            couponInfoDTO.setDiscount(detailDTO.getDiscountAmount());
            // The merchant's owner user id and name come from the merchant service and are added
            // before the DTO is cached.
            MerchantInfoDto merchantInfoDto = merchantInfoService.getMerchantInfoDetail(couponInfoDTO.getMerchantId());
            couponInfoDTO.setMerchantUserId(merchantInfoDto.getUserId());
            couponInfoDTO.setMerchantName(merchantInfoDto.getMerchantName());
            couponCacheManage.putCache(couponInfoDTO);
        }
        // Remaining stock is read from the stock service on every call, whether or not the cache
        // was hit.
        couponInfoDTO.setRemainingQuantity(couponStockService.getRemainingQuantity(couponId));
        return couponInfoDTO;
    }

    @Override
    public ManageCouponDetailDTO getCouponDetailWithManage(Long couponId) {
        MerchantCouponInfoEntity entity = merchantCouponInfoMapper.selectByPrimaryKey(couponId);
        ManageCouponDetailDTO couponDetailDTO = new ManageCouponDetailDTO();
        // Fields with different names are mapped after the bulk copy. Each 0/1 flag becomes a
        // boolean that is true only for 1.
        BeanUtils.copyProperties(entity, couponDetailDTO);
        couponDetailDTO.setCouponId(entity.getId());
        couponDetailDTO.setDiscountAmount(entity.getDiscount());
        couponDetailDTO.setUsableStartDate(entity.getUsableStartTime());
        couponDetailDTO.setUsableEndDate(entity.getUsableEndTime());
        couponDetailDTO.setConditionAmount(Objects.equals(entity.getConditionAmount(), 1));
        couponDetailDTO.setConditionFollow(Objects.equals(entity.getConditionFollow(), 1));
        if (StringUtils.isBlank(entity.getShareTips())) {
            entity.setShareTips(couponProperties.getDefaultShareTips());
        }
        return couponDetailDTO;
    }

    @Override
    public Message disable(MerchantCouponParam param) {
        CouponInfoDTO couponInfoDTO = loadCouponInfo(param.getCouponId());
        // Ownership check: if the request's merchant id differs from the coupon's, no event is
        // posted.
        if (!Objects.equals(param.getMerchantId(), couponInfoDTO.getMerchantId())) {
            log.error("优惠券与商户ID不匹配，请求参数：{}", param);
            return Message.build(false, "非法操作");
        }
        // STOP_EVENT goes through the state machine, and the message reports whether it was
        // accepted.
        boolean accept = couponStateMachineAdapter.postEvent(param.getCouponId(), CouponEventEnum.STOP_EVENT);
        return Message.build(accept, "停用优惠券成功", "停用优惠券失败");
    }

    @Override
    public PageWarper<ManageCouponItemDTO> queryByPage(ManageCouponQueryParam param) {
        List<ManageCouponItemDTO> result = merchantCouponInfoMapper.queryCouponByPage(param);
        result.forEach(item -> {
            // Status codes with no matching enum leave the label unset.
            CouponStatusEnum statusEnum = CouponStatusEnum.getByCode(item.getStatus());
            if (null != statusEnum) {
                item.setStatusLabel(statusEnum.getLabel());
            }
        });
        return new PageWarper<>(result);
    }

    @Override
    public List<Tuple> getCouponStatusList() {
        List<Tuple> tuples = Lists.newArrayList();
        for (CouponStatusEnum statusEnum : CouponStatusEnum.values()) {
            // REOPEN_CHOICE is excluded; every other status becomes a tuple of its label and its
            // code as a string.
            if (!CouponStatusEnum.REOPEN_CHOICE.equals(statusEnum)) {
                tuples.add(new Tuple(statusEnum.getLabel(), String.valueOf(statusEnum.getCode())));
            }
        }
        return tuples;
    }

    @Override
    public List<MerchantCouponUsableDTO> getCouponListByMerchantId(Long merchantId) {
        List<MerchantCouponInfoEntity> merchantUsableCouponList = merchantCouponInfoMapper.getCouponListByMerchantId(merchantId);
        List<MerchantCouponUsableDTO> resultList = new ArrayList<>();
        merchantUsableCouponList.forEach(item -> {
            MerchantCouponUsableDTO resultItem = new MerchantCouponUsableDTO();
            resultItem.setCouponId(item.getId());
            StringBuilder desc = new StringBuilder();
            // Example: id 42, discount 5 and flag 0 give "42-无门槛-减5元". Flag 1 with totalAmount 50
            // gives "42-有门槛-满50-减5元". Any other flag value leaves the description empty.
            if (item.getConditionAmount().intValue() == 0) {
                desc.append(item.getId()).append("-无门槛-减").append(item.getDiscount()).append("元");
            } else if (item.getConditionAmount().intValue() == 1) {
                desc.append(item.getId()).append("-有门槛-满").append(item.getTotalAmount()).append("-减").append(item.getDiscount()).append("元");
            }
            resultItem.setCouponDesc(desc.toString());
            resultList.add(resultItem);
        });
        return resultList;
    }

    private String lockResourceKey(MerchantCouponCreateParam param) {
        // String.valueOf turns a null merchant id into "null", so all creates without a merchant
        // id share one lock key.
        return String.valueOf(param.getMerchantId());
    }
}
