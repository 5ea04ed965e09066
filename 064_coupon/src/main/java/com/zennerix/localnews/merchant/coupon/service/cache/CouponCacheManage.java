/*
 * Keeps coupon data in Redis under several kinds of key: a detail value per coupon id, one hash
 * per user whose fields are coupon ids holding that user's receive counters, and per-coupon
 * receive and consume logs kept both for all time and per calendar day. Each public method builds
 * its key from a RedisConfig template plus the ids, and the current date for daily logs, then
 * makes one or two adapter calls. The three adapters are injected once and shared by all methods.
 * Daily keys change with the date, so each day's statistics start from fresh keys without any
 * cleanup call.
 */
package com.zennerix.localnews.merchant.coupon.service.cache;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponCacheDTO;
import com.zennerix.newidea.component.redis.HyperLogLogAdapter;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 优惠券缓存管理
 */
@Component
public class CouponCacheManage {

	private final RedisStringAdapter redisStringAdapter;
	private final RedisHashMapAdapter redisHashMapAdapter;
	private final HyperLogLogAdapter hyperLogLogAdapter;

	@Autowired
	public CouponCacheManage(RedisStringAdapter redisStringAdapter, RedisHashMapAdapter redisHashMapAdapter, HyperLogLogAdapter hyperLogLogAdapter) {
		this.redisStringAdapter = redisStringAdapter;
		this.redisHashMapAdapter = redisHashMapAdapter;
		this.hyperLogLogAdapter = hyperLogLogAdapter;
	}


	/**
	 * 加载缓存
	 * @param couponId
	 * @return
	 */
	public CouponInfoDTO loadCache(Long couponId) {
		KeyGenerator key = buildCouponInfoKey(couponId);
		return redisStringAdapter.get(key, CouponInfoDTO.class);
	}


	/**
	 * 放入缓存
	 * @param couponInfoDTO
	 */
	public void putCache(CouponInfoDTO couponInfoDTO) {
		// Keyed by the DTO's own coupon id, so a putCache followed by loadCache with that id reads
		// back what was written.
		KeyGenerator key = buildCouponInfoKey(couponInfoDTO.getCouponId());
		redisStringAdapter.set(key, couponInfoDTO);
	}


	/**
	 * 删除缓存
	 * @param couponId
	 */
	public void removeCache(Long couponId) {
		redisStringAdapter.remove(buildCouponInfoKey(couponId));
	}

	private KeyGenerator buildCouponInfoKey(Long couponId) {
		return RedisConfig.COUPON_INFO_CACHE.copy().appendKey(couponId);
	}



	private KeyGenerator buildUserCouponCacheKey(Long userId) {
		return RedisConfig.USER_COUPON_RECEIVE.copy().appendKey(userId);
	}

	/**
	 * 获得用户优惠券领取缓存数据
	 * @param userId
	 * @param couponId
	 * @return
	 */
	public UserCouponCacheDTO getUserCouponCache(Long userId, Long couponId) {
		KeyGenerator key = buildUserCouponCacheKey(userId);
		// One field per coupon, named by the coupon id as a decimal string: user 7 and coupon 42
		// read field "42" of user 7's hash.
		UserCouponCacheDTO couponCache = redisHashMapAdapter.get(key, String.valueOf(couponId), UserCouponCacheDTO.class);
		// A missing field yields a fresh (0, 0) record instead of null, so decrementUsable can
		// read counters without a null check.
		if (null == couponCache) {
			couponCache = new UserCouponCacheDTO(0, 0);
		}
		return couponCache;
	}

	/**
	 * 获取用户已领取的优惠
	 * @param userId
	 * @return
	 */
	public Map<String, UserCouponCacheDTO> getUserReceiveCoupon(Long userId){
		KeyGenerator key = buildUserCouponCacheKey(userId);
		// Returns every field of the user's hash, keyed by the coupon id strings written by
		// putCache(Long, Long, UserCouponCacheDTO).
		return redisHashMapAdapter.entries(key, UserCouponCacheDTO.class);
	}

	/**
	 * 可用数量-1
	 * @param userId
	 * @param couponId
	 */
	public void decrementUsable(Long userId, Long couponId) {
		UserCouponCacheDTO userCouponCache = getUserCouponCache(userId, couponId);
		// The guard keeps usable from going below zero: usable 1 is written back as 0, and a later
		// call at 0 writes nothing.
		if (userCouponCache.getUsable() > 0) {
			userCouponCache.setUsable(userCouponCache.getUsable() - 1);
			putCache(userId, couponId, userCouponCache);
		}
	}

