/*
 * Wraps MerchantGoodsFeignService for merchant goods operations around orders: reading rate
 * settings, goods, merchant and commission data, checking goods status, deducting order counts,
 * returning stock, adjusting merchant accounts and handling payment success. Every method catches
 * exceptions from the remote call and logs them with its inputs. On failure, lookups return null,
 * Message calls fall back to Message.build(false) and Boolean calls to FALSE, so no exception
 * reaches callers. The two quantity methods adjust the sign of the count before calling.
 */
package com.zennerix.localnews.market.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.dto.GoodsCommissionDTO;
import com.zennerix.localnews.market.dto.MerchantRateDTO;
import com.zennerix.localnews.market.facade.MerchantGoodsFeignService;
import com.zennerix.localnews.market.model.dto.MerchantGoodsInfoDTO;
import com.zennerix.localnews.market.model.vo.MerchantInfoSimpleVO;
import com.zennerix.localnews.market.param.AfterOrderPaySuccessParam;
import com.zennerix.localnews.market.param.OperatorMerchantAccountParam;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class MerchantGoodsIntegrationService {
    @Autowired
    private MerchantGoodsFeignService merchantGoodsFeignService;

    /**
     * 获取商家的商品配置信息
     *
     * @return MerchantRateDTO
     */
    public MerchantRateDTO getMerchantGoodsRate() {
        try {
            ResponseEntity<MerchantRateDTO> responseEntity = merchantGoodsFeignService.getMerchantGoodsRate();
            if (!Objects.nonNull(responseEntity)) {
                return null;
            }
            // Only a null response maps to null here; a response without a body also gives null
            // through getBody.
            return responseEntity.getBody();
        } catch (Exception e) {
            log.error("获取商家的商品配置信息失败", e);
        }
        return null;
    }

    /**
     * 还回商品库存
     *
     * @param goodsId 商品ID
     * @param num     还回库存数量
     * @return boolean
     */
    public Message returnGoodsNum(Long goodsId, Long num, Long specsId) {
        // 还回库存时以负数提交
        if (num > 0L) {
            // Only a positive count is negated: 3 is sent as -3, while 0 and -3 go out unchanged.
            num = num * -1L;
        }
        try {
            ResponseEntity<Message> responseEntity = merchantGoodsFeignService.returnGoodsNum(goodsId, num, specsId);
            // A response with a null body falls through to the failure Message.
            if (Objects.nonNull(responseEntity) && Objects.nonNull(responseEntity.getBody())) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            // num is logged after the sign flip, so the log shows the value that was sent.
            log.error("调用商家服务失败, goodsId: {}, num: {} ", goodsId, num, e);
        }
        return Message.build(false);
    }

    /**
     * 商家发起账户处理
     *
     * @param merchantAccountParam 参数
     * @return Boolean
     */
    public Boolean operatorMerchantAccount(OperatorMerchantAccountParam merchantAccountParam) {
        try {
            ResponseEntity<Boolean> responseEntity = merchantGoodsFeignService.operatorMerchantAccount(merchantAccountParam);
            // The body is returned even when it is null, so this can yield null; FALSE comes only
            // from a null response or an exception.
            if (Objects.nonNull(responseEntity)) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("调用商家服务失败 merchantAccountParam: {}", JSON.toJSONString(merchantAccountParam), e);
        }
        return Boolean.FALSE;
    }

    /**
     * 根据商品id获取商家商品信息
     *
     * @param goodsId 商品id
     * @return MerchantGoodsInfoDTO
     */
    public MerchantGoodsInfoDTO getMerchantGoodsById(Long goodsId) {
        try {
            ResponseEntity<MerchantGoodsInfoDTO> responseEntity = merchantGoodsFeignService.getMerchantGoodsById(goodsId);
            if (!Objects.nonNull(responseEntity)) {
                return null;
            }
            return responseEntity.getBody();
        } catch (Exception e) {
            log.error("获取商家商品信息失败 goodsId: {}", goodsId, e);
        }
        return null;
    }

    /**
     * 通过商品id获取商户信息
     *
     * @param goodsId 商品id
     * @return MerchantInfoSimpleVO
     */
    public MerchantInfoSimpleVO getMerchantInfoSimpleInfo(Long goodsId) {
        try {
            ResponseEntity<MerchantInfoSimpleVO> responseEntity = merchantGoodsFeignService.getMerchantInfoSimpleInfo(goodsId);
            if (!Objects.nonNull(responseEntity)) {
                return null;
            }
            return responseEntity.getBody();
        } catch (Exception e) {
            log.error("获取商品id获取商户信息失败, goodsId: {}", goodsId, e);
        }
        return null;
    }

    /**
     * 订单数量扣减
     *
     * @param goodsId 商品id
     * @param num     数量
     * @return Boolean
     */
    public Boolean subOrderNum(Long goodsId, Integer num) {
        // 扣减数量，提交正数
        if (num < 0) {
            // The reverse of returnGoodsNum: -2 is sent as 2, and 0 or a positive count is
            // unchanged.
            num = -num;
        }
        try {
            ResponseEntity<Boolean> responseEntity = merchantGoodsFeignService.subOrderNum(goodsId, num);
            // As in operatorMerchantAccount, a null body is passed through, so the Boolean result
            // may be null.
            return Objects.nonNull(responseEntity) ? responseEntity.getBody() : Boolean.FALSE;
        } catch (Exception e) {
            log.error("请求商家模块出错, goodsId : {}, num: {}", goodsId, num, e);
        }
        // Reached only when the call threw; autoboxed to Boolean.FALSE.
        return false;
    }

    /**
     * 检测商品状态
     *
     * @param goodsId 商品ID
     * @param num     购买数量
     * @param userId  用户ID
     * @return Message
     */
    public Message checkGoodsStatus(Long goodsId, Integer num, Long userId) {
        try {
            ResponseEntity<Message> responseEntity = merchantGoodsFeignService.checkGoodsStatus(goodsId, num, userId);
            if (Objects.nonNull(responseEntity)) {
                // The remote Message is returned even if it is null; Message.build(false) comes
                // only from a null response or an exception.
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("调用商家服务失败, goodsId: {}, num: {}, userId: {}", goodsId, num, userId, e);
        }
        return Message.build(false);
    }

    /**
     * 根据商品id获取商品的佣金
     *
     * @param goodsId 商品id
     * @param isVip   是否VIP
     * @return GoodsCommissionDTO
     */
    public GoodsCommissionDTO getCommission(Long goodsId, Boolean isVip, Long specsId) {
        try {
            // The Feign method takes specsId before isVip, the reverse of this method's parameter
            // order.
            ResponseEntity<GoodsCommissionDTO> commission = merchantGoodsFeignService.getCommission(goodsId, specsId, isVip);
            if (!Objects.nonNull(commission) || !commission.hasBody()) {
                return null;
            }
            return commission.getBody();
        } catch (Exception e) {
            log.error("根据商品id获取商品的佣金失败, goodsId: {}", goodsId, e);
        }
        return null;
    }

    /**
     * 商家商品下单支付成功之后的处理
     *
     * @param param 参数
     */
    public void afterOrderPaySuccess(AfterOrderPaySuccessParam param) {
        try {
            // The returned value is ignored and a failure is only logged, so the caller never
            // learns whether this call succeeded.
            merchantGoodsFeignService.afterOrderPaySuccess(param);
        } catch (Exception e) {
            log.error("商家商品下单支付成功之后的处理 调用商户服务失败 param: {}", JSON.toJSONString(param), e);
        }
    }
}
