/*
 * Keeps one account view per merchant that joins the cash account and the promotion-money account.
 * The view is cached in a Redis hash keyed by merchant id and rebuilt from both tables on a cache
 * miss. addProAccount and subProAccount change the promotion table but leave the cached entry as
 * it is; a caller must use refreshAccount to evict it so the next read reloads. initProAccount
 * rebuilds a merchant's promotion account from the user's invite history. It writes one flow row
 * and one local invite-history row per invite, stores the capped sum, then evicts the cache.
 */
package com.zennerix.localnews.merchant.service.promote.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.common.properties.MerchantProAccountProperties;
import com.zennerix.localnews.merchant.domain.MerchantAccountMapper;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantUserPromotionAccountMapper;
import com.zennerix.localnews.merchant.domain.MerchantUserPromotionFlowMapper;
import com.zennerix.localnews.merchant.domain.UserInviteHistoryMapper;
import com.zennerix.localnews.merchant.dto.UserInviteHistoryDTO;
import com.zennerix.localnews.merchant.entity.MerchantAccountEntity;
import com.zennerix.localnews.merchant.entity.MerchantPromotionFlowEntity;
import com.zennerix.localnews.merchant.entity.MerchantUserPromotionAccountEntity;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.facade.UserFeignService;
import com.zennerix.localnews.merchant.service.promote.MerchantUserProAccountService;
import com.zennerix.localnews.merchant.vo.MerchantUserAccountVO;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 商户账户服务类
 * <p>
 */
@Slf4j
@Service
public class MerchantUserProAccountServiceImpl implements MerchantUserProAccountService {

    /**
     * Holds the cached MerchantUserAccountVO under RedisConfig.MERCHANT_ACCOUNT_KEY, with the
     * merchant id as a string for the hash field.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final MerchantAccountMapper merchantAccountMapper;
    private final MerchantUserPromotionAccountMapper merchantUserPromotionAccountMapper;
    private final MerchantUserPromotionFlowMapper merchantUserPromotionFlowMapper;
    private final MerchantInfoMapper merchantInfoMapper;
    private final UserFeignService userFeignService;
    /**
     * Supplies the per-level invite amounts and the cap applied by initProAccount.
     */
    private final MerchantProAccountProperties merchantProAccountProperties;
    private final UserInviteHistoryMapper userInviteHistoryMapper;
    /**
     * Gives a fresh long id to every flow row and invite row inserted by initProAccount.
     */
    private final SequenceCreater sequenceCreater;

    /**
     * 1、商户账户不存在，不生成
     * 2、商户用金不存在，默认为0
     * 3、商户推广金不存在，默认为0
     *
     * @param merchantId
     * @return
     */
    @Override
    public MerchantUserAccountVO getUserProAccount(Long merchantId) {
        MerchantUserAccountVO redisAccountInfo = null;
        // A null merchant id returns null without touching Redis or the database.
        if (null == merchantId) {
            return redisAccountInfo;
        }
        redisAccountInfo = redisHashMapAdapter.get(RedisConfig.MERCHANT_ACCOUNT_KEY, merchantId + "", MerchantUserAccountVO.class);
        if (null == redisAccountInfo) {
            // On a cache miss both account rows are read and merged. A missing row becomes zeros
            // with version -1, and the merged view is cached even when both rows are missing.
            redisAccountInfo = new MerchantUserAccountVO();
            MerchantAccountEntity merchantAccountEntity = merchantAccountMapper.selectByMerchantId(merchantId);
            convert(redisAccountInfo, merchantAccountEntity);

            MerchantUserPromotionAccountEntity userPromotionAccountEntity = merchantUserPromotionAccountMapper.selectByMerchantId(merchantId);
            convert(redisAccountInfo, userPromotionAccountEntity);
            redisHashMapAdapter.put(RedisConfig.MERCHANT_ACCOUNT_KEY, merchantId + "", redisAccountInfo);
        }
        return redisAccountInfo;
    }

