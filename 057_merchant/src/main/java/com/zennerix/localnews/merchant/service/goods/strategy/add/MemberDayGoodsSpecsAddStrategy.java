/*
 * Validates and stores a member-day goods item that has several specifications. match claims
 * contexts whose category type equals the MEMBER_DAY_SPECS code. beforeAddGoods numbers the spec
 * params, checks each spec's figures and then checks that the merchant exists, returning the first
 * failure it meets. afterAddGoods reads the goods id already set on the create param and writes
 * several records: a member-day category relation whose ext data is a JSON snapshot of the
 * member-day settings, the spec rows with their initial stock, the inherited area info, and one
 * member-day row per listed weekday. The sort stored on each spec row is the value beforeAddGoods
 * wrote onto the same param object.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.add;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsMemberDayMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsSpecsMapper;
import com.zennerix.localnews.merchant.dto.goods.MemberDayGoodsStoreDTO;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsMemberDayEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsCreateParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsSpecsParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsStoreParam;
import com.zennerix.localnews.merchant.service.goods.GoodsValidationService;
import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.localnews.merchant.utils.GoodsStockOperateUtils;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.geo.dto.Coordinate;
import com.zennerix.newidea.component.geo.service.GeoService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * 会员日商品多规格新增策略
 */
@Component
@AllArgsConstructor
@Slf4j
public class MemberDayGoodsSpecsAddStrategy extends AbstractGoodsAddStrategy {

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;
    private final MerchantGoodsMemberDayMapper merchantGoodsMemberDayMapper;
    /**
     * Source of the ids for the relation, spec and member-day rows; each row takes a fresh value.
     */
    private final SequenceCreater sequenceCreater;
    /**
     * Used only by moreAddrConvert, to turn a joined store address into coordinates.
     */
    private final GeoService geoService;
    private final MerchantGoodsSpecsMapper merchantGoodsSpecsMapper;
    private final MerchantInfoFacadeService merchantInfoFacadeService;
    private final GoodsValidationService goodsValidationService;


    @Override
    public Message beforeAddGoods(GoodsAddContext context) {
        // 检查会员日商品规格是否规范
        List<MemberDayGoodsSpecsParam> moreSpecsList = context.getMemberDayGoodsCreateParam().getMoreSpecsList();
        // Sort is assigned before each spec is validated, counting from 1 in list order, so specs
        // A, B and C get 1, 2 and 3. If B fails, the method returns at once and C keeps whatever
        // sort it already had. An empty list skips straight to the merchant check.
        int sort = 1;
        for (MemberDayGoodsSpecsParam memberDayGoodsSpecsParam : moreSpecsList) {
            memberDayGoodsSpecsParam.setSort(sort);
            sort++;
            // The check receives the spec's num, original price, price and distribution amount. A
            // non-success message is returned unchanged, so the merchant lookup never runs for an
            // invalid spec.
            Message message = goodsValidationService.memberDayGoodsInfoCheck(memberDayGoodsSpecsParam.getNum(), memberDayGoodsSpecsParam.getOriginalPrice(), memberDayGoodsSpecsParam.getPrice(), memberDayGoodsSpecsParam.getDistributionAmount());
            if (!message.isSuccess()) {
                return message;
            }
        }
        // 检查商户信息
        MerchantInfo merchantInfo = merchantInfoFacadeService.getMerchantInfo(context.getGoodsCreateParam().getMerchantId());
        if (Objects.isNull(merchantInfo)) {
            return Message.build(false).setMessage("商户不存在");
        }
        return Message.build(true);
    }

    @Override
    public Message afterAddGoods(GoodsAddContext context) {
        // The order is category relation (which also inserts the specs), then area info, then
        // weekday rows. Success is returned unconditionally, so any failure here surfaces only as
        // an exception.
        saveGoodsCategoryInfo(context);
        saveGoodsAreaInfo(context.getGoodsCreateParam());
        saveMemberDayInfo(context);
        return Message.build(true);
    }

