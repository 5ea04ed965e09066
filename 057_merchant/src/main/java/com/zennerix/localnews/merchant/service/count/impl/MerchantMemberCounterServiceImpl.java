/*
 * Keeps per-member activity statistics for a merchant in two places: cumulative counts in database
 * rows reached through the mapper, and today's counts in Redis sets and hashes whose expiry is set
 * to the end of the day. saveOrUpdate either creates a member row with one counter seeded or bumps
 * a counter on an existing row. The add*Counter methods record today's events and the size*Counter
 * methods read them back. getUserContribution joins both, taking totals from the database and
 * filling today's figures from those Redis readers. A type equal to the USER role type selects
 * keys built from the user and the merchant, and any other type selects merchant-wide keys. A
 * separate Redis hash buffers member snapshots by user id until it is read and then cleared.
 */
package com.zennerix.localnews.merchant.service.count.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.enums.MerchantActionRecordTypeEnum;
import com.zennerix.localnews.merchant.common.enums.RoleTypeEnum;
import com.zennerix.localnews.merchant.domain.MerchantMemberCounterMapper;
import com.zennerix.localnews.merchant.dto.MemberCounterDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterRankDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterTotalDTO;
import com.zennerix.localnews.merchant.entity.MerchantMemberCounterEntity;
import com.zennerix.localnews.merchant.param.MerchantCounterRankParam;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.service.count.MerchantMemberCounterService;
import com.zennerix.localnews.merchant.utils.GenerateReidsFieldKey;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 会员统计
 */
@Service
@AllArgsConstructor
public class MerchantMemberCounterServiceImpl implements MerchantMemberCounterService {

    /**
     * Supplies ids for counter rows that reach save without one.
     */
    private final SequenceCreater sequenceCreater;

    private final MerchantMemberCounterMapper merchantMemberCounterMapper;

    private final RedisHashMapAdapter redisHashMapAdapter;

    private final RedisSetAdapter redisSetAdapter;

    private final MerchantMemberFacadeService merchantMemberFacadeService;

    @Override
    public int save(MerchantMemberCounterEntity counterEntity) {
        // An id already set by the caller is kept; only a null id is replaced with a new sequence
        // value.
        if (null == counterEntity.getId()) {
            counterEntity.setId(sequenceCreater.nextLongId());
        }
        return merchantMemberCounterMapper.insert(counterEntity);
    }

    /**
     * Which counter column the type raises is decided entirely by the mapper statement; this
     * method adds no checks.
     */
    @Override
    public int addAmountByType(Long merchantId, Long userId, Integer actionRecordType) {
        return merchantMemberCounterMapper.addAmountByType(merchantId, userId, actionRecordType);
    }

    @Override
    public int saveOrUpdate(MemberCounterDTO memberCounterDTO) {
        // The merchant and user pair identifies a member's counter row, so at most one row is
        // expected per pair here.
        MerchantMemberCounterEntity counterEntity = merchantMemberCounterMapper.selectByMidUid(memberCounterDTO.getMerchantId(), memberCounterDTO.getUserId());
        if (null == counterEntity) {
            counterEntity = new MerchantMemberCounterEntity();
            counterEntity.setMerchantId(memberCounterDTO.getMerchantId());
            counterEntity.setUserId(memberCounterDTO.getUserId());
            counterEntity.setNickName(memberCounterDTO.getNickName());
            counterEntity.setHeadImg(memberCounterDTO.getHeadImg());
            counterEntity.setRelation(memberCounterDTO.getRelation());
            // A new row starts with all five counters at zero before one of them is seeded below.
            counterEntity.setCreateTime(new Date());
            counterEntity.setClickAmount(0L);
            counterEntity.setGuestAmount(0L);
            counterEntity.setShareAmount(0L);
            counterEntity.setViewAmount(0L);
            counterEntity.setOrderAmount(0L);
            // Only SHARE, CLICK and ORDER seed a count of 1, so any other record type inserts the
            // row with every counter at zero and its first event is not reflected in the row.
            if (Objects.equals(memberCounterDTO.getRecordTypeEnum(), MerchantActionRecordTypeEnum.SHARE)) {
                counterEntity.setShareAmount(1L);
            }else if (Objects.equals(memberCounterDTO.getRecordTypeEnum(), MerchantActionRecordTypeEnum.CLICK)) {
                counterEntity.setClickAmount(1L);
            }else if (Objects.equals(memberCounterDTO.getRecordTypeEnum(), MerchantActionRecordTypeEnum.ORDER)) {
                counterEntity.setOrderAmount(1L);
            }
            return save(counterEntity);
        }else{
            // This path calls getType() on the record type, so it needs a non-null enum, and the
            // DTO's nick name, head image and relation are not written for an existing member.
            return addAmountByType(counterEntity.getMerchantId(), counterEntity.getUserId(), memberCounterDTO.getRecordTypeEnum().getType());
        }
    }

