/*
 * Serves merchant goods operations: creating and editing goods through the add strategy and update
 * processor, building the goods detail page, listing, favoriting, auditing, shelving, sorting and
 * adjusting stock. Goods reads mostly go through MerchantGoodsCache, and the delete, shelf, audit
 * and stock writes then remove that goods id from the Redis hash at RedisConfig.MERCHANT_GOODS_KEY
 * and usually reset the merchant's member-day activity count. A goods category comes from its
 * relation rows with a fixed priority: member-day first, then discount-group only when an ordinary
 * row is also present, otherwise ordinary. Stock changes take two paths: stockGoods writes a
 * computed count with the cached version, while the V2 methods move a counter in
 * GoodsStockOperateUtils together with the database column and undo the counter when a later step
 * fails.
 */
package com.zennerix.localnews.merchant.service.goods.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.constant.MerchantGoodsEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsPosterStatusEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsUpdateTypeEnum;
import com.zennerix.localnews.merchant.common.properties.MerchantGoodsInfoProperties;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsSampleMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsUserFavoriteMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsMemberDayMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsSpecsMapper;
import com.zennerix.localnews.msg.dto.LocationDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.earnings.GoodsCommissionDTO;
import com.zennerix.localnews.merchant.dto.goods.AllGoodsSumDTO;
import com.zennerix.localnews.merchant.dto.goods.CollectionListDTO;
import com.zennerix.localnews.merchant.dto.goods.ExampleGoodsDTO;
import com.zennerix.localnews.merchant.dto.goods.GoodsCategoryDTO;
import com.zennerix.localnews.dto.GoodsInfoAndUserIdDTO;
import com.zennerix.localnews.merchant.dto.goods.GoodsListDTO;
import com.zennerix.localnews.merchant.dto.goods.MemberDayGoodsDetailsDTO;
import com.zennerix.localnews.merchant.dto.goods.MemberDayGoodsSpecsDTO;
import com.zennerix.localnews.merchant.dto.goods.MerchantDto;
import com.zennerix.localnews.merchant.dto.goods.MerchantGoodsInfoDTO;
import com.zennerix.localnews.merchant.dto.goods.QueryGoodsDTO;
import com.zennerix.localnews.merchant.entity.MerchantGoodsViewEntity;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsMemberDayEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;
import com.zennerix.localnews.msg.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.MarketIntegrationService;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.param.goods.AuditByUserParam;
import com.zennerix.localnews.merchant.param.goods.CollectionListParam;
import com.zennerix.localnews.merchant.param.goods.GoodsCreateParam;
import com.zennerix.localnews.merchant.param.goods.GoodsIdParam;
import com.zennerix.localnews.merchant.param.goods.GoodsLikeParam;
import com.zennerix.localnews.merchant.param.goods.GoodsUpdateParam;
import com.zennerix.localnews.merchant.param.goods.QueryAllGoodsParam;
import com.zennerix.localnews.merchant.param.goods.QueryGoodsParam;
import com.zennerix.localnews.merchant.param.goods.ShelfByUserParam;
import com.zennerix.localnews.merchant.param.goods.SortParam;
import com.zennerix.localnews.merchant.service.PushIntegrationService;
import com.zennerix.localnews.merchant.service.goods.GoodsBarrageService;
import com.zennerix.localnews.merchant.service.goods.GoodsCommissionService;
import com.zennerix.localnews.merchant.service.goods.GoodsService;
import com.zennerix.localnews.merchant.service.goods.cache.MemberDayGoodsCacheManage;
import com.zennerix.localnews.merchant.service.goods.cache.MerchantGoodsCache;
import com.zennerix.localnews.merchant.service.goods.commission.strategy.GoodsCommissionContextProcess;
import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.localnews.merchant.service.goods.context.GoodsUpdateContext;
import com.zennerix.localnews.merchant.service.goods.strategy.GoodAddStrategyManage;
import com.zennerix.localnews.merchant.service.goods.strategy.edit.GoodsUpdateContextProcess;
import com.zennerix.localnews.merchant.utils.GoodsPriceRelatedUtils;
import com.zennerix.localnews.merchant.utils.GoodsStockOperateUtils;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsListVo;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsSampleVO;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsUserFavoriteVo;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodstotalVo;
import com.zennerix.localnews.merchant.vo.goods.activity.GoodsMoneyVO;
import com.zennerix.localnews.merchants.dto.MerchantWorkGoodsDTO;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.localnews.merchant.vo.MerchantInfoSimpleVO;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring service bean; every collaborator arrives through the single constructor at the end of the
 * class and is kept in a final field.
 */
@Service
public class GoodsServiceImpl implements GoodsService {

    private static final Logger log = LogManager.getLogger(GoodsServiceImpl.class);

    private final MerchantGoodsMapper merchantGoodsMapper;

    private final GoodsUpdateContextProcess goodsUpdateContextProcess;

    private final MerchantGoodsSampleMapper merchantGoodsSampleMapper;

    private final MerchantGoodsUserFavoriteMapper merchantGoodsUserFavoriteMapper;

    /**
     * Used here only to remove a single goods id field from the hash at
     * RedisConfig.MERCHANT_GOODS_KEY after that goods row has been changed.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;

    private final GoodAddStrategyManage goodAddStrategyManage;

    private final PushIntegrationService pushIntegrationService;

    private final LocationIntegrationService locationIntegrationService;

    private final GoodsBarrageService goodsBarrageService;

    private final MarketIntegrationService marketIntegrationService;

    /**
     * Looks up MerchantInfo by merchant id; every caller in this class checks for a null result
     * and treats it as a missing merchant.
     */
    private final MerchantInfoFacadeService merchantInfoDbService;

    /**
     * Most goods lookups in this class go through this cache; a null result is handled as goods
     * that do not exist.
     */
    private final MerchantGoodsCache merchantGoodsCache;

    private static final BigDecimal RATE_1 = new BigDecimal("0.01");

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;

    private final MerchantGoodsMemberDayMapper merchantGoodsMemberDayMapper;

    /**
     * resetCountActivityCount is called with the merchant id after changes that can alter which of
     * its goods are live, audited or in stock.
     */
    private final MemberDayGoodsCacheManage memberDayGoodsCacheManage;

    /**
     * Supplies the maximum goods name length that create enforces.
     */
    private final MerchantGoodsInfoProperties merchantGoodsInfoProperties;

    private final GoodsCommissionService goodsCommissionService;

    /**
     * Chooses the commission calculation from the GoodsCategoryTypeEnum that getCommission
     * derives.
     */
    private final GoodsCommissionContextProcess commissionContextProcess;

    private final MerchantGoodsSpecsMapper merchantGoodsSpecsMapper;

    private final UserIntegrationService userIntegrationService;

    /**
     * The name length is checked before anything else, so an overlong name never reaches the add
     * strategy; for example, with a configured limit of 30 a 31-character name returns a failed
     * Message naming the 1-30 range.
     */
    @Override
    public Message create(GoodsCreateParam goodsCreateParam) {
        if (goodsCreateParam.getName().length() > merchantGoodsInfoProperties.getGoodsNameLength()) {
            return Message.build(false).setMessage("商品名称请控制在1-" + merchantGoodsInfoProperties.getGoodsNameLength() + "字符之间");
        }

        // Goods created through this entry point always carry the ORDINARY category type in their
        // add context.
        GoodsAddContext context = GoodsAddContext.builder().categoryType(GoodsCategoryTypeEnum.ORDINARY.getCode()).goodsCreateParam(goodsCreateParam).build();
        return goodAddStrategyManage.execute(context);
    }

    /**
     * 保存商品浏览记录
     *
     * @param param
     */
    private void record(QueryGoodsParam param) {
        // Query type 2 is never recorded, and platform 0 is skipped as well; every other call
        // saves one view row with the platform as its source.
        if (!Objects.equals(param.getQueryType(), 2)) {
            if (param.getPlatform() == 0) {
                return;
            }
            MerchantGoodsViewEntity entity = new MerchantGoodsViewEntity();
            entity.setUserId(param.getUserId());
            // The platform number is parsed as a Byte from its decimal string, so a value outside
            // -128..127 throws NumberFormatException instead of saving.
            entity.setSource(Byte.valueOf(param.getPlatform() + ""));
            entity.setGoodsId(param.getGoodsId());
            goodsBarrageService.saveViewRecord(entity);
        }
    }


    /**
     * Returns pageState 0 for missing goods, a missing merchant, goods state 0, or, for query
     * types 1 and 3 only, goods that are not audited successfully or not shelved up. Only after
     * all of those checks pass are the merchant fields, category details, prices, sample flag and
     * favorite status filled in and pageState set to 1.
     */
    @Override
    public Message query(QueryGoodsParam param) {
        long goodsId = param.getGoodsId();
        long userId = param.getUserId();
        int queryType = param.getQueryType();
        // 是否是查询商品详情页面或者推广商品详情页面
        boolean isInfoQuery = queryType == 1 || queryType == 3;

        QueryGoodsDTO queryGoodsDTO = new QueryGoodsDTO();
        MerchantGoodsVo merchantGoodsVo = this.getGoodsInfo(goodsId);

        // 查询的商品为空
        if (Objects.isNull(merchantGoodsVo)) {
            // Only pageState is set here, so phone and buyType keep their defaults, unlike the
            // missing-merchant branch just below.
            queryGoodsDTO.setPageState(0);
            return Message.build(true).addParam("queryGoodsDTO", queryGoodsDTO);
        }
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantGoodsVo.getMerchantId());

