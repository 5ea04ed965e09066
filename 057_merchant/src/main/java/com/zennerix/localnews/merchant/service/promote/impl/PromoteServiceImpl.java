/*
 * Answers merchant-facing promotion queries. These are: the price to open membership after
 * promotion money is taken off, the flow list, a balance summary, and a ten-entry marquee of
 * masked names. Methods that take a user id first resolve the merchant through MerchantInfoMapper.
 * Balances come from MerchantUserProAccountService, so they reflect its Redis-cached view.
 */
package com.zennerix.localnews.merchant.service.promote.impl;

import com.zennerix.newidea.component.exceptions.BusinessException;
import com.zennerix.localnews.merchant.config.MerchantProperties;
import com.zennerix.localnews.merchant.domain.MerchantCategoryMapper;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantUserPromotionFlowMapper;
import com.zennerix.localnews.merchant.dto.MerchantMarqueeDTO;
import com.zennerix.localnews.merchant.dto.PromoteDetailDTO;
import com.zennerix.localnews.merchant.dto.PromoteMoneyDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.UserPromoteMoneyDTO;
import com.zennerix.localnews.merchant.entity.MerchantCategoryEntity;
import com.zennerix.localnews.facade.UserFeignService;
import com.zennerix.localnews.vo.VirtualUserInfo;
import com.zennerix.localnews.merchant.param.PromoteParam;
import com.zennerix.localnews.merchant.service.promote.MerchantUserProAccountService;
import com.zennerix.localnews.merchant.service.promote.PromoteService;
import com.zennerix.localnews.merchant.vo.MerchantUserAccountVO;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.vo.PageWarper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 商户推广金服务类
 * <p>
 */
@Slf4j
@Service
public class PromoteServiceImpl implements PromoteService {


    private MerchantInfoMapper merchantInfoMapper;
    private MerchantUserProAccountService merchantUserProAccountService;
    private UserFeignService userFeignService;
    private MerchantCategoryMapper merchantCategoryMapper;
    private MerchantUserPromotionFlowMapper merchantUserPromotionFlowMapper;
    private MerchantProperties merchantProperties;


    /**
     * 1、获取商户信息、获取所在行业配置的会员价、获取推广金情况
     * 2、计算实付款金额、剩余推广金，会员价减去推广金可能为负数，为负数时实付款为0，抵扣的推广金为会员价
     *
     * @param userId
     * @param promoteType
     * @return
     */
    @Override
    public PromoteMoneyDTO getPromoteMoney(Long userId, Long promoteType) {
        // A user without a merchant stops with a BusinessException before any price is computed.
        MerchantInfo merchantInfo = merchantInfoMapper.selectByUserId(userId);
        if (null == merchantInfo) {
            throw new BusinessException("商户不存在");
        }
        //获取当前商户所在行业的配置
        promoteType = merchantInfo.getCategoryId();
        // The lookup uses the merchant's own category id, which replaced the promoteType argument
        // just above. A missing category row stops with a BusinessException.
        MerchantCategoryEntity merchantCategoryEntity = merchantCategoryMapper.selectByPrimaryKey(promoteType);
        if (Objects.isNull(merchantCategoryEntity)) {
            throw new BusinessException("当前行业暂不支持开通，请联系客服");
        }
        //获取推广金信息
        PromoteMoneyDTO resultProMoney = new PromoteMoneyDTO();
        resultProMoney.setInterestId(promoteType);
        resultProMoney.setMerchantId(merchantInfo.getId());
        resultProMoney.setMerchantName(merchantInfo.getMerchantName());
        // A null VIP price counts as 0, so the payment becomes 0 as well.
        resultProMoney.setTotalMoney(Objects.isNull(merchantCategoryEntity.getVipPrice()) ? BigDecimal.ZERO : merchantCategoryEntity.getVipPrice());
        resultProMoney.setOriginalMoney(merchantProperties.getDefaultOriginalPromoteAmt());
        MerchantUserAccountVO userAccountVO = merchantUserProAccountService.getUserProAccount(merchantInfo.getId());
        // A null view or null able cash falls back to 0 promotion money.
        BigDecimal userTotalPromote = !Objects.isNull(userAccountVO) && !Objects.isNull(userAccountVO.getAbleProCash()) ? userAccountVO.getAbleProCash() : BigDecimal.ZERO;
        resultProMoney.setLeftPromoteMoney(userTotalPromote);
        //实际付款
        BigDecimal realPay = resultProMoney.getTotalMoney().subtract(userTotalPromote);
        // The promotion money used is capped at the price. With price 300 and able 100, the
        // payment is 200 and promotion is 100; with able 500, the payment is 0 and promotion is
        // 300.
        if (realPay.compareTo(BigDecimal.ZERO) < 0) {
            resultProMoney.setMoney(BigDecimal.ZERO);
            resultProMoney.setPromoteMoney(resultProMoney.getTotalMoney());
        } else {
            resultProMoney.setMoney(realPay);
            resultProMoney.setPromoteMoney(userTotalPromote);
        }
        return resultProMoney;
    }

