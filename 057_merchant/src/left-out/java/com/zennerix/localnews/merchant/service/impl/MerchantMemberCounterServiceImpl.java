/*
 * Records per-employee merchant activity in two places. Lasting totals go in a database table
 * through the counter mapper, and today's counts go in Redis with an expiry tied to the end of the
 * day. saveOrUpdate inserts a row on a member's first action and increments the matching column
 * after that. The add*Counter methods write today's counts and the size*Counter methods read them
 * back: clicks and guests are Redis sets, so a repeated value counts once, while orders, views and
 * shares are fields of a shared hash raised by one per call. getUserContribution combines database
 * totals with today's Redis figures, and a separate hash queues member info for push, filled by
 * addSyncPushRedis, read by getAllSyncPushList and cleared by removeAllSyncPushList.
 */
package com.zennerix.localnews.merchant.service.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.enums.MerchantActionRecordTypeEnum;
import com.zennerix.localnews.merchant.common.enums.RoleTypeEnum;
import com.zennerix.localnews.merchant.domain.MerchantMemberCounterMapper;
import com.zennerix.localnews.merchant.domain.MerchantMemberMapper;
import com.zennerix.localnews.merchant.dto.MemberCounterDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterRankDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterTotalDTO;
import com.zennerix.localnews.merchant.entity.MerchantMemberCounterEntity;
import com.zennerix.localnews.merchant.param.MerchantCounterRankParam;
import com.zennerix.localnews.merchant.service.members.MerchantMemberCounterService;
import com.zennerix.localnews.merchant.service.members.MerchantUserService;
import com.zennerix.localnews.merchant.utils.GenerateReidsFieldKey;
import com.zennerix.localnews.merchant.vo.MerchantMemberVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.springframework.stereotype.Service;

/**
 * 员工活动记录Service
 */
@Service
public class MerchantMemberCounterServiceImpl implements MerchantMemberCounterService {

    /**
     * All dependencies are injected through the constructor: the mapper holds lasting totals, the
     * two Redis adapters hold today's counters, and the sequence creator supplies row ids.
     */
    private final SequenceCreater sequenceCreater;
    private final MerchantMemberCounterMapper merchantMemberCounterMapper;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final RedisSetAdapter redisSetAdapter;
    private final MerchantMemberMapper merchantMemberMapper;
    private final MerchantUserService merchantUserService;

    @Override
    public int save(MerchantMemberCounterEntity counterEntity) {
        // A caller-supplied id is kept; only a missing id is filled from the sequence, so the
        // insert never runs with a null key.
        if (null == counterEntity.getId()) {
            counterEntity.setId(sequenceCreater.nextLongId());
        }
        return merchantMemberCounterMapper.insert(counterEntity);
    }

    @Override
    public int addAmountByType(Long merchantId, Long userId, Integer actionRecordType) {
        // Increments the database column chosen by the record-type code on the merchant and user
        // row; the result is the mapper's return value.
        return merchantMemberCounterMapper.addAmountByType(merchantId, userId, actionRecordType);
    }

    @Override
    public int saveOrUpdate(MemberCounterDTO memberCounterDTO) {
        // Looks up the row for this merchant and user pair; a null result means this is the
        // member's first recorded action.
        MerchantMemberCounterEntity counterEntity = merchantMemberCounterMapper.selectByMidUid(memberCounterDTO.getMerchantId(), memberCounterDTO.getUserId());
        if (null == counterEntity) {
            counterEntity = new MerchantMemberCounterEntity();
            counterEntity.setMerchantId(memberCounterDTO.getMerchantId());
            counterEntity.setUserId(memberCounterDTO.getUserId());
            counterEntity.setNickName(memberCounterDTO.getNickName());
            counterEntity.setHeadImg(memberCounterDTO.getHeadImg());
            counterEntity.setRelation(memberCounterDTO.getRelation());
            counterEntity.setCreateTime(new Date());
            // All five counts start at zero so none is null in the inserted row; the branches
            // below may then set one of them to 1.
            counterEntity.setClickAmount(0L);
            counterEntity.setGuestAmount(0L);
            counterEntity.setShareAmount(0L);
            counterEntity.setViewAmount(0L);
            counterEntity.setOrderAmount(0L);
            // Only share, click and order set a count to 1; any other record type still inserts
            // the row, with every count left at zero.
            if (Objects.equals(memberCounterDTO.getRecordTypeEnum(), MerchantActionRecordTypeEnum.SHARE)) {
                counterEntity.setShareAmount(1L);
            } else if (Objects.equals(memberCounterDTO.getRecordTypeEnum(), MerchantActionRecordTypeEnum.CLICK)) {
                counterEntity.setClickAmount(1L);
            } else if (Objects.equals(memberCounterDTO.getRecordTypeEnum(), MerchantActionRecordTypeEnum.ORDER)) {
                counterEntity.setOrderAmount(1L);
            }
            // Goes through save so the new row receives a sequence id.
            return save(counterEntity);
        }
        // On an existing row the record type must not be null, since its type code is read here to
        // choose the column to increment.
        return addAmountByType(counterEntity.getMerchantId(), counterEntity.getUserId(), memberCounterDTO.getRecordTypeEnum().getType());
    }

