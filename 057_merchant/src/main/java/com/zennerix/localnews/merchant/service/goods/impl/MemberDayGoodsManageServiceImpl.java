/*
 * Serves the back-office screens for member-day goods: paged listing, detail lookup, create,
 * update, putting goods on or off the shelf, and listing sub-types. The list and detail reads
 * gather data from several sources: the goods row, the merchant, the member-day category relation
 * row and the JSON ext data it holds, the per-spec rows, and the weekday rows. These are flattened
 * into view objects. Create and update only validate the input, choose a single-spec or multi-spec
 * variant, and hand a context object to the strategy or update processor. Offline writes the
 * status to both the relation table and the goods table. It then resets the merchant's cached
 * activity count, drops the goods detail cache entry, and, when a row was put on the shelf, pushes
 * an app message.
 */
package com.zennerix.localnews.merchant.service.goods.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsCommissionTypeEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsUpdateTypeEnum;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsMemberDayMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsSpecsMapper;
import com.zennerix.localnews.merchant.dto.goods.MemberDayGoodsStoreDTO;
import com.zennerix.localnews.merchant.dto.goods.MemberGoodsManageListDTO;
import com.zennerix.localnews.merchant.dto.manege.MemberDayGoodsSpecsManageDTO;
import com.zennerix.localnews.merchant.dto.manege.MemberDayGoodsStoreManageDTO;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsMemberDayEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;
import com.zennerix.localnews.merchant.enums.GoodsSaleModelEnum;
import com.zennerix.localnews.merchant.enums.MemberDayGoodsSubTypeEnum;
import com.zennerix.localnews.merchant.param.goods.GoodsCreateParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsCreateParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsManageQueryParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsOfflineParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsUpdateParam;
import com.zennerix.localnews.merchant.service.goods.GoodsValidationService;
import com.zennerix.localnews.merchant.service.goods.MemberDayGoodsManageService;
import com.zennerix.localnews.merchant.service.goods.cache.MemberDayGoodsCacheManage;
import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.localnews.merchant.service.goods.context.GoodsUpdateContext;
import com.zennerix.localnews.merchant.service.goods.memberDay.specs.MemberDaySpecsService;
import com.zennerix.localnews.merchant.service.goods.strategy.GoodAddStrategyManage;
import com.zennerix.localnews.merchant.service.goods.strategy.edit.GoodsUpdateContextProcess;
import com.zennerix.localnews.merchant.service.push.PushAppMsgService;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.localnews.merchant.vo.goods.activity.MemberDayGoodsSubTypeVO;
import com.zennerix.localnews.merchant.vo.goods.manage.MemberDayGoodsDetailVO;
import com.zennerix.localnews.merchant.vo.goods.manage.MemberDayGoodsManageVO;
import com.zennerix.localnews.merchant.common.constant.MerchantStatusEnum;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.exceptions.BusinessException;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 抢购后台管理实现类
 *
 */
@Service
@AllArgsConstructor
public class MemberDayGoodsManageServiceImpl implements MemberDayGoodsManageService {

    private static final Logger log = LoggerFactory.getLogger(MemberDayGoodsManageServiceImpl.class);

    private final MerchantGoodsMapper merchantGoodsMapper;

    private final MerchantGoodsMemberDayMapper merchantGoodsMemberDayMapper;

    private final GoodAddStrategyManage goodAddStrategyManage;

    /**
     * Facade used only to read the merchant name for the detail view.
     */
    private final MerchantInfoFacadeService merchantInfoDbService;

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;

    private final MemberDayGoodsCacheManage memberDayGoodsCacheManage;

    private final PushAppMsgService pushAppMsgService;

    private final MemberDaySpecsService memberDaySpecsService;

    private final GoodsUpdateContextProcess goodsUpdateContextProcess;

    /**
     * Validator shared by create and update; its Message decides whether either call goes on.
     */
    private final GoodsValidationService memberDayGoodsValidationService;

