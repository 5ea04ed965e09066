/*
 * Applies a merchant back-office edit to a member-day goods item that is sold as several spec
 * packages. update numbers the submitted specs by list position and validates the new ones. It
 * then takes a per-goods distributed lock and runs updateGoodInfo, which also rewrites the spec
 * rows and their stock, followed by updateGoodsCategoryInfo and updateMemberDayInfo. Besides the
 * database, the steps share Redis state: stock counters kept through GoodsStockOperateUtils, the
 * merchant goods hash cache and the merchant activity count.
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
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsSpecsParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsStoreParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsUpdateParam;
import com.zennerix.localnews.merchant.service.goods.GoodsValidationService;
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

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Component;

/**
 * 商家后台编辑会员日商品规格套餐策略
 */
@Slf4j
@Component
@RequiredArgsConstructor
public class ManageUpdateMemberDaySpecsGoodsStrategy implements GoodsUpdateStrategy {

    private final MerchantGoodsMapper merchantGoodsMapper;

    private final SequenceCreater sequenceCreater;

    private final MerchantGoodsMemberDayMapper merchantGoodsMemberDayMapper;

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;

    /**
     * Used only to evict the edited goods from the merchant goods hash after its row is updated.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;

    private final MemberDayGoodsCacheManage memberDayGoodsCacheManage;

    /**
     * Serialises edits of the same goods id; the lock is keyed per goods and tagged with a
     * per-request id.
     */
    private final DistributedLock lock;

    private final MerchantGoodsSpecsMapper merchantGoodsSpecsMapper;

    /**
     * Turns a joined store address into latitude and longitude for the store list kept in the
     * category ext data.
     */
    private final GeoService geoService;

    private final GoodsValidationService goodsValidationService;

    /**
     * Returns the first failing check message for a new spec or the failure from updateGoodInfo;
     * otherwise it returns a successful message. Spec validation happens before the lock is taken,
     * so rejected input never touches the database.
     */
    @Override
    public Message update(GoodsUpdateContext goodsUpdateContext) {
        // 参数 参数初始化
        MemberDayGoodsUpdateParam memberDayGoodsUpdateParam = goodsUpdateContext.getMemberDayGoodsUpdateParam();
        List<MemberDayGoodsSpecsParam> moreSpecsList = memberDayGoodsUpdateParam.getMoreSpecsList();
        // Sort follows list order starting at 1: specs submitted as [A, B, C] get sort 1, 2 and 3,
        // and updateGoodsSpecsStock writes that value onto each spec row.
        int sort = 1;
        for (MemberDayGoodsSpecsParam memberDayGoodsSpecsParam : moreSpecsList) {
            // 排序
            memberDayGoodsSpecsParam.setSort(sort);
            sort++;
            // Only specs without an id are checked for quantity, original price, price and
            // distribution amount; existing specs skip this check because their stock changes go
            // through addNum instead.
            if (Objects.isNull(memberDayGoodsSpecsParam.getSpecsId())) {
                // 基础校验
                Message message = goodsValidationService.memberDayGoodsInfoCheck(memberDayGoodsSpecsParam.getNum(), memberDayGoodsSpecsParam.getOriginalPrice(), memberDayGoodsSpecsParam.getPrice(), memberDayGoodsSpecsParam.getDistributionAmount());
                if (!message.isSuccess()) {
                    return message;
                }
            }
        }
        Long goodsId = memberDayGoodsUpdateParam.getGoodsId();
        // The key depends only on the goods id, so two edits of one goods contend for it while
        // edits of different goods do not.
        String resourceKey = genUpdateGoodsLockKey(goodsId);
        // A fresh request id marks this caller as the lock holder, so the unlock call releases
        // only the lock this request took.
        String requestId = sequenceCreater.nextStringId();
        // The lock expires after 2 seconds, which bounds how long a repeated submit of the same
        // goods is kept out.
        long repeatCommitTimeLimit = 2L;
        if (lock.lock(resourceKey, requestId, repeatCommitTimeLimit, TimeUnit.SECONDS)) {
            // 修改商品信息
            Message message = updateGoodInfo(memberDayGoodsUpdateParam, goodsId);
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
        goodsUpdateVO.setPosterStatus(Objects.equals(goodsUpdateManageParam.getPosterStatus(), Boolean.TRUE) ? 1 : 0);
        goodsUpdateVO.setModifyTime(new Date());
        goodsUpdateVO.setVersion(Objects.nonNull(currentMerchantGoodsVo.getVersion()) ? currentMerchantGoodsVo.getVersion() : null);
        goodsUpdateVO.setSupportRefund(goodsUpdateManageParam.getSupportRefund() == null ? Boolean.TRUE : goodsUpdateManageParam.getSupportRefund());
        goodsUpdateVO.setSellStartDate(goodsUpdateManageParam.getSellStartDate());
        goodsUpdateVO.setSellEndDate(goodsUpdateManageParam.getSellEndDate());
        // 启用多规格，将价格置为0
        if (Objects.equals(Boolean.TRUE, goodsUpdateManageParam.getMoreSpecs())) {
            goodsUpdateVO.setOriginalPrice(BigDecimal.ZERO);
            goodsUpdateVO.setPrice(BigDecimal.ZERO);
            goodsUpdateVO.setCommissionAmount(BigDecimal.ZERO);
            goodsUpdateVO.setNum(0);
            goodsUpdateVO.setTotalNum(0);
            GoodsStockOperateUtils.removeGoodsStock(goodsId, null);
        }
        // Zero affected rows ends the edit with a failure before any spec, cache or count change
        // is made.
        if (merchantGoodsMapper.updateByPrimaryKeySelective(goodsUpdateVO) <= 0) {
            return Message.build(false).setMessage("更新商品信息失败");
        }
        // The goods cache entry is evicted after the database write, so the next read reloads the
        // new values.
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, goodsId.toString());
        Message message = updateGoodsSpecsStock(goodsUpdateManageParam.getMoreSpecsList(), goodsId);
        if (!message.isSuccess()) {
            return message;
        }
        // 重置商家活动商品计数
        memberDayGoodsCacheManage.resetCountActivityCount(currentMerchantGoodsVo.getMerchantId());
        return Message.build(true);
    }

