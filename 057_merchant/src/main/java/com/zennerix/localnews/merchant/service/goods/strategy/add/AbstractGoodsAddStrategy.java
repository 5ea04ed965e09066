/*
 * Template for adding a goods item. execute runs the subclass's beforeAddGoods and stops if it
 * fails. Otherwise it builds a MerchantGoodsVo from the create parameters, assigns a generated id
 * and defaults, initialises stock for non-spec goods, and inserts the row. It then caches the row
 * in a Redis hash, writes a record row, and calls afterAddGoods. The new id is written back into
 * the create param and the VO into the context, so the after hook and helpers such as
 * saveGoodsAreaInfo can use them.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.add;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsRecordMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsAreaRelationMapper;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsAreaRelationEntity;
import com.zennerix.localnews.merchant.param.goods.GoodsCreateParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsCreateParam;
import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.localnews.merchant.service.goods.strategy.IGoodsAddStrategy;
import com.zennerix.localnews.merchant.utils.GoodsStockOperateUtils;
import com.zennerix.localnews.merchant.vo.MerchantGoodsRecordVO;
import com.zennerix.localnews.merchant.vo.goods.GoodsSortVo;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.RandomUtils;
import org.springframework.beans.BeanUtils;

/**
 * 抽象商品添加策略
 */
public abstract class AbstractGoodsAddStrategy implements IGoodsAddStrategy {

    /**
     * These collaborators are field-injected, so subclass constructors do not have to pass them.
     */
    @Resource
    private MerchantGoodsMapper merchantGoodsMapper;
    @Resource
    private SequenceCreater sequenceCreater;
    @Resource
    private MerchantGoodsRecordMapper merchantGoodsRecordMapper;
    @Resource
    private MerchantInfoFacadeService merchantInfoDbService;
    @Resource
    private MerchantGoodsAreaRelationMapper merchantGoodsAreaRelationMapper;
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;

    @Override
    public Message execute(GoodsAddContext context) {
        Message beforeMsg = beforeAddGoods(context);
        // Only a false success result stops the add, and the before message is returned unchanged.
        if (Objects.equals(Boolean.FALSE, beforeMsg.isSuccess())) {
            return beforeMsg;
        }
        MerchantGoodsVo merchantGoodsVo = new MerchantGoodsVo();
        BeanUtils.copyProperties(context.getGoodsCreateParam(), merchantGoodsVo);
        Long goodsId = sequenceCreater.nextLongId();
        merchantGoodsVo.setId(goodsId);
        merchantGoodsVo.setCreateTime(new Date());
        // Initial stock is recorded as totalNum, so the sold count can later be derived as
        // totalNum minus num.
        merchantGoodsVo.setTotalNum(merchantGoodsVo.getNum());
        merchantGoodsVo.setVersion(0);
        merchantGoodsVo.setSaleModel(context.getGoodsCreateParam().getSaleModel());
        // Both member-day category types get shelfType 1 and qualificationStatus 2. Every other
        // type gets 0 and 1.
        if (GoodsCategoryTypeEnum.MEMBER_DAY.getCode().equals(context.getCategoryType()) || GoodsCategoryTypeEnum.MEMBER_DAY_SPECS.getCode().equals(context.getCategoryType())) {
            merchantGoodsVo.setShelfType(1);
            merchantGoodsVo.setQualificationStatus(2);
        } else {
            merchantGoodsVo.setShelfType(0);
            merchantGoodsVo.setQualificationStatus(1);
        }

        //凑浏览人数
        int gazePeopleNum = RandomUtils.nextInt(500, 999);
        merchantGoodsVo.setGazePeopleNum(gazePeopleNum);

        //查询商家权重最大的
        GoodsSortVo goodsSortVo = merchantGoodsMapper.selectSortByMerchantId(merchantGoodsVo.getMerchantId());

        // The new item sorts after the merchant's highest existing sort: a current maximum of 7
        // gives 8. A merchant with no goods gets 1.
        merchantGoodsVo.setSort(Objects.isNull(goodsSortVo) ? 1 : goodsSortVo.getSort() + 1);
        MemberDayGoodsCreateParam memberDayGoodsCreateParam = context.getMemberDayGoodsCreateParam();
        // supportRefund is set only when member-day parameters are present, and it defaults to
        // TRUE when they leave it null.
        if (memberDayGoodsCreateParam != null) {
            merchantGoodsVo.setSupportRefund(context.getMemberDayGoodsCreateParam().getSupportRefund() == null ? Boolean.TRUE : context.getMemberDayGoodsCreateParam().getSupportRefund());
        }
        // Spec goods keep their stock on the specs, so only other types get a goods-level stock
        // entry, keyed by goodsId with a null second argument.
        if (!Objects.equals(GoodsCategoryTypeEnum.MEMBER_DAY_SPECS.getCode(), context.getCategoryType())) {
            // 规格商品没有sku 其库存量存在规格上
            GoodsStockOperateUtils.initGoodsStock(goodsId, null, merchantGoodsVo.getNum());
        }
        merchantGoodsMapper.insertSelective(merchantGoodsVo);
        // The id is written back after the insert so the after hook and the area helper can read
        // it from the create param.
        context.getGoodsCreateParam().setGoodsId(goodsId);
        context.setMerchantGoodsVo(merchantGoodsVo);
        // The Redis hash field is the goods id as a string, and the value is the full VO.
        redisHashMapAdapter.put(RedisConfig.MERCHANT_GOODS_KEY,goodsId + "",merchantGoodsVo);
        addLog(context.getMerchantGoodsVo());
        // The after hook's Message is ignored, so execute reports success once the insert has gone
        // through.
        afterAddGoods(context);
        return Message.build(true);
    }