        // 商户不存在
        if (Objects.isNull(merchantInfo)) {
            queryGoodsDTO.setPageState(0);
            queryGoodsDTO.setPhone("");
            queryGoodsDTO.setBuyType(0);
            return Message.build(true).addParam("queryGoodsDTO", queryGoodsDTO);
        }

        queryGoodsDTO.setPhone(merchantInfo.getMobile());
        // Phone and buyType are set before the state checks, so the state-0 response below still
        // carries both of them.
        setBuyType(param, queryGoodsDTO);

        // 商品状态无效
        if (Objects.equals(merchantGoodsVo.getState(), 0)) {
            queryGoodsDTO.setPageState(0);
            return Message.build(true).addParam("queryGoodsDTO", queryGoodsDTO);
        }
        // 查询商品记录
        record(param);
        // 商品状态为未审核成功或者商品已下架
        boolean goodsStatus = isInfoQuery
                && (!Objects.equals(merchantGoodsVo.getQualificationStatus(), MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType())
                || !Objects.equals(merchantGoodsVo.getShelfType(), MerchantGoodsEnum.GOODS_SHELF_UP.getType()));
        // The view record has already been written when this check returns pageState 0. For query
        // type 2 this audit and shelf check is skipped entirely, so goods that are unaudited or
        // shelved down still get a full page.
        if (goodsStatus) {
            queryGoodsDTO.setPageState(0);
            return Message.build(true).addParam("queryGoodsDTO", queryGoodsDTO);
        }

        // All same-named properties are copied first; every explicit setter below overrides a
        // copied value, so those setters have to stay after this call.
        BeanUtils.copyProperties(merchantGoodsVo, queryGoodsDTO);
        queryGoodsDTO.setPageState(1);
        queryGoodsDTO.setGoodsId(merchantGoodsVo.getId());
        queryGoodsDTO.setMerchantName(merchantInfo.getMerchantName());
        queryGoodsDTO.setMerchantId(merchantInfo.getId());
        queryGoodsDTO.setLatitude(merchantInfo.getLat());
        queryGoodsDTO.setLongitude(merchantInfo.getLng());
        // Only the first comma-separated head picture is kept, so "a.jpg,b.jpg" gives "a.jpg"; a
        // blank value gives null.
        queryGoodsDTO.setMerchantPic(StringUtils.isNotBlank(merchantInfo.getHeadPics())
                ? Arrays.asList(merchantInfo.getHeadPics().split(",")).get(0) : null);

        queryGoodsDTO.setGazePeopleNum(merchantGoodsVo.getGazePeopleNum());

        // The category and sub-type come from the relation rows, not from the goods record, and
        // they decide between the member-day and ordinary detail blocks.
        GoodsCategoryDTO goodsCategoryDTO = this.getGoodsCategoryId(goodsId);
        queryGoodsDTO.setGoodsCategory(goodsCategoryDTO.getCategoryType());
        queryGoodsDTO.setSubType(goodsCategoryDTO.getSubType());
        boolean isMemberDayGoods = false;
        // Member-day goods get a weekday text and per-spec prices; every other category gets the
        // placeholder block built by setOrdinaryGoodsStore.
        if (GoodsCategoryTypeEnum.MEMBER_DAY.getCode().equals(queryGoodsDTO.getGoodsCategory())) {
            isMemberDayGoods = true;
            //查询五折会员日时间
            queryGoodsDTO.setParticipateWeek(this.getParticipateWeekInfo(goodsId));
            //五折会员日商品
            this.setMemberDayGoodsDetails(queryGoodsDTO, userId, goodsId);
        } else {
            this.setOrdinaryGoodsStore(queryGoodsDTO);
        }

        // The goods version is passed through to the client along with the rest of the page data.
        queryGoodsDTO.setGoodsVersion(merchantGoodsVo.getVersion());

        // When the poster status is OFF, the poster URL copied from the goods is blanked out.
        if (Objects.equals(merchantGoodsVo.getPosterStatus(), GoodsPosterStatusEnum.OFF.getStatus())) {
            queryGoodsDTO.setPosterUrl("");
        }

        List<MerchantGoodsSampleVO> merchantGoodsSampleVOS = merchantGoodsSampleMapper.selectBySampleId(merchantGoodsVo.getId());

        // sampleType is 1 only for query type 1 when sample rows exist for this goods id; every
        // other query type reports 0.
        if (CollectionUtils.isEmpty(merchantGoodsSampleVOS) || queryType != 1) {
            queryGoodsDTO.setSampleType(0);
        } else {
            queryGoodsDTO.setSampleType(1);
        }

        // 获取商品的佣金信息
        GoodsMoneyVO goodsMoneyInfo = goodsCommissionService.getGoodsMoneyInfo(goodsId, merchantGoodsVo, param.getUserId()
                , isMemberDayGoods);

