/*
 * Applies a management-side update to a member-day goods item while holding a distributed lock for
 * that goods id. update first rewrites the goods record and stock through updateGoodInfo. Only if
 * that succeeds does it rewrite the member-day category relation, with its JSON ext data, and then
 * replace the per-weekday rows. Along the way, updateGoodInfo deletes the existing specs and their
 * stock, evicts the cached goods entry and resets the merchant's cached activity count.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.edit;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsUpdateTypeEnum;
import com.zennerix.localnews.merchant.constant.DistributedKey;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsMemberDayMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsSpecsMapper;
import com.zennerix.localnews.merchant.dto.goods.MemberDayGoodsStoreDTO;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsMemberDayEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsStoreParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsUpdateParam;
import com.zennerix.localnews.merchant.service.goods.cache.MemberDayGoodsCacheManage;
import com.zennerix.localnews.merchant.service.goods.context.GoodsUpdateContext;
import com.zennerix.localnews.merchant.utils.GoodsStockOperateUtils;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.newidea.component.geo.dto.Coordinate;
import com.zennerix.newidea.component.geo.service.GeoService;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Component;

@Component
@Slf4j
@AllArgsConstructor
public class ManageUpdateMemberDayGoodsStrategy implements GoodsUpdateStrategy {

    private final MerchantGoodsMapper merchantGoodsMapper;

    private final SequenceCreater sequenceCreater;

    private final MerchantGoodsMemberDayMapper merchantGoodsMemberDayMapper;

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;

    /**
     * Hash cache of goods entries; the updated goods id is removed from it after the record update
     * succeeds.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;

    private final MemberDayGoodsCacheManage memberDayGoodsCacheManage;

    /**
     * Distributed lock keyed per goods id, taken for two seconds around the whole update.
     */
    private final DistributedLock lock;

    private final MerchantGoodsSpecsMapper merchantGoodsSpecsMapper;

    /**
     * Turns store addresses into coordinates when several stores are listed.
     */
    private final GeoService geoService;

    @Override
    public Message update(GoodsUpdateContext goodsUpdateContext) {
        MemberDayGoodsUpdateParam memberDayGoodsUpdateParam = goodsUpdateContext.getMemberDayGoodsUpdateParam();
        Long goodsId = memberDayGoodsUpdateParam.getGoodsId();
        String resourceKey = genUpdateGoodsLockKey(goodsId);
        String requestId = sequenceCreater.nextStringId();
        // The lock expires after this many seconds, so a second submission for the same goods
        // within that window fails to get it.
        long repeatCommitTimeLimit = 2;
        // If the lock is already held, none of the updates run and success is still returned.
        if (lock.lock(resourceKey, requestId, repeatCommitTimeLimit, TimeUnit.SECONDS)) {
            Message message = updateGoodInfo(memberDayGoodsUpdateParam, goodsId);
            // A failed record or stock update returns here, before the category and weekday data
            // are touched.
            if (!message.isSuccess()) {
                return message;
            }
            updateGoodsCategoryInfo(memberDayGoodsUpdateParam);
            updateMemberDayInfo(memberDayGoodsUpdateParam, goodsId);
            lock.unlock(resourceKey, requestId);
        }
        return Message.build(true);
    }

    @Retryable(RetryException.class)
    private Message updateGoodInfo(MemberDayGoodsUpdateParam goodsUpdateManageParam, Long goodsId) {
        // The current record supplies the version copied below and the merchant id used for the
        // cache reset.
        MerchantGoodsVo currentMerchantGoodsVo = merchantGoodsMapper.getGoodsInfoById(goodsId);
        MerchantGoodsVo goodsUpdateVO = new MerchantGoodsVo();
        goodsUpdateVO.setId(goodsId);
        goodsUpdateVO.setName(goodsUpdateManageParam.getDiscountTitle());
        goodsUpdateVO.setOriginalPrice(goodsUpdateManageParam.getOriginalPrice());
        goodsUpdateVO.setPrice(goodsUpdateManageParam.getPrice());
        goodsUpdateVO.setCommissionAmount(goodsUpdateManageParam.getDistributionAmount());
        goodsUpdateVO.setHeadPics(goodsUpdateManageParam.getHeadPics());
        goodsUpdateVO.setDetail(goodsUpdateManageParam.getDetail());
        goodsUpdateVO.setSaleModel(goodsUpdateManageParam.getSaleModel());
        goodsUpdateVO.setIdNumFlag(goodsUpdateManageParam.getIdNumFlag());
        goodsUpdateVO.setPosterUrl(goodsUpdateManageParam.getPosterUrl());
        goodsUpdateVO.setPosterName(goodsUpdateManageParam.getPosterName());
        // Only Boolean.TRUE maps to 1; null and false both map to 0.
        goodsUpdateVO.setPosterStatus(Objects.equals(goodsUpdateManageParam.getPosterStatus(), Boolean.TRUE) ? 1 : 0);
        goodsUpdateVO.setModifyTime(new Date());
        // Carries over the stored version unchanged, or null when the record has none.
        goodsUpdateVO.setVersion(Objects.nonNull(currentMerchantGoodsVo.getVersion()) ? currentMerchantGoodsVo.getVersion() : null);
        // A null supportRefund defaults to true.
        goodsUpdateVO.setSupportRefund(goodsUpdateManageParam.getSupportRefund() == null ? true : goodsUpdateManageParam.getSupportRefund());
        goodsUpdateVO.setSellStartDate(goodsUpdateManageParam.getSellStartDate());
        goodsUpdateVO.setSellEndDate(goodsUpdateManageParam.getSellEndDate());
        //删除现存规格
        delSpecsInfoByGoodsId(goodsId);
        // A count of zero or less means no row was updated, and failure is returned.
        int updateFlag = merchantGoodsMapper.updateByPrimaryKeySelective(goodsUpdateVO);
        if (updateFlag <= 0) {
            return Message.build(false).setMessage("更新商品信息失败");
        }
        // Evicts the cached goods entry so that later reads load the new values.
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, goodsId.toString());
        // addNum is a stock delta: null or 0 skips this block, while a value such as 5 or -3 goes
        // to both the database update and the stock util.
        if (Objects.nonNull(goodsUpdateManageParam.getAddNum()) && goodsUpdateManageParam.getAddNum() != 0) {
            //更新库存
            updateFlag = merchantGoodsMapper.updateGoodsNumAndTotalNum(goodsId, goodsUpdateManageParam.getAddNum());
            // Zero rows updated is reported as an unreasonable stock value.
            if (updateFlag == 0) {
                return Message.build(false).setMessage("请检验库存是否合理");
            }
            // Applies the same delta to the goods-level stock, with null for the spec.
            GoodsStockOperateUtils.updateGoodsStock(goodsId, null, goodsUpdateManageParam.getAddNum());
        }
        //重置缓存统计
        memberDayGoodsCacheManage.resetCountActivityCount(currentMerchantGoodsVo.getMerchantId());
        return Message.build(true);
    }

    /**
     * Builds the member-day ext data from the request, serializes it with fastjson, and updates
     * the relation row matched by goods id and the MEMBER_DAY category type.
     */
    private void updateGoodsCategoryInfo(MemberDayGoodsUpdateParam goodsUpdateManageParam) {
        MerchantGoodsCategoryRelationEntity categoryUpdateEntity = new MerchantGoodsCategoryRelationEntity();
        MemberDayGoodsCategoryExtDataDTO extDataDTO = new MemberDayGoodsCategoryExtDataDTO();
        extDataDTO.setWeekDays(goodsUpdateManageParam.getWeekDays());
        extDataDTO.setBaseSaleCount(goodsUpdateManageParam.getBaseSaleCount());
        extDataDTO.setTeamCommission(goodsUpdateManageParam.getTeamCommission());
        extDataDTO.setNoBigTalentCommission(goodsUpdateManageParam.getNoBigTalentCommission());
        extDataDTO.setBigTalentCommission(goodsUpdateManageParam.getBigTalentCommission());
        extDataDTO.setMoreStore(goodsUpdateManageParam.getMoreAddr());
        // The store list is built only when moreAddr is exactly TRUE; otherwise storeList stays
        // unset, while moreStore keeps the raw flag, null included.
        if (Objects.equals(Boolean.TRUE, goodsUpdateManageParam.getMoreAddr())) {
            List<MemberDayGoodsStoreParam> moreAddrList = goodsUpdateManageParam.getMoreAddrList();
            // Each store is geocoded and converted in list order.
            List<MemberDayGoodsStoreDTO> memberDayGoodsStores = moreAddrList.stream().map(this::moreAddrConvert).collect(Collectors.toList());
            extDataDTO.setStoreList(memberDayGoodsStores);
        }

        categoryUpdateEntity.setGoodsId(goodsUpdateManageParam.getGoodsId());
        categoryUpdateEntity.setType(GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
        categoryUpdateEntity.setExtData(JSON.toJSONString(extDataDTO));
        categoryUpdateEntity.setSubType(goodsUpdateManageParam.getMemberSubType());
        categoryUpdateEntity.setOrder(goodsUpdateManageParam.getOrder());

        categoryUpdateEntity.setOperatorType(1);
        merchantGoodsCategoryRelationMapper.updateSelectiveByGoodsIdAndType(categoryUpdateEntity);
    }

    /**
     * Joins province, city, region and street address with no separator, treating nulls as empty,
     * so the parts "A", "B", null, "D" give "ABD". It geocodes that string and copies the
     * same-named properties from the param.
     */
    private MemberDayGoodsStoreDTO moreAddrConvert(MemberDayGoodsStoreParam memberDayGoodsStoreParam) {
        MemberDayGoodsStoreDTO memberDayGoodsStoreDTO = MemberDayGoodsStoreDTO.builder().build();
        String addr = StringUtils.join(memberDayGoodsStoreParam.getProvinceName(),
                memberDayGoodsStoreParam.getCityName(),
                memberDayGoodsStoreParam.getRegionName(),
                memberDayGoodsStoreParam.getAddr());
        Coordinate coordinate = geoService.getCoordinate(addr);
        BeanUtils.copyProperties(memberDayGoodsStoreParam, memberDayGoodsStoreDTO);
        // When geocoding returns null, lat and lng stay unset.
        if (Objects.nonNull(coordinate)) {
            memberDayGoodsStoreDTO.setLat(coordinate.getLatitude());
            memberDayGoodsStoreDTO.setLng(coordinate.getLongitude());
        }
        return memberDayGoodsStoreDTO;
    }

    /**
     * Replaces the goods' weekday rows only when weekDays is not blank; a blank value leaves the
     * existing rows as they are.
     */
    private void updateMemberDayInfo(MemberDayGoodsUpdateParam goodsUpdateManageParam, Long goodsId) {
        String weekDays = goodsUpdateManageParam.getWeekDays();
        if (StringUtils.isNotBlank(weekDays)) {
            merchantGoodsMemberDayMapper.deleteByGoodsId(goodsId);
            // Each comma-separated item becomes one row, so "1,3,5" gives three rows with
            // weekCount 1, 3 and 5. Items must parse as integers, so an item like " 3" or an empty
            // one from "1,,3" throws NumberFormatException.
            String[] weekDaysInfo = weekDays.split(",");
            for (String weekDayItem : weekDaysInfo) {
                MerchantGoodsMemberDayEntity targetItem = new MerchantGoodsMemberDayEntity();
                // Every row gets a fresh sequence id, so repeated items produce separate rows.
                targetItem.setId(sequenceCreater.nextLongId());
                targetItem.setGoodsId(goodsId);
                targetItem.setWeekCount(Integer.valueOf(weekDayItem));
                merchantGoodsMemberDayMapper.insertSelective(targetItem);
            }
        }
    }

    /**
     * For each existing spec, removes its stock entry by spec id and then deletes the spec row,
     * which leaves the goods with no specs before the new record is written.
     */
    private void delSpecsInfoByGoodsId(Long goodsId) {
        List<MerchantGoodsSpecs> goodsSpecsList = merchantGoodsSpecsMapper.getGoodsSpecsList(goodsId);
        for (MerchantGoodsSpecs merchantGoodsSpecs : goodsSpecsList) {
            GoodsStockOperateUtils.removeGoodsStock(null, merchantGoodsSpecs.getId());
            merchantGoodsSpecsMapper.deleteByPrimaryKey(merchantGoodsSpecs.getId());
        }
    }

    /**
     * Appends the goods id to the UPDATE_GOODS_MANAGE key so that each goods item has its own
     * lock.
     */
    private String genUpdateGoodsLockKey(Long goodsId) {
        return DistributedKey.UPDATE_GOODS_MANAGE.copy().appendKey(goodsId).gen();
    }

    @Override
    public GoodsUpdateTypeEnum getType() {
        return GoodsUpdateTypeEnum.MANAGE_UPDATE_MEMBER_DAY_GOODS;
    }

}