    /**
     * Used only by offline, to delete the per-goods entry in the goods detail Redis hash so
     * readers stop seeing the old shelf state.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;

    private final MerchantGoodsSpecsMapper merchantGoodsSpecsMapper;

    /**
     * PageHelper's startPage reads the paging fields from the query param, and doSelectPage runs
     * the mapper query inside that paging scope. The returned Page therefore holds one page of
     * relation rows plus the total count.
     */
    @Override
    public PageWarper<MemberDayGoodsManageVO> getMemberDayGoodsList(MemberDayGoodsManageQueryParam queryParam) {
        Page<MemberGoodsManageListDTO> memberGoodsWarper = PageMethod.startPage(queryParam).doSelectPage(
                () -> merchantGoodsCategoryRelationMapper.getMemberDayGoodsList(queryParam)
        );
        List<MemberDayGoodsManageVO> resultVoList = memberGoodsWarper.getResult().stream()
                .map((memberGoodsManageListDTO -> {
                    MemberDayGoodsManageVO itemVO = new MemberDayGoodsManageVO();
                    // Copies only properties whose names and types match; the fields below are set
                    // by hand because their source names or formats differ.
                    BeanUtils.copyProperties(memberGoodsManageListDTO, itemVO);
                    String extData = memberGoodsManageListDTO.getExtData();
                    // Turns the comma-separated weekday codes in the ext data into readable names,
                    // e.g. "1,3" gives 星期一、星期三.
                    itemVO.setDiscountDay(getWeeksDayInfo(extData));
                    // Sold count is the initial stock minus what is left, e.g. totalNum 100 and
                    // num 30 give 70.
                    itemVO.setSaleNum(memberGoodsManageListDTO.getTotalNum() - memberGoodsManageListDTO.getNum());
                    // Sale model and sub-type are stored as codes; the enums turn them into
                    // display descriptions.
                    itemVO.setSaleModel(GoodsSaleModelEnum.getDescriptionByType(memberGoodsManageListDTO.getSaleModel()));
                    itemVO.setMemberSubTypeName(MemberDayGoodsSubTypeEnum.getDescriptionByType(memberGoodsManageListDTO.getSubType()));
                    MemberDayGoodsCategoryExtDataDTO extDataDTO = JSON.parseObject(extData, MemberDayGoodsCategoryExtDataDTO.class);
                    // For multi-spec goods, the prices, commission, sold count and stock on the
                    // relation row do not describe the goods. They are replaced by the values of
                    // the first element of the spec list returned by the mapper. Single-spec goods
                    // keep the values set above.
                    if (Objects.nonNull(extData) && Objects.equals(Boolean.TRUE, extDataDTO.getMoreSpecs())) {
                        //多规格展示信息中的最低价
                        List<MerchantGoodsSpecs> goodsSpecsList = merchantGoodsSpecsMapper.manageGoodsSpecsList(memberGoodsManageListDTO.getGoodsId());
                        //展示原价为首个规格的原价
                        itemVO.setOriginalPrice(goodsSpecsList.get(0).getOriginalPrice());
                        //展示现价为首个规格的现价
                        itemVO.setPrice(goodsSpecsList.get(0).getPrice());
                        //分销价
                        itemVO.setDistributionAmount(goodsSpecsList.get(0).getTotalCommission());
                        //展示销量为首个规格的销量
                        itemVO.setSaleNum(goodsSpecsList.get(0).getTotalNum() - goodsSpecsList.get(0).getNum());
                        //库存为首个规格的库存
                        itemVO.setNum(goodsSpecsList.get(0).getNum());
                    }
                    return itemVO;
                })).collect(Collectors.toList());
        // The PageWarper is built from the Page so it keeps the page number, size and total. The
        // DTO list inside it is then swapped for the converted view objects.
        PageWarper<MemberDayGoodsManageVO> resultWarper = new PageWarper(memberGoodsWarper);
        resultWarper.setList(resultVoList);
        return resultWarper;
    }