        // These overwrite the price and sale fields copied from the goods, so the client sees the
        // commission service's figures; immediatelyPrice carries the commission.
        queryGoodsDTO.setImmediatelyPrice(goodsMoneyInfo.getCommission());
        queryGoodsDTO.setVipPrice(goodsMoneyInfo.getVipPrice());
        queryGoodsDTO.setDiscount(goodsMoneyInfo.getDiscount());
        queryGoodsDTO.setReducedPrice(goodsMoneyInfo.getReducedPrice());
        queryGoodsDTO.setOriginalPrice(goodsMoneyInfo.getOriginalPrice());
        queryGoodsDTO.setSaleNum(goodsMoneyInfo.getSaleAmount());
        queryGoodsDTO.setPrice(goodsMoneyInfo.getPrice());
        // Address may be null when the merchant lacks a city or county code.
        queryGoodsDTO.setAddress(getAddress(merchantInfo));
        MerchantGoodsUserFavoriteVo merchantGoodsUserFavoriteVo = merchantGoodsUserFavoriteMapper.selectByUserAndGoods(userId, merchantGoodsVo.getId());
        // The favorite row's status is passed through as is, so a cancelled favorite shows 0 and a
        // goods never favorited also shows 0.
        if (Objects.nonNull(merchantGoodsUserFavoriteVo)) {
            queryGoodsDTO.setCollectionType(merchantGoodsUserFavoriteVo.getStatus());
        } else {
            queryGoodsDTO.setCollectionType(0);
        }
        return Message.build(true).addParam("queryGoodsDTO", queryGoodsDTO);
    }

    /**
     * 普通商品门店
     *
     * @param queryGoodsDTO
     */
    private void setOrdinaryGoodsStore(QueryGoodsDTO queryGoodsDTO) {
        // Ordinary goods get a fixed single-spec, zero-store details object, so the detail page
        // never carries a null details block for them.
        MemberDayGoodsDetailsDTO memberDayGoodsDetailsDTO = new MemberDayGoodsDetailsDTO();
        memberDayGoodsDetailsDTO.setMuchSpecs(false);
        memberDayGoodsDetailsDTO.setStoreNum(0);
        queryGoodsDTO.setMemberDayGoodsDetails(memberDayGoodsDetailsDTO);
    }

    /**
     * 获取多规格商品信息
     *
     * @param queryGoodsDTO
     * @param userId
     * @param goodsId
     */
    private void setMemberDayGoodsDetails(QueryGoodsDTO queryGoodsDTO, Long userId, Long goodsId) {
        // Builds the member-day details block: a multi-spec flag, one priced entry per spec, and a
        // store count read from the relation row's JSON ext data. Specs are priced with the user
        // fetched once from the user service and reused for each spec.
        MemberDayGoodsDetailsDTO memberDayGoodsDetailsDTO = new MemberDayGoodsDetailsDTO();
        List<MerchantGoodsSpecs> goodsSpecsList = merchantGoodsSpecsMapper.getGoodsSpecsList(goodsId);

        //是多规格商品还是单规格商品，判断
        if (goodsSpecsList.isEmpty()) {
            //单品
            memberDayGoodsDetailsDTO.setMuchSpecs(false);
        } else {
            //多规格
            memberDayGoodsDetailsDTO.setMuchSpecs(true);
        }

        // 获取扩展字段信息
        MerchantGoodsCategoryRelationEntity categoryRelationEntity = merchantGoodsCategoryRelationMapper
                .getByGoodsIdAndType(goodsId, GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
        // When the member-day relation row is missing, the method returns before the final setter
        // runs, so the DTO gets no member-day details for this call.
        if (Objects.isNull(categoryRelationEntity)) {
            log.error("查询商品分类信息，分类信息不存在,goodsId:{}", goodsId);
            return;
        }
        // The ext data is parsed with fastjson into MemberDayGoodsCategoryExtDataDTO; moreStore
        // and storeList below come from this parsed object.
        MemberDayGoodsCategoryExtDataDTO extDataDTO = JSON.parseObject(categoryRelationEntity.getExtData(), MemberDayGoodsCategoryExtDataDTO.class);

        // 获取用户信息
        UserInfoDTO userFromRedisDB = userIntegrationService.getUserFromRedisDB(userId);

        List<MemberDayGoodsSpecsDTO> memberDayGoodsSpecsDTOS = new ArrayList<>();
        //给多品规格的的商品设置规格信息
        for (MerchantGoodsSpecs merchantGoodsSpecs : goodsSpecsList) {
            MemberDayGoodsSpecsDTO memberDayGoodsSpecsDTO = new MemberDayGoodsSpecsDTO();
            // Each spec is priced separately with the same user, so a discounted vip price can
            // differ per spec.
            GoodsMoneyVO goodsMoneyInfoBySpecs = goodsCommissionService.getGoodsMoneyInfoBySpecs(merchantGoodsSpecs, userFromRedisDB);
            memberDayGoodsSpecsDTO.setDiscount(goodsMoneyInfoBySpecs.getDiscount());
            memberDayGoodsSpecsDTO.setImmediatelyPrice(goodsMoneyInfoBySpecs.getCommission());
            memberDayGoodsSpecsDTO.setOriginalPrice(goodsMoneyInfoBySpecs.getOriginalPrice());
            memberDayGoodsSpecsDTO.setPrice(goodsMoneyInfoBySpecs.getPrice());
            memberDayGoodsSpecsDTO.setReducedPrice(goodsMoneyInfoBySpecs.getReducedPrice());
            memberDayGoodsSpecsDTO.setSaleNum(goodsMoneyInfoBySpecs.getSaleAmount());
            memberDayGoodsSpecsDTO.setSpecsId(merchantGoodsSpecs.getId());
            memberDayGoodsSpecsDTO.setVipPrice(goodsMoneyInfoBySpecs.getVipPrice());
            memberDayGoodsSpecsDTO.setSpecsName(merchantGoodsSpecs.getGoodsName());
            // 规格规格商品库存数量
            memberDayGoodsSpecsDTO.setNum(merchantGoodsSpecs.getNum());
            memberDayGoodsSpecsDTOS.add(memberDayGoodsSpecsDTO);
        }
        memberDayGoodsDetailsDTO.setSpecsList(memberDayGoodsSpecsDTOS);

        //门店
        if (Objects.equals(true, extDataDTO.getMoreStore())) {
            //多门店
            memberDayGoodsDetailsDTO.setStoreNum(extDataDTO.getStoreList().isEmpty() ? 0 : extDataDTO.getStoreList().size() + 1);
        } else {
            //0单门店
            memberDayGoodsDetailsDTO.setStoreNum(0);
        }
        // storeNum is 0 for a single store or an empty store list; otherwise it is the list size
        // plus one, so two listed stores give 3. getStoreNum, by contrast, returns 1 when
        // moreStore is true and the list is empty.
        queryGoodsDTO.setMemberDayGoodsDetails(memberDayGoodsDetailsDTO);
    }

    /**
     * 获取参与会员日时间段
     *
     * @param goodsId
     * @return
     */
    private String getParticipateWeekInfo(long goodsId) {
        // Builds a weekday availability text from the member-day rows, or an empty string when no
        // rows exist or all seven days are chosen.
        List<MerchantGoodsMemberDayEntity> memberDayWeekInfoList = merchantGoodsMemberDayMapper.getListByGoodsId(goodsId);
        if (CollectionUtils.isEmpty(memberDayWeekInfoList)) {
            log.error("五折会员日时间信息错误，goodsId:{}", goodsId);
            return "";
        }
        // Collecting into a set drops duplicate weekdays before counting them.
        Set<Integer> weekCountSet = memberDayWeekInfoList.stream().map(MerchantGoodsMemberDayEntity::getWeekCount).collect(Collectors.toSet());
        //选择了七天,则代表全部时间可用
        if (weekCountSet.size() == 7) {
            // Seven distinct values are taken to mean every day, and no availability text is
            // shown.
            return "";
        }
        // Sunday is stored as 0; it is taken out of the set and appended last so that it follows
        // the other days.
        boolean hasSunday = weekCountSet.contains(0);
        weekCountSet.remove(0);
        StringBuilder participateWeekInfo = new StringBuilder("每周");
        weekCountSet.forEach(w -> {
            // Each day is followed by a separator. For days 1 and 0 the builder holds the prefix,
            // then "一、", then "日、".
            participateWeekInfo.append(this.getWeekNameByCount(w)).append("、");
        });
        if (hasSunday) {
            participateWeekInfo.append(this.getWeekNameByCount(0)).append("、");
        }
        // Drops the last separator. The set is known to be non-empty at this point, so at least
        // one day and separator were appended.
        String participateWeekStr = participateWeekInfo.substring(0, participateWeekInfo.length() - 1);
        return participateWeekStr + "可用";
    }


    /**
     * 获取商品的分类信息
     *
     * @param goodsId
     * @return
     */
    private GoodsCategoryDTO getGoodsCategoryId(long goodsId) {
        // Decides the category by priority: member-day over discount-group over ordinary, with
        // discount-group counted only when an ordinary row also exists.
        List<MerchantGoodsCategoryRelationEntity> categoryInfoList = merchantGoodsCategoryRelationMapper.findCategoryByGoodsId(goodsId);
        Set<Integer> goodsTypeSet = categoryInfoList.stream().map(MerchantGoodsCategoryRelationEntity::getType).collect(Collectors.toSet());

        if (goodsTypeSet.contains(GoodsCategoryTypeEnum.MEMBER_DAY.getCode())) {
            // The member-day subType is read from the first relation row in the list, whatever
            // type that row happens to have.
            return GoodsCategoryDTO.builder().categoryType(GoodsCategoryTypeEnum.MEMBER_DAY.getCode()).subType(categoryInfoList.get(0).getSubType()).build();
        } else if (goodsTypeSet.contains(GoodsCategoryTypeEnum.ORDINARY.getCode())) {
            // Goods with both ordinary and discount-group rows report DISCOUNT_GROUP with the
            // discount-group row's subType.
            if (goodsTypeSet.contains(GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode())) {
                return GoodsCategoryDTO.builder().categoryType(GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode())
                        .subType(getSubType(categoryInfoList, GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode()))
                        .build();
            } else {
                return GoodsCategoryDTO.builder().categoryType(GoodsCategoryTypeEnum.ORDINARY.getCode())
                        .subType(getSubType(categoryInfoList, GoodsCategoryTypeEnum.ORDINARY.getCode()))
                        .build();
            }
        } else {
            // Reached when there is no member-day or ordinary row, including goods that have only
            // a discount-group row; these are reported as ORDINARY with subType 0.
            log.error("商品类型有误，商品id：{}", goodsId);
            return GoodsCategoryDTO.builder().categoryType(GoodsCategoryTypeEnum.ORDINARY.getCode()).subType(0).build();
        }
    }

    /**
     * Returns the subType of the first row whose type matches, or 0 when no row matches.
     */
    private Integer getSubType(List<MerchantGoodsCategoryRelationEntity> categoryInfoList, Integer categoryType) {
        for (MerchantGoodsCategoryRelationEntity category : categoryInfoList) {
            if (categoryType.equals(category.getType())) {
                return category.getSubType();
            }
        }
        return 0;
    }

    /**
     * 设置buyType
     *
     * @param param
     */
    private void setBuyType(QueryGoodsParam param, QueryGoodsDTO queryGoodsDTO) {
        //queryType为3（推广商品详情页面）或者平台为WEB时才去查询
        if (Objects.equals(3, param.getQueryType())
                || Objects.equals(PlatformEnum.WEB.getCode(), param.getPlatform())) {
            // Only query type 3 or the WEB platform triggers the order lookup; any existing order
            // for this user and goods gives buyType 1.
            int orderNum = marketIntegrationService.hasUserOrder(param.getGoodsId(), param.getUserId());
            queryGoodsDTO.setBuyType(orderNum > 0 ? 1 : 0);
            return;
        }
        queryGoodsDTO.setBuyType(0);
    }


    @Override
    public Message update(GoodsUpdateParam goodsUpdateParam) {
        // Edits go through the shared update processor, tagged as a merchant-initiated update.
        GoodsUpdateContext goodsUpdateContext = GoodsUpdateContext.builder().goodsUpdateParam(goodsUpdateParam).build();
        return goodsUpdateContextProcess.update(goodsUpdateContext, GoodsUpdateTypeEnum.MERCHANT_UPDATE_GOODS);
    }

    @Override
    public Message getMerchantInfo(Long merchantId) {
        // Returns success in both cases; a missing merchant yields an empty MerchantDto rather
        // than an error.
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantId);
        MerchantDto merchantDto = new MerchantDto();
        if (merchantInfo != null) {
            BeanUtils.copyProperties(merchantInfo, merchantDto);
            merchantDto.setMerchantId(merchantInfo.getId());
            merchantDto.setAddress(getAddress(merchantInfo));
            // Only the first comma-separated head picture is returned.
            merchantDto.setHeadPics(StringUtils.isNotBlank(merchantInfo.getHeadPics()) ? Arrays.asList(merchantInfo.getHeadPics().split(",")).get(0) : null);
            return Message.build(true).addParam("merchantDto", merchantDto);
        }
        return Message.build(true).addParam("merchantDto", merchantDto);
    }

    /**
     * 查询商品信息列表
     *
     * @param queryAllGoodsParam
     * @return
     */
    @Override
    public PageWarper<MerchantGoodsListVo> queryGoodsListAll(QueryAllGoodsParam queryAllGoodsParam) {
        // Types 0 and 3 run the same shelf-type query, with the param's type rewritten to 1 and 0
        // respectively, so the caller's object holds the rewritten value afterwards. Type 1
        // queries by qualification status, type 2 runs the shelf-and-sum query, and any other type
        // returns an empty page.
        switch (queryAllGoodsParam.getType()) {
            case 0:
                queryAllGoodsParam.setType(1);
                return convert(merchantGoodsMapper.selectByshelfType(queryAllGoodsParam));
            case 1:
                return convert(merchantGoodsMapper.selectByqualification(queryAllGoodsParam));
            case 2:
                return convert(merchantGoodsMapper.selectByshelfAndSum(queryAllGoodsParam));
            case 3:
                queryAllGoodsParam.setType(0);
                return convert(merchantGoodsMapper.selectByshelfType(queryAllGoodsParam));
            default:
                return new PageWarper<>(Lists.newArrayList());

        }
    }

    /**
     * 补全商品列表的展示信息
     *
     * @param merchantGoodsListVoList
     * @return
     */
    private PageWarper<MerchantGoodsListVo> convert(List<MerchantGoodsListVo> merchantGoodsListVoList) {
        // A null or empty list becomes an empty page; null entries inside a non-empty list are
        // kept but left unfilled.
        if (!CollectionUtils.isEmpty(merchantGoodsListVoList)) {
            merchantGoodsListVoList.forEach(merchantGoodsListVo -> {
                if (merchantGoodsListVo != null) {
                    merchantGoodsListVo.setImg(StringUtils.isNotBlank(merchantGoodsListVo.getHeadPics())
                            ? Arrays.asList(merchantGoodsListVo.getHeadPics().split(",")).get(0)
                            : null);
                    // Sales are derived from stock, for example 100 in total and 37 remaining give
                    // 63 sold.
                    merchantGoodsListVo.setSaleNum(merchantGoodsListVo.getTotalNum() - merchantGoodsListVo.getNum());
                    merchantGoodsListVo.setGoodsId(merchantGoodsListVo.getId());

                    // 计算商品折扣会员价格
                    BigDecimal vipPrice = GoodsPriceRelatedUtils.getVipPrice(merchantGoodsListVo.getPrice(),
                            merchantGoodsListVo.getVipDiscount());
                    merchantGoodsListVo.setVipPrice(vipPrice);

                    // 计算商品折扣
                    BigDecimal discount = GoodsPriceRelatedUtils.getDiscount(merchantGoodsListVo.getPrice(),
                            merchantGoodsListVo.getVipDiscount(), merchantGoodsListVo.getOriginalPrice(), vipPrice);
                    merchantGoodsListVo.setDiscount(discount);


                    // Goods whose poster status is OFF show an empty poster URL.
                    if (Objects.equals(merchantGoodsListVo.getPosterStatus(), GoodsPosterStatusEnum.OFF.getStatus())) {
                        merchantGoodsListVo.setPosterUrl("");
                    }
                }
            });
            return new PageWarper<>(merchantGoodsListVoList);
        }
        return new PageWarper<>(Lists.newArrayList());
    }


    @Override
    public Message queryExampleGoods(Long merchantId) {
        // type 1 means an example goods was found. A missing merchant, a missing sample row or a
        // sample without a goods id all return success with type 0.
        ExampleGoodsDTO exampleGoodsDTO = new ExampleGoodsDTO();
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantId);

        // 商家不存在
        if (Objects.isNull(merchantInfo)) {
            exampleGoodsDTO.setType(0);
            return Message.build(true).addParam("exampleGoodsDTO", exampleGoodsDTO);
        }

        // The sample row is looked up by the merchant's category id used as the primary key.
        MerchantGoodsSampleVO merchantGoodsSampleVO = merchantGoodsSampleMapper.selectByPrimaryKey(merchantInfo.getCategoryId());
        if (Objects.isNull(merchantGoodsSampleVO)) {
            exampleGoodsDTO.setType(0);
            return Message.build(true).addParam("exampleGoodsDTO", exampleGoodsDTO);
        }

        if (Objects.isNull(merchantGoodsSampleVO.getSampleId())) {
            exampleGoodsDTO.setType(0);
            return Message.build(true).addParam("exampleGoodsDTO", exampleGoodsDTO);
        }

        MerchantGoodsVo merchantGoodsVo = merchantGoodsMapper.selectByPrimaryKey(merchantGoodsSampleVO.getSampleId());
        if (Objects.isNull(merchantGoodsVo)) {
            // Unlike the earlier misses, a sample pointing at goods that no longer exist returns a
            // failed Message.
            return Message.build(false, MerchantGoodsEnum.ERRORGOODSMES.getDesc());
        }

        exampleGoodsDTO.setGoodsId(merchantGoodsVo.getId());
        exampleGoodsDTO.setImg(StringUtils.isNotBlank(merchantGoodsVo.getHeadPics())
                ? Arrays.asList(merchantGoodsVo.getHeadPics().split(",")).get(0) : null);
        exampleGoodsDTO.setType(1);
        exampleGoodsDTO.setName(merchantGoodsVo.getName());
        exampleGoodsDTO.setNum(merchantGoodsVo.getNum());
        exampleGoodsDTO.setOriginalPrice(merchantGoodsVo.getOriginalPrice());
        exampleGoodsDTO.setPrice(merchantGoodsVo.getPrice());
        // saleNum is total minus remaining stock, and it is null when either count is missing.
        exampleGoodsDTO.setSaleNum((Objects.nonNull(merchantGoodsVo.getNum()) && Objects.nonNull(merchantGoodsVo.getTotalNum()))
                ? merchantGoodsVo.getTotalNum() - merchantGoodsVo.getNum() : null);
        return Message.build(true).addParam("exampleGoodsDTO", exampleGoodsDTO);
    }

    @Override
    public Message queryAllGoodsSum(Long merchantId) {
        // Four separate count queries fill the summary; a null result leaves that count unset in
        // the DTO.
        AllGoodsSumDTO allGoodsSumDTO = new AllGoodsSumDTO();
        MerchantGoodstotalVo merchantGoodstotalVo = merchantGoodsMapper.selectByqualificationTatal(merchantId);
        if (merchantGoodstotalVo != null) {
            allGoodsSumDTO.setAuditSum(merchantGoodstotalVo.getTotal());
        }
        // The first argument is the shelf type: 0 fills the shelved-down count and 1 the
        // shelved-up count.
        merchantGoodstotalVo = merchantGoodsMapper.selectByshelfTypeTatal(0, merchantId);
        if (merchantGoodstotalVo != null) {
            allGoodsSumDTO.setShelfDownSum(merchantGoodstotalVo.getTotal());
        }
        merchantGoodstotalVo = merchantGoodsMapper.selectByshelfTypeTatal(1, merchantId);
        if (merchantGoodstotalVo != null) {
            allGoodsSumDTO.setShelfUpSum(merchantGoodstotalVo.getTotal());
        }
        merchantGoodstotalVo = merchantGoodsMapper.selectByshelfAndSumTatal(merchantId);
        if (merchantGoodstotalVo != null) {
            allGoodsSumDTO.setShelfOutSum(merchantGoodstotalVo.getTotal());
        }
        return Message.build(true).addParam("allGoodsSumDTO", allGoodsSumDTO);
    }


    /**
     * 删除商品
     *
     * @param goodsIdParam
     * @return
     */
    @Override
    public Message delete(GoodsIdParam goodsIdParam) {
        // The goods is read from the cache before the row is deleted because its merchant id is
        // still needed for the activity reset afterwards.
        MerchantGoodsVo goodsInfo = merchantGoodsCache.getGoodsInfo(goodsIdParam.getGoodsId());
        merchantGoodsMapper.deleteByPrimaryKey(goodsIdParam.getGoodsId());
        // The cached entry is removed after the database delete.
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, goodsIdParam.getGoodsId() + "");
        memberDayGoodsCacheManage.resetCountActivityCount(goodsInfo.getMerchantId());
        return Message.build(true);
    }

    /**
     * 商品上下架
     *
     * @param shelfByUserParam
     * @return
     */
    @Override
    public Message shelf(ShelfByUserParam shelfByUserParam) {
        // Only successfully audited goods may change shelf state. A type other than 0 or 1 skips
        // the database update but still clears the cache and reports success.
        MerchantGoodsVo merchantGoodsVo = this.getGoodsInfo(shelfByUserParam.getGoodsId());

        if (this.getGoodsInfo(shelfByUserParam.getGoodsId()) == null) {
            return Message.build(false, "该商品不存在");
        }

        if (!Objects.equals(merchantGoodsVo.getQualificationStatus(), MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType())) {
            return Message.build(false, "该商品没有审核成功,不能上下架");
        }

        if (Objects.equals(shelfByUserParam.getType(), 1) || Objects.equals(shelfByUserParam.getType(), 0)) {
            MerchantGoodsVo goodsVo = new MerchantGoodsVo();
            goodsVo.setId(shelfByUserParam.getGoodsId());
            goodsVo.setShelfType(shelfByUserParam.getType());
            // The update carries the version read from the cache; when zero rows are updated the
            // method returns failure without touching the cache.
            goodsVo.setVersion(merchantGoodsVo.getVersion());
            if (merchantGoodsMapper.updateByPrimaryKeySelective(goodsVo) == 0) {
                if (log.isDebugEnabled()) {
                    // The enum description is used as the log format string, with goodsVo as its
                    // argument.
                    log.debug(MerchantGoodsEnum.FAILMES.getDesc(), goodsVo);
                }
                return Message.build(false, "更新失败");
            }
        }
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, shelfByUserParam.getGoodsId() + "");
        memberDayGoodsCacheManage.resetCountActivityCount(merchantGoodsVo.getMerchantId());
        return Message.build(true, "操作成功");
    }

    /**
     * 运营审核 商品
     *
     * @param auditByUserParam
     * @return
     */
    @Override
    public Message auditByUser(AuditByUserParam auditByUserParam) {
        // A non-blank message from checkAuditByUser means the transition is not allowed and is
        // returned as the failure text.
        String mes = this.checkAuditByUser(auditByUserParam);
        if (StringUtils.isNotBlank(mes)) {
            return Message.build(false, mes);
        }

        MerchantGoodsVo goodsInfo = this.getGoodsInfo(auditByUserParam.getGoodsId());
        MerchantGoodsVo merchantGoodsVo = new MerchantGoodsVo();
        merchantGoodsVo.setId(auditByUserParam.getGoodsId());
        // The requested type is written directly as the new qualification status.
        merchantGoodsVo.setQualificationStatus(auditByUserParam.getType());
        merchantGoodsMapper.updateByGoodsId(merchantGoodsVo);
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, auditByUserParam.getGoodsId() + "");
        // The merchant id comes from the goods info read before the update.
        memberDayGoodsCacheManage.resetCountActivityCount(goodsInfo.getMerchantId());
        return Message.build(true);
    }

    /**
     * Returns null when the transition is allowed. Type 0 requires the goods to be in the
     * AUDIT_GOODS_IN state, type 1 requires AUDIT_GOODS_BACK, and any other type passes the
     * checks.
     */
    private String checkAuditByUser(AuditByUserParam auditByUserParam) {
        MerchantGoodsVo merchantGoodsVo = this.getGoodsInfo(auditByUserParam.getGoodsId());
        if (this.getGoodsInfo(auditByUserParam.getGoodsId()) == null) {
            return "该商品不存在";
        }

        if (Objects.equals(auditByUserParam.getType(), 0)
                && !Objects.equals(merchantGoodsVo.getQualificationStatus(), MerchantGoodsEnum.AUDIT_GOODS_IN.getType())) {
            return "该商品不在审核中";
        }

        if (Objects.equals(auditByUserParam.getType(), 1)
                && !Objects.equals(merchantGoodsVo.getQualificationStatus(), MerchantGoodsEnum.AUDIT_GOODS_BACK.getType())) {
            return "该商品不在待审核中";

        }
        return null;


    }

    /**
     * 商户查询商品列表信息
     *
     * @param merchantId
     * @return
     */
    @Override
    public Message queryGoodsList(Long merchantId) {

        // A missing merchant returns a failure; otherwise a list of goods summaries is returned.
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantId);
        if (Objects.isNull(merchantInfo)) {
            return Message.build(false, MerchantGoodsEnum.ERRORMERCHANTMES.getDesc());
        }

        List<MerchantGoodsVo> merchantGoodsVos = merchantGoodsMapper.selectByMerchantId(merchantId, 10);

        List<GoodsListDTO> goodsListDTOList = merchantGoodsVos.stream().map(merchantGoodsVo -> {

            GoodsListDTO goodsListDTO = new GoodsListDTO();
            // A null row still yields an empty GoodsListDTO, so the output list has the same size
            // as the mapper's result.
            if (Objects.nonNull(merchantGoodsVo)) {
                BeanUtils.copyProperties(merchantGoodsVo, goodsListDTO);
                if (StringUtils.isNotBlank(merchantGoodsVo.getHeadPics())) {
                    goodsListDTO.setImg(getFirstImg(merchantGoodsVo.getHeadPics()));
                }

                // 计算商品折扣会员价格
                BigDecimal vipPrice = GoodsPriceRelatedUtils.getVipPrice(merchantGoodsVo.getPrice(),
                        merchantGoodsVo.getVipDiscount());
                goodsListDTO.setVipPrice(vipPrice);
                // vipDiscount is set on the DTO before the discount is computed, because
                // getDiscount reads it back from the DTO.
                goodsListDTO.setVipDiscount(merchantGoodsVo.getVipDiscount());

                // 计算商品折扣
                BigDecimal discount = GoodsPriceRelatedUtils.getDiscount(merchantGoodsVo.getPrice(),
                        goodsListDTO.getVipDiscount(), merchantGoodsVo.getOriginalPrice(), vipPrice);
                goodsListDTO.setDiscount(discount);
                goodsListDTO.setGoodsId(merchantGoodsVo.getId());
            }
            return goodsListDTO;
        }).collect(Collectors.toList());
        return Message.build(true).addParam("goodsListDTOList", goodsListDTOList);
    }


    /**
     * 获取第一张图片
     *
     * @param goodsImg
     * @return
     */
    private String getFirstImg(String goodsImg) {
        // Returns the part before the first comma, or the input unchanged when it is blank or has
        // no comma; "a.jpg,b.jpg" gives "a.jpg" and ",b.jpg" gives "".
        if (StringUtils.isNotBlank(goodsImg)) {
            if (goodsImg.contains(",")) {
                String[] imgs = goodsImg.split(",");
                if (imgs.length > 0) {
                    return imgs[0];
                }
            }
        }
        return goodsImg;
    }


    /**
     * 商品排序
     *
     * @param sortParam
     * @return
     */
    @Override
    public Message sort(SortParam sortParam) {
        // Swaps the sort values of two goods: the up goods receives the down goods' sort and then
        // the down goods receives the up goods' sort, reusing one object for both updates.
        MerchantGoodsVo merchantGoodsVo = new MerchantGoodsVo();
        merchantGoodsVo.setId(sortParam.getUpGoodsId());
        merchantGoodsVo.setSort(sortParam.getDownGoodsSort());
        merchantGoodsMapper.updateByGoodsId(merchantGoodsVo);

        merchantGoodsVo.setId(sortParam.getDownGoodsId());
        merchantGoodsVo.setSort(sortParam.getUpGoodsSort());
        merchantGoodsMapper.updateByGoodsId(merchantGoodsVo);
        return Message.build(true);
    }

    /**
     * 商品收藏
     *
     * @param goodsLikeParam
     * @return
     */
    @Override
    public Message collection(GoodsLikeParam goodsLikeParam) {
        // Type 0 adds a favorite and type 1 cancels one; any other type is a successful no-op.
        if (Objects.equals(goodsLikeParam.getType(), 0)) {
            MerchantGoodsVo merchantGoodsVo = this.getGoodsInfo(goodsLikeParam.getGoodsId());
            // Goods that are missing or shelved down cannot be favorited; any other shelf state
            // can.
            if (merchantGoodsVo == null || Objects.equals(merchantGoodsVo.getShelfType(), MerchantGoodsEnum.GOODS_SHELF_DOWN.getType())) {
                return Message.build(false, "该商品已被下架,不能被收藏");
            }

            MerchantGoodsUserFavoriteVo merchantGoodsUserFavoriteVo = merchantGoodsUserFavoriteMapper.selectByUserAndGoods(goodsLikeParam.getUserId(), goodsLikeParam.getGoodsId());
            if (Objects.isNull(merchantGoodsUserFavoriteVo)) {
                // With no existing row a new favorite is inserted, with the param's matching
                // properties copied over the defaults.
                MerchantGoodsUserFavoriteVo favoriteVo = new MerchantGoodsUserFavoriteVo();
                favoriteVo.setCreateTime(new Date());
                favoriteVo.setModifyTime(new Date());
                BeanUtils.copyProperties(goodsLikeParam, favoriteVo);
                merchantGoodsUserFavoriteMapper.insertSelective(favoriteVo);
            } else {
                // Status 1 means the goods is already favorited, so a repeated add is rejected
                // instead of updating the row.
                if (Objects.equals(merchantGoodsUserFavoriteVo.getStatus(), 1)) {
                    return Message.build(false, "该商品已经在收藏中,不能重复操作");
                }
                BeanUtils.copyProperties(goodsLikeParam, merchantGoodsUserFavoriteVo);
                merchantGoodsUserFavoriteVo.setId(merchantGoodsUserFavoriteVo.getId());
                // An existing cancelled row is reactivated rather than a second row being
                // inserted, so there is at most one row per user and goods from this path.
                merchantGoodsUserFavoriteVo.setStatus(1);
                merchantGoodsUserFavoriteVo.setModifyTime(new Date());
                merchantGoodsUserFavoriteMapper.updateByPrimaryKey(merchantGoodsUserFavoriteVo);
            }
            return Message.build(true);
        } else if (Objects.equals(goodsLikeParam.getType(), 1)) {
            MerchantGoodsUserFavoriteVo merchantGoodsUserFavoriteVo = merchantGoodsUserFavoriteMapper.selectByUserAndGoods(goodsLikeParam.getUserId(), goodsLikeParam.getGoodsId());
            if (Objects.isNull(merchantGoodsUserFavoriteVo)) {
                return Message.build(false, "该用户未收藏该商品");
            }
            // Status 0 means the favorite is already cancelled, so a repeated cancel is rejected.
            if (Objects.equals(merchantGoodsUserFavoriteVo.getStatus(), 0)) {
                return Message.build(false, "该商品已经被取消收藏,不能重复操作");
            }

            BeanUtils.copyProperties(goodsLikeParam, merchantGoodsUserFavoriteVo);
            // Cancelling keeps the row and sets its status to 0, which query later reports as not
            // collected.
            merchantGoodsUserFavoriteVo.setStatus(0);
            merchantGoodsUserFavoriteVo.setModifyTime(new Date());
            merchantGoodsUserFavoriteMapper.updateByPrimaryKey(merchantGoodsUserFavoriteVo);
            return Message.build(true);
        }
        return Message.build(true);
    }

    /**
     * 用户查询收藏列表
     *
     * @param collectionListParam
     * @return
     */
    @Override
    public PageWarper<CollectionListDTO> collectionList(CollectionListParam collectionListParam) {
        // The collect time shown is the row's modify time, which both adding and reactivating a
        // favorite set to the current time.
        List<CollectionListDTO> merchantGoodsUserFavoriteVos = merchantGoodsUserFavoriteMapper.collectionList(collectionListParam);
        if (!CollectionUtils.isEmpty(merchantGoodsUserFavoriteVos)) {
            merchantGoodsUserFavoriteVos.forEach(merchantGoodsUserFavoriteVo -> {
                if (Objects.nonNull(merchantGoodsUserFavoriteVo)) {
                    merchantGoodsUserFavoriteVo.setHeadPics(StringUtils.isNotBlank(merchantGoodsUserFavoriteVo.getHeadPics()) ? Arrays.asList(merchantGoodsUserFavoriteVo.getHeadPics().split(",")).get(0) : null);
                    merchantGoodsUserFavoriteVo.setCollectTime(merchantGoodsUserFavoriteVo.getModifyTime());
                }
            });
            return new PageWarper<>(merchantGoodsUserFavoriteVos);
        }
        return new PageWarper<>(Lists.newArrayList());
    }

    /**
     * Single point for cached goods reads, used by the detail, shelf, audit, favorite and stock
     * methods.
     */
    private MerchantGoodsVo getGoodsInfo(Long goodsId) {
        return merchantGoodsCache.getGoodsInfo(goodsId);
    }


    /**
     * 操作商品库存
     *
     * @param goodsId
     * @param num
     * @return true 代表库存操作成功
     */
    @Override
    public Boolean stockGoods(Long goodsId, Long specsId, Integer num) {
        // A positive num deducts stock and a negative num restores it. Returns false, without
        // writing, for missing goods, a missing merchant or a result below zero.
        log.info("商品: {} 操作库存: {}", goodsId, num);
        MerchantGoodsVo merchantGoodsVo = getGoodsInfo(goodsId);
        if (merchantGoodsVo == null) {
            return false;
        }

        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantGoodsVo.getMerchantId());
        if (merchantInfo == null) {
            return false;
        }
        // The starting count is the cached num, not a fresh database read.
        int sum = merchantGoodsVo.getNum();
        // Deductions are refused once stock is at or below 0, but a negative num can still restore
        // stock.
        if (sum <= 0 && num > 0) {
            return false;
        }
        // For example, stock 5 with num -3 becomes 8, while stock 3 with num 4 gives -1 and is
        // rejected below.
        if (num < 0) {
            num = Math.abs(num);
            sum += num;
        } else {
            sum -= num;
        }

        if (sum < 0) {
            return false;
        }

        MerchantGoodsVo update = new MerchantGoodsVo();
        update.setId(goodsId);
        update.setNum(sum);
        // The cached version travels with the update; a zero-row result returns false and leaves
        // the cache entry in place.
        update.setVersion(merchantGoodsVo.getVersion());
        if (merchantGoodsMapper.updateByPrimaryKeySelective(update) == 0) {
            log.warn("更新库存失败 goodsId: {}, num: {}", goodsId, num);
            return false;
        }
        // 还剩余10件
        if (Objects.equals(update.getNum(), 10)) {
            // The low-stock push fires only when the new count is exactly 10, so a jump from 12 to
            // 8 sends none.
            pushIntegrationService.pushGoodsMsg(merchantGoodsVo, merchantInfo, MerchantGoodsEnum.PUSH_GOODS_LESSTEN, null);
        }
        // 已售罄
        if (update.getNum() <= 0) {
            // Selling out also resets the merchant's activity count, because the goods'
            // availability has changed.
            pushIntegrationService.pushGoodsMsg(merchantGoodsVo, merchantInfo, MerchantGoodsEnum.PUSH_GOODS_SELLOUT, null);
            memberDayGoodsCacheManage.resetCountActivityCount(merchantGoodsVo.getMerchantId());
        }
        // The cache entry is dropped only after a successful update.
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, merchantGoodsVo.getId() + "");
        return true;
    }

    /**
     * 检测商品状态
     *
     * @param goodsId 商品ID
     * @param num     商品购买数量
     * @param userId  商品购买用户ID
     * @return
     */
    @Override
    public Message checkGoodsStatus(Long goodsId, Long specsId, Integer num, Long userId) {
        // Checks run in this order: existence, audit success, shelf type 1, stock for the goods or
        // the chosen spec, then the status of every type-1 category row.
        log.info("用户: {}购买商品: {} 个数: {}", userId, goodsId, num);
        MerchantGoodsVo goodsInfo = getGoodsInfo(goodsId);
        if (Objects.isNull(goodsInfo)) {
            return Message.build(false, "商品不存在");
        }
        if (!Objects.equals(goodsInfo.getQualificationStatus(), MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType())) {
            return Message.build(false, "商品不是可购买状态");
        }

        if (!Objects.equals(goodsInfo.getShelfType(), 1)) {
            return Message.build(false, "商品已下架");
        }

        List<MerchantGoodsCategoryRelationEntity> categoryByGoodsId = merchantGoodsCategoryRelationMapper.findCategoryByGoodsId(goodsId);
        if (Objects.isNull(specsId)) {
            // Stock is read from the database row here rather than from the cache; for example, 5
            // in stock with num 6 fails as insufficient.
            MerchantGoodsVo merchantGoodsVo = merchantGoodsMapper.selectByPrimaryKey(goodsId);
            if (Objects.isNull(merchantGoodsVo)) {
                return Message.build(false, "商品不存在");
            }
            if (merchantGoodsVo.getNum() - num < 0) {
                return Message.build(false, "库存不足");
            }
        } else {
            // With a spec id, only that spec's own stock is checked and the goods-level stock is
            // ignored.
            MerchantGoodsSpecs merchantGoodsSpecs = merchantGoodsSpecsMapper.selectByPrimaryKey(specsId);
            if (Objects.isNull(merchantGoodsSpecs)) {
                return Message.build(false, "规格信息不存在");
            }
            if (merchantGoodsSpecs.getNum() - num < 0) {
                return Message.build(false, "库存不足");
            }
        }

        // res starts from Message.build() with no argument; any type-1 category row whose status
        // is not 1 turns it into a failure with the shelved-down message.
        Message res = Message.build();
        categoryByGoodsId.forEach(goodsCategoryRelationEntity -> {
            if (Objects.equals(goodsCategoryRelationEntity.getType(), 1)) {
                //商品上下架
                if (!Objects.equals(goodsCategoryRelationEntity.getStatus(), 1)) {
                    res.setSuccess(false);
                    res.setMessage("商品已下架");
                }
            }
        });
        return res;
    }

    /**
     * 根据商品id获取商品信息
     *
     * @param goodsId
     * @return
     */
    @Override
    public MerchantGoodsInfoDTO getByGoodsId(Long goodsId, Long specsId) {
        // Returns null when the goods cannot be found; otherwise the goods data with its merchant,
        // the first image only and the derived category type.
        GoodsInfoAndUserIdDTO entity = merchantGoodsMapper.getGoodsInfoAndMerchant(goodsId);
        if (entity == null) {
            return null;
        }
        if (com.zennerix.newidea.component.tools.StringUtils.isNotEmpty(entity.getGoodsImg())) {
            entity.setGoodsImg(entity.getGoodsImg().split(",")[0]);
        }
        // 获取商品类型
        entity.setGoodsCategory(getGoodsCategoryType(goodsId));

        MerchantGoodsInfoDTO merchantGoodsInfoDTO = new MerchantGoodsInfoDTO();
        // maxSaleNum defaults to the goods stock; a spec id below replaces it with that spec's max
        // buy count.
        merchantGoodsInfoDTO.setMaxSaleNum(entity.getNum());
        BeanUtils.copyProperties(entity, merchantGoodsInfoDTO);

        // With a spec, the original price and price come from the spec and vipDiscount is forced
        // to 0.
        if (Objects.nonNull(specsId)) {
            MerchantGoodsSpecs merchantGoodsSpecs = merchantGoodsSpecsMapper.selectByPrimaryKey(specsId);
            merchantGoodsInfoDTO.setOriginalPrice(merchantGoodsSpecs.getOriginalPrice());
            merchantGoodsInfoDTO.setPrice(merchantGoodsSpecs.getPrice());
            merchantGoodsInfoDTO.setVipDiscount(0);
            merchantGoodsInfoDTO.setMaxSaleNum(merchantGoodsSpecs.getMaxBuyNum());
        }

        return merchantGoodsInfoDTO;
    }


    /**
     * Builds city full name plus county name plus street address, for example "<city full
     * name><county name><address>". Returns null unless both the city code and the county code are
     * non-blank, and a blank location name is simply left out.
     */
    private String getAddress(MerchantInfo merchantInfo) {
        if (StringUtils.isNotBlank(merchantInfo.getCityCode()) && StringUtils.isNotBlank(merchantInfo.getCountyCode())) {
            StringBuilder str = new StringBuilder();
            LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(merchantInfo.getCityCode());
            if (StringUtils.isNotBlank(locationDTO.getFullName())) {
                str.append(locationDTO.getFullName());
            }
            locationDTO = locationIntegrationService.getLocationByGeocode(merchantInfo.getCountyCode());
            if (StringUtils.isNotBlank(locationDTO.getName())) {
                str.append(locationDTO.getName());
            }
            str.append(merchantInfo.getAddress());
            return str.toString();
        }
        return null;
    }


    /**
     * 下架商户所有商品
     *
     * @param merchantId 商户Id
     */
    @Override
    public void shelfDownAllGoods(Long merchantId) {
        // The bulk shelf-down runs first; afterwards every goods id of the merchant is passed to
        // refreshGoodsCache.
        merchantGoodsMapper.shelfDownAllGoods(merchantId);

        List<Long> goodIds = merchantGoodsMapper.getGoodIdsForMerchant(merchantId);
        goodIds.forEach(merchantGoodsCache::refreshGoodsCache);
        //重置会员日促销次数
        memberDayGoodsCacheManage.resetCountActivityCount(merchantId);
    }

    /**
     * 查询商家商品
     *
     * @param merchantId
     * @return
     */
    @Override
    public List<MerchantWorkGoodsDTO> queryWorkGoods(Long merchantId) {
        // Returns null, not an empty list, when the merchant has no work goods.
        List<MerchantGoodsVo> workGoodsList = merchantGoodsMapper.getWorkGoodsList(merchantId);
        List<MerchantWorkGoodsDTO> goodsDTOList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(workGoodsList)) {
            workGoodsList.forEach(merchantGoodsVo -> {
                if (merchantGoodsVo != null) {
                    MerchantWorkGoodsDTO merchantWorkGoodsDTO = new MerchantWorkGoodsDTO();
                    BeanUtils.copyProperties(merchantGoodsVo, merchantWorkGoodsDTO);
                    merchantWorkGoodsDTO.setGoodsId(merchantGoodsVo.getId());
                    // The vip price here is a flat 5% of price, rounded half-up to 2 places, for
                    // example 19.90 gives 0.995 and then 1.00, instead of using
                    // GoodsPriceRelatedUtils as the list methods do.
                    merchantWorkGoodsDTO.setVipPrice(merchantGoodsVo.getPrice().multiply(new BigDecimal("0.05")).setScale(2, BigDecimal.ROUND_HALF_UP));
                    goodsDTOList.add(merchantWorkGoodsDTO);
                }
            });
            log.debug(goodsDTOList.toString());
            return goodsDTOList;
        }
        return null;
    }

    @Override
    public MerchantInfoSimpleVO getSimpleMerchantInfoByGoodsId(Long goodsId) {
        // Returns null when either the goods or its merchant is missing.
        MerchantGoodsVo merchantGoodsVo = this.getGoodsInfo(goodsId);
        if (Objects.isNull(merchantGoodsVo)) {
            return null;
        }

        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantGoodsVo.getMerchantId());
        if (Objects.isNull(merchantInfo)) {
            return null;
        }

        MerchantInfoSimpleVO merchantInfoSimpleVO = new MerchantInfoSimpleVO();
        BeanUtils.copyProperties(merchantInfo, merchantInfoSimpleVO);
        merchantInfoSimpleVO.setMerchantId(merchantInfo.getId());
        return merchantInfoSimpleVO;
    }

    /**
     * 校验商品校验商品状态是否可购买
     *
     * @param goodsId
     * @return
     */
    @Override
    public Message judgeGoodsBuy(Long goodsId) {
        // The same message is returned for all three failures: goods missing, not audited
        // successfully, or shelved down.
        String errorStr = "商品已下架，点我的头像进店享更多优惠哦";
        log.info("点击抢购商品id :{}", goodsId);
        MerchantGoodsVo merchantGoodsVo = this.getGoodsInfo(goodsId);

        if (merchantGoodsVo == null) {
            return Message.build(false, errorStr);
        }


        if (!Objects.equals(merchantGoodsVo.getQualificationStatus(), MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType())) {
            return Message.build(false, errorStr);
        }

        // Only an explicit shelf-down value is rejected; any other shelf value passes, whereas
        // checkGoodsStatus requires exactly 1.
        if (Objects.equals(merchantGoodsVo.getShelfType(), MerchantGoodsEnum.GOODS_SHELF_DOWN.getType())) {
            return Message.build(false, errorStr);
        }
        return Message.build();
    }

    /**
     * 获取商品的类型
     *
     * @param goodsId
     * @return
     */
    @Override
    public Integer getGoodsCategoryType(Long goodsId) {
        // Uses the same priority as getGoodsCategoryId but returns the type only: rows for
        // ORDINARY and DISCOUNT_GROUP give DISCOUNT_GROUP, and rows for MEMBER_DAY and ORDINARY
        // give MEMBER_DAY.
        List<MerchantGoodsCategoryRelationEntity> goodsCategoryInfo = merchantGoodsCategoryRelationMapper.findCategoryByGoodsId(goodsId);
        Set<Integer> goodsCategoryTypeSet = goodsCategoryInfo.stream().map(MerchantGoodsCategoryRelationEntity::getType).collect(Collectors.toSet());
        if (goodsCategoryTypeSet.contains(GoodsCategoryTypeEnum.MEMBER_DAY.getCode())) {
            return GoodsCategoryTypeEnum.MEMBER_DAY.getCode();
        } else if (goodsCategoryTypeSet.contains(GoodsCategoryTypeEnum.ORDINARY.getCode())) {
            if (goodsCategoryTypeSet.contains(GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode())) {
                return GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode();
            } else {
                return GoodsCategoryTypeEnum.ORDINARY.getCode();
            }
        } else {
            log.error("商品类型错误，商品id：{}", goodsId);
            return GoodsCategoryTypeEnum.ORDINARY.getCode();
        }
    }

    /**
     * Maps 1..6 to Monday through Saturday and 0 to Sunday; any other value gives an empty string.
     */
    private String getWeekNameByCount(int weekDay) {
        if (1 == weekDay) {
            return "一";
        } else if (2 == weekDay) {
            return "二";
        } else if (3 == weekDay) {
            return "三";
        } else if (4 == weekDay) {
            return "四";
        } else if (5 == weekDay) {
            return "五";
        } else if (6 == weekDay) {
            return "六";
        } else if (0 == weekDay) {
            return "日";
        }
        return "";
    }

    @Override
    public GoodsCommissionDTO getCommission(Long goodsId, Long specsId, Boolean isVip) {
        // Returns null for missing goods or goods without category rows; otherwise it passes the
        // derived category type to the commission processor.
        MerchantGoodsVo goodsInfo = merchantGoodsCache.getGoodsInfo(goodsId);

        // 商品不存在
        if (goodsInfo == null) {
            log.error("查询商品佣金信息，商品不存在,goodsId:{}", goodsId);
            return null;
        }

        List<MerchantGoodsCategoryRelationEntity> categoryByGoodsId = merchantGoodsCategoryRelationMapper.findCategoryByGoodsId(goodsId);
        if (categoryByGoodsId.isEmpty()) {
            log.error("查询商品佣金信息，商品分类信息不存在，goodsId:{}", goodsId);
            return null;
        }

        // Atomic holders let the forEach lambda report its findings, since a lambda cannot assign
        // to local variables.
        AtomicReference<MerchantGoodsCategoryRelationEntity> merchantGoodsCategoryRelationEntity = new AtomicReference<>();
        AtomicBoolean memberDayGoods = new AtomicBoolean(false);

        categoryByGoodsId.forEach(categoryGoods -> {
            if (categoryGoods.getType().equals(GoodsCategoryTypeEnum.MEMBER_DAY.getCode())) {
                memberDayGoods.set(true);
                merchantGoodsCategoryRelationEntity.set(categoryGoods);
            }
        });

        // 判断商品是否是多规格商品
        GoodsCategoryTypeEnum goodsCategoryTypeEnum;
        // Member-day goods with a spec id use MEMBER_DAY_SPECS and without one use MEMBER_DAY;
        // every other category, discount-group included, is priced as ORDINARY.
        if (memberDayGoods.get()) {
            if (Objects.nonNull(specsId)) {
                // 多规格商品类型
                goodsCategoryTypeEnum = GoodsCategoryTypeEnum.MEMBER_DAY_SPECS;
            } else {
                // 会员日单品类型
                goodsCategoryTypeEnum = GoodsCategoryTypeEnum.MEMBER_DAY;
            }
        } else {
            goodsCategoryTypeEnum = GoodsCategoryTypeEnum.ORDINARY;
        }

        return commissionContextProcess.getCommission(goodsInfo, goodsId, specsId, isVip, goodsCategoryTypeEnum);
    }

    @Override
    public Message stockGoodsV2(Long goodsId, Long specsId, Integer num) {
        // Deducts stock by first moving the GoodsStockOperateUtils counter and then the database
        // column, undoing the counter when stock is insufficient or the database update hits no
        // row.
        log.info("商品: {} 扣除商家订单库存 操作库存: {}", goodsId, num);
        MerchantGoodsVo merchantGoodsVo = getGoodsInfo(goodsId);
        if (merchantGoodsVo == null) {
            return Message.build(false).setMessage("商品信息不存在");
        }
        if (Objects.nonNull(specsId)) {
            MerchantGoodsSpecs merchantGoodsSpecs = merchantGoodsSpecsMapper.selectByPrimaryKey(specsId);
            if (Objects.isNull(merchantGoodsSpecs)) {
                return Message.build(false).setMessage("商品规格信息不存在");
            }
        }

        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantGoodsVo.getMerchantId());
        if (merchantInfo == null) {
            return Message.build(false).setMessage("商户信息不存在");

        }

        // num is forced to be negative so it always deducts; a num of 0 passes through unchanged.
        if (num > 0) {
            num = -num;
        }

        if (Objects.nonNull(specsId)) {
            // A negative counter result means the deduction overdrew stock; adding -num back
            // restores it, for example counter 2 and num -3 give -1 and then 2 again.
            Long result = GoodsStockOperateUtils.addGoodsStock(null, specsId, num);
            if (result < 0) {
                //回滚
                GoodsStockOperateUtils.addGoodsStock(null, specsId, -num);
                return Message.build(false, "商品库存不足");
            }
        } else {
            Long result = GoodsStockOperateUtils.addGoodsStock(goodsId, null, num);
            if (result < 0) {
                //回滚
                GoodsStockOperateUtils.addGoodsStock(goodsId, null, -num);
                return Message.build(false, "商品库存不足");
            }
        }

        if (Objects.nonNull(specsId)) {
            // The database column is changed by the same negative num; on a zero-row update the
            // counter deduction is added back so the two stay in step.
            if (merchantGoodsSpecsMapper.updateGoodsNum(specsId, num) == 0) {
                log.warn("更新库存失败 goodsId: {}, num: {}", goodsId, num);
                GoodsStockOperateUtils.addGoodsStock(null, specsId, -num);
                return Message.build(false).setMessage("更新库存失败");
            }
        } else {
            if (merchantGoodsMapper.updateGoodsNum(goodsId, num) == 0) {
                log.warn("更新库存失败 goodsId: {}, num: {}", goodsId, num);
                GoodsStockOperateUtils.addGoodsStock(goodsId, null, -num);
                return Message.build(false).setMessage("更新库存失败");
            }
        }

        // Push decisions use the counter value after the deduction, and the cache entry is removed
        // afterwards.
        goodsStockMsgPush(merchantGoodsVo, merchantInfo, goodsId, specsId);
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, merchantGoodsVo.getId() + "");
        return Message.build(true);
    }

    /**
     * 库存消息推送
     *
     * @param merchantGoodsVo
     * @param merchantInfo
     * @param goodsId
     * @param specsId
     */
    private void goodsStockMsgPush(MerchantGoodsVo merchantGoodsVo, MerchantInfo merchantInfo, Long goodsId, Long specsId) {
        // Reads the counter for the spec when a spec id is given, otherwise for the goods; the
        // push always carries the parent goods and merchant.
        Integer num;
        if (Objects.nonNull(specsId)) {
            num = GoodsStockOperateUtils.getGoodsNum(null, specsId);
        } else {
            num = GoodsStockOperateUtils.getGoodsNum(goodsId, null);
        }
        // 还剩余10件
        if (Objects.equals(num, 10)) {
            // Only an exact count of 10 triggers the low-stock push.
            pushIntegrationService.pushGoodsMsg(merchantGoodsVo, merchantInfo, MerchantGoodsEnum.PUSH_GOODS_LESSTEN, null);
        }
        // 已售罄
        if (num <= 0) {
            // A count at or below 0 sends the sold-out push and resets the merchant's activity
            // count.
            pushIntegrationService.pushGoodsMsg(merchantGoodsVo, merchantInfo, MerchantGoodsEnum.PUSH_GOODS_SELLOUT, null);
            memberDayGoodsCacheManage.resetCountActivityCount(merchantGoodsVo.getMerchantId());
        }
    }

    @Override
    public Message returnGoodsNumV2(Long goodsId, Long specsId, Integer num) {
        // Returns stock in the reverse order of stockGoodsV2: database first, then the counter, so
        // a failed database update leaves the counter untouched.
        log.info("商品: {} 退还商品数量 操作库存: {}", goodsId, num);
        MerchantGoodsVo merchantGoodsVo = getGoodsInfo(goodsId);
        if (merchantGoodsVo == null) {
            return Message.build(false).setMessage("商品信息不存在");
        }
        if (Objects.nonNull(specsId)) {
            MerchantGoodsSpecs merchantGoodsSpecs = merchantGoodsSpecsMapper.selectByPrimaryKey(specsId);
            if (Objects.isNull(merchantGoodsSpecs)) {
                return Message.build(false).setMessage("商品规格信息不存在");
            }
        }
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantGoodsVo.getMerchantId());
        if (merchantInfo == null) {
            return Message.build(false).setMessage("商户信息不存在");
        }

        // num is forced to be positive, so a return always adds stock whatever sign the caller
        // used.
        if (num < 0) {
            num = -num;
        }

        // 更新库存，退还数量按正数处理
        if (Objects.nonNull(specsId)) {
            if (merchantGoodsSpecsMapper.updateGoodsNum(specsId, num) == 0) {
                log.warn("更新库存失败 goodsId: {}, num: {}", goodsId, num);
                return Message.build(false).setMessage("更新库存失败");
            }
            // The counter is increased only after the spec row update has succeeded.
            GoodsStockOperateUtils.addGoodsStock(null, specsId, num);
        } else {
            if (merchantGoodsMapper.updateGoodsNum(goodsId, num) == 0) {
                log.warn("更新库存失败 goodsId: {}, num: {}", goodsId, num);
                return Message.build(false).setMessage("更新库存失败");
            }
            // The goods-level counter is increased only after the goods row update has succeeded.
            GoodsStockOperateUtils.addGoodsStock(goodsId, null, num);
        }
        goodsStockMsgPush(merchantGoodsVo, merchantInfo, goodsId, specsId);
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, merchantGoodsVo.getId() + "");
        return Message.build(true);
    }

    /**
     * 获取门店数量
     *
     * @param goodsId
     * @return
     */
    @Override
    public Integer getStoreNum(Long goodsId) {
        // Returns 0 without a member-day row, with null ext data, or when moreStore is not true;
        // otherwise the store list size plus one, so two stores give 3 and an empty list gives 1.
        MerchantGoodsCategoryRelationEntity categoryRelationEntity = merchantGoodsCategoryRelationMapper
                .getByGoodsIdAndType(goodsId, GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
        if (Objects.isNull(categoryRelationEntity)) {
            return 0;
        }
        String extData = categoryRelationEntity.getExtData();
        if (Objects.nonNull(extData)) {
            MemberDayGoodsCategoryExtDataDTO extDataDTO = JSON.parseObject(extData, MemberDayGoodsCategoryExtDataDTO.class);
            if (Objects.nonNull(extDataDTO) && Objects.equals(extDataDTO.getMoreStore(), true)) {
                return extDataDTO.getStoreList().size() + 1;
            }

        }
        return 0;

    }

    /**
     * Constructor injection: each argument is assigned to the final field of the same name.
     */
    public GoodsServiceImpl(MerchantGoodsMapper merchantGoodsMapper,
                            GoodsUpdateContextProcess goodsUpdateContextProcess,
                            MerchantGoodsSampleMapper merchantGoodsSampleMapper,
                            MerchantGoodsUserFavoriteMapper merchantGoodsUserFavoriteMapper,
                            RedisHashMapAdapter redisHashMapAdapter,
                            GoodAddStrategyManage goodAddStrategyManage,
                            PushIntegrationService pushIntegrationService, LocationIntegrationService locationIntegrationService, GoodsBarrageService goodsBarrageService, MarketIntegrationService marketIntegrationService, MerchantInfoFacadeService merchantInfoDbService, MerchantGoodsCache merchantGoodsCache, MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper, MerchantGoodsMemberDayMapper merchantGoodsMemberDayMapper, MemberDayGoodsCacheManage memberDayGoodsCacheManage, MerchantGoodsInfoProperties merchantGoodsInfoProperties, GoodsCommissionService goodsCommissionService, GoodsCommissionContextProcess commissionContextProcess, MerchantGoodsSpecsMapper merchantGoodsSpecsMapper, UserIntegrationService userIntegrationService) {
        this.merchantGoodsMapper = merchantGoodsMapper;
        this.goodsUpdateContextProcess = goodsUpdateContextProcess;
        this.merchantGoodsSampleMapper = merchantGoodsSampleMapper;
        this.merchantGoodsUserFavoriteMapper = merchantGoodsUserFavoriteMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.goodAddStrategyManage = goodAddStrategyManage;
        this.pushIntegrationService = pushIntegrationService;
        this.locationIntegrationService = locationIntegrationService;
        this.goodsBarrageService = goodsBarrageService;
        this.marketIntegrationService = marketIntegrationService;
        this.merchantInfoDbService = merchantInfoDbService;
        this.merchantGoodsCache = merchantGoodsCache;
        this.merchantGoodsCategoryRelationMapper = merchantGoodsCategoryRelationMapper;
        this.merchantGoodsMemberDayMapper = merchantGoodsMemberDayMapper;
        this.memberDayGoodsCacheManage = memberDayGoodsCacheManage;
        this.merchantGoodsInfoProperties = merchantGoodsInfoProperties;
        this.goodsCommissionService = goodsCommissionService;
        this.commissionContextProcess = commissionContextProcess;
        this.merchantGoodsSpecsMapper = merchantGoodsSpecsMapper;
        this.userIntegrationService = userIntegrationService;
    }
}
