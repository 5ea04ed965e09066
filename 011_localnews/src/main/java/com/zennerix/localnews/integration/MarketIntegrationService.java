/*
 * Combines two Feign clients that share the simple name MarketFeignService. The local news client
 * handles pay-success callbacks, and the merchant client handles order detail, operation,
 * verification, listing, delivery and the has-ordered check. Methods pass their arguments through
 * and return the response body; only hasUserOrder replaces a null body, with 0. Exceptions from
 * either client reach the caller.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.MarketFeignService;
import com.zennerix.localnews.merchant.dto.MerchantOperatorOrderDTO;
import com.zennerix.localnews.merchant.entity.GroupOrderInfoFacadeVO;
import com.zennerix.localnews.merchant.param.MerchantH5OrderParam;
import com.zennerix.localnews.merchant.param.MerchantManageOrderParam;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @ClassName MarketIntegrationService
 */
@Service
public class MarketIntegrationService {
    /**
     * This field uses the imported type; the merchant client below needs its fully qualified name
     * because the import already takes the simple name MarketFeignService.
     */
    @Resource
    private MarketFeignService marketFeignService;

    public Message paySuccessCallback(String orderNo) {
        return marketFeignService.paySuccessCallback(orderNo).getBody();
    }

    /** The merchant part's calls of the order facade. */
    @Resource
    private com.zennerix.localnews.merchant.facade.MarketFeignService merchantMarketFeignService;

    public GroupOrderInfoFacadeVO getDetailByOrderNo(String orderNo) {
        return merchantMarketFeignService.getDetailByOrderNo(orderNo).getBody();
    }

    public Message operatorOrder(String orderNo, Integer result, Long merchantId, Long currentUserId) {
        return merchantMarketFeignService.operatorOrder(orderNo, result, merchantId, currentUserId).getBody();
    }

    /**
     * One of two verificationOrder overloads: this one takes a numeric code and returns an Integer
     * body. The String overload below calls verificationOrderV2 with a verify count and returns a
     * MerchantOperatorOrderDTO. Which overload runs depends on the static type of the code
     * argument.
     */
    public Integer verificationOrder(Long verificationCode, Long merchantId, Long currentUserId) {
        return merchantMarketFeignService.verificationOrder(verificationCode, merchantId, currentUserId).getBody();
    }

    public MerchantOperatorOrderDTO verificationOrder(String verificationCode, Long merchantId, Integer verifyNum) {
        return merchantMarketFeignService.verificationOrderV2(verificationCode, merchantId, verifyNum).getBody();
    }

    /**
     * Maps a null body to 0 so callers can compare the count directly; for example, a null body
     * gives 0 and a body of 2 gives 2.
     */
    public int hasUserOrder(Long goodsId, Long userId) {
        Integer num = merchantMarketFeignService.hasUserOrder(goodsId, userId).getBody();
        return num == null ? 0 : num;
    }

    /**
     * Unpacks page number, page size, merchant id and state from param in that order; param must
     * not be null or the call throws before reaching the client.
     */
    public PageWarper<GroupOrderInfoFacadeVO> merchantOrderList(MerchantH5OrderParam param) {
        return merchantMarketFeignService.merchantOrderList(param.getPageNum(), param.getPageSize(), param.getMerchantId(),
                param.getState()).getBody();
    }

    public PageWarper<GroupOrderInfoFacadeVO> getManagePageListOrder(MerchantManageOrderParam param) {
        // goodsId is sent as its String form, or as null when absent; for example, 42 becomes
        // "42". The other nine filters and paging values pass through unchanged.
        return merchantMarketFeignService.getManagePageListOrder(param.getOrderNo(), param.getGoodsName(), param.getMerchantName(),
                param.getGoodsId() == null ? null : param.getGoodsId().toString(), param.getPhone(), param.getState(),
                param.getExpressStatus(), param.getUserName(), param.getPageNum(), param.getPageSize()).getBody();
    }

    public Message deliverOrder(String orderSn, String expressNum, String expressCompany, Long currentUserId) {
        return merchantMarketFeignService.deliverOrder(orderSn, expressNum, expressCompany, currentUserId).getBody();
    }
}