    /**
     * Writes a record row that mirrors the goods VO and links to it by goodsId.
     */
    protected void addLog(MerchantGoodsVo merchantGoodsVo) {
        MerchantGoodsRecordVO merchantGoodsRecordVO = new MerchantGoodsRecordVO();
        BeanUtils.copyProperties(merchantGoodsVo, merchantGoodsRecordVO);
        merchantGoodsRecordVO.setGoodsId(merchantGoodsVo.getId());
        // The copied id is the goods id, so it is cleared to keep it from becoming the record
        // row's own id.
        merchantGoodsRecordVO.setId(null);
        merchantGoodsRecordVO.setCreateTime(new Date());
        merchantGoodsRecordMapper.insertSelective(merchantGoodsRecordVO);
    }

    /**
     * 保存商品区域信息
     */
    protected void saveGoodsAreaInfo(GoodsCreateParam goodsCreateParam) {
        // The merchant must exist, since its area code is read without a null check. goodsId must
        // already be set by execute.
        MerchantInfo currentMerchantInfo = merchantInfoDbService.getMerchantInfo(goodsCreateParam.getMerchantId());
        MerchantGoodsAreaRelationEntity goodsAreaRelationInfo = new MerchantGoodsAreaRelationEntity();
        goodsAreaRelationInfo.setAreaCode(currentMerchantInfo.getAreaCode());
        goodsAreaRelationInfo.setGoodsId(goodsCreateParam.getGoodsId());
        goodsAreaRelationInfo.setId(sequenceCreater.nextLongId());
        merchantGoodsAreaRelationMapper.insert(goodsAreaRelationInfo);
    }

    /**
     * Returns the first failing rule's message, or null when all pass. Prices are compared as
     * doubles: price 0.005 fails the minimum, and price 12 against original 10 fails the last
     * rule. num is unboxed, so it must be non-null.
     */
    protected String goodsCheck(GoodsCreateParam goodsCreateParam) {
        if (goodsCreateParam.getNum() <= 0) {
            return "库存不能为0";
        }
        if (goodsCreateParam.getOriginalPrice().doubleValue() < 1) {
            return "原价最低可设为1元";
        }
        if (goodsCreateParam.getPrice().doubleValue() < 0.01) {
            return "现价最低可设为0.01元";
        }
        if (goodsCreateParam.getPrice().doubleValue() > goodsCreateParam.getOriginalPrice().doubleValue()) {
            return "商品现价不能大于原价";
        }
        return null;
    }

}