    /**
     * 商品规格库存设置
     *
     * @param moreSpecsList 规格列表
     * @param goodsId       商品id
     */
    private Message updateGoodsSpecsStock(List<MemberDayGoodsSpecsParam> moreSpecsList, Long goodsId) {
        List<MerchantGoodsSpecs> goodsSpecsList = merchantGoodsSpecsMapper.getGoodsSpecsList(goodsId);
        List<Long> oldSpecsIds = goodsSpecsList.stream().map(MerchantGoodsSpecs::getId).collect(Collectors.toList());
        List<Long> newSpecsIds = moreSpecsList.stream().map(MemberDayGoodsSpecsParam::getSpecsId).collect(Collectors.toList());
        // 过滤新套餐中为null的值
        newSpecsIds.removeIf(Objects::isNull);
        // Stored ids minus submitted ids leaves the specs to delete. For example, stored [10, 11,
        // 12] and submitted [11, null, 12] leave [10].
        oldSpecsIds.removeAll(newSpecsIds);
        if (!oldSpecsIds.isEmpty()) {
            for (Long specsId : oldSpecsIds) {
                // 删除商品缓存数据
                GoodsStockOperateUtils.removeGoodsStock(null, specsId);
                // 删除规格
                merchantGoodsSpecsMapper.deleteByPrimaryKey(specsId);
            }
        }
        for (MemberDayGoodsSpecsParam memberDayGoodsSpecsParam : moreSpecsList) {
            MerchantGoodsSpecs merchantGoodsSpecs = new MerchantGoodsSpecs();
            merchantGoodsSpecs.setBaseSellNum(memberDayGoodsSpecsParam.getBaseSaleCount());
            merchantGoodsSpecs.setBigTalentCommission(memberDayGoodsSpecsParam.getBigTalentCommission());
            merchantGoodsSpecs.setGoodsId(goodsId);
            merchantGoodsSpecs.setGoodsName(memberDayGoodsSpecsParam.getSpecsName());
            // Both the little- and mid-talent commission take the same request field,
            // getNoBigTalentCommission.
            merchantGoodsSpecs.setLittleTalentCommission(memberDayGoodsSpecsParam.getNoBigTalentCommission());
            merchantGoodsSpecs.setMaxBuyNum(memberDayGoodsSpecsParam.getMaxSaleNum());
            merchantGoodsSpecs.setMidTalentCommission(memberDayGoodsSpecsParam.getNoBigTalentCommission());
            merchantGoodsSpecs.setOriginalPrice(memberDayGoodsSpecsParam.getOriginalPrice());
            merchantGoodsSpecs.setPrice(memberDayGoodsSpecsParam.getPrice());
            merchantGoodsSpecs.setTeamCommission(memberDayGoodsSpecsParam.getTeamCommission());
            merchantGoodsSpecs.setTotalCommission(memberDayGoodsSpecsParam.getDistributionAmount());
            merchantGoodsSpecs.setSort(memberDayGoodsSpecsParam.getSort());
            // 1. 新增
            if (Objects.isNull(memberDayGoodsSpecsParam.getSpecsId())) {
                Long specsId = sequenceCreater.nextLongId();
                merchantGoodsSpecs.setId(specsId);
                merchantGoodsSpecs.setTotalNum(memberDayGoodsSpecsParam.getNum());
                merchantGoodsSpecs.setNum(memberDayGoodsSpecsParam.getNum());
                merchantGoodsSpecs.setCreateTime(new Date());
                merchantGoodsSpecsMapper.insertSelective(merchantGoodsSpecs);
                GoodsStockOperateUtils.initGoodsStock(null, specsId, memberDayGoodsSpecsParam.getNum());
                // 2. 更新
            } else {
                // For an existing spec no quantity is set here, so the selective update leaves num
                // and totalNum alone; stock moves only through addNum below.
                merchantGoodsSpecs.setId(memberDayGoodsSpecsParam.getSpecsId());
                // 更新规格信息
                merchantGoodsSpecsMapper.updateByPrimaryKeySelective(merchantGoodsSpecs);
                // 有库存增减时更新库存
                if (Objects.nonNull(memberDayGoodsSpecsParam.getAddNum()) && memberDayGoodsSpecsParam.getAddNum() != 0) {
                    int updateFlag = merchantGoodsSpecsMapper.updateGoodsNumAndTotalNum(memberDayGoodsSpecsParam.getSpecsId(), memberDayGoodsSpecsParam.getAddNum());
                    // 库存更新未生效
                    if (updateFlag == 0) {
                        return Message.build(false).setMessage("规格套餐简称：【" + memberDayGoodsSpecsParam.getSpecsName() + "】库存设置失败，请检验");
                    }
                    // 更新redis库存
                    GoodsStockOperateUtils.updateGoodsStock(null, memberDayGoodsSpecsParam.getSpecsId(), memberDayGoodsSpecsParam.getAddNum());
                }
            }
        }
        return Message.build(true);
    }

