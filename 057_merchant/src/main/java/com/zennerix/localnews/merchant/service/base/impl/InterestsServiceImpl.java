/*
 * Handles merchant membership benefits. Paged listing and phone lookup enrich merchant rows with
 * benefit dates, summed payments, industry name and available promotion cash, and openVip buys or
 * renews a benefit. openVip loads the promotion account, merchant and category, validates the
 * amounts and deducts promotion cash through the account strategy. Only when the deduction
 * succeeds does it upsert the benefit period, record the payment, refresh the account and refresh
 * the merchant list cache. A failed deduction refreshes the account and retries recursively inside
 * the same transaction, up to three attempts.
 */
package com.zennerix.localnews.merchant.service.base.impl;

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
import com.zennerix.localnews.merchant.service.account.UserProAccountStrategy;
import com.zennerix.localnews.merchant.service.InterestsService;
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

@Service
public class InterestsServiceImpl implements InterestsService {
    private static final Logger log = LoggerFactory.getLogger(InterestsServiceImpl.class);

    private final MerchantInfoMapper merchantInfoMapper;
    private final MerchantPrerogativeInfoMapper merchantPrerogativeInfoMapper;
    private final MerchantPrerogativeRecodeMapper merchantPrerogativeRecodeMapper;
    private final MerchantCategoryMapper merchantCategoryMapper;
    private final MerchantUserProAccountService merchantUserProAccountService;
    private final UserProAccountStrategy userProAccountStrategy;
    /**
     * Refreshes cached merchant data after a benefit changes; openVip calls it last.
     */
    private final MerchantRedisRefreshFacade merchantRedisRefresh;
    /**
     * Reads and updates merchant info; openVip uses it to find the merchant's category, and
     * updateRemark uses it to write the remark.
     */
    private final MerchantInfoFacadeService merchantInfoDbService;

    @Autowired
    public InterestsServiceImpl(MerchantInfoMapper merchantInfoMapper,
                                MerchantPrerogativeInfoMapper merchantPrerogativeInfoMapper,
                                MerchantPrerogativeRecodeMapper merchantPrerogativeRecodeMapper,
                                MerchantCategoryMapper merchantCategoryMapper,
                                MerchantUserProAccountService merchantUserProAccountService,
                                UserProAccountStrategy userProAccountStrategy,
                                MerchantRedisRefreshFacade merchantRedisRefresh, MerchantInfoFacadeService merchantInfoDbService) {
        this.merchantInfoMapper = merchantInfoMapper;
        this.merchantPrerogativeInfoMapper = merchantPrerogativeInfoMapper;
        this.merchantPrerogativeRecodeMapper = merchantPrerogativeRecodeMapper;
        this.merchantCategoryMapper = merchantCategoryMapper;
        this.merchantUserProAccountService = merchantUserProAccountService;
        this.userProAccountStrategy = userProAccountStrategy;
        this.merchantRedisRefresh = merchantRedisRefresh;
        this.merchantInfoDbService = merchantInfoDbService;
    }

    @Override
    public PageWarper<InterestsInfoDTO> getPageList(InterestsInfoParam interestsInfoParam) {
        // Each merchant row in the page is then filled in by completeInterests, which runs several
        // queries per row.
        PageWarper<InterestsInfoDTO> pageWarper = new PageWarper<>(merchantInfoMapper.getInterestsPageList(interestsInfoParam));
        if (!CollectionUtils.isEmpty(pageWarper.getList())) {
            pageWarper.getList().forEach(this::completeInterests);
        }
        return pageWarper;
    }

    @Override
    public InterestsInfoDTO getByPhone(String phone) {
        InterestsInfoDTO interestsInfoDTO = merchantInfoMapper.getByPhone(phone);
        if (null == interestsInfoDTO) {
            // Thrown when no row matches the phone; the message says the number is unknown or its
            // shop has not passed review.
            throw new BusinessException("该手机号不存在或对应商铺未审核通过");
        }
        MerchantCategoryEntity merchantCategoryEntity = merchantCategoryMapper.selectByPrimaryKey(interestsInfoDTO.getIndustryId());
        if (null != merchantCategoryEntity) {
            interestsInfoDTO.setIndustryName(merchantCategoryEntity.getCatName());
        }
        // Here the deduction money field carries the merchant's currently available promotion
        // cash, not an amount already spent.
        interestsInfoDTO.setDeductionMoney(merchantUserProAccountService.getUserProAccount(interestsInfoDTO.getId()).getAbleProCash());
        return interestsInfoDTO;
    }