    @Override
    public int updateRelation(Long merchantId, Long userId, Byte relation) {
        return merchantMemberCounterMapper.updateRelation(merchantId, userId, relation);
    }

    @Override
    public PageWarper<MerchantCounterRankDTO> getRankList(MerchantCounterRankParam merchantCounterRankParam) {
        PageWarper<MerchantCounterRankDTO> pageWarper = new PageWarper<>(merchantMemberCounterMapper.getRankList(merchantCounterRankParam));
        for (int i = 0; i < pageWarper.getList().size(); i++) {
            // Rank continues across pages as (pageNum - 1) * pageSize + i + 1, so on page 3 with
            // page size 10 the first entry gets 21.
            pageWarper.getList().get(i).setSort((merchantCounterRankParam.getPageNum() - 1) * merchantCounterRankParam.getPageSize() + i + 1);
        }
        return pageWarper;
    }

    @Override
    public MerchantCounterTotalDTO getUserContribution(Long userId, Integer type, Long merchantId) {
        // Totals come from the database using the caller's userId, before it may be replaced
        // below.
        MerchantCounterTotalDTO resultCounter = merchantMemberCounterMapper.getUserContribution(userId, type, merchantId);
        // With type 1 the cache lookups use merchantId in place of userId, so the user part of any
        // pair key is built from the merchant id.
        if (Objects.equals(type, 1)) {
            userId = merchantId;
        }
        // When no database row exists the result is all zeros and Redis is not read, so today's
        // figures show zero even if the cache holds counts.
        if (null == resultCounter) {
            return initMerchantCounterTotalDTO();
        }
        //添加当日从缓存获取
        resultCounter.setTodayClue(sizeClickCounter(userId, merchantId, type));
        // Each today value is read with the same role switch the add methods use, so reads hit the
        // keys the writes used.
        resultCounter.setTodayOrder(sizeOrderCounter(userId, merchantId, type));
        resultCounter.setTodayShare(sizeShareCounter(userId, merchantId, type));
        resultCounter.setTodayView(sizeViewCounter(userId, merchantId, type));
        resultCounter.setTodayVisit(sizeGuestCounter(userId, merchantId, type));
        return resultCounter;
    }

    /**
     * The field key of a user at a merchant, the user and merchant fields side by side, e.g. U5M7.
     */
    private static String userMerchantFieldKey(Long userId, Long merchantId) {
        return GenerateReidsFieldKey.generateUserFieldKey(userId) + GenerateReidsFieldKey.generateMerchantFieldKey(merchantId);
    }

    /**
     * Every total and today field is set to zero so callers receive no nulls.
     */
    private MerchantCounterTotalDTO initMerchantCounterTotalDTO() {
        MerchantCounterTotalDTO entity = new MerchantCounterTotalDTO();
        entity.setTotalShare(0L);
        entity.setTotalVisit(0L);
        entity.setTotalClue(0L);
        entity.setTotalOrder(0L);
        entity.setTodayShare(0L);
        entity.setTodayVisit(0L);
        entity.setTodayClue(0L);
        entity.setTodayOrder(0L);
        entity.setTotalView(0L);
        entity.setTodayView(0L);
        return entity;
    }

    @Override
    public MerchantCounterRankDTO getBoosRank(MerchantCounterRankParam merchantCounterRankParam) {
        // When the merchant has a boss, the boss's userId overwrites the one on the caller's param
        // object; otherwise the param's own userId is used.
        MerchantMemberVo merchantMemberVo = merchantMemberMapper.getBossByMerchantId(merchantCounterRankParam.getMerchantId());
        if (null != merchantMemberVo) {
            merchantCounterRankParam.setUserId(merchantMemberVo.getUserId());
        }
        MerchantCounterRankDTO rankDTO = merchantMemberCounterMapper.getBoosRank(merchantCounterRankParam.getUserId(), merchantCounterRankParam.getType(), merchantCounterRankParam.getMerchantId());
        return rankDTO;
    }

    @Override
    public List<MerchantCounterRankDTO> getRankTop(MerchantCounterRankParam merchantCounterRankParam) {
        // Only merchantId is passed on; paging and type on the param play no part here.
        return merchantMemberCounterMapper.getRankTop(merchantCounterRankParam.getMerchantId());
    }

