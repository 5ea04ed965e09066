/*
 * Holds the Redis key bases of the merchant part as shared static KeyGenerator values, each built
 * from module "merchant" and a camel-case name. Code in this document never extends a base
 * directly: it calls copy() first and then appends parts, as the account cache does with "today"
 * or "total" and a merchant id. Changing a name string moves the data to a new key, so anything
 * stored under the old key is no longer read.
 */
package com.zennerix.localnews.merchant.common.config;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * Redis keys of the merchant part (module "merchant"; group and key named after the constant).
 */
public class RedisConfig {

    /**
     * Constants are kept in alphabetical order of their names, so a new key goes into its sorted
     * place. Each string is part of the stored key and must stay exactly as written.
     */
    public static KeyGenerator ACTIVITY_LOTTERY_RESOUCE_KEY = DefaultKeyGenerator.build("merchant", "activityLotteryResouceKey");

    public static KeyGenerator COUPON_CONSUME_LOG = DefaultKeyGenerator.build("merchant", "couponConsumeLog");

    public static KeyGenerator COUPON_INFO_CACHE = DefaultKeyGenerator.build("merchant", "couponInfoCache");

    public static KeyGenerator COUPON_RECEIVE_LOG = DefaultKeyGenerator.build("merchant", "couponReceiveLog");

    public static KeyGenerator COUPON_RECOMMEND_CACHE = DefaultKeyGenerator.build("merchant", "couponRecommendCache");

    public static KeyGenerator COUPON_TODAY_CONSUME_LOG = DefaultKeyGenerator.build("merchant", "couponTodayConsumeLog");

    public static KeyGenerator COUPON_TODAY_RECEIVE_LOG = DefaultKeyGenerator.build("merchant", "couponTodayReceiveLog");

    public static KeyGenerator GOODS_ORDER_PAYMENT_SET = DefaultKeyGenerator.build("merchant", "goodsOrderPaymentSet");

    public static KeyGenerator GOODS_SPECS_STOCK = DefaultKeyGenerator.build("merchant", "goodsSpecsStock");

    public static KeyGenerator GOODS_STOCK = DefaultKeyGenerator.build("merchant", "goodsStock");

    public static KeyGenerator GOODS_VIEW_COUNTER = DefaultKeyGenerator.build("merchant", "goodsViewCounter");

    public static KeyGenerator GOODS_VIEW_SET = DefaultKeyGenerator.build("merchant", "goodsViewSet");

    public static KeyGenerator GOODS_WELFARE_PUSH = DefaultKeyGenerator.build("merchant", "goodsWelfarePush");

    public static KeyGenerator INDUSTRY_MEMBER_GOODS_COUNT = DefaultKeyGenerator.build("merchant", "industryMemberGoodsCount");

    public static KeyGenerator LOTTERY_FREE_JOIN_USER = DefaultKeyGenerator.build("merchant", "lotteryFreeJoinUser");

    public static KeyGenerator LOTTERY_TEMP_VIRTUAL_KEY = DefaultKeyGenerator.build("merchant", "lotteryTempVirtualKey");

    public static KeyGenerator MEMBER_INFO_KEY = DefaultKeyGenerator.build("merchant", "memberInfoKey");

    /**
     * Base of the merchant account cache. BossAccountCacheServiceImpl appends "today" or "total"
     * and then the merchant id, so each merchant's entries can be read and removed one by one.
     */
    public static KeyGenerator MERCHANT_ACCOUNT_KEY = DefaultKeyGenerator.build("merchant", "merchantAccountKey");

    public static KeyGenerator MERCHANT_CLICK_COUNTER = DefaultKeyGenerator.build("merchant", "merchantClickCounter");

    public static KeyGenerator MERCHANT_CLICK_INFO_PUSH = DefaultKeyGenerator.build("merchant", "merchantClickInfoPush");

    public static KeyGenerator MERCHANT_COLLECT_LIST_KEY = DefaultKeyGenerator.build("merchant", "merchantCollectListKey");

    public static KeyGenerator MERCHANT_GOODS_KEY = DefaultKeyGenerator.build("merchant", "merchantGoodsKey");

    public static KeyGenerator MERCHANT_GUEST_COUNTER = DefaultKeyGenerator.build("merchant", "merchantGuestCounter");

    public static KeyGenerator MERCHANT_ID_KEY = DefaultKeyGenerator.build("merchant", "merchantIdKey");

    public static KeyGenerator MERCHANT_INFO_CACHE = DefaultKeyGenerator.build("merchant", "merchantInfoCache");

    public static KeyGenerator MERCHANT_LIST_WORK_KEY = DefaultKeyGenerator.build("merchant", "merchantListWorkKey");

    public static KeyGenerator MERCHANT_MESSAGE_KEY = DefaultKeyGenerator.build("merchant", "merchantMessageKey");

    public static KeyGenerator MERCHANT_ORDER_COUNTER = DefaultKeyGenerator.build("merchant", "merchantOrderCounter");

    public static KeyGenerator MERCHANT_SHARE_COUNTER = DefaultKeyGenerator.build("merchant", "merchantShareCounter");

    public static KeyGenerator MERCHANT_USER_CACHE_KEY = DefaultKeyGenerator.build("merchant", "merchantUserCacheKey");

    public static KeyGenerator MERCHANT_VIEW_COUNTER = DefaultKeyGenerator.build("merchant", "merchantViewCounter");

    public static KeyGenerator MERCHANT_WORK_KEY = DefaultKeyGenerator.build("merchant", "merchantWorkKey");

    public static KeyGenerator PHASE_JOIN_NUM = DefaultKeyGenerator.build("merchant", "phaseJoinNum");

    public static KeyGenerator TODAY_GLOBAL_JOIN_USER = DefaultKeyGenerator.build("merchant", "todayGlobalJoinUser");

    public static KeyGenerator USER_COUPON_RECEIVE = DefaultKeyGenerator.build("merchant", "userCouponReceive");

    public static KeyGenerator USER_FOLLOW_COUPON = DefaultKeyGenerator.build("merchant", "userFollowCoupon");

    public static KeyGenerator USER_JOIN_TIMES_MAP = DefaultKeyGenerator.build("merchant", "userJoinTimesMap");

    /**
     * Unlike the others, this key is built from three parts under module "market" instead of
     * "merchant", so its keys sit outside the merchant names. When it is passed to
     * VerificationCodeService.gen, one counter per bucket index is appended to a copy of it.
     */
    public static KeyGenerator VERIFICATION_CODE_BUCKET = DefaultKeyGenerator.build("market", "increment", "code");

}
