package com.zennerix.localnews.merchant.service.promote;

import com.zennerix.localnews.merchant.dto.MerchantMarqueeDTO;
import com.zennerix.localnews.merchant.dto.PromoteDetailDTO;
import com.zennerix.localnews.merchant.dto.PromoteMoneyDTO;
import com.zennerix.localnews.merchant.dto.UserPromoteMoneyDTO;
import com.zennerix.localnews.merchant.param.PromoteParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 商户推广金服务类
 * <p>
 */
public interface PromoteService {

    /**
     * 获取待开通推广金的金额
     *
     * @param userId
     * @param promoteType
     * @return
     */
    PromoteMoneyDTO getPromoteMoney(Long userId, Long promoteType);

    /**
     * 获取用户推广金明细信息
     *
     * @param param
     * @return
     */
    PageWarper<PromoteDetailDTO> getPromoteDetail(PromoteParam param);

    /**
     * 获取用户推广信息
     *
     * @param userId
     * @return
     */
    UserPromoteMoneyDTO getUserPromoteMoney(Long userId);

    /**
     * 商户信息跑马灯
     */
    List<MerchantMarqueeDTO> getMerchantMarquee();
}
