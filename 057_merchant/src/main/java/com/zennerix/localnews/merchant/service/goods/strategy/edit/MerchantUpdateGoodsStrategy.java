/*
 * Applies a merchant's own edit to a goods item. It loads the current goods from
 * MerchantGoodsCache, then validates the name, prices, commission rate and merchant, and checks
 * that the request's merchant owns the goods. compare decides whether the edit sends the goods
 * back to audit, meaning in-audit status and down shelf. It then writes the row, evicts the goods
 * from the Redis hash, applies any addNum stock delta, logs the pre-update goods and resets the
 * merchant's member-day activity count.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.edit;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.constant.MerchantGoodsEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsUpdateTypeEnum;
import com.zennerix.localnews.merchant.common.properties.MerchantGoodsInfoProperties;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsRecordMapper;
import com.zennerix.localnews.merchant.dto.goods.GoodsCompare;
import com.zennerix.localnews.merchant.param.goods.GoodsUpdateParam;
import com.zennerix.localnews.merchant.service.goods.cache.MemberDayGoodsCacheManage;
import com.zennerix.localnews.merchant.service.goods.cache.MerchantGoodsCache;
import com.zennerix.localnews.merchant.service.goods.context.GoodsUpdateContext;
import com.zennerix.localnews.merchant.utils.GoodsStockOperateUtils;
import com.zennerix.localnews.merchant.vo.MerchantGoodsRecordVO;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * 商家更新本地生活商品信息
 *
 */
@Component
@AllArgsConstructor
@Slf4j
public class MerchantUpdateGoodsStrategy implements GoodsUpdateStrategy {

    private final MerchantGoodsMapper merchantGoodsMapper;
    private final MerchantGoodsRecordMapper  merchantGoodsRecordMapper;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final MerchantInfoFacadeService merchantInfoDbService;
    /**
     * Source of the stored goods for this strategy, used instead of a direct mapper read.
     */
    private final MerchantGoodsCache merchantGoodsCache;
    private final MemberDayGoodsCacheManage memberDayGoodsCacheManage;

    private final MerchantGoodsInfoProperties merchantGoodsInfoProperties;
    @Override
    public Message update(GoodsUpdateContext goodsUpdateContext) {
        GoodsUpdateParam goodsUpdateParam = goodsUpdateContext.getGoodsUpdateParam();
        //商家更新不允许操作库存
        goodsUpdateParam.setNum(null);
        // A null from the cache is reported as "not found" before any validation runs.
        MerchantGoodsVo merchantGoodsVo = merchantGoodsCache.getGoodsInfo(goodsUpdateParam.getGoodsId());
        if (merchantGoodsVo==null){
            return Message.build(false,"商品信息不存在");
        }

        // Same upper-bound-only name check as the management strategy, against the same configured
        // length.
        if (goodsUpdateParam.getName().length() > merchantGoodsInfoProperties.getGoodsNameLength()) {
            return Message.build(false).setMessage("商品名称请控制在1-" + merchantGoodsInfoProperties.getGoodsNameLength() + "字符之间");
        }
        MerchantGoodsVo goodsVo = new MerchantGoodsVo();
        // Copies the request into the object that will be written, so merchantId comes from the
        // request and is checked against the stored owner below.
        BeanUtils.copyProperties(goodsUpdateParam, goodsVo);
        // Returns the first failing message, or null when every check passes.
        String checkMessage = goodsCheck(goodsVo);
        if (checkMessage != null) {
            return Message.build(false, checkMessage);
        }
        // A merchant mismatch returns the same "not found" message as missing goods.
        if (!Objects.equals(goodsVo.getMerchantId(), merchantGoodsVo.getMerchantId())) {
            return Message.build(false, "商品信息不存在");
        }
        goodsVo.setId(goodsUpdateParam.getGoodsId());
        // The version comes from the cached goods rather than the request.
        goodsVo.setVersion(merchantGoodsVo.getVersion());
        // True means the edit needs re-audit, so the goods goes to in-audit status and off the
        // shelf.
        boolean result = compare(goodsUpdateParam);
        if (result) {
            goodsVo.setQualificationStatus(MerchantGoodsEnum.AUDIT_GOODS_IN.getType());
            goodsVo.setShelfType(MerchantGoodsEnum.GOODS_SHELF_DOWN.getType());
        }
        if (merchantGoodsMapper.updateByPrimaryKeySelective(goodsVo) == 0) {
            if (log.isDebugEnabled()) {
                log.debug(MerchantGoodsEnum.FAILMES.getDesc(),goodsVo);
            }
            return Message.build(false, "更新失败");
        }
        // Evicted only after the update affects a row.
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, goodsVo.getId() + "");