    @Override
    public boolean addClickCounter(Long userId, Long merchantId, String value, Integer type) {
        boolean flag;
        // Users get one set per user and merchant pair; other roles share one set per merchant.
        if (Objects.equals(type, RoleTypeEnum.USER.getType())) {
            // The key is built from the pair, user field then merchant field (U3M5), so every
            // user and merchant pair has its own key.
            flag = redisSetAdapter.add(RedisConfig.MERCHANT_CLICK_COUNTER.copy().appendKey(userMerchantFieldKey(userId, merchantId)), value) > 0;
            // Expiry is given the end of today in milliseconds divided by 1000, that is in
            // seconds, so today's click set lapses with the day.
            redisHashMapAdapter.expire(RedisConfig.MERCHANT_CLICK_COUNTER.copy().appendKey(userMerchantFieldKey(userId, merchantId)), DateUtils.getTodayEndMillis() / 1000);
        } else {
            KeyGenerator key = RedisConfig.MERCHANT_CLICK_COUNTER.copy().appendKey(GenerateReidsFieldKey.generateMerchantFieldKey(merchantId));
            // In the merchant-wide set the member is the userId text followed by value, e.g.
            // userId 12 and value "a" give "12a", so one value from two users counts twice.
            flag = redisSetAdapter.add(key, userId + value) > 0;
            redisHashMapAdapter.expire(key, DateUtils.getTodayEndMillis() / 1000);
        }
        // True only when the set add returned a count above zero.
        return flag;
    }

