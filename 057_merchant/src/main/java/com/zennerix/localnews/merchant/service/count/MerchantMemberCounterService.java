/*
 * Declares the contract for member counter records: saving and upserting counter rows, adding
 * amounts by type, and reading contribution totals and rank lists. It also has paired add and size
 * methods for guest, view, share, click and order counters, each taking a user id and a type. A
 * separate group of three methods maintains a sync push collection that is filled by merchant id,
 * read in full and then cleared.
 */
package com.zennerix.localnews.merchant.service.count;

import com.zennerix.localnews.merchant.dto.MemberCounterDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterRankDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterTotalDTO;
import com.zennerix.localnews.merchant.entity.MerchantMemberCounterEntity;
import com.zennerix.localnews.merchant.param.MerchantCounterRankParam;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 成员打点记录表（招商那边职员）MerchantMemberCounter
 *
 */
public interface MerchantMemberCounterService {
    /**
     * 保存商户成员打点记录信息
     *
     * @param counterEntity 点击等各类数量数据
     */
    int save(MerchantMemberCounterEntity counterEntity);

    int addAmountByType(Long userId, Long merchantId, Integer type);

    int saveOrUpdate(MemberCounterDTO dto);

    int updateRelation(Long userId, Long belonger, Byte status);

    MerchantCounterTotalDTO getUserContribution(Long userId, Integer type, Long merchantId);

    PageWarper<MerchantCounterRankDTO> getRankList(MerchantCounterRankParam param);

    MerchantCounterRankDTO getBoosRank(MerchantCounterRankParam param);

    List<MerchantCounterRankDTO> getRankTop(MerchantCounterRankParam param);

    /**
     * Unlike the other add methods, it takes an account id and a guest id instead of a merchant
     * id, and it reports the outcome as a boolean.
     */
    boolean addGuestCounter(Long userId, Long accountId, String guestId, Integer type);

    Long sizeGuestCounter(Long userId, Long merchantId, Integer type);

    void addViewCounter(Long userId, Long merchantId, Integer type);

    void addShareCounter(Long userId, Long merchantId, Integer type);


    boolean addClickCounter(Long userId, Long merchantId, String s, Integer type);

    void addOrderCounter(Long userId, Long merchantId, Integer type);

    Long sizeClickCounter(Long userId, Long merchantId, Integer type);

    Long sizeShareCounter(Long userId, Long merchantId, Integer type);

    Long sizeViewCounter(Long userId, Long merchantId, Integer type);

    Long sizeOrderCounter(Long userId, Long merchantId, Integer type);


    /**
     * Adds a merchant id to the sync push collection. The next two methods read that collection as
     * member views and clear it, as two separate calls.
     */
    void addSyncPushRedis(Long merchantId);

    List<MerchantMemberVo> getAllSyncPushList();

    void  removeAllSyncPushList();
}