    @Override
    public PageWarper<PromoteDetailDTO> getPromoteDetail(PromoteParam promoteParam) {

        // A user without a merchant gets an empty PageWarper rather than an error.
        MerchantInfo merchantInfo = merchantInfoMapper.selectByUserId(promoteParam.getUserId());
        if (null != merchantInfo) {
            return new PageWarper<>(merchantUserPromotionFlowMapper.getListByMerchantId(merchantInfo.getId()));
        }
        return new PageWarper<>();
    }

    @Override
    public UserPromoteMoneyDTO getUserPromoteMoney(Long userId) {
        MerchantInfo merchantInfo = merchantInfoMapper.selectByUserId(userId);
        if (null == merchantInfo) {
            // A user without a merchant gets an all-zero summary.
            return convertToPromoteMoney(null);
        }
        MerchantUserAccountVO merchantUserAccountVO = merchantUserProAccountService.getUserProAccount(merchantInfo.getId());
        return convertToPromoteMoney(merchantUserAccountVO);
    }

    @Override
    public List<MerchantMarqueeDTO> getMerchantMarquee() {
        List<MerchantMarqueeDTO> resultList = new ArrayList<>(10);
        //获取最多十条商户记录，不足十条时用虚拟用户补齐
        List<MerchantInfo> listMerchantInfo = merchantInfoMapper.getLimitTen();
        // Any shortfall below ten is filled with virtual users fetched from the user service. For
        // example, 7 merchants request 3 virtual users.
        if (CollectionUtils.isEmpty(listMerchantInfo) || listMerchantInfo.size() < 10) {
            Integer leftNum = 10 - (CollectionUtils.isEmpty(listMerchantInfo) ? 0 : listMerchantInfo.size());
            List<VirtualUserInfo> userList = userFeignService.getVirtualUserList(leftNum).getBody();
            for (VirtualUserInfo userInfoDTO : userList) {
                // Nicknames longer than three characters keep two characters, so "abcde" gives
                // "ab***". Shorter ones keep one, so "abc" gives "a***".
                resultList.add(MerchantMarqueeDTO.builder().headImg(userInfoDTO.getHeadImg()).name(userInfoDTO.getNickname().length() > 3 ? userInfoDTO.getNickname().substring(0, 2) + "***" : userInfoDTO.getNickname().substring(0, 1) + "***").build());
            }
        }

        // Merchant entries are appended after the virtual ones, so virtual users appear first in
        // the list.
        listMerchantInfo.forEach(merchantInfo -> {
            resultList.add(convertInfoToDto(merchantInfo));
        });

        return resultList;
    }

    private MerchantMarqueeDTO convertInfoToDto(MerchantInfo merchantInfo) {
        // Keeps only the first character of the merchant name, so "shop" gives "s***".
        return MerchantMarqueeDTO.builder().headImg(merchantInfo.getLogo()).name(merchantInfo.getMerchantName().substring(0, 1) + "***").build();
    }


    private UserPromoteMoneyDTO convertToPromoteMoney(MerchantUserAccountVO userAccountVO) {
        UserPromoteMoneyDTO entity = new UserPromoteMoneyDTO();
        // The no-merchant case returns zeros for all four fields.
        if (null == userAccountVO) {
            BigDecimal zero = new BigDecimal("0");
            entity.setLeftPromoteMoney(zero);
            entity.setUsePromoteMoney(zero);
            entity.setPromoteMoney(zero);
            entity.setTotalPromoteMoney(zero);
        } else {
            // Left and promote money both show able cash; used money is consumed cash.
            entity.setLeftPromoteMoney(userAccountVO.getAbleProCash());
            entity.setUsePromoteMoney(userAccountVO.getConsumeProCash());
            entity.setPromoteMoney(userAccountVO.getAbleProCash());
            entity.setTotalPromoteMoney(userAccountVO.getTotalProCash());
        }
        return entity;
    }

    /**
     * Collaborators are passed in by constructor injection.
     */
    public PromoteServiceImpl(MerchantInfoMapper merchantInfoMapper, MerchantUserProAccountService merchantUserProAccountService, UserFeignService userFeignService, MerchantCategoryMapper merchantCategoryMapper, MerchantUserPromotionFlowMapper merchantUserPromotionFlowMapper, MerchantProperties merchantProperties) {
        this.merchantInfoMapper = merchantInfoMapper;
        this.merchantUserProAccountService = merchantUserProAccountService;
        this.userFeignService = userFeignService;
        this.merchantCategoryMapper = merchantCategoryMapper;
        this.merchantUserPromotionFlowMapper = merchantUserPromotionFlowMapper;
        this.merchantProperties = merchantProperties;
    }
}