    /**
     * A null id is rejected by throwing, not by a failed Message. The three fill steps must keep
     * this order: fillGoodsCategoryInfo reads resultVO.getGoodsId() to load the spec list, and
     * that id is only set by fillGoodsDetailInfo.
     */
    @Override
    public MemberDayGoodsDetailVO queryGoods(Long goodsId) {
        if (Objects.isNull(goodsId)) {
            throw new BusinessException("商品id不能为空");
        }
        MemberDayGoodsDetailVO resultVO = new MemberDayGoodsDetailVO();
        //处理商品详情数据
        fillGoodsDetailInfo(goodsId,resultVO);
        //处理商品分类扩展信息
        fillGoodsCategoryInfo(goodsId,resultVO);
        //处理周几数据
        fillMemberDayInfo(goodsId,resultVO);
        return resultVO;
    }

    /**
     * 处理周几数据
     */
    private void fillMemberDayInfo(Long goodsId, MemberDayGoodsDetailVO resultVO) {
        // Each member-day row for the goods becomes one WeekInfo holding both the numeric day and
        // its name; with no rows the view gets an empty list.
        List<MerchantGoodsMemberDayEntity> memberDayInfo = merchantGoodsMemberDayMapper.getListByGoodsId(goodsId);
        List<MemberDayGoodsDetailVO.WeekInfo> weekDays = memberDayInfo.stream().map(m -> {
            MemberDayGoodsDetailVO.WeekInfo itemVO = new MemberDayGoodsDetailVO.WeekInfo();
            itemVO.setWeekCount(m.getWeekCount());
            itemVO.setWeekName(getWeekNameByCount(m.getWeekCount()));
            return itemVO;
        }).collect(Collectors.toList());
        resultVO.setWeekDays(weekDays);
    }

    /**
     * 处理商品分类扩展信息
     */
    private void fillGoodsCategoryInfo(Long goodsId,MemberDayGoodsDetailVO resultVO){
        //获取商品类别扩展表信息
        MerchantGoodsCategoryRelationEntity categoryInfo = merchantGoodsCategoryRelationMapper.getByGoodsIdAndType(
                goodsId,GoodsCategoryTypeEnum.MEMBER_DAY.getCode()
        );
        // The relation row is looked up with the MEMBER_DAY category code. Its source goods id,
        // sort order and sub-type are copied straight onto the view.
        resultVO.setSourceGoodsId(categoryInfo.getSourceGoodsId());
        resultVO.setOrder(categoryInfo.getOrder());
        resultVO.setMemberSubType(categoryInfo.getSubType());
        //获取源商品并copy商品名称
        if (Objects.nonNull(categoryInfo.getSourceGoodsId())) {
            // The source goods is read only to show its name, and only when the relation row
            // points to one.
            MerchantGoodsVo sourceGoodsInfo = merchantGoodsMapper.selectByPrimaryKey(categoryInfo.getSourceGoodsId());
            resultVO.setSourceGoodsName(sourceGoodsInfo.getName());
        }
        //设置商品扩展信息
        String extData = categoryInfo.getExtData();
        // The ext data JSON decides which of the two branches below fills the price-related
        // fields.
        MemberDayGoodsCategoryExtDataDTO extDataDTO = JSON.parseObject(extData, MemberDayGoodsCategoryExtDataDTO.class);
        resultVO.setMoreAddr(extDataDTO.getMoreStore());
        resultVO.setMoreSpecs(extDataDTO.getMoreSpecs());
        if (Objects.equals(Boolean.TRUE, extDataDTO.getMoreSpecs())) {
            //多规格数据
            List<MemberDayGoodsSpecsManageDTO> specsManageDTOS = memberDaySpecsService.manageGoodsSpecsList(resultVO.getGoodsId());
            resultVO.setMoreSpecsList(specsManageDTOS);
        } else {
            // Single-spec commissions that are absent in the ext data are shown as zero rather
            // than null. The base sale count is copied as is and may stay null.
            resultVO.setBigTalentCommission(Objects.isNull(extDataDTO.getBigTalentCommission()) ? BigDecimal.ZERO : extDataDTO.getBigTalentCommission());
            resultVO.setNoBigTalentCommission(Objects.isNull(extDataDTO.getNoBigTalentCommission()) ? BigDecimal.ZERO : extDataDTO.getNoBigTalentCommission());
            resultVO.setTeamCommission(Objects.isNull(extDataDTO.getTeamCommission()) ? BigDecimal.ZERO : extDataDTO.getTeamCommission());
            resultVO.setBaseSaleCount(extDataDTO.getBaseSaleCount());
        }
        //多地址数据
        if (Objects.equals(Boolean.TRUE, extDataDTO.getMoreStore())) {
            // Store entries from the ext data are copied field by field into the manage DTO type
            // used by the view.
            List<MemberDayGoodsStoreDTO> storeList = extDataDTO.getStoreList();
            List<MemberDayGoodsStoreManageDTO> manageDTOS = storeList.stream().map(memberDayGoodsStoreDTO -> {
                MemberDayGoodsStoreManageDTO memberDayGoodsStoreManageDTO = new MemberDayGoodsStoreManageDTO();
                BeanUtils.copyProperties(memberDayGoodsStoreDTO, memberDayGoodsStoreManageDTO);
                return memberDayGoodsStoreManageDTO;
            }).collect(Collectors.toList());
            resultVO.setMoreAddrList(manageDTOS);
        }
    }