    /**
     * Rebuilds the member-day ext data as JSON and writes it onto the goods' category relation
     * row, which is matched by goods id and the MEMBER_DAY type. The store list is filled only
     * when moreAddr is TRUE; otherwise it is left unset.
     */
    private void updateGoodsCategoryInfo(MemberDayGoodsUpdateParam goodsUpdateManageParam) {
        MerchantGoodsCategoryRelationEntity categoryUpdateEntity = new MerchantGoodsCategoryRelationEntity();

        MemberDayGoodsCategoryExtDataDTO extDataDTO = new MemberDayGoodsCategoryExtDataDTO();
        extDataDTO.setBaseSaleCount(goodsUpdateManageParam.getBaseSaleCount());
        extDataDTO.setTeamCommission(goodsUpdateManageParam.getTeamCommission());
        extDataDTO.setBigTalentCommission(goodsUpdateManageParam.getBigTalentCommission());
        extDataDTO.setNoBigTalentCommission(goodsUpdateManageParam.getNoBigTalentCommission());
        extDataDTO.setWeekDays(goodsUpdateManageParam.getWeekDays());

        extDataDTO.setMoreSpecs(goodsUpdateManageParam.getMoreSpecs());

        extDataDTO.setMoreStore(goodsUpdateManageParam.getMoreAddr());
        if (Objects.equals(Boolean.TRUE, goodsUpdateManageParam.getMoreAddr())) {
            List<MemberDayGoodsStoreParam> moreAddrList = goodsUpdateManageParam.getMoreAddrList();
            List<MemberDayGoodsStoreDTO> memberDayGoodsStores = moreAddrList.stream().map(this::moreAddrConvert).collect(Collectors.toList());
            extDataDTO.setStoreList(memberDayGoodsStores);
        }

        categoryUpdateEntity.setGoodsId(goodsUpdateManageParam.getGoodsId());
        categoryUpdateEntity.setType(GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
        categoryUpdateEntity.setExtData(JSON.toJSONString(extDataDTO));
        categoryUpdateEntity.setOrder(goodsUpdateManageParam.getOrder());
        categoryUpdateEntity.setOperatorType(1);
        merchantGoodsCategoryRelationMapper.updateSelectiveByGoodsIdAndType(categoryUpdateEntity);
    }

    /**
     * Copies the same-named store fields into the DTO and adds coordinates. The address passed to
     * the geo lookup is province, city, region and street joined with no separator.
     */
    private MemberDayGoodsStoreDTO moreAddrConvert(MemberDayGoodsStoreParam memberDayGoodsStoreParam) {
        MemberDayGoodsStoreDTO memberDayGoodsStoreDTO = MemberDayGoodsStoreDTO.builder().build();
        String addr = StringUtils.join(memberDayGoodsStoreParam.getProvinceName(),
                memberDayGoodsStoreParam.getCityName(),
                memberDayGoodsStoreParam.getRegionName(),
                memberDayGoodsStoreParam.getAddr());

        //获取经纬度信息
        Coordinate coordinate = geoService.getCoordinate(addr);
        BeanUtils.copyProperties(memberDayGoodsStoreParam, memberDayGoodsStoreDTO);
        // With no coordinate returned, lat and lng keep whatever copyProperties set from the
        // request.
        if (Objects.nonNull(coordinate)) {
            memberDayGoodsStoreDTO.setLat(coordinate.getLatitude());
            memberDayGoodsStoreDTO.setLng(coordinate.getLongitude());
        }
        return memberDayGoodsStoreDTO;
    }

    /**
     * A blank weekDays leaves the existing week-day rows as they are. Otherwise all rows for the
     * goods are deleted and one row is inserted per comma-separated entry, so "1,3,5" yields three
     * rows with weekCount 1, 3 and 5. Entries must parse as integers: Integer.valueOf throws on
     * text such as " 3", and it does so after the delete has already run.
     */
    private void updateMemberDayInfo(MemberDayGoodsUpdateParam goodsUpdateManageParam, Long goodsId) {
        String weekDays = goodsUpdateManageParam.getWeekDays();
        if (StringUtils.isNotBlank(weekDays)) {
            merchantGoodsMemberDayMapper.deleteByGoodsId(goodsId);
            String[] weekDaysInfo = weekDays.split(",");
            for (String weekDayItem : weekDaysInfo) {
                MerchantGoodsMemberDayEntity targetItem = new MerchantGoodsMemberDayEntity();
                targetItem.setId(sequenceCreater.nextLongId());
                targetItem.setGoodsId(goodsId);
                targetItem.setWeekCount(Integer.valueOf(weekDayItem));
                merchantGoodsMemberDayMapper.insertSelective(targetItem);
            }
        }
    }

    private String genUpdateGoodsLockKey(Long goodsId) {
        // Builds the per-goods lock key from the UPDATE_GOODS_MANAGE template with the goods id
        // appended.
        return DistributedKey.UPDATE_GOODS_MANAGE.copy()
                .appendKey(goodsId)
                .gen();
    }

    @Override
    public GoodsUpdateTypeEnum getType() {
        // Returns the update type that this strategy handles.
        return GoodsUpdateTypeEnum.MANAGE_UPDATE_MEMBER_DAY_SPECS_GOODS;
    }
}
