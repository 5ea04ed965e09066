/*
 * Wraps the commodity commission Feign client so that callers get plain values: a platform
 * commission DTO and a goods coupon amount. Each method unpacks the ResponseJson envelope. A null
 * response, an unsuccessful flag or an exception thrown by the call all end in null after logging,
 * so callers must null-check.
 */
package com.zennerix.localnews.market.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.facade.CommodityCommissionFeignService;
import com.zennerix.localnews.market.param.GetPlatformCommissionParam;
import com.zennerix.newidea.component.vo.ResponseJson;

import java.math.BigDecimal;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 商品佣金计算服务
 */
@Service
@Slf4j
public class CommodityCommissionFacadeService {

    @Autowired
    private CommodityCommissionFeignService commodityCommissionFeignService;

    /**
     * 获取商品的平台返佣信息
     *
     * @param param 参数
     * @return CommissionPlatformFacadeDTO
     */
    public CommissionPlatformFacadeDTO getPlatformCommission(GetPlatformCommissionParam param) {
        try {
            // Unpacks the parameter object into the separate arguments the Feign method takes, in
            // this order; a new field in GetPlatformCommissionParam reaches the remote side only
            // if it is passed here.
            ResponseJson<CommissionPlatformFacadeDTO> responseJson =
                    commodityCommissionFeignService.getPlatformCommission(param.getGoodsId(),
                            param.getCommissionPrice(), param.getPayPrice(),
                            param.getGoodsNum(), param.getPurchaseBySelf(),
                            param.getUserId(), param.getVip(), param.getSuperiorUserId(),
                            param.getSrcApp());

            // Equivalent to responseJson == null; the short-circuit keeps success() from being
            // called on null.
            if (!Objects.nonNull(responseJson) || !responseJson.success()) {
                return null;
            }
            return responseJson.getResult();
        } catch (Exception e) {
            log.error("获取平台返佣信息 请求失败 param: {}", JSON.toJSONString(param), e);
        }
        return null;
    }

    /**
     * 获取商品优惠券金额
     *
     * @param goodsId 商品ID
     * @return BigDecimal
     */
    public BigDecimal getCouponPrice(Long goodsId) {
        try {
            ResponseJson<Double> responseJson = commodityCommissionFeignService.getCouponPrice(goodsId);
            if (!Objects.nonNull(responseJson) || !responseJson.success()) {
                return null;
            }
            // BigDecimal.valueOf uses the Double's decimal string form, so 0.1 becomes exactly 0.1
            // rather than the long binary expansion that new BigDecimal(double) gives.
            return BigDecimal.valueOf(responseJson.getResult());
        } catch (Exception e) {
            log.error("获取商品优惠券金额 请求失败 goodsId: {}", goodsId, e);
        }
        return null;
    }
}
