/*
 * Backs the management side of merchant goods. It pages goods samples and goods lists, and adds
 * derived figures to each row: a distribution amount, a sold count and a discount-group flag. It
 * approves or rejects goods, and edits posters. It delegates create and update to strategy
 * components. A Redis hash keyed by goods id is shared by all callers. getGoodsInfo fills it from
 * the database on a miss, and every path that writes a goods row removes that id's entry, so the
 * next read reloads it. Audits also reset the merchant's activity count, push a notice and append
 * an audit record.
 */
package com.zennerix.localnews.merchant.service.goods.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.constant.MerchantGoodsEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsUpdateTypeEnum;
import com.zennerix.localnews.merchant.common.properties.MerchantGoodsInfoProperties;
import com.zennerix.localnews.merchant.domain.MerchantGoodsAuthRecordMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsSampleMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.dto.goods.GoodLotteryManageDTO;
import com.zennerix.localnews.merchant.dto.goods.GoodsSampleListDTO;
import com.zennerix.localnews.merchant.dto.goods.MerchantAllGoodsDTO;
import com.zennerix.localnews.merchant.dto.goods.QueryGoodsManageDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.param.GoodsIdManageParamFail;
import com.zennerix.localnews.merchant.param.goods.GoodsCreateParam;
import com.zennerix.localnews.merchant.param.goods.GoodsIdManageParam;
import com.zennerix.localnews.merchant.param.goods.GoodsPosterParam;
import com.zennerix.localnews.merchant.param.goods.GoodsSampleListParam;
import com.zennerix.localnews.merchant.param.goods.GoodsUpdateManageParam;
import com.zennerix.localnews.merchant.param.goods.ManageGoodsListParam;
import com.zennerix.localnews.merchant.param.goods.updateGoodsSampleParam;
import com.zennerix.localnews.merchant.service.PushIntegrationService;
import com.zennerix.localnews.merchant.service.goods.GoodsManageService;
import com.zennerix.localnews.merchant.service.goods.cache.MemberDayGoodsCacheManage;
import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.localnews.merchant.service.goods.context.GoodsUpdateContext;
import com.zennerix.localnews.merchant.service.goods.strategy.GoodAddStrategyManage;
import com.zennerix.localnews.merchant.service.goods.strategy.edit.GoodsUpdateContextProcess;
import com.zennerix.localnews.merchant.vo.MerchantGoodsAuthRecordVo;
import com.zennerix.localnews.merchant.vo.goods.GoodsListVo;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsSampleVO;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 *
 * 管理端商品的相关接口
 */
@Service
@RequiredArgsConstructor
@Log4j2
public class GoodsManageServiceImpl implements GoodsManageService {

    private final MerchantGoodsMapper merchantGoodsMapper;

    private final MerchantGoodsSampleMapper merchantGoodsSampleMapper;

    private final MerchantGoodsAuthRecordMapper merchantGoodsAuthRecordMapper;

    /**
     * Holds the goods cache under RedisConfig.MERCHANT_GOODS_KEY, with the goods id as a string
     * for the hash field; getGoodsInfo fills it and the audit and poster paths evict from it.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;

    private final PushIntegrationService pushIntegrationService;

    private final MerchantInfoFacadeService merchantInfoDbService;

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;

    private final GoodAddStrategyManage goodAddStrategyManage;

    /**
     * Its per-merchant activity count is reset after every successful audit, since approval or
     * rejection changes which goods are on shelf.
     */
    private final MemberDayGoodsCacheManage memberDayGoodsCacheManage;

    /**
     * Supplies the maximum goods name length that create enforces.
     */
    private final MerchantGoodsInfoProperties merchantGoodsInfoProperties;

    private final GoodsUpdateContextProcess goodsUpdateContextProcess;