    /**
     * 处理商品详情数据
     */
    private void fillGoodsDetailInfo(Long goodsId, MemberDayGoodsDetailVO resultVO) {
        //商品信息
        MerchantGoodsVo merchantGoodsVo = merchantGoodsMapper.selectByPrimaryKey(goodsId);
        // Copies the matching goods fields first; the explicit setters below then fill the fields
        // whose names differ on the view.
        BeanUtils.copyProperties(merchantGoodsVo, resultVO);
        //商家信息
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantGoodsVo.getMerchantId());
        // The goods table stores poster status as an integer. Only 1 maps to true; any other value
        // maps to false.
        resultVO.setPosterStatus(merchantGoodsVo.getPosterStatus() == 1);
        resultVO.setMerchantName(merchantInfo.getMerchantName());
        resultVO.setGoodsId(merchantGoodsVo.getId());
        resultVO.setGoodsName(merchantGoodsVo.getName());
        // The discount title shown for editing is the goods name, matching
        // convertGoodsCreateParam, which stores the discount title as the name.
        resultVO.setDiscountTitle(merchantGoodsVo.getName());
        //分销价
        resultVO.setDistributionAmount(merchantGoodsVo.getCommissionAmount());
        //销量
        resultVO.setSaleNum(merchantGoodsVo.getTotalNum() - merchantGoodsVo.getNum());
    }

    /**
     * A failed validation Message is returned unchanged, so the caller sees the validator's own
     * text.
     */
    @Override
    public Message create(MemberDayGoodsCreateParam memberDayGoodsCreateParam) {
        //参数校验
        Message message = memberDayGoodsValidationService.judgeMemberDayGoodsValidation(memberDayGoodsCreateParam);
        if (!message.isSuccess()) {
            return message;
        }
        Integer code;
        // Only an explicit TRUE selects the multi-spec category code; null or false fall back to
        // the plain member-day code.
        if (Objects.equals(memberDayGoodsCreateParam.getMoreSpecs(), Boolean.TRUE)) {
            code = GoodsCategoryTypeEnum.MEMBER_DAY_SPECS.getCode();
        } else {
            code = GoodsCategoryTypeEnum.MEMBER_DAY.getCode();
        }
        // The context carries both the raw member-day param and its conversion to the generic
        // goods create param. The code picks which handling goodAddStrategyManage applies, and its
        // Message is returned as the result.
        GoodsAddContext context = GoodsAddContext.builder()
                .categoryType(code)
                .memberDayGoodsCreateParam(memberDayGoodsCreateParam)
                .goodsCreateParam(convertGoodsCreateParam(memberDayGoodsCreateParam))
                .build();
        return goodAddStrategyManage.execute(context);
    }

    /**
     * Same validation gate as create, and the same rule that only TRUE selects the multi-spec
     * variant.
     */
    @Override
    public Message update(MemberDayGoodsUpdateParam goodsUpdateManageParam) {
        //参数校验
        Message message = memberDayGoodsValidationService.judgeMemberDayGoodsValidation(goodsUpdateManageParam);
        if (!message.isSuccess()) {
            return message;
        }
        GoodsUpdateTypeEnum goodsUpdateTypeEnum;
        if (Objects.equals(goodsUpdateManageParam.getMoreSpecs(), Boolean.TRUE)) {
            goodsUpdateTypeEnum = GoodsUpdateTypeEnum.MANAGE_UPDATE_MEMBER_DAY_SPECS_GOODS;
        } else {
            goodsUpdateTypeEnum = GoodsUpdateTypeEnum.MANAGE_UPDATE_MEMBER_DAY_GOODS;
        }
        // Unlike create, the context holds only the update param; the update type is passed to the
        // processor separately.
        GoodsUpdateContext goodsUpdateContext = GoodsUpdateContext.builder()
                .memberDayGoodsUpdateParam(goodsUpdateManageParam)
                .build();
        return goodsUpdateContextProcess.update(goodsUpdateContext,goodsUpdateTypeEnum);
    }

    @Override
    public Message offline(MemberDayGoodsOfflineParam param) {
        // A missing goods id is reported through a failed Message, not an exception.
        if (Objects.isNull(param.getGoodsId())) {
            return Message.build(false).setMessage("商品信息不能为空");
        }
        //商品信息
        MerchantGoodsVo merchantGoodsVo = merchantGoodsMapper.selectByPrimaryKey(param.getGoodsId());
        //获取抢购商品信息
        MerchantGoodsCategoryRelationEntity currentMemberDayGoodsInfo =
                merchantGoodsCategoryRelationMapper.getByGoodsIdAndType(param.getGoodsId(), GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
        //状态相同不能重复调用
        if (currentMemberDayGoodsInfo.getStatus().equals(param.getStatus())) {
            return Message.build(false).setMessage("商品已上架或下架，不能重复调用");
        }
        //重置商户活动数量
        memberDayGoodsCacheManage.resetCountActivityCount(merchantGoodsVo.getMerchantId());
        //更新商品与商品类别绑定表
        int updateFlag = merchantGoodsCategoryRelationMapper.updateStatusByGoodsIdAndType(
                param.getGoodsId(), param.getStatus(), GoodsCategoryTypeEnum.MEMBER_DAY.getCode()
        );
        // Status 1 puts the goods on the shelf and also marks its qualification as successful. Any
        // other status, including null, only sets shelfType to 0.
        if (Objects.equals(1,param.getStatus())) {
            MerchantGoodsVo merchantGoods = new MerchantGoodsVo();
            merchantGoods.setShelfType(1);
            merchantGoods.setQualificationStatus(MerchantStatusEnum.QUALIFICATION_SUCCESS.getType());
            merchantGoods.setId(param.getGoodsId());
            merchantGoodsMapper.updateByGoodsId(merchantGoods);
        }else {
            MerchantGoodsVo merchantGoods = new MerchantGoodsVo();
            merchantGoods.setShelfType(0);
            merchantGoods.setId(param.getGoodsId());
            merchantGoodsMapper.updateByGoodsId(merchantGoods);
        }
        //清除商品详情缓存
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY,new String[]{param.getGoodsId().toString()});
        //推送App消息
        if (updateFlag > 0 && param.getStatus() == 1) {
            pushAppMsgService.pushMemberDayGoodsMsg(currentMemberDayGoodsInfo.getExtData(),merchantGoodsVo);
        }
        // Zero affected rows yields a failed Message asking the user to retry, even though the
        // goods table write above has already run.
        if (updateFlag > 0) {
            return Message.build(true);
        } else {
            return Message.build(false).setMessage("请稍后重试");
        }
    }

    /**
     * Builds one VO per enum constant, in the enum's declaration order, for the sub-type selector.
     */
    @Override
    public List<MemberDayGoodsSubTypeVO> getSubType() {
        List<MemberDayGoodsSubTypeVO> subTypeList = new ArrayList<>();
        for (MemberDayGoodsSubTypeEnum value : MemberDayGoodsSubTypeEnum.values()) {
            MemberDayGoodsSubTypeVO subTypeItem = new MemberDayGoodsSubTypeVO();
            subTypeItem.setSubType(value.getType());
            subTypeItem.setDescription(value.getDescription());
            subTypeList.add(subTypeItem);
        }
        return subTypeList;
    }

    /**
     * 商品创建参数转换
     */
    private GoodsCreateParam convertGoodsCreateParam(MemberDayGoodsCreateParam memberDayGoodsCreateParam) {
        GoodsCreateParam goodsCreateParam = new GoodsCreateParam();
        goodsCreateParam.setMerchantId(memberDayGoodsCreateParam.getMerchantId());
        goodsCreateParam.setName(memberDayGoodsCreateParam.getDiscountTitle());
        goodsCreateParam.setOriginalPrice(memberDayGoodsCreateParam.getOriginalPrice());
        goodsCreateParam.setPrice(memberDayGoodsCreateParam.getPrice());
        goodsCreateParam.setDetail(memberDayGoodsCreateParam.getDetail());
        goodsCreateParam.setHeadPics(memberDayGoodsCreateParam.getHeadPics());
        goodsCreateParam.setNum(memberDayGoodsCreateParam.getNum());
        goodsCreateParam.setPosterUrl(memberDayGoodsCreateParam.getPosterUrl());
        goodsCreateParam.setPosterName(memberDayGoodsCreateParam.getPosterName());
        goodsCreateParam.setSellStartDate(memberDayGoodsCreateParam.getSellStartDate());
        goodsCreateParam.setSellEndDate(memberDayGoodsCreateParam.getSellEndDate());
        goodsCreateParam.setPosterStatus(Objects.equals(memberDayGoodsCreateParam.getPosterStatus(), Boolean.TRUE) ? 1 : 0);
        goodsCreateParam.setVipDiscount(0);
        goodsCreateParam.setCommissionAmount(memberDayGoodsCreateParam.getDistributionAmount());
        goodsCreateParam.setCommissionType(GoodsCommissionTypeEnum.AMOUNT.getCode());

        goodsCreateParam.setSaleModel(memberDayGoodsCreateParam.getSaleModel());
        goodsCreateParam.setIdNumFlag(memberDayGoodsCreateParam.getIdNumFlag());
        // For multi-spec goods the prices, commission and stock belong to each spec, so the
        // goods-level values are stored as zero whatever the param held.
        if (Objects.equals(Boolean.TRUE, memberDayGoodsCreateParam.getMoreSpecs())) {
            goodsCreateParam.setOriginalPrice(BigDecimal.ZERO);
            goodsCreateParam.setPrice(BigDecimal.ZERO);
            goodsCreateParam.setCommissionAmount(BigDecimal.ZERO);
            goodsCreateParam.setNum(0);
        }
        return goodsCreateParam;
    }

    /**
     * 获取会员周几信息
     */
    private String getWeeksDayInfo(String extData) {
        MemberDayGoodsCategoryExtDataDTO extDataDTO = JSON.parseObject(extData, MemberDayGoodsCategoryExtDataDTO.class);
        String weekDays = extDataDTO.getWeekDays();
        if (Objects.isNull(weekDays)) return null;
        String[] weekDaysInfo = weekDays.split(",");
        StringBuilder weekDaysBuilder = new StringBuilder();
        for (String weekDay : weekDaysInfo) {
            String weekNameByCount = getWeekNameByCount(Integer.parseInt(weekDay));
            weekDaysBuilder.append(weekNameByCount).append("、");
        }
        String weekDaysStr = weekDaysBuilder.toString();
        // Removes only the trailing separator. A code with no name contributes an empty name but
        // still adds its separator.
        if (StringUtils.isNotBlank(weekDaysStr) && weekDaysStr.length() > 1) {
            weekDaysStr = weekDaysStr.substring(0,weekDaysStr.length() - 1);
        }
        return weekDaysStr;
    }

    /**
     * 根据周几描述
     */
    private String getWeekNameByCount(int weekDay) {
        if (1 == (weekDay)) {
            return "星期一";
        } else if (2 == (weekDay)) {
            return "星期二";
        } else if (3 == (weekDay)) {
            return "星期三";
        } else if (4 == (weekDay)) {
            return "星期四";
        } else if (5 == (weekDay)) {
            return "星期五";
        } else if (6 == (weekDay)) {
            return "星期六";
        } else if (0 == (weekDay)) {
            return "星期日";
        }
        return "";
    }
}
