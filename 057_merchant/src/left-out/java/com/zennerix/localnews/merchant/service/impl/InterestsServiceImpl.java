/*
 * Manages merchant VIP privileges ("interests"). Listing and phone lookup enrich merchant rows
 * with privilege dates, paid and deducted amounts, industry name and available promotion cash.
 * openVip runs in one transaction in a fixed order: it reads the account and merchant, validates
 * the deduction, executes the account operation, and only on success upserts the privilege entry,
 * inserts a privilege record and refreshes the account and merchant-list caches. A failed account
 * operation refreshes the account and retries by recursion, bounded by the num counter.
 * updateRemark writes only a merchant's remark.
 */
package com.zennerix.localnews.merchant.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.domain.MerchantCategoryMapper;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantPrerogativeInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantPrerogativeRecodeMapper;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;
import com.zennerix.localnews.merchant.entity.MerchantCategoryEntity;
import com.zennerix.localnews.merchant.entity.MerchantPrerogativeInfoEntity;
import com.zennerix.localnews.merchant.entity.MerchantPrerogativeRecodeEntity;
import com.zennerix.localnews.merchant.param.MerchantOpenVipParam;
import com.zennerix.localnews.merchant.service.InterestsService;
import com.zennerix.localnews.merchant.service.account.UserProAccountStrategy;
import com.zennerix.localnews.merchant.service.promote.MerchantUserProAccountService;
import com.zennerix.localnews.merchant.vo.MerchantUserAccountVO;
import com.zennerix.localnews.merchants.dto.InterestsInfoDTO;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.facade.service.MerchantRedisRefreshFacade;
import com.zennerix.localnews.merchants.param.InterestsInfoParam;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.exceptions.BusinessException;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 权益管理实现类
 */
@Service
public class InterestsServiceImpl implements InterestsService {

    private static final Logger log = LoggerFactory.getLogger(InterestsServiceImpl.class);

    private final MerchantInfoMapper merchantInfoMapper;
    private final MerchantPrerogativeInfoMapper merchantPrerogativeInfoMapper;
    private final MerchantPrerogativeRecodeMapper merchantPrerogativeRecodeMapper;
    private final MerchantCategoryMapper merchantCategoryMapper;
    private final MerchantUserProAccountService merchantUserProAccountService;
    private final UserProAccountStrategy userProAccountStrategy;
    private final MerchantRedisRefreshFacade merchantRedisRefresh;
    /**
     * merchantInfoMapper serves only the list and phone queries; merchant reads and writes in
     * openVip and updateRemark go through this facade.
     */
    private final MerchantInfoFacadeService merchantInfoDbService;

    @Autowired
    public InterestsServiceImpl(MerchantInfoMapper merchantInfoMapper,
                                MerchantPrerogativeInfoMapper merchantPrerogativeInfoMapper,
                                MerchantPrerogativeRecodeMapper merchantPrerogativeRecodeMapper,
                                MerchantCategoryMapper merchantCategoryMapper,
                                MerchantUserProAccountService merchantUserProAccountService,
                                UserProAccountStrategy userProAccountStrategy,
                                MerchantRedisRefreshFacade merchantRedisRefresh,
                                MerchantInfoFacadeService merchantInfoDbService) {
        this.merchantInfoMapper = merchantInfoMapper;
        this.merchantPrerogativeInfoMapper = merchantPrerogativeInfoMapper;
        this.merchantPrerogativeRecodeMapper = merchantPrerogativeRecodeMapper;
        this.merchantCategoryMapper = merchantCategoryMapper;
        this.merchantUserProAccountService = merchantUserProAccountService;
        this.userProAccountStrategy = userProAccountStrategy;
        this.merchantRedisRefresh = merchantRedisRefresh;
        this.merchantInfoDbService = merchantInfoDbService;
    }


    /**
     * 分页查询
     * @param param
     * @return
     */
    @Override
    public PageWarper<InterestsInfoDTO> getPageList(InterestsInfoParam param) {
        // completeInterests enriches each row of the mapper result in place, so the returned page
        // holds the same objects with extra fields set; an empty result is returned unchanged.
        PageWarper<InterestsInfoDTO> pageWarper = new PageWarper(merchantInfoMapper.getInterestsPageList(param));
        if (!CollectionUtils.isEmpty(pageWarper.getList())) {
            pageWarper.getList().forEach(this::completeInterests);
        }
        return pageWarper;
    }