    @Override
    public void addOrderCounter(Long userId, Long merchantId, Integer type) {
        if (Objects.equals(type, RoleTypeEnum.USER.getType())) {
            // Order counts are fields of one shared hash; the field names the pair for users, or
            // only the merchant for other roles.
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_ORDER_COUNTER, userMerchantFieldKey(userId, merchantId), 1);
        } else {
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_ORDER_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), 1);
        }
        // The expiry applies to the whole hash, so each increment renews it for every field and
        // all fields lapse together.
        redisHashMapAdapter.expire(RedisConfig.MERCHANT_ORDER_COUNTER, DateUtils.getTodayEndMillis() / 1000);
    }

    @Override
    public void addViewCounter(Long userId, Long merchantId, Integer type) {
        if (Objects.equals(type, RoleTypeEnum.USER.getType())) {
            // Same layout as the order counter: one hash, a pair field for users and a merchant
            // field otherwise.
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_VIEW_COUNTER, userMerchantFieldKey(userId, merchantId), 1);
        } else {
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_VIEW_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), 1);
        }
        redisHashMapAdapter.expire(RedisConfig.MERCHANT_VIEW_COUNTER, DateUtils.getTodayEndMillis() / 1000);
    }

    @Override
    public void addShareCounter(Long userId, Long merchantId, Integer type) {
        if (Objects.equals(type, RoleTypeEnum.USER.getType())) {
            // Same layout as the order counter, in the share hash.
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_SHARE_COUNTER, userMerchantFieldKey(userId, merchantId), 1);
        } else {
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_SHARE_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), 1);
        }
        redisHashMapAdapter.expire(RedisConfig.MERCHANT_SHARE_COUNTER, DateUtils.getTodayEndMillis() / 1000);
    }

    @Override
    public boolean addGuestCounter(Long userId, Long merchantId, String value, Integer type) {
        boolean flag;
        if (Objects.equals(type, RoleTypeEnum.USER.getType())) {
            // Guest sets follow the click layout: a set per pair for users, and a merchant-wide
            // set holding the userId-prefixed value otherwise.
            KeyGenerator generator = RedisConfig.MERCHANT_GUEST_COUNTER.copy().appendKey(userMerchantFieldKey(userId, merchantId));
            flag = redisSetAdapter.add(generator, value) > 0;
            redisSetAdapter.expire(generator, DateUtils.getTodayEndMillis() / 1000);
        } else {
            KeyGenerator generator = RedisConfig.MERCHANT_GUEST_COUNTER.copy().appendKey(GenerateReidsFieldKey.generateMerchantFieldKey(merchantId));
            flag = redisSetAdapter.add(generator, userId + value) > 0;
            redisSetAdapter.expire(generator, DateUtils.getTodayEndMillis() / 1000);
        }
        return flag;
    }

    @Override
    public Long sizeGuestCounter(Long userId, Long merchantId, Integer type) {
        if (Objects.equals(type, RoleTypeEnum.USER.getType())) {
            // The count is the set size, the number of distinct values added since the key was
            // last created.
            return redisSetAdapter.size(RedisConfig.MERCHANT_GUEST_COUNTER.copy().appendKey(userMerchantFieldKey(userId, merchantId)));
        } else {
            return redisSetAdapter.size(RedisConfig.MERCHANT_GUEST_COUNTER.copy().appendKey(GenerateReidsFieldKey.generateMerchantFieldKey(merchantId)));
        }
    }

    @Override
    public Long sizeViewCounter(Long userId, Long merchantId, Integer type) {
        if (Objects.equals(type, RoleTypeEnum.USER.getType())) {
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_VIEW_COUNTER, userMerchantFieldKey(userId, merchantId), Long.class);
            // A missing field, as before any view today or after expiry, reads as zero.
            return null == count ? 0 : count;
        } else {
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_VIEW_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), Long.class);
            return null == count ? 0 : count;
        }
    }

    @Override
    public Long sizeClickCounter(Long userId, Long merchantId, Integer type) {
        if (Objects.equals(type, RoleTypeEnum.USER.getType())) {
            // Distinct click values read from the same keys addClickCounter writes.
            return redisSetAdapter.size(RedisConfig.MERCHANT_CLICK_COUNTER.copy().appendKey(userMerchantFieldKey(userId, merchantId)));
        } else {
            return redisSetAdapter.size(RedisConfig.MERCHANT_CLICK_COUNTER.copy().appendKey(GenerateReidsFieldKey.generateMerchantFieldKey(merchantId)));
        }
    }

    @Override
    public Long sizeOrderCounter(Long userId, Long merchantId, Integer type) {
        if (Objects.equals(type, RoleTypeEnum.USER.getType())) {
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_ORDER_COUNTER, userMerchantFieldKey(userId, merchantId), Long.class);
            // Zero when no order has been counted in the current hash.
            return null == count ? 0 : count;
        } else {
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_ORDER_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), Long.class);
            return null == count ? 0 : count;
        }
    }

    @Override
    public Long sizeShareCounter(Long userId, Long merchantId, Integer type) {
        if (Objects.equals(type, RoleTypeEnum.USER.getType())) {
            // Zero when no share has been counted in the current hash.
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_SHARE_COUNTER, userMerchantFieldKey(userId, merchantId), Long.class);
            return null == count ? 0 : count;
        } else {
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_SHARE_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), Long.class);
            return null == count ? 0 : count;
        }
    }

    @Override
    public void addSyncPushRedis(Long userId) {
        // Member info is stored under the userId as text, so a second call for the same user
        // overwrites the entry instead of adding one.
        MerchantMemberVo memberVo=merchantUserService.getMemberInfo(userId);
        redisHashMapAdapter.put(RedisConfig.MERCHANT_CLICK_INFO_PUSH,userId.toString(),memberVo);

    }

    @Override
    public List<MerchantMemberVo> getAllSyncPushList() {
        List<MerchantMemberVo> listMember = new ArrayList<MerchantMemberVo>();
        // Field names are read first and each value fetched in turn, so list order follows the
        // returned key set.
        Set<String> keys = redisHashMapAdapter.keys(RedisConfig.MERCHANT_CLICK_INFO_PUSH);
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            MerchantMemberVo merchantMemberVo = redisHashMapAdapter.get(RedisConfig.MERCHANT_CLICK_INFO_PUSH, (String) it.next(),MerchantMemberVo.class);
            listMember.add(merchantMemberVo);
        }
        return listMember;
    }
    @Override
    public void removeAllSyncPushList() {
        // Clears every queued member in one call; the next addSyncPushRedis starts the hash
        // afresh.
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_CLICK_INFO_PUSH);

    }
    /**
     * 初始化员工榜榜单
     */
    private MerchantCounterRankDTO initMerchantCounterRankDTO(Long userId, String nickName, String headImg) {
        // Only name, head image and the visit, clue, share and order counts are set; view count
        // and sort position stay unset.
        MerchantCounterRankDTO counterRankDTO = new MerchantCounterRankDTO();
        counterRankDTO.setName(nickName);
        counterRankDTO.setHeadImg(headImg);
        counterRankDTO.setVisitNum(0L);
        counterRankDTO.setClueNum(0L);
        counterRankDTO.setShareNum(0L);
        counterRankDTO.setOrderNum(0L);
        return counterRankDTO;
    }

    /**
     * Spring supplies every dependency through this constructor.
     */
    public MerchantMemberCounterServiceImpl(SequenceCreater sequenceCreater, MerchantMemberCounterMapper merchantMemberCounterMapper, RedisHashMapAdapter redisHashMapAdapter, RedisSetAdapter redisSetAdapter, MerchantMemberMapper merchantMemberMapper, MerchantUserService merchantUserService) {
        this.sequenceCreater = sequenceCreater;
        this.merchantMemberCounterMapper = merchantMemberCounterMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.redisSetAdapter = redisSetAdapter;
        this.merchantMemberMapper = merchantMemberMapper;
        this.merchantUserService = merchantUserService;
    }
}