    /**
     * 保存会员日的周数信息
     *
     * @param context 商品信息实体类参数
     */
    private void saveMemberDayInfo(GoodsAddContext context) {
        MemberDayGoodsCreateParam memberDayGoodsCreateParam = context.getMemberDayGoodsCreateParam();
        String weekDays = memberDayGoodsCreateParam.getWeekDays();
        // weekDays is a comma-separated list of integers. For "1,3,5" this inserts three rows with
        // weekCount 1, 3 and 5. String.split drops trailing empty pieces, so "1,3," yields two
        // rows. An inner empty or non-numeric piece makes Integer.valueOf throw
        // NumberFormatException partway through the loop.
        String[] weekDaysInfo = weekDays.split(",");
        for (String weekCount : weekDaysInfo) {
            MerchantGoodsMemberDayEntity memberDayEntity = new MerchantGoodsMemberDayEntity();
            memberDayEntity.setId(sequenceCreater.nextLongId());
            memberDayEntity.setGoodsId(context.getGoodsCreateParam().getGoodsId());
            memberDayEntity.setWeekCount(Integer.valueOf(weekCount));
            merchantGoodsMemberDayMapper.insertSelective(memberDayEntity);
        }
    }

    @Override
    public boolean match(GoodsAddContext context) {
        // Objects.equals makes a null category type simply not match.
        return Objects.equals(GoodsCategoryTypeEnum.MEMBER_DAY_SPECS.getCode(), context.getCategoryType());
    }