    /**
     * 根据手机号获取商铺
     * @param phone
     * @return
     */
    @Override
    public InterestsInfoDTO getByPhone(String phone) {
        InterestsInfoDTO interestsInfoDTO = merchantInfoMapper.getByPhone(phone);
        // No match throws BusinessException, so callers never get null.
        if (null == interestsInfoDTO) {
            throw new BusinessException("该手机号不存在或对应商铺未审核通过");
        }
        // A missing category leaves the industry name unset instead of failing.
        MerchantCategoryEntity merchantCategoryEntity = merchantCategoryMapper.selectByPrimaryKey(interestsInfoDTO.getIndustryId());
        if (null != merchantCategoryEntity) {
            interestsInfoDTO.setIndustryName(merchantCategoryEntity.getCatName());
        }
        // Deduction money here is the merchant's currently available promotion cash, read from the
        // account service by merchant id.
        interestsInfoDTO.setDeductionMoney(merchantUserProAccountService.getUserProAccount(interestsInfoDTO.getId()).getAbleProCash());
        return interestsInfoDTO;
    }

    /**
     * 开通权益
     * @param merchantOpenVipParam
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean openVip(MerchantOpenVipParam merchantOpenVipParam, int num) {
        // num counts the attempts made so far: starting from 0, attempts run with num 0, 1 and 2,
        // and the call with num 3 returns false without touching anything.
        if (num >= 3) {
            return false;
        }
        // The account and merchant are reread on every attempt, so a retry validates against the
        // refreshed balance; because rollbackFor is Exception, a BusinessException from checkParam
        // or any later exception rolls back the writes made in this transaction.
        MerchantUserAccountVO userAccountVO = merchantUserProAccountService.getUserProAccount(merchantOpenVipParam.getId());
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantOpenVipParam.getId());
        MerchantCategoryEntity categoryEntity = merchantCategoryMapper.selectByPrimaryKey(merchantInfo.getCategoryId());
        // 校验
        checkParam(merchantOpenVipParam, userAccountVO, categoryEntity);

        // 操作资金账单
        Message message = userProAccountStrategy.exection(convertSub(merchantOpenVipParam));
        // The privilege entry, the record and the cache refreshes happen only after the account
        // operation reports success, so a failed charge leaves privileges unchanged.
        if (message.isSuccess()) {
            // 新增商铺特权信息单
            addPreroInfoEntity(merchantOpenVipParam);
            // 新增商铺特权记录单
            addPreroRecordEntity(merchantOpenVipParam);
            // 更新商铺账单缓存
            merchantUserProAccountService.refreshAccount(merchantOpenVipParam.getId());
            // 更新商铺缓存
            merchantRedisRefresh.refreshMerchantList(merchantOpenVipParam.getId());
        } else {
            // 失败重试
            log.debug("更新失败，推广金[{}]~~~", JSONObject.toJSONString(userAccountVO));
            // The account cache is refreshed before retrying so the next attempt reads a current
            // balance; the retry is a direct call inside the same transaction, and its result
            // becomes the return value.
            merchantUserProAccountService.refreshAccount(merchantOpenVipParam.getId());
            num++;
            return openVip(merchantOpenVipParam, num);
        }
        return true;
    }

    /**
     * 社务临时记录更新
     * @param merchantOpenVipParam
     * @return
     */
    @Override
    public Boolean updateRemark(MerchantOpenVipParam merchantOpenVipParam) {
        // Only the id and remark are set, and the facade's boolean result is returned as is.
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.setId(merchantOpenVipParam.getId());
        merchantInfo.setRemark(merchantOpenVipParam.getRemark());
        return merchantInfoDbService.updateMerchant(merchantInfo);
    }

    private void completeInterests(InterestsInfoDTO entity) {
        // Null rows are skipped.
        if (null == entity) {
            return;
        }
        // Privilege dates are looked up only for rows that carry an interests type; the lookup
        // passes a null type, and the entry's start time is copied into createTime.
        if (null != entity.getInterestsType()) {
            MerchantPrerogativeInfoEntity preroEntity = merchantPrerogativeInfoMapper.selectByMerchantId(entity.getId(), null);
            if (null != preroEntity) {
                entity.setCreateTime(preroEntity.getStartTime());
                entity.setEndTime(preroEntity.getEndTime());
            }
        }
        // Pay and deduction amounts come from one record returned for the merchant and its
        // interests type; when none is returned, both stay as the list query left them.
        MerchantPrerogativeRecodeEntity recordEntity = merchantPrerogativeRecodeMapper.getSumPayDeduction(entity.getId(), entity.getInterestsType());
        if (null != recordEntity) {
            entity.setPayMoney(recordEntity.getPayAmt());
            entity.setDeductionMoney(recordEntity.getDeductionAmt());
        }
        // The industry name is filled from the merchant's category when that category exists.
        MerchantCategoryEntity merchantCategoryEntity = merchantCategoryMapper.selectByPrimaryKey(entity.getIndustryId());
        if (null != merchantCategoryEntity) {
            entity.setIndustryName(merchantCategoryEntity.getCatName());
        }
    }