    @Override
    public PageWarper<GoodsSampleListDTO> getGoodsSampleList(GoodsSampleListParam goodsSampleListParam) {
        // Each non-null sample row becomes one DTO whose goodsId is taken from the sample id; null
        // rows are skipped, so the page may hold fewer items than the query returned.
        List<GoodsSampleListDTO> goodsSampleListDTOList=new ArrayList<>();
        List<MerchantGoodsSampleVO> merchantGoodsSampleVos=merchantGoodsSampleMapper.queryGoodsSampleListByPage(goodsSampleListParam);
        if(!CollectionUtils.isEmpty(merchantGoodsSampleVos)){
            merchantGoodsSampleVos.forEach(merchantGoodsSampleVO -> {
             if(merchantGoodsSampleVO!=null){
                 GoodsSampleListDTO goodsSampleListDTO=new GoodsSampleListDTO();
                 goodsSampleListDTO.setCategoryId(merchantGoodsSampleVO.getCategoryId());
                 goodsSampleListDTO.setCatName(merchantGoodsSampleVO.getCatName());
                 goodsSampleListDTO.setGoodsId(merchantGoodsSampleVO.getSampleId());
                 goodsSampleListDTOList.add(goodsSampleListDTO);
             }
            });
            return new PageWarper<>(goodsSampleListDTOList);
        }
        // An empty or null query result still yields a page, wrapping a new empty list.
        return new PageWarper<>(Lists.newArrayList());
    }

    @Override
    public Message updateGoodsSample(updateGoodsSampleParam updateGoodsSampleParam) {
        // Binding is refused when any row already exists for this sample id, so a sample can be
        // bound only once; a null or empty list lets the update go ahead.
        List<MerchantGoodsSampleVO> merchantGoodsSampleVOS = merchantGoodsSampleMapper.selectBySampleId(updateGoodsSampleParam.getSampleId());
        if( Objects.nonNull(merchantGoodsSampleVOS)&&merchantGoodsSampleVOS.size()>0 ){
            return Message.build(false,"不能重复绑定商品");
        }
        MerchantGoodsSampleVO merchantGoodsSampleVO=new MerchantGoodsSampleVO();
        // Only properties whose names and types match are copied from the param, and the selective
        // update writes just the non-null fields of this new object.
        BeanUtils.copyProperties(updateGoodsSampleParam,merchantGoodsSampleVO);
        merchantGoodsSampleMapper.updateByPrimaryKeySelective(merchantGoodsSampleVO);
        return Message.build(true);
    }

    @Override
    public PageWarper<GoodsListVo> getMerchantList(ManageGoodsListParam manageGoodsListParam) {
        List<GoodsListVo> goodsList = merchantGoodsMapper.getGoodsList(manageGoodsListParam);
        if (!CollectionUtils.isEmpty(goodsList)) {
            goodsList.forEach(goodsListVo -> {
                if (goodsListVo != null) {
                    // Distribution amount is price times commissionRate percent, rounded half up
                    // to two decimals; for example price 19.90 and rate 15 give 19.90 × 0.15 =
                    // 2.985, stored as 2.99.
                    goodsListVo.setDistributionAmount(goodsListVo.getPrice().multiply(BigDecimal.valueOf(goodsListVo.getCommissionRate() * 0.01)).setScale(2, BigDecimal.ROUND_HALF_UP));
                    // Sold count is totalNum minus num, so 100 and 37 give 63.
                    goodsListVo.setSaleNum(goodsListVo.getTotalNum() - goodsListVo.getNum());
                    goodsListVo.setGoodsId(goodsListVo.getId());
                    // This runs one category query per listed goods, so a page of 20 rows makes 20
                    // extra mapper calls.
                    goodsListVo.setHasDisCountGroup(getHasDisCountGroup(goodsListVo.getId()) ? 1 : 0);
                }
            });
            return new PageWarper<>(goodsList);
        }
        return new PageWarper<>(Lists.newArrayList());
    }

    /**
     * Collects the type of every category relation of the goods and reports whether the
     * discount-group type is among them. An empty result is logged as an error, because each goods
     * is expected to have at least the ordinary category, and it then yields false.
     */
    private boolean getHasDisCountGroup(long goodsId){
        List<MerchantGoodsCategoryRelationEntity> goodsCategoryList = merchantGoodsCategoryRelationMapper.findCategoryByGoodsId(goodsId);
        if(CollectionUtils.isEmpty(goodsCategoryList)){
            log.error("商品分类存在错误，至少属于普通商品分类商品id：{}",goodsId);
        }
        Set<Integer> goodsCategoryTypeList = goodsCategoryList.stream().map(MerchantGoodsCategoryRelationEntity::getType).collect(Collectors.toSet());
        return goodsCategoryTypeList.contains(GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode());
    }