	/**
	 * 放入用户优惠券缓存
	 * @param userId
	 * @param couponId
	 * @param data
	 */
	public void putCache(Long userId, Long couponId, UserCouponCacheDTO data) {
		KeyGenerator key = buildUserCouponCacheKey(userId);
		// Replaces only this coupon's field; other coupons in the same user's hash are untouched.
		redisHashMapAdapter.put(key, String.valueOf(couponId), data);
	}

	/********** 历史领取和核销日志（高级统计）**********/
	private KeyGenerator buildCouponReceiveLogKey(Long couponId) {
		return RedisConfig.COUPON_RECEIVE_LOG.copy().appendKey(couponId);
	}

	private KeyGenerator buildCouponConsumeLogKey(Long couponId) {
		return RedisConfig.COUPON_CONSUME_LOG.copy().appendKey(couponId);
	}

	/**
	 * 新增优惠券领取日志
	 * @param couponId 优惠券id
	 * @param userId 用户id
	 */
	public boolean addCouponUserReceiveLog(Long couponId, Long userId) {
		// The adapter's add result becomes a boolean by testing for a positive value.
		return hyperLogLogAdapter.add(buildCouponReceiveLogKey(couponId), userId) > 0;
	}

	/**
	 * 新增优惠券核销日志
	 * @param couponId 优惠券id
	 * @param userId 用户id
	 */
	public boolean addCouponUserConsumeLog(Long couponId, Long userId) {
		return hyperLogLogAdapter.add(buildCouponConsumeLogKey(couponId), userId) > 0;
	}

	/********** 当日领取和核销日志**********/
	private KeyGenerator buildTodayReceiveLogKey(Long couponId) {
		// The date string sits before the coupon id, so calls for coupon 42 on two different days
		// use two separate keys.
		String today = DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date());
		return RedisConfig.COUPON_TODAY_RECEIVE_LOG.copy().appendKey(today).appendKey(couponId);
	}

	private KeyGenerator buildTodayConsumeLogKey(Long couponId) {
		String today = DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date());
		return RedisConfig.COUPON_TODAY_CONSUME_LOG.copy().appendKey(today).appendKey(couponId);
	}

	/**
	 * 统计当日领取和核销
	 * @param couponId
	 * @return
	 */
	public Long getTodayCouponStatisticsLog(Long couponId) {
		// A null size counts as 0. Receive and consume counts are summed, e.g. 5 and 2 give 7, so
		// a user who both received and consumed that day appears in both terms.
		Long total = hyperLogLogAdapter.size(buildTodayReceiveLogKey(couponId));
		if (null == total) {
			total = 0L;
		}
		Long consumeTotal = hyperLogLogAdapter.size(buildTodayConsumeLogKey(couponId));
		if (null != consumeTotal) {
			total += consumeTotal;
		}
		return total;
	}

	/**
	 * 新增优惠券当日领取日志
	 * @param couponId 优惠券id
	 * @param userId 用户id
	 */
	public boolean addCouponTodayReceiveLog(Long couponId, Long userId) {
		KeyGenerator keyGenerator = buildTodayReceiveLogKey(couponId);
		// The expiry from DateUtils.getCurSeconds() is set again on every call, before the add.
		hyperLogLogAdapter.expire(keyGenerator, DateUtils.getCurSeconds());
		return hyperLogLogAdapter.add(keyGenerator, userId) > 0;
	}

	/**
	 * 新增优惠券当日核销日志
	 * @param couponId 优惠券id
	 * @param userId 用户id
	 */
	public boolean addCouponTodayConsumeLog(Long couponId, Long userId) {
		KeyGenerator keyGenerator = buildTodayConsumeLogKey(couponId);
		hyperLogLogAdapter.expire(keyGenerator, DateUtils.getCurSeconds());
		return hyperLogLogAdapter.add(keyGenerator, userId) > 0;
	}

	/**
	 * 清理优惠券脏数据：历史领取和核销统计
	 * @param couponId
	 */
	public void cleanCouponDirtyCache(Long couponId) {
		// Only the all-time keys are removed; today's receive and consume keys for this coupon are
		// not touched.
		hyperLogLogAdapter.remove(buildCouponConsumeLogKey(couponId));
		hyperLogLogAdapter.remove(buildCouponReceiveLogKey(couponId));
	}

}