    /**
     * 保存商品分类的关系信息
     *
     * @param context 商品信息实体类参数
     */
    private void saveGoodsCategoryInfo(GoodsAddContext context) {
        MemberDayGoodsCreateParam memberDayGoodsCreateParam = context.getMemberDayGoodsCreateParam();
        Long goodsId = context.getGoodsCreateParam().getGoodsId();
        // 会员日商品
        MerchantGoodsCategoryRelationEntity memberDayCategoryInfo = new MerchantGoodsCategoryRelationEntity();
        // The relation row is typed MEMBER_DAY, not the MEMBER_DAY_SPECS code that match tests
        // for. Its source goods id, order and sub type come from the member-day param.
        memberDayCategoryInfo.setType(GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
        memberDayCategoryInfo.setGoodsId(goodsId);
        memberDayCategoryInfo.setId(sequenceCreater.nextLongId());
        memberDayCategoryInfo.setSourceGoodsId(context.getMemberDayGoodsCreateParam().getSourceGoodsId());
        memberDayCategoryInfo.setOrder(context.getMemberDayGoodsCreateParam().getOrder());
        memberDayCategoryInfo.setSubType(context.getMemberDayGoodsCreateParam().getMemberSubType());
        // 会员日扩展属性
        MemberDayGoodsCategoryExtDataDTO extDataDTO = new MemberDayGoodsCategoryExtDataDTO();
        extDataDTO.setBaseSaleCount(memberDayGoodsCreateParam.getBaseSaleCount());
        extDataDTO.setTeamCommission(memberDayGoodsCreateParam.getTeamCommission());
        extDataDTO.setBigTalentCommission(memberDayGoodsCreateParam.getBigTalentCommission());
        extDataDTO.setNoBigTalentCommission(memberDayGoodsCreateParam.getNoBigTalentCommission());
        extDataDTO.setWeekDays(memberDayGoodsCreateParam.getWeekDays());
        extDataDTO.setMoreSpecs(memberDayGoodsCreateParam.getMoreSpecs());
        extDataDTO.setMoreStore(memberDayGoodsCreateParam.getMoreAddr());
        // Comparing with Boolean.TRUE treats a null moreAddr as false, in which case the store
        // list is left unset in the ext data.
        if (Objects.equals(Boolean.TRUE, memberDayGoodsCreateParam.getMoreAddr())) {
            List<MemberDayGoodsStoreParam> moreAddrList = memberDayGoodsCreateParam.getMoreAddrList();
            // Each store param goes through moreAddrConvert, so there is one geocoding call per
            // store.
            List<MemberDayGoodsStoreDTO> memberDayGoodsStores = moreAddrList
                    .stream().map(this::moreAddrConvert)
                    .collect(Collectors.toList());
            extDataDTO.setStoreList(memberDayGoodsStores);
        }
        // Spec rows are written before the relation row. If the spec insert throws, the relation
        // insert below is not reached.
        insertGoodsSpecsInfo(memberDayGoodsCreateParam.getMoreSpecsList(), goodsId);
        memberDayCategoryInfo.setExtData(JSON.toJSONString(extDataDTO));
        merchantGoodsCategoryRelationMapper.insertSelective(memberDayCategoryInfo);
    }

    /**
     * 保存会员日商品的规格信息
     *
     * @param goodsSpecsParams 商品规格参数
     * @param goodsId          商品id
     */
    private void insertGoodsSpecsInfo(List<MemberDayGoodsSpecsParam> goodsSpecsParams, Long goodsId) {
        // The lambda variable holds a spec param despite its name. Each param becomes one
        // MerchantGoodsSpecs row.
        List<MerchantGoodsSpecs> specsList = goodsSpecsParams.stream().map(memberDayGoodsStoreDTO -> {
            MerchantGoodsSpecs merchantGoodsSpecs = new MerchantGoodsSpecs();
            Long specsId = sequenceCreater.nextLongId();
            merchantGoodsSpecs.setSort(memberDayGoodsStoreDTO.getSort());
            merchantGoodsSpecs.setId(specsId);
            merchantGoodsSpecs.setBaseSellNum(memberDayGoodsStoreDTO.getBaseSaleCount());
            merchantGoodsSpecs.setBigTalentCommission(memberDayGoodsStoreDTO.getBigTalentCommission());
            merchantGoodsSpecs.setCreateTime(new Date());
            merchantGoodsSpecs.setGoodsId(goodsId);
            merchantGoodsSpecs.setGoodsName(memberDayGoodsStoreDTO.getSpecsName());
            merchantGoodsSpecs.setLittleTalentCommission(memberDayGoodsStoreDTO.getNoBigTalentCommission());
            merchantGoodsSpecs.setMaxBuyNum(memberDayGoodsStoreDTO.getMaxSaleNum());
            merchantGoodsSpecs.setMidTalentCommission(memberDayGoodsStoreDTO.getNoBigTalentCommission());
            merchantGoodsSpecs.setNum(memberDayGoodsStoreDTO.getNum());
            merchantGoodsSpecs.setOriginalPrice(memberDayGoodsStoreDTO.getOriginalPrice());
            merchantGoodsSpecs.setPrice(memberDayGoodsStoreDTO.getPrice());
            merchantGoodsSpecs.setTeamCommission(memberDayGoodsStoreDTO.getTeamCommission());
            merchantGoodsSpecs.setTotalCommission(memberDayGoodsStoreDTO.getDistributionAmount());
            // At creation, num and totalNum are both set to the spec's num.
            merchantGoodsSpecs.setTotalNum(memberDayGoodsStoreDTO.getNum());
            // Stock for each spec is initialized during mapping, keyed by the new spec id and the
            // spec's num. This happens ahead of the single batch insert of all spec rows.
            GoodsStockOperateUtils.initGoodsStock(null, specsId, memberDayGoodsStoreDTO.getNum());
            return merchantGoodsSpecs;
        }).collect(Collectors.toList());
        merchantGoodsSpecsMapper.batchInsert(specsList);
    }

    /**
     * 多门店转换
     *
     * @param memberDayGoodsStoreParam 会员日门店参数
     * @return MemberDayGoodsStoreDTO
     */
    private MemberDayGoodsStoreDTO moreAddrConvert(MemberDayGoodsStoreParam memberDayGoodsStoreParam) {
        MemberDayGoodsStoreDTO memberDayGoodsStoreDTO = MemberDayGoodsStoreDTO.builder().build();
        // lang3 StringUtils.join with varargs concatenates with no separator and treats null parts
        // as empty. For example, province "Zhejiang", city "Hangzhou", region "Xihu" and addr "1
        // Road" give "ZhejiangHangzhouXihu1 Road".
        String addr = StringUtils.join(memberDayGoodsStoreParam.getProvinceName(),
                memberDayGoodsStoreParam.getCityName(), memberDayGoodsStoreParam.getRegionName(),
                memberDayGoodsStoreParam.getAddr());
        Coordinate coordinate = geoService.getCoordinate(addr);
        // Properties with matching names are copied first. Latitude and longitude are then set
        // afterwards, so they take precedence over any copied values; when no coordinate is found,
        // the DTO keeps only what was copied.
        BeanUtils.copyProperties(memberDayGoodsStoreParam, memberDayGoodsStoreDTO);
        if (Objects.nonNull(coordinate)) {
            memberDayGoodsStoreDTO.setLat(coordinate.getLatitude());
            memberDayGoodsStoreDTO.setLng(coordinate.getLongitude());
        }
        return memberDayGoodsStoreDTO;
    }

}
