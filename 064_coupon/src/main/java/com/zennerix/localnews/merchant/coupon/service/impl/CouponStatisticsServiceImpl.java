/*
 * Keeps per-coupon receive and use counters in two tables: one total row per coupon and one row
 * per coupon per day. setup inserts the zeroed total row. acquireRecord and consumeRecord then
 * send entities carrying a count of 1, and ask CouponCacheManage whether the user is new, for the
 * coupon or for today, to decide whether the user count also gets 1. For the day row, the cache's
 * today figure chooses between updating today's row and inserting a new one. getReport reads both
 * tables back and shapes either the receive side or the use side into a report.
 */
package com.zennerix.localnews.merchant.coupon.service.impl;

import com.zennerix.localnews.merchant.coupon.service.CouponStatisticsService;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponStatisticsDateMapper;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponStatisticsMapper;
import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponReportDTO;
import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponReportItemDTO;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponStatisticsDateEntity;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponStatisticsEntity;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponReportParam;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 优惠券统计信息
 */
@Service
public class CouponStatisticsServiceImpl implements CouponStatisticsService {

    /**
     * Holds the single total row per coupon; setup is the only method here that inserts into it,
     * while the other two writers only update it.
     */
    private final MerchantCouponStatisticsMapper couponStatisticsMapper;

    /**
     * Holds one row per coupon and statistics date, where the date has its time part cleared to
     * midnight.
     */
    private final MerchantCouponStatisticsDateMapper couponStatisticsDateMapper;

    /**
     * Supplies ids for newly inserted total and day rows.
     */
    private final SequenceCreater sequenceCreater;

    /**
     * Tracks which users have already received or used a coupon, overall and today, so that user
     * counts are only bumped for first-time users.
     */
    private final CouponCacheManage couponCacheManage;

    @Autowired
    public CouponStatisticsServiceImpl(MerchantCouponStatisticsMapper couponStatisticsMapper, 
                                       MerchantCouponStatisticsDateMapper couponStatisticsDateMapper,
                                       SequenceCreater sequenceCreater, 
                                       CouponCacheManage couponCacheManage) {
        this.couponStatisticsMapper = couponStatisticsMapper;
        this.couponStatisticsDateMapper = couponStatisticsDateMapper;
        this.sequenceCreater = sequenceCreater;
        this.couponCacheManage = couponCacheManage;
    }

    /**
     * Synchronized on this bean, so within one JVM the read of today's figure and the
     * insert-or-update choice run one call at a time, which keeps two concurrent first receipts
     * from both taking the insert path.
     */
    @Override
    public synchronized void acquireRecord(Long couponId, Long userId) {
        MerchantCouponStatisticsEntity entity = new MerchantCouponStatisticsEntity();
        entity.setCouponMasterId(couponId);
        entity.setReceiveQuantity(1);
        // A true result means this user had not yet been logged as a receiver of this coupon, so
        // the distinct-receiver count gets 1 as well as the plain count.
        if (couponCacheManage.addCouponUserReceiveLog(couponId, userId)) {
            entity.setReceiveUserQuantity(1);
        }
        couponStatisticsMapper.updateByPrimaryKeySelective(entity);

        MerchantCouponStatisticsDateEntity dateEntity = new MerchantCouponStatisticsDateEntity();
        // Read before this user is added to today's log; a value of 0 sends the call down the
        // insert path below.
        long todayTotal = couponCacheManage.getTodayCouponStatisticsLog(couponId);
        boolean notExistsUser = couponCacheManage.addCouponTodayReceiveLog(couponId, userId);
        Date currentDate = DateUtils.clearTimePart(new Date());
        // Example: the first receipt of a day sees 0 and inserts a row with receive 1 and use 0;
        // every later receipt that day sees a positive figure and updates that row instead.
        if (todayTotal > 0) {
            dateEntity.setStatisticsDate(currentDate);
            dateEntity.setCouponMasterId(couponId);
            dateEntity.setReceiveQuantity(1);
            if (notExistsUser) {
                dateEntity.setReceiveUserQuantity(1);
            }
            couponStatisticsDateMapper.updateByPrimaryKeySelective(dateEntity);
        } else {
            // A new day row sets the use counters to 0 explicitly, so that getReport's filters
            // compare numbers rather than nulls.
            dateEntity.setId(sequenceCreater.nextLongId());
            dateEntity.setCouponMasterId(couponId);
            dateEntity.setUseQuantity(0);
            dateEntity.setUseUserQuantity(0);
            dateEntity.setReceiveQuantity(1);
            if (notExistsUser) {
                dateEntity.setReceiveUserQuantity(1);
            }
            dateEntity.setStatisticsDate(currentDate);
            couponStatisticsDateMapper.insert(dateEntity);
        }
    }