        // Same delta rule as the management strategy: null or 0 skips stock, and a zero row count
        // is reported as an unreasonable stock setting.
        if (Objects.nonNull(goodsUpdateParam.getAddNum())&&goodsUpdateParam.getAddNum()!=0){
            int updateFlag = merchantGoodsMapper.updateGoodsNumAndTotalNum(goodsVo.getId(), goodsUpdateParam.getAddNum());
            if (updateFlag==0){
                return Message.build(false,"请检验库存设置是否合理");
            }
            GoodsStockOperateUtils.updateGoodsStock(goodsVo.getId(), null, goodsUpdateParam.getAddNum());
        }

        // Logs the goods object loaded before the update, so this history row holds the previous
        // state.
        addLog(merchantGoodsVo);
        memberDayGoodsCacheManage.resetCountActivityCount(merchantGoodsVo.getMerchantId());
        return Message.build(true);
    }


    private void addLog(MerchantGoodsVo merchantGoodsVo) {
        MerchantGoodsRecordVO merchantGoodsRecordVO = new MerchantGoodsRecordVO();
        BeanUtils.copyProperties(merchantGoodsVo, merchantGoodsRecordVO);
        merchantGoodsRecordVO.setGoodsId(merchantGoodsVo.getId());
        merchantGoodsRecordVO.setId(null);
        merchantGoodsRecordVO.setCreateTime(new Date());
        merchantGoodsRecordMapper.insertSelective(merchantGoodsRecordVO);
    }

    /**
     * Checks in order that the original price is at least 1, the current price at least 0.01 and
     * not above the original, and the commission rate between 1 and GOODS_RATE_MAX. For example, a
     * price of 12.5 with an original of 10 fails the third check. The merchant is loaded only once
     * all of these pass.
     */
    private String goodsCheck(MerchantGoodsVo merchantGoodsVo){
        if (merchantGoodsVo.getOriginalPrice().doubleValue()<1.0){
            return "原价最低可设为1元";
        }
        if (merchantGoodsVo.getPrice().doubleValue()<0.01){
            return "现价最低可设为0.01元";
        }
        if (merchantGoodsVo.getPrice().doubleValue()>merchantGoodsVo.getOriginalPrice().doubleValue()){
            return "商品现价不能大于原价";
        }
        if (merchantGoodsVo.getCommissionRate()>MerchantGoodsEnum.GOODS_RATE_MAX.getType()||merchantGoodsVo.getCommissionRate()<1){
            return "佣金比例，最低不小于1%，最高不超过99%";
        }else {
            MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantGoodsVo.getMerchantId());
            if (Objects.isNull(merchantInfo)){
                return "商家信息不存在";
            }else {
                return null;
            }
        }
    }

    /**
     * 判断商品信息是否有修改
     *
     */
    private boolean compare(GoodsUpdateParam goodsUpdateParam) {
        // Looks up the history record using the goods id as key; when none is found, the edit
        // counts as needing audit.
        MerchantGoodsRecordVO merchantGoodsRecordVO = merchantGoodsRecordMapper.selectByPrimaryKey(goodsUpdateParam.getGoodsId());
        if (merchantGoodsRecordVO != null) {
            GoodsCompare newGoods = new GoodsCompare();
            // Prices are turned into double on both sides, so numerically equal prices compare
            // equal whatever their original representation.
            BeanUtils.copyProperties(goodsUpdateParam, newGoods);
            newGoods.setPrice(goodsUpdateParam.getPrice().doubleValue());
            newGoods.setOriginalPrice(goodsUpdateParam.getOriginalPrice().doubleValue());
            GoodsCompare oldGoods = new GoodsCompare();
            BeanUtils.copyProperties(merchantGoodsRecordVO, oldGoods);
            oldGoods.setPrice(merchantGoodsRecordVO.getPrice().doubleValue());
            oldGoods.setOriginalPrice(merchantGoodsRecordVO.getOriginalPrice().doubleValue());
            // Equal compare views mean no re-audit. Otherwise the result is true only if num,
            // vipDiscount and commissionRate all match the record. Because update nulls num first,
            // the num match holds only when the record's num is null.
            if (Objects.equals(newGoods, oldGoods)){
                return false;
            }
            return Objects.equals(merchantGoodsRecordVO.getNum(), goodsUpdateParam.getNum()) && Objects.equals(merchantGoodsRecordVO.getVipDiscount(), goodsUpdateParam.getVipDiscount()) && Objects.equals(merchantGoodsRecordVO.getCommissionRate(), goodsUpdateParam.getCommissionRate());
        }
        return true;
    }

    @Override
    public GoodsUpdateTypeEnum getType() {
        return GoodsUpdateTypeEnum.MERCHANT_UPDATE_GOODS;
    }
}