    /**
     * num is the number of failed attempts so far. Starting from 0, the calls with num 0, 1 and 2
     * each try the deduction, and the fourth call, with num 3, returns false without touching
     * anything. Every retry runs in this one transaction, so any exception, including those from
     * checkParam, rolls the whole chain back.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean openVip(MerchantOpenVipParam merchantOpenVipParam, int num) {
        //重试次数达到上限则不再处理
        if (num >= 3) {
            return false;
        }
        // The account is reloaded on every attempt, so a retry validates against the balance left
        // after refreshAccount.
        MerchantUserAccountVO userAccountVO = merchantUserProAccountService.getUserProAccount(merchantOpenVipParam.getId());
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantOpenVipParam.getId());
        MerchantCategoryEntity categoryEntity = merchantCategoryMapper.selectByPrimaryKey(merchantInfo.getCategoryId());
        // Validation runs before any money moves, so a rejected request changes nothing.
        checkParam(merchantOpenVipParam, userAccountVO, categoryEntity);
        //扣除用户推广金操作
        Message message = userProAccountStrategy.exection(convertSub(merchantOpenVipParam));
        if (message.isSuccess()) {
            //1.新增或对应修改商铺权益记录
            addPreroInfoEntity(merchantOpenVipParam);
            //2.新增权益消费/支付记录
            addPreroRecordEntity(merchantOpenVipParam);
            //3.更新用户推广金账号信息
            merchantUserProAccountService.refreshAccount(merchantOpenVipParam.getId());
            //4.同步商户权益消息
            merchantRedisRefresh.refreshMerchantList(merchantOpenVipParam.getId());
        } else {
            log.debug("更新失败，推广金[{}]~~~", JSONObject.toJSONString(userAccountVO));
            //刷新账户后重试
            merchantUserProAccountService.refreshAccount(merchantOpenVipParam.getId());
            num++;
            // The retry's result is returned directly: a later success returns true, and running
            // out of retries returns false.
            return openVip(merchantOpenVipParam, num);
        }
        return true;
    }

    @Override
    public Boolean updateRemark(MerchantOpenVipParam merchantOpenVipParam) {
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.setId(merchantOpenVipParam.getId());
        merchantInfo.setRemark(merchantOpenVipParam.getRemark());
        return merchantInfoDbService.updateMerchant(merchantInfo);
    }

    /**
     * Fills one list row in place. It sets benefit start and end times only when the row has a
     * benefit type, then the summed payment and deduction totals for that merchant and type, then
     * the industry name. Each step is skipped when its lookup finds nothing.
     */
    private void completeInterests(InterestsInfoDTO entity) {
        if (null == entity) {
            return;
        }
        if (null != entity.getInterestsType()) {
            // Unlike addPreroInfoEntity, this lookup passes null for the type, and the row's
            // create time is overwritten with the benefit start time.
            MerchantPrerogativeInfoEntity preroEntity = merchantPrerogativeInfoMapper.selectByMerchantId(entity.getId(), null);
            if (null != preroEntity) {
                entity.setCreateTime(preroEntity.getStartTime());
                entity.setEndTime(preroEntity.getEndTime());
            }
        }
        MerchantPrerogativeRecodeEntity recordEntity = merchantPrerogativeRecodeMapper.getSumPayDeduction(entity.getId(), entity.getInterestsType());
        if (null != recordEntity) {
            entity.setPayMoney(recordEntity.getPayAmt());
            entity.setDeductionMoney(recordEntity.getDeductionAmt());
        }
        MerchantCategoryEntity merchantCategoryEntity = merchantCategoryMapper.selectByPrimaryKey(entity.getIndustryId());
        if (null != merchantCategoryEntity) {
            entity.setIndustryName(merchantCategoryEntity.getCatName());
        }
    }