    private void checkParam(MerchantOpenVipParam merchantOpenVipParam, MerchantUserAccountVO userAccountVO, MerchantCategoryEntity categoryEntity) {
        // Parses deductionMoney as a BigDecimal and rejects it only when it exceeds the available
        // promotion cash: deducting 50 with 30 available throws, while deducting exactly 30
        // passes. A non-numeric string fails with NumberFormatException from the BigDecimal
        // constructor.
        if (new BigDecimal(merchantOpenVipParam.getDeductionMoney()).compareTo(userAccountVO.getAbleProCash()) > 0) {
            throw new BusinessException("使用推广金不能大于可用推广金");
        }
    }

    private MerchantAccountInfoDTO convertSub(MerchantOpenVipParam merchantOpenVipParam) {
        // Builds the account operation for openVip from the deduction amount, with the merchant id
        // as both merchant and relation id and the type OPEN_MERCHANT_VIP.
        MerchantAccountInfoDTO entity = new MerchantAccountInfoDTO();
        entity.setAmount(new BigDecimal(merchantOpenVipParam.getDeductionMoney()));
        entity.setMerchantId(merchantOpenVipParam.getId());
        entity.setRelationId(merchantOpenVipParam.getId());
        entity.setType(MerchantAccountTypeEnum.OPEN_MERCHANT_VIP);
        return entity;
    }

    private void addPreroInfoEntity(MerchantOpenVipParam merchantOpenVipParam) {
        // Looks up the entry for this merchant and interests type; without one, a new entry with
        // status 1 runs from now for one year.
        MerchantPrerogativeInfoEntity prerogativeInfoEntity = merchantPrerogativeInfoMapper.selectByMerchantId(merchantOpenVipParam.getId(), merchantOpenVipParam.getInterestsType());
        if (null == prerogativeInfoEntity) {
            // 新增
            prerogativeInfoEntity = new MerchantPrerogativeInfoEntity();
            prerogativeInfoEntity.setMerchantId(merchantOpenVipParam.getId());
            prerogativeInfoEntity.setPrerogativeType(merchantOpenVipParam.getInterestsType());
            prerogativeInfoEntity.setStatus(1);
            prerogativeInfoEntity.setStartTime(new Date());
            prerogativeInfoEntity.setEndTime(DateUtils.addYears(new Date(), 1));
            merchantPrerogativeInfoMapper.insert(prerogativeInfoEntity);
        } else {
            // 更新
            if (prerogativeInfoEntity.getStatus().equals(1)) {
                prerogativeInfoEntity.setEndTime(DateUtils.addYears(prerogativeInfoEntity.getEndTime(), 1));
            } else {
                prerogativeInfoEntity.setEndTime(DateUtils.addYears(new Date(), 1));
            }
            prerogativeInfoEntity.setId(prerogativeInfoEntity.getId());
            prerogativeInfoEntity.setMerchantId(merchantOpenVipParam.getId());
            prerogativeInfoEntity.setPrerogativeType(merchantOpenVipParam.getInterestsType());
            // Status is reset to 1 and the merchant id and type are rewritten before the update by
            // primary key.
            prerogativeInfoEntity.setStatus(1);
            merchantPrerogativeInfoMapper.updateByPrimaryKeySelective(prerogativeInfoEntity);
        }
    }

    private void addPreroRecordEntity(MerchantOpenVipParam merchantOpenVipParam) {
        // Writes one record per successful opening, with the deduction and pay amounts parsed from
        // the parameter strings, the interests type and the open type.
        MerchantPrerogativeRecodeEntity prerogativeRecodeEntity = new MerchantPrerogativeRecodeEntity();
        prerogativeRecodeEntity.setCreateTime(new Date());
        prerogativeRecodeEntity.setDeductionAmt(new BigDecimal(merchantOpenVipParam.getDeductionMoney()));
        prerogativeRecodeEntity.setPrerogativeType(merchantOpenVipParam.getInterestsType());
        // The test compares strings, so "0" gives deduction type 0 while "0.00" or any other value
        // gives 1.
        if ("0".equals(merchantOpenVipParam.getDeductionMoney())) {
            prerogativeRecodeEntity.setDeductionType(0);
        } else {
            prerogativeRecodeEntity.setDeductionType(1);
        }
        prerogativeRecodeEntity.setMerchantId(merchantOpenVipParam.getId());
        prerogativeRecodeEntity.setOpenType(merchantOpenVipParam.getOpenType());
        prerogativeRecodeEntity.setPayAmt(new BigDecimal(merchantOpenVipParam.getPayMoney()));
        merchantPrerogativeRecodeMapper.insert(prerogativeRecodeEntity);
    }

}