    /**
     * Returns the first category relation whose type is the discount-group code, or null when none
     * matches or the list is empty. queryGoods uses the returned relation for its order field.
     */
    private MerchantGoodsCategoryRelationEntity getGoodsDiscountCategoryInfo(long goodsId){
        List<MerchantGoodsCategoryRelationEntity> goodsCategoryList = merchantGoodsCategoryRelationMapper.findCategoryByGoodsId(goodsId);
        if(CollectionUtils.isEmpty(goodsCategoryList)){
            log.error("商品分类存在错误，至少属于普通商品分类商品id：{}",goodsId);
        }
        for (MerchantGoodsCategoryRelationEntity goodCategory : goodsCategoryList) {
            if(GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode() == goodCategory.getType()){
                return goodCategory;
            }
        }
        return null;
    }

    /**
     * 管理端审核成功商品
     *
     * @param goodsIdManageParam
     * @return
     */
    @Override
    public Message auditSuccess(GoodsIdManageParam goodsIdManageParam) {
        // Reads through the cache, so the status checks below may see a cached snapshot rather
        // than a fresh row.
        MerchantGoodsVo merchantGoodsVo = this.getGoodsInfo(goodsIdManageParam.getGoodsId());
        if (merchantGoodsVo == null) {
            return Message.build(false, MerchantGoodsEnum.ERRORGOODSMES.getDesc());
        }
        // This check must come before the already-approved check: both match approved goods, and
        // only this one gives the specific message for approved goods that were later shelved
        // down.
        if(Objects.equals(merchantGoodsVo.getQualificationStatus(),MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType()) && Objects.equals(merchantGoodsVo.getShelfType(),MerchantGoodsEnum.GOODS_SHELF_DOWN.getType())){
            return Message.build(false,"用户已下架的商品不能操作");
        }
        if (Objects.equals(merchantGoodsVo.getQualificationStatus(), MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType())) {
            return Message.build(false, "该商品已审核成功");
        }
        // The merchant must exist before any write, because the push below needs its info.
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(
                merchantGoodsVo.getMerchantId());
        if (merchantInfo == null) {
            return Message.build(false, MerchantGoodsEnum.ERRORMERCHANTMES.getDesc());
        }
        // A sparse object carries only id, version and the new status and shelf values, so the
        // selective update leaves every other column untouched.
        MerchantGoodsVo vo = new MerchantGoodsVo();
        vo.setId(merchantGoodsVo.getId());
        vo.setVersion(merchantGoodsVo.getVersion());
        vo.setQualificationStatus(MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType());
        vo.setShelfType(MerchantGoodsEnum.GOODS_SHELF_UP.getType());
        // Zero affected rows returns a failure before any cache reset, push, eviction or audit
        // record takes place.
        if (merchantGoodsMapper.updateByPrimaryKeySelective(vo) == 0) {
            if (log.isDebugEnabled()) {
                log.debug(MerchantGoodsEnum.FAILMES.getDesc(), vo);
            }
            return Message.build(false,"更新失败");
        }
        memberDayGoodsCacheManage.resetCountActivityCount(merchantGoodsVo.getMerchantId());
        //推送
        pushIntegrationService.pushGoodsMsg(merchantGoodsVo,merchantInfo,MerchantGoodsEnum.AUDIT_GOODS_SUCCESS,null);
        // Evicting the entry makes the next getGoodsInfo reload the approved row from the
        // database.
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY,new String[]{merchantGoodsVo.getId()+""});
        auditSuccessLog(goodsIdManageParam);
        return Message.build(true);
    }

    /**
     * 管理端审核失败商品
     *
     * @param goodsIdManageParamFail
     * @return
     */
    @Override
    public Message auditFail(GoodsIdManageParamFail goodsIdManageParamFail) {
        MerchantGoodsVo merchantGoodsVo = this.getGoodsInfo(goodsIdManageParamFail.getGoodsId());
        if (merchantGoodsVo == null) {
            return Message.build(false, MerchantGoodsEnum.ERRORGOODSMES.getDesc());
        }
        // Goods that are approved and shelved down are blocked here as well. Approved goods still
        // on shelf pass, so approval can be reversed into rejection.
        if(Objects.equals(merchantGoodsVo.getQualificationStatus(),MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType()) && Objects.equals(merchantGoodsVo.getShelfType(),MerchantGoodsEnum.GOODS_SHELF_DOWN.getType())){
            return Message.build(false,"用户已下架的商品不能操作");
        }
        if (Objects.equals(merchantGoodsVo.getQualificationStatus(),MerchantGoodsEnum.AUDIT_GOODS_FAIL.getType())) {
            return Message.build(false, "该商品已审核失败");
        }

        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(
                merchantGoodsVo.getMerchantId());
        if (merchantInfo == null) {
            return Message.build(false, MerchantGoodsEnum.ERRORMERCHANTMES.getDesc());
        }
        // The id comes from the request rather than the loaded goods; both are the same goods
        // because getGoodsInfo looked it up by that id.
        MerchantGoodsVo vo = new MerchantGoodsVo();
        vo.setId(goodsIdManageParamFail.getGoodsId());
        vo.setVersion(merchantGoodsVo.getVersion());
        vo.setQualificationStatus(MerchantGoodsEnum.AUDIT_GOODS_FAIL.getType());
        // Rejection always moves the goods off shelf together with the failed status.
        vo.setShelfType(MerchantGoodsEnum.GOODS_SHELF_DOWN.getType());
        if (merchantGoodsMapper.updateByPrimaryKeySelective(vo) == 0) {
            if (log.isDebugEnabled()) {
                log.debug(MerchantGoodsEnum.FAILMES.getDesc(), vo);
            }
            return Message.build(false,"更新失败");
        }
        memberDayGoodsCacheManage.resetCountActivityCount(merchantGoodsVo.getMerchantId());
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY,new String[]{goodsIdManageParamFail.getGoodsId()+""});
        //推送
        pushIntegrationService.pushGoodsMsg(merchantGoodsVo,merchantInfo,MerchantGoodsEnum.AUDIT_GOODS_FAIL,goodsIdManageParamFail.getRemark());
        auditFailLog(goodsIdManageParamFail);
        return Message.build(true);
    }

    @Override
    public Message queryGoods(Long goodsId) {
        MerchantGoodsVo merchantGoodsVo = this.getGoodsInfo(goodsId);
        if(merchantGoodsVo==null){
            return Message.build(false,MerchantGoodsEnum.ERRORGOODSMES.getDesc());
        }
        QueryGoodsManageDTO queryGoodsManageDTO=new QueryGoodsManageDTO();
        // Copies every matching property from the goods object onto the DTO; goodsId, remark and
        // the discount fields are then set explicitly.
        BeanUtils.copyProperties(merchantGoodsVo,queryGoodsManageDTO);
        // The audit record is looked up by the goods id; when none is found, remark stays null.
        MerchantGoodsAuthRecordVo merchantGoodsAuthRecordVo = merchantGoodsAuthRecordMapper.selectByPrimaryKey(merchantGoodsVo.getId());
        queryGoodsManageDTO.setRemark(Objects.nonNull(merchantGoodsAuthRecordVo)?merchantGoodsAuthRecordVo.getRemark():null);
        //商品id字段回填
        queryGoodsManageDTO.setGoodsId(merchantGoodsVo.getId());
        // Goods outside the discount group get flag 0 and no order; goods inside it get flag 1 and
        // the order of that category relation.
        MerchantGoodsCategoryRelationEntity goodsDiscountCategoryInfo = this.getGoodsDiscountCategoryInfo(merchantGoodsVo.getId());
        if(Objects.isNull(goodsDiscountCategoryInfo)){
            queryGoodsManageDTO.setHasDisCountGroup(0);
        }else{
            queryGoodsManageDTO.setHasDisCountGroup(1);
            queryGoodsManageDTO.setOrder(goodsDiscountCategoryInfo.getOrder());
        }
        return Message.build(true).addParam("queryGoodsManageDTO",queryGoodsManageDTO);
    }

    @Override
    public Message create(GoodsCreateParam goodsCreateParam) {
        // Only the upper bound is checked here; for example, with a configured limit of 30, a
        // 31-character name is rejected with a message naming the 1-30 range.
        if (goodsCreateParam.getName().length() > merchantGoodsInfoProperties.getGoodsNameLength()) {
            return Message.build(false).setMessage("商品名称请控制在1-"
                    + merchantGoodsInfoProperties.getGoodsNameLength() + "字符之间");
        }

        // Creation from the management side is always tagged with the ordinary category type
        // before the strategy manager runs it.
        GoodsAddContext context =
                GoodsAddContext.builder().categoryType(GoodsCategoryTypeEnum.ORDINARY.getCode())
                        .goodsCreateParam(goodsCreateParam).build();
        // No result is read back from the strategy, so success is returned unless execute throws.
        goodAddStrategyManage.execute(context);
        return Message.build(true);
    }

    @Override
    public Message update(GoodsUpdateManageParam goodsUpdateManageParam) {
        GoodsUpdateContext goodsUpdateContext = GoodsUpdateContext.builder().goodsUpdateManageParam(goodsUpdateManageParam).build();
        // The update type sends the processor down its management-side ordinary-goods path; its
        // message is returned as is.
        return goodsUpdateContextProcess.update(goodsUpdateContext, GoodsUpdateTypeEnum.MANAGE_UPDATE_ORDINARY_GOODS);
    }

    /**
     * @param goodsId 商品id
     * @return 商品信息
     * 描述：取商品的缓存
     */
    public MerchantGoodsVo getGoodsInfo(Long goodsId) {
        // A cache hit is returned straight away without checking the database.
        MerchantGoodsVo merchantGoodsVo = redisHashMapAdapter
                .get(RedisConfig.MERCHANT_GOODS_KEY, goodsId + "",
                        MerchantGoodsVo.class);
        if (merchantGoodsVo == null) {
            //若缓存没有再走下数据库
            merchantGoodsVo = merchantGoodsMapper.selectByPrimaryKey(goodsId);
            if (merchantGoodsVo != null) {
                redisHashMapAdapter.put(RedisConfig.MERCHANT_GOODS_KEY, merchantGoodsVo.getId() + "",
                        merchantGoodsVo);
                return merchantGoodsVo;
            } else {
                // Missing goods are not cached, so each lookup of an unknown id reaches the
                // database again.
                return null;
            }
        } else {
            return merchantGoodsVo;
        }
    }

    /**
     * Appends an approval record with the operator, the current time and the goods id; it runs
     * only after the goods row was updated.
     */
    private void auditSuccessLog(GoodsIdManageParam goodsIdManageParam) {
        MerchantGoodsAuthRecordVo merchantGoodsAuthRecordVo = new MerchantGoodsAuthRecordVo();
        merchantGoodsAuthRecordVo.setUserId(goodsIdManageParam.getUserId());
        merchantGoodsAuthRecordVo.setCreateTime(new Date());
        merchantGoodsAuthRecordVo.setGoodsId(goodsIdManageParam.getGoodsId());
        merchantGoodsAuthRecordVo.setQualificationStatus(MerchantGoodsEnum.AUDIT_GOODS_SUCCESS.getType());
        merchantGoodsAuthRecordMapper.insertSelective(merchantGoodsAuthRecordVo);
    }

    /**
     * Same as auditSuccessLog but with the failed status and the reviewer's remark.
     */
    private void auditFailLog(GoodsIdManageParamFail goodsIdManageParamFail) {
        MerchantGoodsAuthRecordVo merchantGoodsAuthRecordVo = new MerchantGoodsAuthRecordVo();
        merchantGoodsAuthRecordVo.setUserId(goodsIdManageParamFail.getUserId());
        merchantGoodsAuthRecordVo.setCreateTime(new Date());
        merchantGoodsAuthRecordVo.setGoodsId(goodsIdManageParamFail.getGoodsId());
        merchantGoodsAuthRecordVo.setQualificationStatus(MerchantGoodsEnum.AUDIT_GOODS_FAIL.getType());
        merchantGoodsAuthRecordVo.setRemark(goodsIdManageParamFail.getRemark());
        merchantGoodsAuthRecordMapper.insertSelective(merchantGoodsAuthRecordVo);
    }

    /**
     * 保存商品的海报
     *
     * @param goodsCreateParam
     * @return
     */
    @Override
    public Message saveOrUpdateGoodsPoster(GoodsPosterParam goodsCreateParam) {
        // The goods must exist, and its current version is copied into the sparse update below.
        MerchantGoodsVo merchantGoodsInfo = this.getGoodsInfo(goodsCreateParam.getGoodsId());
        if (merchantGoodsInfo == null) {
            return Message.build(false, MerchantGoodsEnum.ERRORGOODSMES.getDesc());
        }
        MerchantGoodsVo merchantGoodsVo = new MerchantGoodsVo();
        merchantGoodsVo.setId(goodsCreateParam.getGoodsId());
        merchantGoodsVo.setPosterUrl(goodsCreateParam.getPosterUrl());
        merchantGoodsVo.setPosterName(goodsCreateParam.getPosterName());
        merchantGoodsVo.setPosterStatus(goodsCreateParam.getPosterStatus());
        merchantGoodsVo.setVersion(merchantGoodsInfo.getVersion());
        // The update and the eviction share one try block, so an exception from either is logged
        // with the request as JSON and turned into a generic retry message.
        try {
            merchantGoodsMapper.updateByPrimaryKeySelective(merchantGoodsVo);
            // Eviction runs only after the update returns, so a failed update leaves the cached
            // entry in place.
            redisHashMapAdapter
                    .remove(RedisConfig.MERCHANT_GOODS_KEY, new String[]{merchantGoodsInfo.getId() + ""});
        } catch (Exception e) {
            log.error("保存海报接口出错，请求参数：{}", JSON.toJSONString(goodsCreateParam),e);
           return Message.build(false,"请稍后再试");
        }
        return Message.build(true);
    }

    /**
     * 奖品匹配
     * @param goodsName
     * @return
     */
    @Override
    public List<GoodLotteryManageDTO> matchGoodsByName(String goodsName) {
        // Each matched row gets a type-specific suffix: member-day goods get 会员日商品 (member-day
        // goods) and ordinary goods get 团购商品 (group-buy goods), both in full-width brackets. For
        // example, Coffee of member-day type becomes Coffee（会员日商品）. Rows of any other type keep
        // their name.
        List<GoodLotteryManageDTO> goodLotteryManageDTOS = merchantGoodsMapper.matchGoodsByName(goodsName);
        // peek changes each DTO in place, so the returned list holds the same objects the mapper
        // returned, with their names changed.
        return goodLotteryManageDTOS.stream().peek(t -> {
            if(Objects.equals(GoodsCategoryTypeEnum.MEMBER_DAY.getCode(), t.getGoodsType())){
                t.setGoodsName(t.getGoodsName() + "（会员日商品）");
            }else if(Objects.equals(GoodsCategoryTypeEnum.ORDINARY.getCode(), t.getGoodsType())){
                t.setGoodsName(t.getGoodsName() + "（团购商品）");
            }
        }).collect(Collectors.toList());
    }

    @Override
    public List<MerchantAllGoodsDTO> allGoods(Long merchantId, Integer type) {
        // A null type falls back to the ordinary category code; any non-null value is passed
        // through unchecked.
        int realType = GoodsCategoryTypeEnum.ORDINARY.getCode();
        if(Objects.nonNull(type)){
            realType = type;
        }
        return merchantGoodsMapper.getAllGoods(merchantId, realType);
    }
}