    /**
     * Amounts are parsed into BigDecimal before the checks, and zero passes every check. For
     * example, a deduction of 50 against 30 available cash is rejected by the last check, while 30
     * against 30 passes.
     */
    private void checkParam(MerchantOpenVipParam merchantOpenVipParam, MerchantUserAccountVO userAccountVO, MerchantCategoryEntity categoryEntity) {
        BigDecimal deductionMoney = new BigDecimal(merchantOpenVipParam.getDeductionMoney());
        if (deductionMoney.signum() < 0) {
            throw new BusinessException("使用推广金不能小于0");
        }
        if (new BigDecimal(merchantOpenVipParam.getPayMoney()).signum() < 0) {
            throw new BusinessException("支付金额不能小于0");
        }
        if (deductionMoney.compareTo(userAccountVO.getAbleProCash()) > 0) {
            throw new BusinessException("使用推广金不能大于可用推广金");
        }
    }

    /**
     * Describes the deduction for the account strategy: the amount is the deduction money, both
     * merchant id and relation id are the merchant's id, and the type is opening merchant VIP.
     */
    private MerchantAccountInfoDTO convertSub(MerchantOpenVipParam merchantOpenVipParam) {
        MerchantAccountInfoDTO entity = new MerchantAccountInfoDTO();
        entity.setAmount(new BigDecimal(merchantOpenVipParam.getDeductionMoney()));
        entity.setMerchantId(merchantOpenVipParam.getId());
        entity.setRelationId(merchantOpenVipParam.getId());
        entity.setType(MerchantAccountTypeEnum.OPEN_MERCHANT_VIP);
        return entity;
    }

    /**
     * Upserts the benefit period for this merchant and type. A new benefit starts now and ends one
     * year from now with status 1. An existing active one (status 1) is extended by a year from
     * its current end, so an end four months away becomes sixteen months away. Any other status
     * restarts the year from now and is set back to 1.
     */
    private void addPreroInfoEntity(MerchantOpenVipParam merchantOpenVipParam) {
        MerchantPrerogativeInfoEntity prerogativeInfoEntity = merchantPrerogativeInfoMapper.selectByMerchantId(merchantOpenVipParam.getId(), merchantOpenVipParam.getInterestsType());
        if (null == prerogativeInfoEntity) {
            prerogativeInfoEntity = new MerchantPrerogativeInfoEntity();
            prerogativeInfoEntity.setMerchantId(merchantOpenVipParam.getId());
            prerogativeInfoEntity.setPrerogativeType(merchantOpenVipParam.getInterestsType());
            prerogativeInfoEntity.setStatus(1);
            prerogativeInfoEntity.setStartTime(new Date());
            prerogativeInfoEntity.setEndTime(DateUtils.addYears(new Date(), 1));
            merchantPrerogativeInfoMapper.insert(prerogativeInfoEntity);
        } else {
            if (prerogativeInfoEntity.getStatus().equals(1)) {
                prerogativeInfoEntity.setEndTime(DateUtils.addYears(prerogativeInfoEntity.getEndTime(), 1));
            } else {
                prerogativeInfoEntity.setEndTime(DateUtils.addYears(new Date(), 1));
            }
            prerogativeInfoEntity.setId(prerogativeInfoEntity.getId());
            prerogativeInfoEntity.setMerchantId(merchantOpenVipParam.getId());
            prerogativeInfoEntity.setPrerogativeType(merchantOpenVipParam.getInterestsType());
            prerogativeInfoEntity.setStatus(1);
            merchantPrerogativeInfoMapper.updateByPrimaryKeySelective(prerogativeInfoEntity);
        }
    }

    /**
     * Writes one payment record per successful purchase. The deduction type is 0 only when the
     * deduction string is exactly "0"; "0.00" or "0.0" is stored as type 1 even though no cash was
     * used.
     */
    private void addPreroRecordEntity(MerchantOpenVipParam merchantOpenVipParam) {
        MerchantPrerogativeRecodeEntity prerogativeRecodeEntity = new MerchantPrerogativeRecodeEntity();
        prerogativeRecodeEntity.setCreateTime(new Date());
        prerogativeRecodeEntity.setDeductionAmt(new BigDecimal(merchantOpenVipParam.getDeductionMoney()));
        prerogativeRecodeEntity.setPrerogativeType(merchantOpenVipParam.getInterestsType());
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