    /**
     * Mirrors acquireRecord for uses, but without synchronized, and reads the same today figure to
     * choose between updating and inserting the day row.
     */
    @Override
    public void consumeRecord(Long couponId, Long userId) {
        MerchantCouponStatisticsEntity entity = new MerchantCouponStatisticsEntity();
        entity.setCouponMasterId(couponId);
        entity.setUseQuantity(1);
        if (couponCacheManage.addCouponUserConsumeLog(couponId, userId)) {
            entity.setUseUserQuantity(1);
        }
        couponStatisticsMapper.updateByPrimaryKeySelective(entity);

        MerchantCouponStatisticsDateEntity dateEntity = new MerchantCouponStatisticsDateEntity();
        // The same shared today figure as in acquireRecord, so a day row started by a receipt is
        // updated here rather than inserted a second time.
        long todayTotal = couponCacheManage.getTodayCouponStatisticsLog(couponId);
        boolean notExistsUser = couponCacheManage.addCouponTodayConsumeLog(couponId, userId);
        Date currentDate = DateUtils.clearTimePart(new Date());
        if (todayTotal > 0) {
            dateEntity.setStatisticsDate(currentDate);
            dateEntity.setCouponMasterId(couponId);
            dateEntity.setUseQuantity(1);
            if (notExistsUser) {
                dateEntity.setUseUserQuantity(1);
            }
            couponStatisticsDateMapper.updateByPrimaryKeySelective(dateEntity);
        } else {
            dateEntity.setId(sequenceCreater.nextLongId());
            dateEntity.setCouponMasterId(couponId);
            // A day row opened by a use has receive 0 and receive-user 0, so the receive report's
            // filter drops that day.
            dateEntity.setUseQuantity(1);
            dateEntity.setReceiveQuantity(0);
            dateEntity.setReceiveUserQuantity(0);
            dateEntity.setStatisticsDate(currentDate);
            if (notExistsUser) {
                dateEntity.setUseUserQuantity(1);
            }
            couponStatisticsDateMapper.insert(dateEntity);
        }
    }

    /**
     * Creates the zeroed total row that the record methods update; neither of them inserts a total
     * row.
     */
    @Override
    public void setup(Long couponId) {
        MerchantCouponStatisticsEntity entity = new MerchantCouponStatisticsEntity();
        entity.setId(sequenceCreater.nextLongId());
        entity.setCouponMasterId(couponId);
        entity.setReceiveQuantity(0);
        entity.setReceiveUserQuantity(0);
        entity.setUseQuantity(0);
        entity.setUseUserQuantity(0);
        couponStatisticsMapper.insert(entity);
    }

    /**
     * Loads the coupon's total row and all of its day rows, then keeps only the side picked by
     * usableOrReceive.
     */
    @Override
    public MerchantCouponReportDTO getReport(MerchantCouponReportParam param) {
        MerchantCouponStatisticsEntity entity = couponStatisticsMapper.selectByCouponId(param.getCouponId());
        List<MerchantCouponStatisticsDateEntity> dateEntities =
                couponStatisticsDateMapper.selectByCouponId(param.getCouponId());
        MerchantCouponReportDTO reportDTO = new MerchantCouponReportDTO();
        List<MerchantCouponReportItemDTO> items;
        // Objects.equals tolerates a null flag: only 1 selects the receive figures, while any
        // other value, null included, selects the use figures.
        if (Objects.equals(param.getUsableOrReceive(), 1)) {
            reportDTO.setTotalQuantity(entity.getReceiveQuantity());
            reportDTO.setTotalUserQuantity(entity.getReceiveUserQuantity());
            // Keeps only days with some receive activity; for example, a day row with receive 0
            // and receive-user 0, created by a use, is left out.
            items = dateEntities.stream()
                    .filter(dateEntity -> dateEntity.getReceiveQuantity() > 0 || dateEntity.getReceiveUserQuantity() > 0)
                    .map(dateEntity -> MerchantCouponReportItemDTO.builder()
                    .statisticsDate(dateEntity.getStatisticsDate())
                    .quantity(dateEntity.getReceiveQuantity())
                    .userQuantity(dateEntity.getReceiveUserQuantity())
                    .build())
                    .collect(Collectors.toList());
        } else {
            reportDTO.setTotalQuantity(entity.getUseQuantity());
            reportDTO.setTotalUserQuantity(entity.getUseUserQuantity());
            // Same shaping for the use side, dropping days whose use counts are both 0.
            items = dateEntities.stream()
                    .filter(dateEntity -> dateEntity.getUseQuantity() > 0 || dateEntity.getUseUserQuantity() > 0)
                    .map(dateEntity -> MerchantCouponReportItemDTO.builder()
                    .statisticsDate(dateEntity.getStatisticsDate())
                    .quantity(dateEntity.getUseQuantity())
                    .userQuantity(dateEntity.getUseUserQuantity())
                    .build())
                    .collect(Collectors.toList());
        }
        reportDTO.setItems(items);
        return reportDTO;
    }

}