    @Override
    public void refreshAccount(Long merchantId) {
        // Only evicts the entry; nothing is reloaded until the next getUserProAccount call.
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_ACCOUNT_KEY, merchantId + "");
    }

    @Override
    public int subProAccount(MerchantUserPromotionAccountEntity accountEntity) {
        // compareTo treats 0 and 0.00 alike, so a zero amount returns 1 without a database call.
        // Any other amount returns whatever the mapper returns.
        if (accountEntity.getAblePromotionCash().compareTo(new BigDecimal("0")) == 0) {
            return 1;
        } else {
            return merchantUserPromotionAccountMapper.subProAccount(accountEntity);
        }
    }

    @Override
    public int addProAccount(MerchantUserPromotionAccountEntity accountEntity) {
        return merchantUserPromotionAccountMapper.addProAccount(accountEntity);
    }

    @Override
    @Async
    public Boolean initProAccount(Long userId) {
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo = merchantInfoMapper.selectByUserId(userId);
        // A user with no merchant gets false and nothing is written.
        if (null == merchantInfo) {
            log.info("用户商户不存在，初始化失败~");
            return false;
        }
        MerchantUserPromotionAccountEntity userPromotionAccountEntity = merchantUserPromotionAccountMapper.selectByMerchantId(merchantInfo.getId());
        // The existing account row is deleted so the insert below replaces it; flow rows written
        // earlier are not removed here.
        if (null != userPromotionAccountEntity || null != userPromotionAccountEntity) {
            merchantUserPromotionAccountMapper.deleteByPrimaryKey(userPromotionAccountEntity.getId());
        }

        List<UserInviteHistoryDTO> listInviteHistory = userFeignService.getInviteHistoryListByUid(userId).getBody();
        // An AtomicLong is used because the lambda below cannot reassign a local. It sums amounts
        // in hundredths.
        AtomicLong totalAccount = new AtomicLong(0L);
        if (!CollectionUtils.isEmpty(listInviteHistory)) {
            Long merchantId = merchantInfo.getId();
            List<MerchantPromotionFlowEntity> listFlowEntity = new ArrayList<>(listInviteHistory.size());
            List<UserInviteHistoryEntity> listInviteEntity = new ArrayList<>(listInviteHistory.size());
            listInviteHistory.forEach(userInviteHistoryDTO -> {
                UserInviteHistoryEntity inviteHistoryEntity = new UserInviteHistoryEntity();
                BeanUtils.copyProperties(userInviteHistoryDTO, inviteHistoryEntity);
                inviteHistoryEntity.setId(sequenceCreater.nextLongId());
                listInviteEntity.add(inviteHistoryEntity);

                MerchantPromotionFlowEntity flowEntity = new MerchantPromotionFlowEntity();
                flowEntity.setUserId(userId);
                flowEntity.setMerchantId(merchantId);
                // Level 1 applies when either the inviting user or the creating user is this user;
                // otherwise level 2. For example, inviteUserId 5 and createdUserId 9 with userId 5
                // gives level 1.
                Integer levelMaster = !Objects.equals(userInviteHistoryDTO.getInviteUserId(), userId) && !Objects.equals(userInviteHistoryDTO.getCreatedUserId(), userId) ? 2 : 1;
                flowEntity.setAmount(levelMaster == 1 ? merchantProAccountProperties.getMasterMoney() : merchantProAccountProperties.getMasterTwoMoney());
                // The entity is new and has no relation id, so this always stores 0.
                flowEntity.setRelationId(null == flowEntity.getRelationId() ? 0L : flowEntity.getRelationId());
                flowEntity.setRelationTitle(levelMaster == 1 ? MerchantAccountTypeEnum.INVITE_ONE_FRIEND.getTitle() : MerchantAccountTypeEnum.INVITE_TWO_FRIEND.getTitle());
                flowEntity.setType(levelMaster == 1 ? MerchantAccountTypeEnum.INVITE_ONE_FRIEND.name() : MerchantAccountTypeEnum.INVITE_TWO_FRIEND.name());
                flowEntity.setRemark("initdata");
                flowEntity.setId(sequenceCreater.nextLongId());
                listFlowEntity.add(flowEntity);

                // Each amount is scaled by 100 and any fraction below a hundredth is dropped. For
                // example, 1.50 adds 150 and 0.255 adds 25.
                totalAccount.addAndGet(flowEntity.getAmount().multiply(new BigDecimal("100")).longValue());
            });
            // Both batch inserts run only when the history list is non-empty; an empty history
            // still creates a zero account below.
            merchantUserPromotionFlowMapper.batchInsertEntity(listFlowEntity);
            userInviteHistoryMapper.batchInsert(listInviteEntity);
        }

        userPromotionAccountEntity = new MerchantUserPromotionAccountEntity();
        userPromotionAccountEntity.setMerchantId(merchantInfo.getId());
        userPromotionAccountEntity.setVersion(0);
        // Able and total both equal the sum divided by 100. For example, 150 + 150 + 50 = 350
        // gives 3.5.
        userPromotionAccountEntity.setAblePromotionCash(new BigDecimal(totalAccount.get()).divide(new BigDecimal("100")));
        userPromotionAccountEntity.setTotalPromotionCash(new BigDecimal(totalAccount.get()).divide(new BigDecimal("100")));
        userPromotionAccountEntity.setConsumePromotionCash(BigDecimal.ZERO);
        userPromotionAccountEntity.setFreezePromotionCash(BigDecimal.ZERO);
        userPromotionAccountEntity.setCreateTime(new Date());
        // If the total reaches maxLimit, both total and able are set to maxLimit. For example,
        // with a limit of 100, a sum of 120 stores 100.
        if (userPromotionAccountEntity.getTotalPromotionCash().compareTo(merchantProAccountProperties.getMaxLimit()) >= 0) {
            userPromotionAccountEntity.setTotalPromotionCash(merchantProAccountProperties.getMaxLimit());
            userPromotionAccountEntity.setAblePromotionCash(merchantProAccountProperties.getMaxLimit());
        }

        merchantUserPromotionAccountMapper.insertSelective(userPromotionAccountEntity);
        // Evicts the cached view so the next read shows the new account.
        refreshAccount(merchantInfo.getId());
        return true;
    }


    /**
     * Fills the cash half of the view. A missing row gives zeros and version -1, which tells "no
     * row" apart from a real version 0.
     */
    private void convert(MerchantUserAccountVO userAccountVO, MerchantAccountEntity accountEntity) {
        if (null != accountEntity) {
            userAccountVO.setTotalCash(accountEntity.getTotalCash());
            userAccountVO.setDrawableCash(accountEntity.getDrawableCash());
            userAccountVO.setFreezeCash(accountEntity.getFreezeCash());
            userAccountVO.setWithdrawedCash(accountEntity.getWithdrawedCash());
            userAccountVO.setWithdrawingCash(accountEntity.getWithdrawingCash());
            userAccountVO.setVersionCash(accountEntity.getVersion());
        } else {
            userAccountVO.setTotalCash(new BigDecimal(0));
            userAccountVO.setDrawableCash(new BigDecimal(0));
            userAccountVO.setFreezeCash(new BigDecimal(0));
            userAccountVO.setWithdrawedCash(new BigDecimal(0));
            userAccountVO.setWithdrawingCash(new BigDecimal(0));
            userAccountVO.setVersionCash(-1);
        }


    }

    //转换推广金
    private void convert(MerchantUserAccountVO userAccountVO, MerchantUserPromotionAccountEntity accountEntity) {
        // Fills the promotion half the same way, with -1 marking that no promotion account exists.
        if (null != accountEntity) {
            userAccountVO.setTotalProCash(accountEntity.getTotalPromotionCash());
            userAccountVO.setAbleProCash(accountEntity.getAblePromotionCash());
            userAccountVO.setFreezeProCash(accountEntity.getFreezePromotionCash());
            userAccountVO.setConsumeProCash(accountEntity.getConsumePromotionCash());
            userAccountVO.setVersionProCash(accountEntity.getVersion());
        } else {
            userAccountVO.setTotalProCash(new BigDecimal(0));
            userAccountVO.setAbleProCash(new BigDecimal(0));
            userAccountVO.setFreezeProCash(new BigDecimal(0));
            userAccountVO.setConsumeProCash(new BigDecimal(0));
            userAccountVO.setVersionProCash(-1);
        }
    }

    /**
     * Every collaborator is passed in by constructor injection and held in a final field.
     */
    public MerchantUserProAccountServiceImpl(RedisHashMapAdapter redisHashMapAdapter, MerchantAccountMapper merchantAccountMapper, MerchantUserPromotionAccountMapper merchantUserPromotionAccountMapper, MerchantUserPromotionFlowMapper merchantUserPromotionFlowMapper, MerchantInfoMapper merchantInfoMapper, UserFeignService userFeignService, MerchantProAccountProperties merchantProAccountProperties, UserInviteHistoryMapper userInviteHistoryMapper, SequenceCreater sequenceCreater) {
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.merchantAccountMapper = merchantAccountMapper;
        this.merchantUserPromotionAccountMapper = merchantUserPromotionAccountMapper;
        this.merchantUserPromotionFlowMapper = merchantUserPromotionFlowMapper;
        this.merchantInfoMapper = merchantInfoMapper;
        this.userFeignService = userFeignService;
        this.merchantProAccountProperties = merchantProAccountProperties;
        this.userInviteHistoryMapper = userInviteHistoryMapper;
        this.sequenceCreater = sequenceCreater;
    }
}
