/*
 * Runs the shared steps of adding one goods item for each category-specific strategy. execute
 * first asks the subclass's beforeAddGoods to validate. It then builds and inserts the goods row,
 * caches it in Redis and writes a history record, and finally hands off to afterAddGoods for
 * category-specific rows. Subclasses reuse goodsCheck for the common validation and
 * saveGoodsAreaInfo to link the goods to its merchant's area. The GoodsAddContext carries state
 * between the steps: execute writes the new goods id back into its create param and stores the
 * built goods object on it before afterAddGoods runs.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.impl;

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

public abstract class AbstractGoodsAddStrategy implements IGoodsAddStrategy {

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

    /**
     * Only an explicit false from isSuccess stops the add; a null success flag lets it continue.
     * The afterAddGoods result is not checked, so once the goods row is inserted this returns
     * success.
     */
    @Override
    public Message execute(GoodsAddContext context) {
        Message beforeMsg = beforeAddGoods(context);
        if (Objects.equals(Boolean.FALSE, beforeMsg.isSuccess())) {
            return beforeMsg;
        }
        MerchantGoodsVo merchantGoodsVo = new MerchantGoodsVo();
        BeanUtils.copyProperties(context.getGoodsCreateParam(), merchantGoodsVo);
        // The id is drawn here, not by the database, so the same value can go into the cache key,
        // the history record and the create param.
        Long goodsId = sequenceCreater.nextLongId();
        merchantGoodsVo.setId(goodsId);
        merchantGoodsVo.setCreateTime(new Date());
        // Total stock starts equal to the stock number copied from the param, and the version
        // starts at 0.
        merchantGoodsVo.setTotalNum(merchantGoodsVo.getNum());
        merchantGoodsVo.setVersion(0);

        merchantGoodsVo.setSaleModel(context.getGoodsCreateParam().getSaleModel());

        if (GoodsCategoryTypeEnum.MEMBER_DAY.getCode().equals(context.getCategoryType())) {
            //默认为上架
            merchantGoodsVo.setShelfType(1);
            merchantGoodsVo.setQualificationStatus(2);
        } else {
            merchantGoodsVo.setShelfType(0);
            merchantGoodsVo.setQualificationStatus(1);
        }
        // commons-lang3 treats the upper bound as exclusive, so the value falls between 500 and
        // 998.
        int gazePeopleNum = RandomUtils.nextInt(500, 999);
        merchantGoodsVo.setGazePeopleNum(gazePeopleNum);
        GoodsSortVo goodsSortVo = merchantGoodsMapper.selectSortByMerchantId(merchantGoodsVo.getMerchantId());
        // A new goods sorts one past the value the mapper returns for the merchant; for example, a
        // returned sort of 7 gives 8. With no result it starts at 1.
        merchantGoodsVo.setSort(Objects.isNull(goodsSortVo) ? 1 : goodsSortVo.getSort()+1);
        MemberDayGoodsCreateParam memberDayGoodsCreateParam = context.getMemberDayGoodsCreateParam();
        if(memberDayGoodsCreateParam != null) {
            // A null refund flag on the member-day param defaults to true. Without a member-day
            // param, the field keeps whatever the property copy set.
            merchantGoodsVo.setSupportRefund(context.getMemberDayGoodsCreateParam().getSupportRefund() == null ? Boolean.TRUE : context.getMemberDayGoodsCreateParam().getSupportRefund());
        }
        merchantGoodsMapper.insertSelective(merchantGoodsVo);

        // This must happen before afterAddGoods, since saveGoodsAreaInfo and the subclass inserts
        // read the goods id from the create param.
        context.getGoodsCreateParam().setGoodsId(goodsId);
        context.setMerchantGoodsVo(merchantGoodsVo);

        //将商品信息缓存到redis中
        redisHashMapAdapter.put(RedisConfig.MERCHANT_GOODS_KEY, goodsId + "", merchantGoodsVo);

        addLog(context.getMerchantGoodsVo());
        afterAddGoods(context);
        return Message.build(true);
    }


    protected void addLog(MerchantGoodsVo merchantGoodsVo) {
        MerchantGoodsRecordVO merchantGoodsRecordVO = new MerchantGoodsRecordVO();
        BeanUtils.copyProperties(merchantGoodsVo, merchantGoodsRecordVO);
        merchantGoodsRecordVO.setGoodsId(merchantGoodsVo.getId());
        // The record gets its own key: the copied goods id is moved into goodsId and cleared from
        // id.
        merchantGoodsRecordVO.setId(null);
        merchantGoodsRecordVO.setCreateTime(new Date());
        merchantGoodsRecordMapper.insertSelective(merchantGoodsRecordVO);
    }


    /**
     * 保存商品地区信息
     */
    protected void saveGoodsAreaInfo(GoodsCreateParam goodsCreateParam) {
        // Relies on goodsCheck having already confirmed that the merchant exists, because a
        // missing merchant would fail on getAreaCode. The goods id must already be set on the
        // param by execute.
        MerchantInfo currentMerchantInfo = merchantInfoDbService.getMerchantInfo(goodsCreateParam.getMerchantId());

        MerchantGoodsAreaRelationEntity goodsAreaRelationInfo = new MerchantGoodsAreaRelationEntity();
        goodsAreaRelationInfo.setAreaCode(currentMerchantInfo.getAreaCode());
        goodsAreaRelationInfo.setGoodsId(goodsCreateParam.getGoodsId());
        goodsAreaRelationInfo.setId(sequenceCreater.nextLongId());

        merchantGoodsAreaRelationMapper.insert(goodsAreaRelationInfo);
    }



    /**
     * Returns the first failing rule's message, or null when every rule passes. Prices compare as
     * doubles, so a price equal to the original price passes, while 10.01 against 10.00 fails. The
     * merchant lookup comes last, after the cheaper field checks.
     */
    protected String goodsCheck(GoodsCreateParam goodsCreateParam) {
        if (goodsCreateParam.getNum() <= 0) {
            return "库存不能为0";
        }
        if (goodsCreateParam.getOriginalPrice().doubleValue() < 1.0) {
            return "原价最低可设为1元";
        }
        if (goodsCreateParam.getPrice().doubleValue() < 0.01) {
            return "现价最低可设为0.01元";
        }
        if (goodsCreateParam.getPrice().doubleValue() > goodsCreateParam.getOriginalPrice().doubleValue()) {
            return "商品现价不能大于原价";
        }

        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(goodsCreateParam.getMerchantId());
        if (Objects.isNull(merchantInfo)) {
            return "商家信息不存在";
        }
        return null;
    }



}