    @Override
    public int updateRelation(Long merchantId, Long userId, Byte relation) {
        return merchantMemberCounterMapper.updateRelation(merchantId, userId, relation);
    }

    @Override
    public PageWarper<MerchantCounterRankDTO> getRankList(MerchantCounterRankParam merchantCounterRankParam) {
        PageWarper<MerchantCounterRankDTO> pageWarper = new PageWarper<MerchantCounterRankDTO>(merchantMemberCounterMapper.getRankList(merchantCounterRankParam));
        // Rank numbers continue across pages: with pageNum 3 and pageSize 10 the first entry gets
        // (3-1)*10+0+1 = 21.
        for (int i = 0; i < pageWarper.getList().size(); i++) {
            pageWarper.getList().get(i).setSort((merchantCounterRankParam.getPageNum() - 1) * merchantCounterRankParam.getPageSize() + i + 1);
        }
        return pageWarper;
    }

    @Override
    public MerchantCounterTotalDTO getUserContribution(Long userId,Integer type,Long merchantId) {
        // Totals are queried with the caller's userId, before the substitution below.
        MerchantCounterTotalDTO resultCounter =  merchantMemberCounterMapper.getUserContribution(userId,type,merchantId);
        // For type 1 the today figures are read with merchantId in the user position; the USER
        // branch of each reader then builds a key from merchantId twice, while the merchant-wide
        // branch ignores userId.
        if(Objects.equals(type,Integer.valueOf(1))){
            userId = merchantId;
        }
        // With no database row the result is all zeros and Redis is not read, so today's events
        // are not reported for such a member.
        if(null == resultCounter){
            return initMerchantCounterTotalDTO();
        }
        // The today clue figure comes from the distinct click set and the today visit figure from
        // the distinct guest set.
        resultCounter.setTodayClue(this.sizeClickCounter(userId,merchantId,type));
        resultCounter.setTodayOrder(this.sizeOrderCounter(userId,merchantId,type));
        resultCounter.setTodayShare(this.sizeShareCounter(userId,merchantId,type));
        resultCounter.setTodayView(this.sizeViewCounter(userId,merchantId,type));
        resultCounter.setTodayVisit(this.sizeGuestCounter(userId,merchantId,type));
        return resultCounter;
    }

    /**
     * The field key of a user at a merchant, the user and merchant fields side by side, e.g. U5M7.
     */
    private static String userMerchantFieldKey(Long userId, Long merchantId) {
        return GenerateReidsFieldKey.generateUserFieldKey(userId) + GenerateReidsFieldKey.generateMerchantFieldKey(merchantId);
    }

    /**
     * Every total and today figure is zero rather than null, matching the shape of a filled
     * result.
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
        //获取老板用户id
        MerchantMemberVo merchantMemberVo = merchantMemberFacadeService.getBoosByMerchantId(merchantCounterRankParam.getMerchantId());
        // When no boss is found the userId already in the parameter is used; when one is found the
        // caller's parameter object is changed.
        if (null != merchantMemberVo) {
            merchantCounterRankParam.setUserId(merchantMemberVo.getUserId());
        }
        return merchantMemberCounterMapper.getBoosRank(merchantCounterRankParam.getUserId(), merchantCounterRankParam.getType(), merchantCounterRankParam.getMerchantId());
    }

    @Override
    public List<MerchantCounterRankDTO> getRankTop(MerchantCounterRankParam merchantCounterRankParam) {
        // Only the merchant id is passed on; paging, type and user fields of the parameter do not
        // affect the result.
        return merchantMemberCounterMapper.getRankTop(merchantCounterRankParam.getMerchantId());
    }

    @Override
    public boolean addClickCounter(Long userId, Long merchantId, String value, Integer type) {
        boolean flag;
        if(Objects.equals(type,RoleTypeEnum.USER.getType())){
            // The key holds the user and merchant fields side by side, e.g. U5M7 for user 5 and
            // merchant 7. Set membership makes clicks distinct per value, and the
            // result is true only when the value was not already present.
            flag = redisSetAdapter.add(RedisConfig.MERCHANT_CLICK_COUNTER.copy().appendKey(userMerchantFieldKey(userId, merchantId)), value) > 0;
            // The expiry argument is the end of today converted from milliseconds to seconds by
            // dividing by 1000, and it is reset on every call.
            this.redisHashMapAdapter.expire(RedisConfig.MERCHANT_CLICK_COUNTER.copy().appendKey(userMerchantFieldKey(userId, merchantId)), DateUtils.getTodayEndMillis() / 1000);
        }else{
            // One set per merchant is shared by all of that merchant's users.
            KeyGenerator key = RedisConfig.MERCHANT_CLICK_COUNTER.copy().appendKey(GenerateReidsFieldKey.generateMerchantFieldKey(merchantId));
            // The member is userId concatenated with value as a string, e.g. user 5 and value "ab"
            // give "5ab", so the same value from different users is counted separately.
            flag = redisSetAdapter.add(key,userId + value) > 0;
            this.redisHashMapAdapter.expire(key, DateUtils.getTodayEndMillis() / 1000);
        }
        return flag;
    }

    @Override
    public void addOrderCounter(Long userId, Long merchantId,Integer type) {
        if(Objects.equals(type,RoleTypeEnum.USER.getType())){
            // Unlike clicks, each call adds 1 with no de-duplication, and all members share one
            // hash whose field tells user-at-merchant counts from merchant-wide ones.
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_ORDER_COUNTER, userMerchantFieldKey(userId, merchantId), 1);
        }else{
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_ORDER_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), 1);
        }
        // The expiry covers the whole hash, so every field for every merchant and user is dropped
        // together, and each new order moves that time again.
        this.redisHashMapAdapter.expire(RedisConfig.MERCHANT_ORDER_COUNTER, DateUtils.getTodayEndMillis() / 1000);
    }

    @Override
    public void addViewCounter(Long userId, Long merchantId,Integer type) {
        if(Objects.equals(type,RoleTypeEnum.USER.getType())){
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_VIEW_COUNTER, userMerchantFieldKey(userId, merchantId), 1);
        }else{
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_VIEW_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), 1);
        }
        // Same single-hash layout and shared expiry as the order counter.
        this.redisHashMapAdapter.expire(RedisConfig.MERCHANT_VIEW_COUNTER, DateUtils.getTodayEndMillis() / 1000);
    }

    @Override
    public void addShareCounter(Long userId, Long merchantId,Integer type) {
        if(Objects.equals(type,RoleTypeEnum.USER.getType())){
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_SHARE_COUNTER, userMerchantFieldKey(userId, merchantId), 1);
        }else{
            redisHashMapAdapter.increment(RedisConfig.MERCHANT_SHARE_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), 1);
        }
        // Same single-hash layout and shared expiry as the order counter.
        this.redisHashMapAdapter.expire(RedisConfig.MERCHANT_SHARE_COUNTER, DateUtils.getTodayEndMillis() / 1000);
    }

    @Override
    public boolean addGuestCounter(Long userId, Long merchantId, String value,Integer type) {
        boolean flag;
        if(Objects.equals(type,RoleTypeEnum.USER.getType())){
            // Guests follow the click scheme: a set per key, so the result is true only the first
            // time a value is added today.
            KeyGenerator generator = RedisConfig.MERCHANT_GUEST_COUNTER.copy().appendKey(userMerchantFieldKey(userId, merchantId));
            flag = redisSetAdapter.add(generator, value) > 0;
            redisSetAdapter.expire(generator,DateUtils.getTodayEndMillis() / 1000);
        }else{
            KeyGenerator generator = RedisConfig.MERCHANT_GUEST_COUNTER.copy().appendKey(GenerateReidsFieldKey.generateMerchantFieldKey(merchantId));
            flag = redisSetAdapter.add(generator, userId + value) > 0;
            redisSetAdapter.expire(generator,DateUtils.getTodayEndMillis() / 1000);
        }
        return flag;
    }

    @Override
    public Long sizeGuestCounter(Long userId, Long merchantId,Integer type) {
        if(Objects.equals(type,RoleTypeEnum.USER.getType())){
            // The set size is the number of distinct values recorded today, 0 once the key has
            // expired.
            return redisSetAdapter.size(RedisConfig.MERCHANT_GUEST_COUNTER.copy().appendKey(userMerchantFieldKey(userId, merchantId)));
        }else{
            return redisSetAdapter.size(RedisConfig.MERCHANT_GUEST_COUNTER.copy().appendKey(GenerateReidsFieldKey.generateMerchantFieldKey(merchantId)));
        }
    }

    @Override
    public Long sizeViewCounter(Long userId, Long merchantId,Integer type) {
        if(Objects.equals(type,RoleTypeEnum.USER.getType())){
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_VIEW_COUNTER, userMerchantFieldKey(userId, merchantId), Long.class);
            // A missing field, whether no view today or an expired hash, gives 0 instead of null.
            return null == count ? 0L : count.longValue();
        }else{
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_VIEW_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), Long.class);
            return null == count ? 0L : count.longValue();
        }
    }

    @Override
    public Long sizeClickCounter(Long userId, Long merchantId,Integer type) {
        if(Objects.equals(type,RoleTypeEnum.USER.getType())) {
            // Reads the same sets that addClickCounter fills, so it counts distinct clicks, not
            // click events.
            return redisSetAdapter.size(RedisConfig.MERCHANT_CLICK_COUNTER.copy().appendKey(userMerchantFieldKey(userId, merchantId)));
        }else{
            return redisSetAdapter.size(RedisConfig.MERCHANT_CLICK_COUNTER.copy().appendKey(GenerateReidsFieldKey.generateMerchantFieldKey(merchantId)));
        }
    }

    @Override
    public Long sizeOrderCounter(Long userId, Long merchantId,Integer type) {
        if(Objects.equals(type,RoleTypeEnum.USER.getType())) {
            // Missing field gives 0, as in the view reader.
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_ORDER_COUNTER,userMerchantFieldKey(userId, merchantId), Long.class);
            return null == count ? 0L : count.longValue();
        }else{
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_ORDER_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), Long.class);
            return null == count ? 0L : count.longValue();
        }
    }

    @Override
    public Long sizeShareCounter(Long userId, Long merchantId,Integer type) {
        if(Objects.equals(type,RoleTypeEnum.USER.getType())) {
            // Missing field gives 0, as in the view reader.
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_SHARE_COUNTER, userMerchantFieldKey(userId, merchantId), Long.class);
            return null == count ? 0L : count.longValue();
        }else{
            Long count = redisHashMapAdapter.get(RedisConfig.MERCHANT_SHARE_COUNTER, GenerateReidsFieldKey.generateMerchantFieldKey(merchantId), Long.class);
            return null == count ? 0L : count.longValue();
        }
    }

    /**
     * 保存用户信息到的会员，老板的信息
     **/
    @Override
    public void addSyncPushRedis(Long userId) {
        // The snapshot is stored under the user id as a string field, so a later call for the same
        // user replaces the earlier one.
        MerchantMemberVo memberVo =  merchantMemberFacadeService.getMemberInfo(userId);
        redisHashMapAdapter.put(RedisConfig.MERCHANT_CLICK_INFO_PUSH, userId.toString(), memberVo);
    }

    @Override
    public List<MerchantMemberVo> getAllSyncPushList(){
        List<MerchantMemberVo> listMember = new ArrayList<>();
        // Field names are read first and each value is then fetched by name, in the set's
        // iteration order.
        Set<String> keys = this.redisHashMapAdapter.keys(RedisConfig.MERCHANT_CLICK_INFO_PUSH);
        for(String key:keys){
            MerchantMemberVo merchantMemberVo = redisHashMapAdapter.get(RedisConfig.MERCHANT_CLICK_INFO_PUSH, key, MerchantMemberVo.class);
            listMember.add(merchantMemberVo);
        }
        return listMember;
    }

    @Override
    public void removeAllSyncPushList() {
        // Deletes the whole hash, so the next addSyncPushRedis starts a fresh batch; a reader
        // should call getAllSyncPushList before this.
        this.redisHashMapAdapter.remove(RedisConfig.MERCHANT_CLICK_INFO_PUSH);
    }
}
